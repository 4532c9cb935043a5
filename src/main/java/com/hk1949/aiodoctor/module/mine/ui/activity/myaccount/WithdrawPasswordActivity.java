/*
 * Lets the doctor set or recover the withdrawal password through an SMS code. The PASSWORD_TYPE
 * extra picks the mode, which sets the title and the SMS type sent with the code request; in both
 * modes the final post goes to the same set-password endpoint and, on success, returns RESULT_OK
 * to the caller. Text watchers enable the next button once all four inputs are filled. After a
 * code is sent, a Timer thread counts the static sendCountdown down each second and posts a
 * message to the main-thread handler, which redraws the send button until it can be used again.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity.myaccount;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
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
import com.hk1949.aiodoctor.module.mine.data.net.MyAccountURL;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现密码设置界面
 */
public class WithdrawPasswordActivity extends BaseActivity {
    // 意图传过来，判断是设置还是找回密码
    public static final String PASSWORD_TYPE = "password_type";
    // 设置提现密码
    public static final int PASSWORD_SET = 1;
    //找回提现密码
    public static final int PASSWORD_FORGET = 2;
    /**
     * Read from the PASSWORD_TYPE extra, defaulting to -1; with any value other than PASSWORD_SET
     * or PASSWORD_FORGET, the title and getType stay unset and rqSetPassword posts nothing.
     */
    private int passwordTypeFrom;


    CommonTitle ctTitle;

    EmojiEditText mobilePhone;

    EmojiEditText verifyCode;

    TextView getVerifyCode;

    EmojiEditText password;

    EmojiEditText passwordSure;

