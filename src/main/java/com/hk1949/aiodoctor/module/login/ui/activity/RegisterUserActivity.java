/*
 * Runs one screen that serves both user registration and password reset, chosen by the "type"
 * intent extra. onCreate binds the views, reads the extras, sets the title and button text, builds
 * the two network requests and the clickable agreement text, then installs a Handler. Tapping the
 * send-code view checks the phone and posts an SMS request. On success a Timer counts
 * sendCountdown down once a second and posts messages that the Handler turns into button text.
 * Tapping submit validates every field and posts either the register or the forgot-password
 * request, and a server code of 200 closes the screen. The countdown fields are static and so are
 * shared by every instance of this screen.
 */
package com.hk1949.aiodoctor.module.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseActivity;
import com.hk1949.aiodoctor.base.factory.ToastFactory;
import com.hk1949.aiodoctor.base.global.request.JsonRequestProxy;
import com.hk1949.aiodoctor.base.utils.StringUtil;
import com.hk1949.aiodoctor.base.widget.CommonTitle;
import com.hk1949.aiodoctor.base.widget.EmojiEditText;
import com.hk1949.aiodoctor.module.login.data.net.LoginURL;
import com.hk1949.aiodoctor.module.mine.ui.activity.myaccount.TypeRuleDetailActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @ Des 注册页面
 */
public class RegisterUserActivity extends BaseActivity {


    CommonTitle ctTitle;
    EmojiEditText mobilePhone;
    EmojiEditText verifyCode;
    TextView getVerifyCode;
    RelativeLayout layoutVerifyCode;
    EmojiEditText password;
    EmojiEditText passwordSure;
    Button tvRegister;
    CheckBox cbProtocol;
    TextView tvProtocol;
    /**
     * onCreate overwrites this with the intent extra, which is null when absent, and a null value
     * takes the registration path.
     */
    private String type = "1";      // 界面类型  3#忘记密码  其余#注册

    /**
     * The only message id the Handler reacts to; it ignores every other what value.
     */
    private static final int MSG_REFRESH_COUNTDOWN = 0X2710;
    /**
     * Seconds the user must wait before requesting another code.
     */
    private static final int SEND_INTERVAL = 60;
    /**
     * Static, so the remaining seconds outlive this activity. It is written by the Timer thread
     * and read on the main thread by refreshSendButtonStatus.
     */
    private static int sendCountdown = 0;
    /**
     * Carries countdown ticks from the Timer's background thread to the main thread, where the
     * button can be changed.
     */
    private static Handler handler;
    private static Timer countDownTimer;
    private JsonRequestProxy rq_clientSendSms;

