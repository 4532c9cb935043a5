/*
 * Collects a phone number for one of three flows chosen by the TYPE extra: registration, password
 * recovery or re-binding the phone. A valid number opens a verification dialog, and confirming it
 * forwards the number (and, outside re-binding, the verification code type) to the next screen and
 * closes this one.
 */
package com.hk1949.aiodoctor.module.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseActivity;
import com.hk1949.aiodoctor.base.widget.CommonTitle;
import com.hk1949.aiodoctor.module.login.ui.dialog.VerificationDialog;

public class VerifyCodeActivity extends BaseActivity {
    /**
     * Expected values are "Register", "ForgetPassword" and "BindPhone".
     */
    public static final String TYPE = "TYPE";

    private CommonTitle title;
    private EditText phoneNumber;
    private Button next;
    private VerificationDialog verificationDialog;

    private String type;
    private String verifyCodeType = "1";//1 注册 3 找回密码 默认注册
    private boolean isBindPhone = false;//是否重新绑定手机
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_code);
        // initView switches on this value, so it has to be read before initView runs.
        type = getIntent().getStringExtra(TYPE);

        initView();
        initValue();
        initEvent();
        initRequest();
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.ct_title);
        phoneNumber= findViewById(R.id.phone_number);
        next = findViewById(R.id.next);

        switch (type) {
            case "Register":
                title.setTitle("注册");
                verifyCodeType = "1";
                break;
            case "ForgetPassword":
                title.setTitle("忘记密码");
                verifyCodeType = "3";
                break;
            // Only the flag changes here; verifyCodeType stays "1", but the bind path never sends
            // it.
            case "BindPhone":
                title.setTitle("重新绑定手机号");
                isBindPhone = true;
                break;
            // An unrecognised type keeps the default code type "1" and the layout's title.
            default:
                break;
        }

        // Created here so initEvent, which runs after initView, can attach its listener.
        verificationDialog = new VerificationDialog(this);
    }

    @Override
    protected void initValue() {

    }

    @Override
    protected void initEvent() {
        title.setOnTitleClickListener(defaultOnTitleClickListener);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (verifyAllInput()) {
                    verificationDialog.show();
                }
            }
        });
        verificationDialog.setOnVerificationDialogListener(new VerificationDialog.OnVerificationDialogListener() {
            @Override
            public void onSure() {
                // The bind path passes only the phone number; the other paths also pass
                // verifyCodeType ("1" or "3").
                if (isBindPhone) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), BindPhoneActivity.class);
                    intent.putExtra("mobilePhone",phoneNumber.getText().toString());
                    startActivity(intent);
                } else{
                    Intent intent = new Intent(getActivity(), RegisterUserActivity.class);
                    intent.putExtra("type", verifyCodeType);
                    intent.putExtra("mobilePhone",phoneNumber.getText().toString());
                    startActivity(intent);
                }
                // Finishing after either route means Back from the next screen does not return
                // here.
                finish();
            }

            @Override
            public void onCancel() {
                // Cancelling only closes the dialog, leaving the entered number for another try.
                verificationDialog.cancel();
            }
        });
    }

    @Override
    protected void initRequest() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Empty and malformed numbers each get their own toast; e.g. " 13800138000 " passes after
     * trimming, "1380013800" fails with 10 digits, and "23800138000" fails for not starting with
     * 1.
     */
    private boolean verifyAllInput() {
        if(TextUtils.isEmpty(phoneNumber.getText().toString().trim())) {
            Toast.makeText(getActivity(), "请输入手机号!", Toast.LENGTH_SHORT).show();
            return false;
        }
        Boolean phoneIsOk;
        // matches needs the whole trimmed string to be a 1 followed by exactly ten digits, eleven
        // characters in all.
        phoneIsOk = phoneNumber.getText().toString().trim().matches("[1]\\d{10}");
        if (!phoneIsOk) {
            Toast.makeText(getActivity(), "请输入正确的手机号码!", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }
}
