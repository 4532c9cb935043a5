package com.hk1949.aiodoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.hk1949.aiodoctor.base.base.BaseApplication;
import com.hk1949.aiodoctor.base.global.GlobalConfigRequester;
import com.hk1949.aiodoctor.base.process.LogoutLoginProcessor;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.hk1949.aiodoctor.module.login.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.security.Security;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubkeystore.StandInKeyStore;
import stubserver.StandInServer;

/**
 * What the app's tests share: a fresh stand-in server per test, the app's server setting pointed
 * at it, a logged-out app, and ways to wait for replies and follow the screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    protected StandInServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start();
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("DDEVICE_SET", Context.MODE_PRIVATE).edit()
                .putString("set_ip", "127.0.0.1").putString("set_port", "" + server.getPort()).commit();
        new GlobalConfigRequester().setConsentPrivacy(app, true);
        // The device's Android Keystore, which the host lacks, keeps the remembered password's key.
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new StandInKeyStore());
        // State that lives in static fields outlasts a test: start each one logged out.
        LogoutLoginProcessor.logout(app);
        // The host keeps the public folders (Pictures) outside its storage root, where a device has
        // them inside it, and FileProvider keeps the roots it found for the next tests.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    @After
    public void stopServer() {
        BaseApplication.getInstance().getRequestQueue().stop();
        server.stop();
    }

    /** Runs the main looper until the condition holds (Volley replies arrive on other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Starts the activity the intent names, through create, start, resume and its first layout. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that from started last, which must be of the given type. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** Waits until from starts an activity of the given type, then starts it. */
    protected static <T extends Activity> T waitForNext(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        waitFor(type.getSimpleName(), () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return start(type, started[0]);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** What a finished pull gesture does: the list's refresh listener is told. */
    protected static void pull(PullToRefreshBase<?> view, boolean up) {
        Object listener2 = ReflectionHelpers.getField(view, "mOnRefreshListener2");
        if (listener2 == null) {
            ((PullToRefreshBase.OnRefreshListener) ReflectionHelpers.getField(view, "mOnRefreshListener")).onRefresh(view);
        } else if (up) {
            ((PullToRefreshBase.OnRefreshListener2) listener2).onPullUpToRefresh(view);
        } else {
            ((PullToRefreshBase.OnRefreshListener2) listener2).onPullDownToRefresh(view);
        }
    }

    /** Logs in through the login screen and returns the main screen it opens. */
    protected MainActivity login(String phone, String password) {
        LoginActivity login = start(LoginActivity.class, new Intent(app, LoginActivity.class));
        type(login, R.id.mobile_phone, phone);
        type(login, R.id.password, password);
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        click(login, R.id.login);
        return waitForNext(login, MainActivity.class);
    }

    /** The certified doctor of the seed data. */
    protected MainActivity loginCertified() {
        return login("13800000001", "123456");
    }
}
