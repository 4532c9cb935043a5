/*
 * Login screen for signing in with a phone number and password. onCreate binds the views and
 * prefills the phone and any remembered password from the userInfo preferences. It then prepares
 * one reusable JSON login request, builds the clickable agreement text and, until consent is
 * stored, shows a privacy dialog. A login click must pass the agreement checkbox and the
 * empty-field checks before phone and password are posted. A response with code 200 saves the
 * credentials as chosen, hands the token and doctor data to LogoutLoginProcessor, broadcasts
 * ACTION_LOGIN_SUCCESS and opens MainActivity, and the remembered password is written and read
 * only through encryptPassword and decryptPassword, which share one Android Keystore AES key.
 */
package com.hk1949.aiodoctor.module.login.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hk1949.aiodoctor.MainActivity;
import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseActivity;
import com.hk1949.aiodoctor.base.bean.DoctorBean;
import com.hk1949.aiodoctor.base.factory.ToastFactory;
import com.hk1949.aiodoctor.base.global.GlobalConfigRequester;
import com.hk1949.aiodoctor.base.global.request.JsonRequestProxy;
import com.hk1949.aiodoctor.base.process.LogoutLoginProcessor;
import com.hk1949.aiodoctor.base.utils.StringUtil;
import com.hk1949.aiodoctor.base.widget.EmojiEditText;
import com.hk1949.aiodoctor.base.widget.IpSetDialog;
import com.hk1949.aiodoctor.base.widget.PrivacyRightsDialog;
import com.hk1949.aiodoctor.module.login.data.net.LoginURL;
import com.hk1949.aiodoctor.module.mine.ui.activity.myaccount.TypeRuleDetailActivity;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
    /**
     * Action of the broadcast sent after a successful login; receivers match on this exact value.
     */
    public static final String ACTION_LOGIN_SUCCESS = "action_login_success";
    public static final String ACTION_LOGIN_FAIL = "action_login_fail";

    /**
     * Set from the latest code-200 response just before loginSuccess is called.
     */
    private String access_token;

    /**
     * Assigned in initValue and read again in loginSuccess, so a successful login relies on
     * onCreate having run initValue first.
     */
    private SharedPreferences sharedPreferences;

    //手机登录
    RelativeLayout layoutLogo;
    /**
     * Filled by the view binder from activity_login; each field is non-null only between bind and
     * unbind.
     */
    TextView tvPasswordWay;
    View bottomPasswordWay;
    LinearLayout llPasswordWay;
    TextView tvVerifyWay;
    View bottomVerifyWay;
    LinearLayout llVerifyWay;
    LinearLayout layoutLoginWay;
    EmojiEditText mobilePhone;
    EmojiEditText verifyCode;
    TextView getVerifyCode;
    RelativeLayout layoutVerifyCode;
    EmojiEditText password;
    RelativeLayout layoutPasswordCode;
    RelativeLayout layoutLoginPart;
    View viewTemp;
    Button login;
    CheckBox rememberPassword;
    TextView forgetPassword;
    TextView tvRegistered;
    TextView usageProtocol;
    RelativeLayout layPhoneLogin;
    RelativeLayout root;
    CheckBox cbProtocol;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // setContentView must come before ButterKnife.bind, which looks the ids up in this layout.
        // The init steps after it all use the bound fields, and initRequest must create
        // rq_loginByPhone before a login click can call post on it.
        ButterKnife.bind(this);
        initView();
        initValue();
        initEvent();
        initRequest();
        initProtocol();
        showPrivacyRightsDialog();
    }

    @Override
    protected void initView() {
        // Html.fromHtml renders the second half of the text in the color given by the font tag.
        tvRegistered.setText(Html.fromHtml("没有账号？<font color = '#5bbd8c'>立即注册</font>"));
    }

    @Override
    protected void initValue() {
        // The empty default makes a first launch show an empty phone field.
        sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        mobilePhone.setText(sharedPreferences.getString("userPhone", ""));
        // decryptPassword returns "" both for nothing stored and for data it cannot decrypt, so
        // either case leaves the remember box unchecked.
        String savedPassword = decryptPassword(sharedPreferences.getString("userPasswold", ""));
        if (!StringUtil.isNull(savedPassword)) {
            password.setText(savedPassword);
            rememberPassword.setChecked(true);
        } else {
            rememberPassword.setChecked(false);
        }
    }

    @Override
    protected void initEvent() {
    }

    /**
     * Created once in initRequest and reused for every login attempt; its URL is reassigned when
     * the server address is changed.
     */
    private JsonRequestProxy rq_loginByPhone;

    @Override
    protected void initRequest() {
        rq_loginByPhone = new JsonRequestProxy(LoginURL.login());
        // Only onResult and onResponseError act, and both first hide the progress dialog that
        // rqLoginByPhone showed.
        rq_loginByPhone.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseSuccess(String action) {

            }

            @Override
            public void onResponseLocal(String action) {

            }

            @Override
            public void onResponseError(String errorMsg) {
                hideProgressDialog();
                ToastFactory.showToast(getActivity(), StringUtil.isNull(errorMsg) ? "请求失败" : errorMsg);
            }

            @Override
            public void onResult(String result) {
                hideProgressDialog();
                // Any code other than 200 counts as failure and shows the server's msg, or "请求失败"
                // when msg is empty. On 200, data is a nested JSON string that is read again for
                // access_token and doctorInfo.
                int code = mDataParser.getValue(result, "code", Integer.class);
                if (200 == code) {
                    String data = mDataParser.getValue(result, "data", String.class);
                    access_token = mDataParser.getValue(data, "access_token", String.class);
                    String doctorInfo = mDataParser.getValue(data, "doctorInfo", String.class);
                    DoctorBean doctorBean = mDataParser.parseObject(doctorInfo, DoctorBean.class);
                    loginSuccess(doctorBean, access_token);
                } else {
                    String msg = mDataParser.getValue(result, "msg", String.class);
                    ToastFactory.showToast(getActivity(), StringUtil.isNull(msg) ? "请求失败" : msg);
                }
            }
        });
    }

    /**
     * Fields are trimmed before sending, matching how canLogin checks them, so a phone made only
     * of spaces never reaches the request.
     */
    private void rqLoginByPhone() {
        if (canLogin()) {
            showProgressDialog("请稍等");
            Map<String, String> map = new HashMap<>();
            map.put("phone", mobilePhone.getText().toString().trim());
            map.put("password", password.getText().toString().trim());
            rq_loginByPhone.post(mDataParser.toDataStr(map));
        }
    }

    /**
     * Phone is checked before password, so only the first missing field is reported.
     */
    private boolean canLogin() {
        if (StringUtil.isNull(mobilePhone.getText().toString().trim())) {
            ToastFactory.showToast(getActivity(), "请输入手机号！");
            return false;
        }
        if (StringUtil.isNull(password.getText().toString().trim())) {
            ToastFactory.showToast(getActivity(), "请输入密码！");
            return false;
        }
        return true;
    }

    private void loginSuccess(DoctorBean doctorBean, String access_token) {
        // The phone is saved on every success. The password slot gets the encrypted text when
        // remember is checked and "" otherwise, so initValue next time leaves the box unchecked.
        // apply writes asynchronously and does not hold up the switch to MainActivity.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("userPhone", mobilePhone.getText().toString());
        if (rememberPassword.isChecked()) {
            editor.putString("userPasswold", encryptPassword(password.getText().toString()));
        } else {
            editor.putString("userPasswold", "");
        }
        editor.apply();

        //存储数据
        LogoutLoginProcessor.loginFromNetwork(this, access_token, doctorBean);

        //发送登录成功的广播
        Intent intent = new Intent(ACTION_LOGIN_SUCCESS);
        // Sent after loginFromNetwork has returned, so receivers see the session it stored.
        sendBroadcast(intent);

        Intent intent2 = new Intent(getActivity(), MainActivity.class);
        startActivity(intent2);
        hideProgressDialog();
        // Closes the login screen once MainActivity has been started and the progress dialog
        // hidden.
        finish();
    }

    /**
     * The remembered password is kept encrypted (AES-GCM, "iv:ciphertext" in Base64) with a key
     * that stays in the device's Android Keystore. On any failure nothing is remembered.
     */
    private Cipher passwordCipher(int mode, byte[] iv) throws Exception {
        // The key is looked up under the alias "userPasswold" and generated on first use, so the
        // first encrypt creates it and later calls reuse it. If the key is gone from the store,
        // old ciphertext can no longer be opened, and decryptPassword turns that into "".
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        if (!keyStore.containsAlias("userPasswold")) {
            KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            generator.init(new KeyGenParameterSpec.Builder("userPasswold",
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE).build());
            generator.generateKey();
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // With no iv the cipher is set up for encryption and the keystore picks a fresh random IV,
        // read back later with getIV. Decryption must pass the stored IV together with the 128-bit
        // GCM tag length.
        if (iv == null) {
            cipher.init(mode, keyStore.getKey("userPasswold", null));
        } else {
            cipher.init(mode, keyStore.getKey("userPasswold", null), new GCMParameterSpec(128, iv));
        }
        return cipher;
    }

    private String encryptPassword(String plain) {
        try {
            Cipher cipher = passwordCipher(Cipher.ENCRYPT_MODE, null);
            // For a 6-byte password, GCM output is 6 ciphertext bytes plus a 16-byte tag, so the
            // stored value is base64(iv) + ":" + base64 of 22 bytes.
            byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP) + ":"
                    + Base64.encodeToString(sealed, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private String decryptPassword(String stored) {
        // An empty value means nothing is remembered, and returning early skips the keystore
        // entirely.
        if (StringUtil.isNull(stored)) {
            return "";
        }
        try {
            // Base64 output never contains ':', so parts[0] is the IV and parts[1] the ciphertext.
            // A value without ':' throws at parts[1] and ends in the catch.
            String[] parts = stored.split(":");
            Cipher cipher = passwordCipher(Cipher.DECRYPT_MODE, Base64.decode(parts[0], Base64.NO_WRAP));
            // doFinal verifies the GCM tag, so altered data or a different key throws instead of
            // returning wrong text.
            return new String(cipher.doFinal(Base64.decode(parts[1], Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Receives clicks from all nine views that were given listeners but acts on only four ids; the
     * other five pass through the switch with no action here.
     */
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.layout_logo://服务器地址设置
                IpSetDialog ipSetDialog = new IpSetDialog(getActivity());
                ipSetDialog.setIpSetListen(new IpSetDialog.IpSetListen() {
                    @Override
                    public void getData(String ip, String port) {
                        // The new address is written to DDEVICE_SET first, and only then is the
                        // login URL rebuilt from LoginURL.login().
                        getSharedPreferences("DDEVICE_SET", Context.MODE_PRIVATE).edit()
                                .putString("set_ip", ip.trim()).putString("set_port", port.trim()).apply();
                        rq_loginByPhone.setURL(LoginURL.login());
                    }
                });
                ipSetDialog.show();
                break;
            case R.id.forget_password://忘记密码
                intent.setClass(getActivity(), VerifyCodeActivity.class);
                intent.putExtra("TYPE", "ForgetPassword");
                startActivity(intent);
                break;
            case R.id.login://手机号登陆
                // Both login and registration require the agreement checkbox; forget password does
                // not.
                if (isReadProtocol()) {

                    rqLoginByPhone();
                }

                break;
            case R.id.tv_registered://注册
                if (isReadProtocol()) {
                    intent.setClass(getActivity(), VerifyCodeActivity.class);
                    intent.putExtra("TYPE", "Register");
                    startActivity(intent);
                }
                break;

        }
    }

    /**
     * When the box is unchecked it shows a toast and returns false, so callers simply skip their
     * action.
     */
    public boolean isReadProtocol() {
        if (!cbProtocol.isChecked()) {
            ToastFactory.showToast(getActivity(), "请阅读并同意《用户协议》和《隐私政策》");
            return false;
        }
        return true;
    }


    public void initProtocol() {
        // The link ranges are char offsets into this text. 已同意 takes 0-2, 《用户协议》 spans 3 to 9 (end
        // exclusive) and 《隐私政策》 spans 10 to 16, so any edit to the text needs both setSpan calls
        // updated.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("已同意《用户协议》和《隐私政策》");
        ClickableSpan clickProtocol = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Runs each time the span is drawn, after the default link styling, so the
                // settings below override it.
                super.updateDrawState(ds);
                //修该颜色
                ds.setColor(getResources().getColor(R.color.blue_1));
                //去除下划线
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), TypeRuleDetailActivity.class);
                //用户协议
                intent.putExtra(TypeRuleDetailActivity.KEY_TYPE, TypeRuleDetailActivity.KEY_REGISTRATION_PROTOCOL);
                startActivity(intent);
            }
        };
        builder.setSpan(clickProtocol, 3, 9, 0);
        ClickableSpan clickPrivacy = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //修该颜色
                ds.setColor(getResources().getColor(R.color.blue_1));
                //去除下划线
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), TypeRuleDetailActivity.class);
                //隐私政策
                intent.putExtra(TypeRuleDetailActivity.KEY_TYPE, TypeRuleDetailActivity.KEY_PRIVACY_POLICY);
                startActivity(intent);
            }
        };
        builder.setSpan(clickPrivacy, 10, 16, 0);
        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the spans
        // would only be styled.
        usageProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        usageProtocol.setText(builder, TextView.BufferType.SPANNABLE);
    }


    private void showPrivacyRightsDialog() {
        // The dialog appears on every creation until consent is stored, and setCancelable(false)
        // blocks back and outside touches. The first button closes the activity, and the second
        // stores consent and dismisses the dialog.
        if (!globalConfigRequester.isConsentPrivacy(getActivity())) {
            PrivacyRightsDialog dialog = new PrivacyRightsDialog(getActivity());
            dialog.setCancelable(false);
            dialog.setChoiceOneButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            dialog.setChoiceTwoListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    globalConfigRequester.setConsentPrivacy(getActivity(), true);
                    dialog.dismiss();
                }
            });
            // If showing the dialog throws, the error is only logged and the screen stays usable
            // without consent being stored.
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Initialized at construction, before onCreate runs, so showPrivacyRightsDialog can use it.
     */
    private GlobalConfigRequester globalConfigRequester = new GlobalConfigRequester();

}
