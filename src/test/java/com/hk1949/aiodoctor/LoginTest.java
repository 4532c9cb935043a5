/*
 * Runs Robolectric tests that drive the login, verification-code, register and settings screens
 * through their views against the test server. After each flow they check stored state: the token
 * through GlobalConfigRequester, the doctor id and certification status through UserManager, and
 * the remembered phone and password in the "userInfo" shared preferences. verifiedPhone and submit
 * chain the screens shared by registering and resetting a password, so both flows follow one path.
 * The tests that open the splash screen advance the main looper by hand to reach the screen it
 * opens next.
 */
package com.hk1949.aiodoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.CheckBox;

import com.hk1949.aiodoctor.base.global.GlobalConfigRequester;
import com.hk1949.aiodoctor.base.url.AioURL;
import com.hk1949.aiodoctor.base.user.UserManager;
import com.hk1949.aiodoctor.base.widget.CommonTipDialog;
import com.hk1949.aiodoctor.base.widget.IpSetDialog;
import com.hk1949.aiodoctor.module.login.ui.activity.LoginActivity;
import com.hk1949.aiodoctor.module.login.ui.activity.RegisterUserActivity;
import com.hk1949.aiodoctor.module.login.ui.activity.SplashActivity;
import com.hk1949.aiodoctor.module.login.ui.activity.VerifyCodeActivity;
import com.hk1949.aiodoctor.module.mine.ui.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Logging in, the server setting, registering, resetting a password, the saved login, logging out. */
public class LoginTest extends AppTestSupport {

    /**
     * Each call builds a new LoginActivity, so a test can reopen the screen to see what it filled
     * back in from the saved login.
     */
    private LoginActivity loginScreen() {
        return start(LoginActivity.class, new Intent(app, LoginActivity.class));
    }

    /**
     * setChecked on a CompoundButton also notifies its change listener, as a tap on the box would.
     */
    private static void tick(Activity activity, int id, boolean checked) {
        ((CheckBox) activity.findViewById(id)).setChecked(checked);
    }

    @Test
    public void loginStoresTheSessionAndOpensTheMainScreen() {
        LoginActivity login = loginScreen();
        type(login, R.id.mobile_phone, "13800000001");
        type(login, R.id.password, "123456");
        // Login is refused unless the protocol box is ticked. Ticking the remember box makes the
        // screen save the phone and password.
        tick(login, R.id.cb_protocol, true);
        tick(login, R.id.remember_password, true);
        click(login, R.id.login);
        waitForNext(login, MainActivity.class);
        assertNotNull(new GlobalConfigRequester().getToken(app));
        assertEquals("1001", UserManager.getInstance().getDoctorId());
        SharedPreferences remembered = app.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        assertEquals("13800000001", remembered.getString("userPhone", null));
        String stored = remembered.getString("userPasswold", "");
        // The saved password must be present and must not contain the typed text. Passing stored
        // as the message prints it if the check fails, and the "" default makes a missing key fail
        // too.
        assertFalse(stored, stored.isEmpty() || stored.contains("123456"));

        LoginActivity again = loginScreen();
        // A new login screen fills the password field back in with the typed text from what it
        // saved.
        assertEquals("123456", text(again.getWindow().getDecorView(), R.id.password));
        tick(again, R.id.remember_password, false);
        tick(again, R.id.cb_protocol, true);
        click(again, R.id.login);
        waitForNext(again, MainActivity.class);
        // Logging in with remember unticked leaves the key holding an empty string. The null
        // default means a removed key would fail this check.
        assertEquals("", remembered.getString("userPasswold", null));
    }

    @Test
    public void loginChecksItsInputsAndShowsTheServersRefusal() {
        LoginActivity login = loginScreen();
        tick(login, R.id.cb_protocol, true);
        // Each click fixes one more input, so the toasts prove the order of the checks: phone,
        // then password, then the protocol box, then the server's refusal.
        click(login, R.id.login);
        waitForToast("请输入手机号！");
        type(login, R.id.mobile_phone, "13800000001");
        click(login, R.id.login);
        waitForToast("请输入密码！");
        type(login, R.id.password, "wrong");
        tick(login, R.id.cb_protocol, false);
        click(login, R.id.login);
        waitForToast("请阅读并同意《用户协议》和《隐私政策》");
        tick(login, R.id.cb_protocol, true);
        click(login, R.id.login);
        waitForToast("手机号或密码错误");
        // A refused login starts no screen and leaves no token stored.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(new GlobalConfigRequester().getToken(app));
    }

    @Test
    public void theLogoSetsTheServerAddressForTheSameScreensLogin() {
        // Clears the DDEVICE_SET preferences before the screen opens, so nothing they held can
        // decide the host checked below.
        app.getSharedPreferences("DDEVICE_SET", Context.MODE_PRIVATE).edit().clear().commit();
        LoginActivity login = loginScreen();
        click(login, R.id.layout_logo);
        IpSetDialog dialog = (IpSetDialog) ShadowDialog.getLatestDialog();
        type(dialog.getWindow().getDecorView(), R.id.et_ip, "127.0.0.1");
        // The port is typed with spaces around it. The host asserted next has none, so they are
        // trimmed.
        type(dialog.getWindow().getDecorView(), R.id.et_port, " " + server.getPort() + " ");
        dialog.getBtn_choice2().performClick();
        // The host changes as soon as the dialog is confirmed, and the login that follows on the
        // same, still-open screen reaches the test server at that address.
        assertEquals("http://127.0.0.1:" + server.getPort(), AioURL.getHost());
        type(login, R.id.mobile_phone, "13800000001");
        type(login, R.id.password, "123456");
        tick(login, R.id.cb_protocol, true);
        click(login, R.id.login);
        waitForNext(login, MainActivity.class);
    }

