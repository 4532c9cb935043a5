/*
 * Lets the user report a chat partner. The chat arrives as a serialized ChatInfo extra, its name
 * is shown, and the typed reason is posted to the complaint endpoint when the commit button is
 * clicked. onCreate binds views before the init steps because initView and initEvent read the
 * bound fields, and initRequest must run before any click because rqChatComplaint posts through
 * rq_chatComplaint. A reply with code "200" shows a toast and closes the screen; anything else
 * shows the server's message or a fallback text.
 */
package com.hk1949.aiodoctor.module.message.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseActivity;
import com.hk1949.aiodoctor.base.factory.ToastFactory;
import com.hk1949.aiodoctor.base.global.request.JsonRequestProxy;
import com.hk1949.aiodoctor.base.url.AioURL;
import com.hk1949.aiodoctor.base.utils.StringUtil;
import com.hk1949.aiodoctor.base.widget.CommonTitle;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 聊天举报
 */
public class ChatComplaintActivity extends BaseActivity {

    CommonTitle ctTitle;
    TextView tvName;
    EditText etInfo;
    Button btnCommit;

    private ChatInfo chatInfo;
    private JsonRequestProxy rq_chatComplaint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_complaint);
        ButterKnife.bind(this);
        // This may be null if the extra is missing; initView checks for that before showing the
        // name.
        chatInfo = (ChatInfo)getIntent().getSerializableExtra("chatInfo");
        initView();
        initEvent();
        initValue();
        initRequest();
    }

    @Override
    protected void initView() {
        if (chatInfo != null) {
            tvName.setText(chatInfo.getChatName());
        }
    }

    @Override
    protected void initEvent() {
        ctTitle.setOnTitleClickListener(defaultOnTitleClickListener);
    }

    @Override
    protected void initValue() {

    }

    @Override
    protected void initRequest() {
        rq_chatComplaint = new JsonRequestProxy(getActivity(), AioURL.getChatComplaint());
        rq_chatComplaint.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseSuccess(String data) {

            }

            @Override
            public void onResponseLocal(String data) {

            }

            @Override
            public void onResponseError(String errMag) {
                // Both the error and the result callbacks hide the progress dialog that
                // rqChatComplaint opened.
                hideProgressDialog();
                ToastFactory.showToast(getActivity(), StringUtil.isNull(errMag) ? "网络异常，请重试" : errMag);
            }

            @Override
            public void onResult(String data) {
                hideProgressDialog();
                String code = mDataParser.getValue(data, "code", String.class);
                // Calling equals on the literal lets a null code fall into the failure branch
                // instead of throwing.
                if ("200".equals(code)) {
                    ToastFactory.showToast(getActivity(), "举报成功，等待核查");
                    finish();
                } else {
                    String message = mDataParser.getValue(data, "message", String.class);
                    ToastFactory.showToast(getActivity(), StringUtil.isNull(message) ? "添加失败，请重试" : message);
                }
            }
        });
    }

    public void onViewClicked() {
        rqChatComplaint();
    }

    private void rqChatComplaint() {
        String complaintReason = etInfo.getText().toString();
        // An empty reason stops here, without showing the progress dialog or sending anything.
        if (StringUtil.isNull(complaintReason)) {
            ToastFactory.showToast(getActivity(), "举报描述不能为空");
            return ;
        }
        showProgressDialog("请稍等");
        Map<String, Object> map = new HashMap<>();
        map.put("complaintReason",  complaintReason);
        // The body carries the reason, the current doctor's id as sender and the chat's id as the
        // reported party.
        map.put("fromId",  mUserManager.getDoctorId());
        map.put("toId",  chatInfo.getId());
        rq_chatComplaint.post(mDataParser.toDataStr(map));
    }
}