    Button btnNext;
    //验证码获取，短信类型 8提现设置密码的验证码  9提现找回密码的验证码
    private String getType;
    //接口
    JsonRequestProxy send_VerifyCode;
    /**
     * Serves both modes: rqSetPassword posts through it whether passwordTypeFrom is PASSWORD_SET
     * or PASSWORD_FORGET.
     */
    JsonRequestProxy rq_setPsw;
    JsonRequestProxy rq_forgetPsw;
    //验证码发送间隔
    private static final int SEND_INTERVAL = 60;
    // 验证码发送倒计时
    private static int sendCountdown;
    // 刷新发送按钮
    private static final int MSG_REFRESH_COUNTDOWN = 10000;
    /**
     * Static, so the timer, the handler and sendCountdown belong to the class rather than to one
     * screen; each onCreate replaces the handler, and a countdown still running sends its ticks to
     * whichever handler is current.
     */
    private static Timer countDownTimer;
    private static Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_password);
        ButterKnife.bind(this);
        passwordTypeFrom = getIntent().getIntExtra(PASSWORD_TYPE, -1);
        initView();
        initValue();
        // initView runs before initEvent adds the text watchers, so the phone number it fills in
        // triggers no button refresh; the buttons keep their layout state until the first edit.
        initEvent();
        initRequest();
        // Created without a Looper argument, so handleMessage runs on the thread calling onCreate,
        // the main thread, where the send button may be changed.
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
    protected void initView() {
        mobilePhone.setText(mUserManager.getMobilePhone());
        // 如果是设置提现密码
        if (passwordTypeFrom == PASSWORD_SET) {
            ctTitle.setTitle("设置提现密码");
            getType = "8";
        } else if (passwordTypeFrom == PASSWORD_FORGET) {
            ctTitle.setTitle("找回提现密码");
            getType = "9";
        }
    }

    @Override
    protected void initValue() {

    }

    @Override
    protected void initEvent() {
        ctTitle.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        mobilePhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each of the four watchers rechecks the next button, so clearing any one field
                // disables it again.
                refreshSureButtonStatus();
                // A number completed after the countdown has ended can be sent to again.
                refreshSendButtonStatus();
            }
        });
        verifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSureButtonStatus();
            }
        });
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSureButtonStatus();
            }
        });
        passwordSure.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSureButtonStatus();
            }
        });
    }

    @Override
    protected void initRequest() {
        send_VerifyCode = new JsonRequestProxy(getActivity(), MyAccountURL.getVerifyCode());
        send_VerifyCode.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseLocal(String local) {

            }

            @Override
            public void onResponseSuccess(String data) {

            }

            @Override
            public void onResponseError(String err) {
                hideProgressDialog();
                // Falls back to a fixed message when the error text is empty.
                ToastFactory.showToast(getActivity(),
                        StringUtil.isEmpty(err) ? "登录失败，请检查网络！" : err);
            }

            @Override
            public void onResult(String result) {
                hideProgressDialog();
                String code = mDataParser.getValue(result, "code", String.class);
                if ("200".equals(code)) {
                    // Greys the send text at once, before the first timer tick changes its label.
                    getVerifyCode.setTextColor(getResources().getColor(R.color.gray));
                    Toast.makeText(WithdrawPasswordActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                    // The countdown starts only on a "200" reply; a failed send leaves the button
                    // usable for another try.
                    disableSendButton(SEND_INTERVAL);
                } else {
                    Toast.makeText(WithdrawPasswordActivity.this, "验证码发送失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
        rq_setPsw = new JsonRequestProxy(getActivity(), MyAccountURL.setWithdrawCashPwd());
        rq_setPsw.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseLocal(String local) {

            }

            @Override
            public void onResponseSuccess(String data) {

            }

            @Override
            public void onResponseError(String err) {
                hideProgressDialog();
                ToastFactory.showToast(getActivity(),
                        StringUtil.isEmpty(err) ? "设置失败，请检查网络！" : err);
            }

            @Override
            public void onResult(String result) {
                hideProgressDialog();
                String code = mDataParser.getValue(result, "code", String.class);
                if ("200".equals(code)) {
                    Toast.makeText(WithdrawPasswordActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                    // 标记一下设置了提现密码
                    Intent intent = new Intent();
                    // Tells the caller that a password is now set: the result carries the extra
                    // password = "1".
                    intent.putExtra("password", "1");
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(WithdrawPasswordActivity.this, "设置密码失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 获取验证码
            case R.id.get_verify_code:
                rqSendVerifyCode();
                break;
            // 提现密码下一步
            case R.id.btn_next:
                // 设置或找回提现密码
                rqSetPassword();
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void rqSendVerifyCode() {
        // Calls cancel on the proxy before each new send, even when the phone check below then
        // stops it.
        send_VerifyCode.cancel();
        // Only rejects an empty phone; the 11-character rule lives in refreshSendButtonStatus,
        // which enables the send view.
        if (!verifyPhoneInput()) {
            return;
        }
        showProgressDialog("发送验证码...");
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("phone", mobilePhone.getText().toString());
        paramMap.put("type", getType);
        // The phone and SMS type go as a map turned into the body string by mDataParser, unlike
        // the JSONObject used for the password post.
        send_VerifyCode.post(mDataParser.toDataStr(paramMap));
    }

    /**
     * 设置提现密码
     */
    private void rqSetPassword() {
        String phone = mobilePhone.getText().toString();
        String key = verifyCode.getText().toString();
        String pwd = password.getText().toString();
        String pwdRe = passwordSure.getText().toString();
        // Both entries must be exactly 6 characters long, e.g. "12345" fails here before the
        // equality check; only the length is tested.
        if (6 != pwd.length() || 6 != pwdRe.length()) {
            ToastFactory.showToast(getActivity(),
                    "提现密码仅支持6位数字，请重新确认");
            return;
        }
        // Runs after the length check, so the mismatch message is shown only for two six-character
        // entries.
        if (!pwd.equals(pwdRe)) {
            ToastFactory.showToast(getActivity(),
                    "两次输入密码不同，请重新输入");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // If a put throws, the trace is printed and the post still goes ahead with the fields
            // added before it.
            jsonObject.put("doctorId", mUserManager.getDoctorId());
            jsonObject.put("verfityPhone", phone);
            jsonObject.put("verfityCode", key);
            jsonObject.put("getcashPassword", pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 设置提现密码
        if (PASSWORD_SET == passwordTypeFrom) {
            // Both modes show the same dialog and post the same body through rq_setPsw; the mode
            // only changed the title and the SMS type earlier.
            showProgressDialog("请稍等");
            rq_setPsw.post(jsonObject);
        }
        // 找回提现密码
        else if (PASSWORD_FORGET == passwordTypeFrom) {
            showProgressDialog("请稍等");
            rq_setPsw.post(jsonObject);
        }
    }

    /**
     * 刷新确定按钮状态
     */
    private void refreshSureButtonStatus() {
        String phone = mobilePhone.getText().toString();
        String key = verifyCode.getText().toString();
        String pwd = password.getText().toString();
        String pwdRe = passwordSure.getText().toString();
        // The next button is enabled only when StringUtil.isNull is false for all four inputs;
        // lengths and matching are not checked here, since rqSetPassword does that on click.
        if (!StringUtil.isNull(phone) && !StringUtil.isNull(key)
                && !StringUtil.isNull(pwd) && !StringUtil.isNull(pwdRe)) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    /**
     * 校验手机号
     */
    private boolean verifyPhoneInput() {
        // An exact empty-string test, so a phone made only of spaces passes.
        if (mobilePhone.getText().toString().equals("")) {
            Toast.makeText(WithdrawPasswordActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 倒计时计时器
     *
     * @param interval 间隔时间（秒）
     */
    private void disableSendButton(int interval) {
        // Worked example with interval 60: the task runs at once and then every 1000 ms. The first
        // run sets the count to 59 and shows "59秒后重发". The 60th run sets it to 0, and the refresh
        // restores "获取验证码". The 61st run drops it to -1 and cancels the timer, leaving
        // sendCountdown at -1.
        sendCountdown = interval;
        // Stops any earlier countdown first, so two tasks never both decrement the shared count
        // each second.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // With an interval of 0 or less, no timer is started and the count is left at that value.
        if (sendCountdown > 0) {
            if (countDownTimer == null) {
                countDownTimer = new Timer();
            }
            countDownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread, so it changes no views and only signals the
                    // handler.
                    sendCountdown--;
                    if (sendCountdown < 0) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    } else if (handler != null) {
                        handler.sendEmptyMessage(MSG_REFRESH_COUNTDOWN);
                    }
                }
            }, 0, 1000);
        }
    }

    /**
     * 刷新发送验证码按钮
     */
    private void refreshSendButtonStatus() {
        // Any count of 0 or below, including the -1 left when the timer stops, counts as ready.
        if (sendCountdown > 0) {
            getVerifyCode.setEnabled(false);
            getVerifyCode.setTextColor(getResources().getColor(R.color.gray));
            getVerifyCode.setText(sendCountdown + "秒后重发");
        } else {
            getVerifyCode.setText("获取验证码");
            // Send is offered only for exactly 11 characters, e.g. a 10-digit entry stays grey and
            // disabled.
            if (11 == mobilePhone.getText().toString().length()) {
                getVerifyCode.setTextColor(getResources().getColor(R.color.color_main));
                getVerifyCode.setEnabled(true);
            } else {
                getVerifyCode.setTextColor(getResources().getColor(R.color.gray));
                getVerifyCode.setEnabled(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (send_VerifyCode != null) {
            send_VerifyCode.cancel();
        }
    }

}
