/*
 * onCreate sets the layout and then runs initView, initValue, initEvent and initRequest in that
 * order. Only initView does any work. getDoctorId exposes the logged-in doctor's id from
 * mUserManager to the fragment.
 */
package com.hk1949.aiodoctor.module.message.chat;

import android.os.Bundle;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseActivity;
import com.hk1949.aiodoctor.module.message.utils.Constants;

/**
 * 聊天页：承载 ChatFragment，把 Intent 中的 "chatInfo" 原样作为它的参数。
 */
public class ChatActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before initView, because R.id.chat_container exists only once the layout
        // is set.
        setContentView(R.layout.chat_activity);
        initView();
        initValue();
        initEvent();
        initRequest();
    }

    @Override
    protected void initView() {
        ChatFragment fragment = new ChatFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(Constants.CHAT_INFO, getIntent().getSerializableExtra(Constants.CHAT_INFO));
        fragment.setArguments(arguments);
        // replace, unlike add, removes any fragment already in the container. So when the activity
        // is recreated, the container still holds a single ChatFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.chat_container, fragment).commit();
    }

    @Override
    protected void initValue() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initRequest() {

    }

    /**
     * 当前登录医生的 ID，ChatFragment 的订单请求使用
     */
    public String getDoctorId() {
        return mUserManager.getDoctorId();
    }
}
