/*
 * Lets a doctor change their login password. onCreate finds the three password fields and the
 * confirm button, then builds the save request once. A confirm click runs doJudge, which copies
 * the field text into the oldPsd, newPsd and newAgainPsd fields and checks it. Only when that
 * check passes does rqSave post those values with the doctor id. The response listener hides the
 * progress dialog, shows the server's message, and closes the screen when the reply code is 200.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseActivity;
import com.hk1949.aiodoctor.base.factory.ToastFactory;
import com.hk1949.aiodoctor.base.global.request.JsonRequestProxy;
import com.hk1949.aiodoctor.base.utils.StringUtil;
import com.hk1949.aiodoctor.base.widget.CommonTitle;
import com.hk1949.aiodoctor.module.login.data.net.LoginURL;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 */

public class ChangePasswordActivity extends BaseActivity {
    /**
     * Snapshots of the field text, refreshed on each doJudge call; rqSave reads them, so doJudge
     * must run before it.
     */
    private String oldPsd, newPsd, newAgainPsd;

    private CommonTitle commonTitle;
    private EditText etOldPassword, etNewPassword, etNewPasswordAgain;
    private Button btnConfirm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        initView();
        initValue();
        initEvent();
        initRequest();
    }

    @Override
    protected void initView() {
        commonTitle = this.findViewById(R.id.ct_title);
        etOldPassword = this.findViewById(R.id.et_old_password);
        etNewPassword = this.findViewById(R.id.et_new_password);
        etNewPasswordAgain = this.findViewById(R.id.et_new_password_again);
        btnConfirm = this.findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initValue() {

    }

    @Override
    protected void initEvent() {
        commonTitle.setOnTitleClickListener(defaultOnTitleClickListener);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (doJudge())
                    rqSave();
            }
        });
    }

    /**
     * Sends the confirmation entry as the new password; doJudge has already required it to equal
     * newPsd, so the two values are the same here. The progress dialog shown here is closed by
     * both onResult and onResponseError.
     */
    private void rqSave() {
        showProgressDialog("请稍等...");
        Map<String, Object> params = new HashMap<>();
        params.put("doctorId", mUserManager.getDoctorId());
        params.put("oldPassword", oldPsd);
        params.put("password", newAgainPsd);
        rq_save.post(mDataParser.toDataStr(params));
    }

    private JsonRequestProxy rq_save;

    @Override
    protected void initRequest() {
        rq_save = new JsonRequestProxy(LoginURL.changePassword());
        rq_save.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseSuccess(String tip) {

            }

            @Override
            public void onResult(String suc) {
                hideProgressDialog();
                String tip = "";
                // Falls back to a generic failure text when the reply has no msg, so a toast
                // appears on every result, whether it succeeded or not.
                tip = mDataParser.getValue(suc, "msg", String.class);
                ToastFactory.showToast(getActivity(), StringUtil.isNull(tip) ? "请求失败" : tip);
                // Only code 200 closes the screen; any other code leaves the entered fields in
                // place for another try.
                if (200 == mDataParser.getValue(suc, "code", Integer.class))
                    finish();
            }

            @Override
            public void onResponseError(String err) {
                hideProgressDialog();
                err = StringUtil.isNull(err) ? "请求失败" : err;
                ToastFactory.showToast(getActivity(), err);
            }

            @Override
            public void onResponseLocal(String msg) {
            }
        });
    }


    /**
     * Checks in a fixed order and stops at the first problem, so only one toast appears: empty old
     * password, empty new password, empty confirmation, then a mismatch. Example: old "a", new
     * "b", confirm "c" passes the three empty checks and fails only on the mismatch.
     */
    private boolean doJudge() {
        oldPsd = etOldPassword.getText().toString();
        newPsd = etNewPassword.getText().toString();
        newAgainPsd = etNewPasswordAgain.getText().toString();
        if (StringUtil.isNull(oldPsd)) {
            Toast.makeText(getActivity(), "请输入原密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (StringUtil.isNull(newPsd)) {
            Toast.makeText(getActivity(), "请输入新密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (StringUtil.isNull(newAgainPsd)) {
            Toast.makeText(getActivity(), "请确认新密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!newPsd.equals(newAgainPsd)) {
            Toast.makeText(getActivity(), "您输入的确认密码和新密码不一致", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