    /** From the login screen through the phone check and the SMS code to the register or reset screen. */
    private RegisterUserActivity verifiedPhone(int entry, String phone) {
        LoginActivity login = loginScreen();
        tick(login, R.id.cb_protocol, true);
        // entry is the id of either the register link or the forgotten-password link. Both lead to
        // VerifyCodeActivity and then to RegisterUserActivity.
        click(login, entry);
        VerifyCodeActivity verify = next(login, VerifyCodeActivity.class);
        type(verify, R.id.phone_number, phone);
        click(verify, R.id.next);
        // Pressing next brings up a CommonTipDialog, and its confirm button must be pressed before
        // the register screen starts.
        CommonTipDialog dialog = (CommonTipDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_sure).performClick();
        RegisterUserActivity register = next(verify, RegisterUserActivity.class);
        click(register, R.id.get_verify_code);
        // Returns only once the server has issued a code for the phone, so callers can read that
        // code from server.smsCode.
        waitFor("SMS code", () -> server.smsCode(phone) != null);
        return register;
    }

    /**
     * Register and reset share these fields. The password is typed twice, into the field and its
     * confirmation, and the protocol box is ticked before sending.
     */
    private static void submit(RegisterUserActivity screen, String code, String password) {
        type(screen, R.id.verify_code, code);
        type(screen, R.id.password, password);
        type(screen, R.id.password_sure, password);
        tick(screen, R.id.cb_protocol, true);
        click(screen, R.id.tv_register);
    }

    @Test
    public void registerWithAnSmsCodeThenLogIn() {
        RegisterUserActivity register = verifiedPhone(R.id.tv_registered, "13700000009");
        // Picks a code certain to differ from the issued one. If the server sent 482913, this
        // submits 000000; if it sent 000000, it submits 111111. Either way the screen shows the
        // wrong-code toast.
        submit(register, "000000".equals(server.smsCode("13700000009")) ? "111111" : "000000", "pass99");
        waitForToast("验证码错误");
        submit(register, server.smsCode("13700000009"), "pass99");
        waitForToast("注册成功");
        // A successful registration finishes the register screen. The login helper then proves the
        // new account works.
        assertTrue(register.isFinishing());
        login("13700000009", "pass99");
    }

    @Test
    public void resetAForgottenPassword() {
        RegisterUserActivity reset = verifiedPhone(R.id.forget_password, "13800000002");
        submit(reset, server.smsCode("13800000002"), "newpass");
        waitForToast("密码已重置");
        LoginActivity old = loginScreen();
        type(old, R.id.mobile_phone, "13800000002");
        type(old, R.id.password, "654321");
        tick(old, R.id.cb_protocol, true);
        click(old, R.id.login);
        // After the reset, the old password 654321 is refused and the new one is accepted.
        waitForToast("手机号或密码错误");
        login("13800000002", "newpass");
    }

    @Test
    public void startWithASavedLoginOpensTheMainScreen() {
        loginCertified();
        // With the first-install flag cleared, the splash screen's choice in this test and in the
        // logout test depends only on whether a login is saved.
        new GlobalConfigRequester().setFirstInstall(app, false);
        SplashActivity splash = start(SplashActivity.class, new Intent(app, SplashActivity.class));
        // Advances the main looper by 1.5 seconds so that work the splash screen scheduled with a
        // delay runs before next checks which screen opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        next(splash, MainActivity.class);
    }

    @Test
    public void logOutClearsTheSessionAndReturnsToLogin() {
        loginCertified();
        SettingActivity settings = start(SettingActivity.class, new Intent(app, SettingActivity.class));
        click(settings, R.id.btn_exit_system);
        assertNull(new GlobalConfigRequester().getToken(app));
        // Logging out clears both the token and the stored doctor.
        assertNull(new GlobalConfigRequester().getMainPerson());
        UserManager.getInstance().setAuthenticationStatus("2");
        // Setting a status after logout still leaves no doctor and no status, so the status is not
        // kept while no one is logged in.
        assertNull(new GlobalConfigRequester().getMainPerson());
        assertNull(UserManager.getInstance().getAuthenticationStatus());
        // The login screen is started from the application context, so its intent is read from the
        // application's shadow and not from the settings screen's.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());

        new GlobalConfigRequester().setFirstInstall(app, false);
        SplashActivity splash = start(SplashActivity.class, new Intent(app, SplashActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // The same splash steps that opened the main screen for a saved login now open the login
        // screen.
        next(splash, LoginActivity.class);
    }

    @Test
    public void requestsWithoutAValidTokenAreRefused() {
        loginCertified();
        // Replaces the token with one the server rejects. Opening the main screen then makes
        // requests with it, and the expired-login toast appears.
        new GlobalConfigRequester().setToken(app, "not-a-token");
        start(MainActivity.class, new Intent(app, MainActivity.class));
        waitForToast("登录已失效，请重新登录");
    }
}
