/*
 * Lets the user enter a new phone number, request a verification code for it, and return the
 * number and code to the caller as the activity result. onCreate binds the views, then initValue
 * creates the handler, initEvent attaches the text watchers, and initRequest builds the send
 * request. A successful send starts a one-second Timer that counts sendCountdown down off the main
 * thread and posts a message on each tick. The handler turns each message into a refresh of the
 * send button on the main thread. The countdown state is static, so every instance of the activity
 * shares it.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseActivity;
import com.hk1949.aiodoctor.base.factory.ToastFactory;
import com.hk1949.aiodoctor.base.global.request.JsonRequestProxy;
import com.hk1949.aiodoctor.base.utils.StringUtil;
import com.hk1949.aiodoctor.base.widget.CommonTitle;
import com.hk1949.aiodoctor.module.mine.data.net.MyAccountURL;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ChangePhoneActivity extends BaseActivity {

    private static Timer countDownTimer;
    private static Handler handler;
    /**
     * The what-code that the timer posts and the handler checks; only its equality matters.
     */
    private static final int MSG_REFRESH_COUNTDOWN = 10000;
    /**
     * Seconds left before sending is allowed again. The timer thread decrements it and
     * refreshSendButtonStatus reads it on the main thread.
     */
    private static int sendCountdown;
    private static final int SEND_INTERVAL = 60;

    CommonTitle ctTitle;
    EditText etPhone;
    EditText etCode;
    TextView tvSend;
    TextView tvOk;

    JsonRequestProxy rq_send;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);

        initView();
        initValue();
        initEvent();
        initRequest();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initValue() {
        // Created on the main thread during onCreate, so handleMessage runs there and may touch
        // views, unlike the timer task.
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
    protected void initEvent() {
        ctTitle.setOnTitleClickListener(defaultOnTitleClickListener);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both watchers call this, so the confirm view follows whichever field changed
                // last.
                refreshSureButtonStatus();
                // A number completed after the countdown has ended can be sent to again.
                refreshSendButtonStatus();
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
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
        rq_send = new JsonRequestProxy(getActivity(), MyAccountURL.getVerifyCode());
        rq_send.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseSuccess(String jsonObject) {

            }

            @Override
            public void onResult(String dataStr) {
                hideProgressDialog();
                String code = mDataParser.getValue(dataStr, "code", String.class);
                // Only a code of "200" counts as sent and starts the 60-second lockout. Any other
                // code, or a missing one, shows the failure toast and leaves the send button as it
                // was.
                if ("200".equals(code)) {
                    tvSend.setTextColor(getResources().getColor(R.color.gray));
                    Toast.makeText(ChangePhoneActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                    disableSendButton(SEND_INTERVAL);
                } else {
                    Toast.makeText(ChangePhoneActivity.this, "验证码发送失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponseError(String errorInfo) {
                hideProgressDialog();
                ToastFactory.showToast(getActivity(), StringUtil.isNull(errorInfo) ? "网络异常，请重试" : errorInfo);
            }

            @Override
            public void onResponseLocal(String localCache) {

            }
        });

    }

    private void rqSendVerifyCode() {
        // An empty number is rejected before the progress dialog appears, so there is nothing to
        // hide on this path.
        if (StringUtil.isNull(etPhone.getText().toString())) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        showProgressDialog("发送验证码...");
        Map<String, Object> map = new HashMap<>();
        map.put("phone", etPhone.getText().toString());
        // The response arrives in onResult or onResponseError, and both hide the dialog shown
        // above.
        rq_send.post((mDataParser.toDataStr(map)));
    }


    private void refreshSureButtonStatus() {
        String strPhone = etPhone.getText().toString();
        String strCode = etCode.getText().toString();
        // Confirm is enabled only when both fields hold text; length and format are not checked
        // here.
        if (StringUtil.isNull(strPhone) || StringUtil.isNull(strCode)) {
            tvOk.setEnabled(false);
        } else {
            tvOk.setEnabled(true);
        }
    }


    /**
     * 禁用发送验证码按钮
     *
     * @param countdown 禁用时长（秒）
     */
    private void disableSendButton(int countdown) {
        sendCountdown = countdown;
        // Any running timer is cancelled first, so two tasks never decrement the shared count at
        // once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (sendCountdown > 0) {
            if (countDownTimer == null) {
                countDownTimer = new Timer();
            }
            // Delay 0 and period 1000 ms. With a countdown of 60, the first run fires at once and
            // shows 59. The run about 59 seconds later shows 0 and restores the button, and the
            // next run sees -1 and stops the timer.
            countDownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    sendCountdown--;
                    if (sendCountdown < 0) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    } else {
                        // This posts to the handler instead of touching tvSend directly, because
                        // this code runs on the Timer's own thread.
                        if (handler != null) {
                            handler.sendEmptyMessage(MSG_REFRESH_COUNTDOWN);
                        }
                    }
                }
            }, 0, 1000);
        }
    }

    /**
     * 根据倒计时，刷新发送验证码按钮
     */
    private void refreshSendButtonStatus() {
        if (sendCountdown > 0) {
            tvSend.setEnabled(false);
            tvSend.setBackgroundColor(getResources().getColor(R.color.gray_1_1));
            tvSend.setTextColor(getResources().getColor(R.color.gray));
            tvSend.setText(sendCountdown + "秒后重发");
        } else {
            tvSend.setText("发送验证码");
            String strPhone = etPhone.getText().toString();
            // Sending is enabled only for exactly 11 characters; any other length keeps the button
            // disabled with gray text.
            if (strPhone.length() == 11) {
                tvSend.setBackgroundColor(getResources().getColor(R.color.color_main));
                tvSend.setTextColor(getResources().getColor(R.color.white));
                tvSend.setEnabled(true);
            } else {
                tvSend.setTextColor(getResources().getColor(R.color.gray));
                tvSend.setEnabled(false);
            }
        }
    }

    public void onViewClicked(View view) {
        // Both bound views share this method, and ids other than tv_send and tv_ok are ignored.
        switch (view.getId()) {
            case R.id.tv_send:
                rqSendVerifyCode();
                break;
            case R.id.tv_ok:
                Intent intent = new Intent();
                intent.putExtra("phone", etPhone.getText().toString());
                intent.putExtra("code", etCode.getText().toString());
                // The caller reads the extras "phone" and "code" from the RESULT_OK intent; this
                // screen sends no request to check the code.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
