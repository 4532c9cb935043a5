/*
 * Screen where the user enters a mobile phone number and a verification code, either to bind the
 * phone or, when opened with IS_FROM_LOGIN_WX set, to log in by code. Two text watchers keep the
 * submit button enabled only for an 11-character phone with a non-empty code. They also keep the
 * get-code label in step with the countdown. disableSendButton drives that countdown: a Timer
 * ticks once a second on its own thread, decrements the static sendCountdown and posts
 * MSG_REFRESH_COUNTDOWN to the static handler, which redraws the label on the main thread. A
 * successful login response forwards the token and the parsed Person to LoginActivity.
 */
package com.hk1949.aiodoctor.module.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseActivity;
import com.hk1949.aiodoctor.base.bean.Person;
import com.hk1949.aiodoctor.base.global.request.JsonRequestProxy;
import com.hk1949.aiodoctor.base.utils.StringUtil;
import com.hk1949.aiodoctor.base.widget.CommonTitle;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneActivity extends BaseActivity {

    /**
     * Message what-value the timer posts to the handler; handleMessage uses it to recognise
     * countdown ticks.
     */
    private static final int MSG_REFRESH_COUNTDOWN = 10000;
    /**
     * Countdown length in seconds; each timer tick is 1000 ms, so 60 ticks make a one-minute wait.
     */
    private static final int SEND_INTERVAL = 60;

    //业务逻辑相关参数
    private static int sendCountdown = 0;

    //界面参数
    private static Timer countDownTimer;
    /**
     * Static, like countDownTimer and sendCountdown, so countdown state is shared by every
     * instance of this screen in the process; the timer task reaches the views only through this
     * handler.
     */
    private static Handler handler;
    //控件
    private CommonTitle commonTitle;
    private EditText etMobilePhone;
    private EditText etVerifyCode;
    private TextView tvGetVerifyCode;
    private TextView tvUsageProtocol;
    private Button btnBindPhone;
    //请求
    private JsonRequestProxy rq_updateBindPhone;
    private JsonRequestProxy rq_loginByVerifyV2;

    /**
     * Chooses between the login-by-code path and the bind path in the submit click handler; it is
     * read once in onCreate.
     */
    private boolean isFromLoginWx = false;
    public static final String IS_FROM_LOGIN_WX = "is_from_login_wx";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        // Read before initView so the button label can be switched as soon as the views are found.
        isFromLoginWx = getIntent().getBooleanExtra(IS_FROM_LOGIN_WX,false);
        initView();
        if(isFromLoginWx){
            btnBindPhone.setText("下一步");
        }
        initValue();
        initEvent();
        initRequest();
        // The watchers added in initEvent did not see the phone prefilled by initValue, because
        // setText ran before they were attached, so both button states are computed here once by
        // hand.
        changeBtnStatus();
        refreshSendButtonStatus();
        // Created on the main thread after the first refresh; the timer task checks for null, so
        // ticks that arrive while no handler is set are dropped.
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
        commonTitle = findViewById(R.id.ct_title);

        etMobilePhone = findViewById(R.id.et_mobile_phone);
        etVerifyCode = findViewById(R.id.et_verify_code);
        tvGetVerifyCode = findViewById(R.id.tv_get_verify_code);
        tvUsageProtocol = findViewById(R.id.tv_usage_protocol);

        btnBindPhone = findViewById(R.id.btn_bind_phone);
    }

    @Override
    protected void initValue() {
        // The font tag colours only the agreement title inside the notice.
        tvUsageProtocol.setText(Html.fromHtml("温馨提示：点击绑定表示您已同意" +
                "<font color = '#1B82D2'>《软件使用和服务协议》</font>"));
        // Phone passed in by the caller, if any; it is only shown here, and the watchers decide
        // later whether it is usable.
        String mobilePhone = getIntent().getStringExtra("mobilePhone");
        if(!StringUtil.isNull(mobilePhone)) {
            etMobilePhone.setText(mobilePhone);
        }
    }

    @Override
    protected void initEvent() {
        commonTitle.setOnTitleClickListener(defaultOnTitleClickListener);

        etMobilePhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Phone edits affect both buttons: the get-code label needs exactly 11 characters,
                // and the submit button needs that plus a code.
                refreshSendButtonStatus();
                changeBtnStatus();
            }
        });
        etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                changeBtnStatus();
            }
        });

        btnBindPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login body sends the code under the key "code" with sourceData 3, while the
                // bind body in rqUpdateBindPhone uses "verifyCode"; the two requests use different
                // key names.
                if (isFromLoginWx){
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("mobilephone", etMobilePhone.getText().toString());
                        jsonObject.put("code", etVerifyCode.getText().toString());
                        jsonObject.put("sourceData", 3);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // This dialog is hidden in both onResult and onResponseError of the login
                    // listener.
                    showProgressDialog("请稍等");
                    rq_loginByVerifyV2.post(jsonObject);
                }else {
                    // The bind path posts without showing a progress dialog.
                    rqUpdateBindPhone();
                }
            }
        });
    }

    @Override
    protected void initRequest() {
        rq_loginByVerifyV2.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseLocal(String response) {
            }

            @Override
            public void onResponseSuccess(String response) {
            }

            @Override
            public void onResponseError(String response) {
                hideProgressDialog();
            }

            @Override
            public void onResult(String response) {
                hideProgressDialog();
                String result = mDataParser.getValue(response, "result", String.class);
                // On "success", the token and the "data" object are read from the same response.
                // The data is parsed into a Person and passed to LoginActivity as extras, with
                // login_success set to true.
                if ("success".equals(result)) {
                    String token = mDataParser.getValue(response, "token", String.class);
                    String dataStr = mDataParser.getValue(response, "data", String.class);
                    Person person = mDataParser.parseObject(dataStr, Person.class);
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("login_success", true);
                    intent.putExtra("token", token);
                    intent.putExtra("person", person);
                    startActivity(intent);
                } else {
                    String errorcode = mDataParser.getValue(response, "errorcode", String.class);
                    if ("EPB0001".equals(errorcode)) {
                        
                    }
                }
            }
        });

    }

    /**
     * Builds the bind body from the current field text; the only checks are the ones
     * changeBtnStatus applied before the button could be clicked.
     */
    private void rqUpdateBindPhone() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobilephone", etMobilePhone.getText().toString());
            jsonObject.put("verifyCode", etVerifyCode.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        rq_updateBindPhone.post(jsonObject);
    }

    /**
     * 刷新发送按钮状态
     */
    private void refreshSendButtonStatus() {
        // A running countdown takes priority over the input: while sendCountdown > 0 the label
        // stays disabled whatever the phone field holds, e.g. at 42 it reads "42秒后重发".
        if (sendCountdown > 0) {
            tvGetVerifyCode.setEnabled(false);
            tvGetVerifyCode.setText(sendCountdown + "秒后重发");
        } else {
            tvGetVerifyCode.setText("获取验证码");
            // The label is re-enabled only for an 11-character phone; 10 or 12 characters leave it
            // disabled.
            boolean enabled = etMobilePhone.getText().toString().length() == 11;
            tvGetVerifyCode.setEnabled(enabled);
        }

    }

    /**
     * Returns false and shows a toast only for an empty phone field; any non-empty text passes.
     */
    private boolean verifyPhoneInput() {
        if (etMobilePhone.getText().toString().equals("")) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Submit requires both an 11-character phone and at least one code character.
     */
    private void changeBtnStatus() {
        boolean enable = etMobilePhone.getText().toString().length() == 11
                && etVerifyCode.getText().toString().length() != 0;
        btnBindPhone.setEnabled(enable);
    }

    /**
     * Starts the resend countdown from interval seconds; a value of 0 or less only stops any
     * running timer.
     */
    private void disableSendButton(int interval) {
        sendCountdown = interval;
        // Cancelling first means a repeat call restarts the count rather than leaving two timers
        // that both decrement the shared counter.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (sendCountdown > 0) {
            if (countDownTimer == null) {
                countDownTimer = new Timer();
            }
            // With a delay of 0 the first tick fires at once. With interval 60 the label first
            // shows 59 and reaches 0 after 60 ticks, when the get-code text returns. The next tick
            // takes the count to -1 and stops the timer.
            countDownTimer.schedule(new TimerTask() {

                @Override
                public void run() {
                    // Runs on the Timer's thread, not the UI thread, so the views are only touched
                    // through the handler message.
                    sendCountdown--;
                    if (sendCountdown < 0) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    } else {
                        if (handler != null) {
                            handler.sendEmptyMessage(MSG_REFRESH_COUNTDOWN);
                        }
                    }
                }

            }, 0, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static handler stops timer ticks from posting into this destroyed screen;
        // the timer itself keeps counting sendCountdown down.
        handler = null;
    }
}