    private String phoneStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_user);
        ButterKnife.bind(this);
        // Either extra may be missing and then reads as null: a null type means registration, and
        // a null phone leaves the phone field editable.
        type = getIntent().getStringExtra("type");
        phoneStr = getIntent().getStringExtra("mobilePhone");
        // The init calls must come after the extras are read, because initView and initRequest
        // both branch on type.
        initView();
        initValue();
        initEvent();
        initRequest();
        initProtocol();

        // Replaces the static handler, so ticks from a countdown that is still running update this
        // instance's button.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (MSG_REFRESH_COUNTDOWN == msg.what) {
                    refreshSendButtonStatus();
                }
            }
        };
    }

    @Override
    protected void initValue() {

    }

    @Override
    protected void initView() {
        // A phone number passed in by the caller is shown but locked, so the SMS request and the
        // submission both use that number.
        if (!StringUtil.isNull(phoneStr)) {
            mobilePhone.setText(phoneStr);
            mobilePhone.setEnabled(false);
        }
        if ("3".equals(type)) {
            ctTitle.setTitle("忘记密码");
            tvRegister.setText("立即提交");
        }
    }

    @Override
    protected void initEvent() {
        ctTitle.setOnTitleClickListener(defaultOnTitleClickListener);
    }

    @Override
    protected void initRequest() {
        // Both endpoints share the same listener below; type only changes the URL.
        if ("3".equals(type)) {
            rq_registerUser = new JsonRequestProxy(getActivity(), LoginURL.forgetPassword());
        } else {
            rq_registerUser = new JsonRequestProxy(getActivity(), LoginURL.register());
        }
        rq_registerUser.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseSuccess(String jsonStr) {
            }

            @Override
            public void onResult(String jsonStr) {
                hideProgressDialog();
                // The server's msg is shown whatever the code. Only 200 closes the screen, and any
                // other code leaves the form filled in for another try.
                String msg = mDataParser.getValue(jsonStr, "msg", String.class);
                ToastFactory.showToast(getActivity(), msg);
                int code = mDataParser.getValue(jsonStr, "code", Integer.class);
                if (200 == code) {
                    finish();
                }
            }

            @Override
            public void onResponseError(String errorMsg) {
                hideProgressDialog();
                ToastFactory.showToast(getActivity(), errorMsg);
            }

            @Override
            public void onResponseLocal(String localJsonStr) {
            }
        });
        rq_clientSendSms = new JsonRequestProxy(LoginURL.clientSendSms());
        rq_clientSendSms.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseSuccess(String jsonStr) {
            }

            @Override
            public void onResult(String jsonStr) {
                hideProgressDialog();
                int code = mDataParser.getValue(jsonStr, "code", Integer.class);
                // Only a 200 starts the countdown, so after a failed send the user can request a
                // code again at once.
                if (200 == code) {
                    hideProgressDialog();
                    Toast.makeText(getActivity(), "验证码已发送至手机\n" + mobilePhone.getText().toString(), Toast.LENGTH_SHORT).show();
                    disableSendButton(SEND_INTERVAL);
                } else {
                    String msg = mDataParser.getValue(jsonStr, "msg", String.class);
                    // Shows a generic failure text when the server sends no msg.
                    ToastFactory.showToast(getActivity(), StringUtil.isNull(msg) ? "请求失败" : msg);
                }
            }

            @Override
            public void onResponseError(String errorMsg) {
                hideProgressDialog();
                ToastFactory.showToast(getActivity(), StringUtil.isNull(errorMsg) ? "请求失败" : errorMsg);
            }

            @Override
            public void onResponseLocal(String localJsonStr) {
            }
        });
    }

    private void refreshSendButtonStatus() {
        // Example: with sendCountdown at 42 the button is disabled and reads "42秒后重发". At 0 it
        // reads "发送验证码" and is enabled only if the phone field holds exactly 11 characters, so a
        // 10-digit entry keeps it disabled. Only the length is checked.
        if (sendCountdown > 0) {
            getVerifyCode.setEnabled(false);
            getVerifyCode.setText(sendCountdown + "秒后重发");
        } else {
            getVerifyCode.setEnabled(mobilePhone.getText().toString().length() == 11 ? true : false);
            getVerifyCode.setText("发送验证码");
        }
    }

    public boolean isReadProtocol() {

        if (!cbProtocol.isChecked()) {
            ToastFactory.showToast(getActivity(), "请阅读并同意《用户协议》和《隐私政策》");
            return false;
        } else {
            return true;
        }

    }

    public void initProtocol() {
        // The spans use character offsets into the fixed text below. 3 to 9 (end exclusive) covers
        // 《用户协议》 and 10 to 16 covers 《隐私政策》, so any change to the wording must also change these
        // offsets.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("已同意《用户协议》和《隐私政策》");
        // Opens the rule detail screen with the registration agreement key.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getActivity(), TypeRuleDetailActivity.class);
                intent.putExtra(TypeRuleDetailActivity.KEY_TYPE, TypeRuleDetailActivity.KEY_REGISTRATION_PROTOCOL);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_main)); //设置文字颜色
                ds.setUnderlineText(false);      //设置无下划线
            }
        }, 3, 9, 0);
        // Same as the span above, but passes the privacy policy key.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getActivity(), TypeRuleDetailActivity.class);
                intent.putExtra(TypeRuleDetailActivity.KEY_TYPE, TypeRuleDetailActivity.KEY_PRIVACY_POLICY);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_main)); //设置文字颜色
                ds.setUnderlineText(false);      //设置无下划线
            }
        }, 10, 16, 0);
        // Without LinkMovementMethod, the TextView does not pass taps on to the ClickableSpans.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setText(builder, TextView.BufferType.SPANNABLE);
    }

    public void onViewClicked(View view) {
        // Both bound clickable views call this method; the view id chooses the action.
        switch (view.getId()) {
            case R.id.get_verify_code:
                // Only checks that the phone field is not empty; no length check is made before
                // sending.
                if (verifyPhoneInput()) {
                    showProgressDialog("发送验证码...");
                    rqSendSms();
                }
                break;
            case R.id.tv_register:
                if (verifyAllInput()) {
                    registerUser();
                }
                break;
        }
    }

    private JsonRequestProxy rq_registerUser;

    private void registerUser() {
        showProgressDialog("请稍等...");
        Map<String, String> map = new HashMap<>();
        // Values are sent exactly as typed. passwordSure is used only in validation and is not
        // sent.
        map.put("phone", mobilePhone.getText().toString());
        map.put("phoneAuthCode", verifyCode.getText().toString());
        map.put("password", password.getText().toString());
        map.put("dataSource", "602");
        rq_registerUser.post(mDataParser.toDataStr(map));
    }

    private void rqSendSms() {
        showProgressDialog("请稍等...");
        Map<String, String> map = new HashMap<>();
        map.put("phone", mobilePhone.getText().toString());
        rq_clientSendSms.post(mDataParser.toDataStr(map));
    }

    /**
     * Example: an interval of 60 sets sendCountdown to 60. The first tick runs at once and drops
     * it to 59, so the button first shows 59. After 59 more seconds the count reaches 0 and the
     * handler re-enables the button; the next tick makes it -1 and cancels the timer. An interval
     * of 0 or less only cancels any running timer.
     */
    private void disableSendButton(int interval) {
        sendCountdown = interval;
        // 先取消计时器
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // 若计时周期大于0，则开始新计时
        if (sendCountdown > 0) {
            if (countDownTimer == null) {
                countDownTimer = new Timer();
            }
            countDownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's thread, so it touches no views and leaves all UI changes
                    // to the handler.
                    sendCountdown--;
                    if (sendCountdown < 0) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    } else if (null != handler) {
                        // 发送一个消息给 Handler，指示刷新“获取验证码”按钮
                        handler.sendEmptyMessage(MSG_REFRESH_COUNTDOWN);
                    }
                }
            }, 0, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown goes on for a reopened screen; its ticks no longer reach this one.
        handler = null;
    }

    /**
     * Shows a prompt and returns false when the phone field is empty; any non-empty text passes.
     */
    private boolean verifyPhoneInput() {
        if (StringUtil.isNull(mobilePhone.getText().toString())) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Checks run in this order and stop at the first failure, so only one toast shows: phone,
     * code, both password fields, that they match, then the agreement checkbox.
     */
    private boolean verifyAllInput() {
        if (StringUtil.isNull(mobilePhone.getText().toString())) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return false;
        } else if (StringUtil.isNull(verifyCode.getText().toString())) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (StringUtil.isNull(password.getText().toString()) || StringUtil.isNull(passwordSure.getText().toString())) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!password.getText().toString().equals(passwordSure.getText().toString())) {
            Toast.makeText(this, "两次密码不同，请确认后重新输入", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!cbProtocol.isChecked()) {
            Toast.makeText(this, "请阅读并同意《用户协议》和《隐私政策》", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }
}
