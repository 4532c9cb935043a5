/*
 * Shows one chat from the "chatInfo" argument and links it to a patient order on the app's server.
 * Each onResume builds the chat panel again, applies the ChatLayoutHelper settings and posts a
 * query for the newest order of the conversation's person. A parsed order is shown in the panel,
 * and the title bar's right button passes it to the patient detail screen. EventBus events drive
 * two more paths: a quick reply is sent as a text message, and each successful send posts an order
 * service-status update. mChatInfo and mChatLayout, used by all these paths, are set only after
 * onResume has run with a non-null argument.
 */
package com.hk1949.aiodoctor.module.message.chat;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseApplication;
import com.hk1949.aiodoctor.base.dataparse.DataParser;
import com.hk1949.aiodoctor.base.dataparse.DataParserFactory;
import com.hk1949.aiodoctor.base.factory.ToastFactory;
import com.hk1949.aiodoctor.base.global.request.JsonRequestProxy;
import com.hk1949.aiodoctor.base.utils.StringUtil;
import com.hk1949.aiodoctor.module.message.data.net.OrderURL;
import com.hk1949.aiodoctor.module.message.helper.ChatLayoutHelper;
import com.hk1949.aiodoctor.module.mine.event.SendQuickReplyEvent;
import com.hk1949.aiodoctor.module.patient.ui.activity.PatientDetailActivity;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupAtInfo;
import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.event.SendMessageSuccessEvent;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.data.PatientOrderBean;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.StartGroupMemberSelectActivity;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Expects its host to be ChatActivity, because the order requests cast getActivity() to it to read
 * the doctor id.
 */
public class ChatFragment extends BaseFragment {
    private static final String TAG = ChatFragment.class.getSimpleName();
    private View mBaseView;
    private ChatLayout mChatLayout;
    private TitleBarLayout mTitleBar;
    private ChatInfo mChatInfo;

    private DataParser mDataParser;
    /**
     * Stays null until an order response parses; until then the patient detail screen gets a null
     * "order_bean" extra.
     */
    private PatientOrderBean patientOrder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBaseView = inflater.inflate(R.layout.chat_fragment, container, false);
        mDataParser = DataParserFactory.getDataParser();
        // Paired with unregister in onDestroy. The two @Subscribe handlers below receive events
        // only between these calls; a view made again keeps the subscription.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mBaseView;
    }

    private void initView() {
        // 从布局文件中获取聊天面板组件
        mChatLayout = mBaseView.findViewById(R.id.chat_layout);
        // 单聊组件的默认UI和交互初始化
        mChatLayout.initDefault();
        // 传入单聊会话信息
        mChatLayout.setChatInfo(mChatInfo);
        // 获取单聊面板的标题栏
        mTitleBar = mChatLayout.getTitleBar();
        // 单聊面板标题栏左边返回按钮的点击事件
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the whole host activity, not only this fragment.
                getActivity().finish();
            }
        });

        // 单聊会话：右侧按钮进入患者详情
        if (mChatInfo.getType() == V2TIMConversation.V2TIM_C2C) {
            // Only one-to-one conversations get this handler; in group chats the right button
            // keeps the panel's default behaviour.
            mTitleBar.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), PatientDetailActivity.class);
                    // Passes whatever order the latest response left here, which may be null or an
                    // order from an earlier resume.
                    intent.putExtra("order_bean", patientOrder);
                    startActivity(intent);
                }
            });
        }

        mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {

            }
        });

        mChatLayout.getInputLayout().setStartActivityListener(new InputLayout.onStartActivityListener() {
            @Override
            public void onStartGroupMemberSelectActivity() {
                // Uses request code 1; onActivityResult puts the chosen member into the input box
                // only when that code comes back with result code 3.
                Intent intent = new Intent(BaseApplication.getInstance(), StartGroupMemberSelectActivity.class);
                GroupInfo groupInfo = new GroupInfo();
                groupInfo.setId(mChatInfo.getId());
                groupInfo.setChatName(mChatInfo.getChatName());
                intent.putExtra("groupInfo", groupInfo);
                startActivityForResult(intent, 1);
            }

            @Override
            public boolean handleStartGroupLiveActivity() {

                return true;
            }

        });
    }

    // 根据会话中的@信息显示或隐藏提示栏
    private void updateAtInfoLayout() {
        int atInfoType = getAtInfoType(mChatInfo.getAtInfoList());
        switch (atInfoType) {
            case V2TIMGroupAtInfo.TIM_AT_ME:
                mChatLayout.getAtInfoLayout().setVisibility(View.VISIBLE);
                mChatLayout.getAtInfoLayout().setText(BaseApplication.getInstance().getString(R.string.ui_at_me));
                break;
            case V2TIMGroupAtInfo.TIM_AT_ALL:
                mChatLayout.getAtInfoLayout().setVisibility(View.VISIBLE);
                mChatLayout.getAtInfoLayout().setText(BaseApplication.getInstance().getString(R.string.ui_at_all));
                break;
            case V2TIMGroupAtInfo.TIM_AT_ALL_AT_ME:
                mChatLayout.getAtInfoLayout().setVisibility(View.VISIBLE);
                mChatLayout.getAtInfoLayout().setText(BaseApplication.getInstance().getString(R.string.ui_at_all_me));
                break;
            default:
                mChatLayout.getAtInfoLayout().setVisibility(View.GONE);
                break;
        }
    }

    private int getAtInfoType(List<V2TIMGroupAtInfo> atInfoList) {
        boolean atMe = false;
        boolean atAll = false;
        if (atInfoList == null || atInfoList.isEmpty()) {
            return 0;
        }
        // 1: @我, 2: @所有人, 3: @所有人且@我
        for (V2TIMGroupAtInfo atInfo : atInfoList) {
            // Each type only sets flags, so any mix of entries gives one combined answer, e.g. one
            // TIM_AT_ME entry plus one TIM_AT_ALL entry sets both flags and returns
            // TIM_AT_ALL_AT_ME.
            if (atInfo.getAtType() == V2TIMGroupAtInfo.TIM_AT_ME) {
                atMe = true;
            } else if (atInfo.getAtType() == V2TIMGroupAtInfo.TIM_AT_ALL) {
                atAll = true;
            } else if (atInfo.getAtType() == V2TIMGroupAtInfo.TIM_AT_ALL_AT_ME) {
                atAll = true;
                atMe = true;
            }
        }
        if (atMe && atAll) {
            return V2TIMGroupAtInfo.TIM_AT_ALL_AT_ME;
        } else if (atAll) {
            return V2TIMGroupAtInfo.TIM_AT_ALL;
        } else if (atMe) {
            return V2TIMGroupAtInfo.TIM_AT_ME;
        }
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request or result codes are ignored; for this pair the member's id and name card
        // come back as string extras.
        if (requestCode == 1 && resultCode == 3) {
            String userId = data.getStringExtra("user_id_select");
            String userName = data.getStringExtra("user_namecard_select");
            this.mChatLayout.getInputLayout().updateInputText(userName,userId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the argument on every resume, so the view setup, the layout helper and the order
        // query all run again each time the fragment returns to the foreground.
        mChatInfo = (ChatInfo) getArguments().getSerializable("chatInfo");
        if (mChatInfo == null) {
            // With no chat info, nothing is set up and mChatLayout stays null, which the
            // quick-reply handler checks for.
            return;
        }

        initView();
        ChatLayoutHelper helper = new ChatLayoutHelper(getActivity());
        helper.customizeChatLayout(mChatLayout);
        // Runs after initView because the response handler writes the order into mChatLayout.
        initRqOrder();
    }

    private void initRqOrder() {
        JsonRequestProxy rp = new JsonRequestProxy(getActivity(), OrderURL.newOrder());
        rp.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseSuccess(String jsonResponse) {

            }

            @Override
            public void onResponseLocal(String jsonResponse) {

            }

            @Override
            public void onResponseError(String errorInfo) {
                // A null or empty error text is replaced by a fixed network-error message asking
                // the user to retry.
                ToastFactory.showToast(getActivity(), StringUtil.isNull(errorInfo) ? "网络异常，请重试" : errorInfo);
            }

            @Override
            public void onResult(String jsonResponse) {
                // The code field is read as a string and compared with "200"; any other code, or
                // an empty data field, leaves the current order and panel untouched.
                String code = mDataParser.getValue(jsonResponse, "code", String.class);
                if ("200".equals(code)) {
                    String data = mDataParser.getValue(jsonResponse, "data", String.class);
                    if (!StringUtil.isNull(data)) {
                        Log.e("vvr", data);
                        // The data field is read as a JSON string and then parsed into
                        // PatientOrderBean; only a non-null result replaces the order and reaches
                        // the panel.
                        patientOrder = mDataParser.parseObject(data, PatientOrderBean.class);
                        if (patientOrder != null) {
                            mChatLayout.setOrder(patientOrder);
                        }
                    }
                }
            }
        });
        //查询新订单的请求参数
        String[] filterStatus = new String[]{"2", "4", "5", "6", "10"};
        Map<String, Object> map = new HashMap<>();
        // requireNonNull throws if the fragment is detached; a host that is not ChatActivity
        // throws ClassCastException.
        map.put("doctorId", ((ChatActivity) Objects.requireNonNull(getActivity())).getDoctorId());
        map.put("filterStatus", filterStatus);
        map.put("personId", mChatInfo.getId());
        // The parser turns the map into the request body, with filterStatus sent as an array of
        // the five status codes.
        rp.post(mDataParser.toDataStr(map));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any voice message still playing when the chat leaves the foreground.
        AudioPlayer.getInstance().stopPlay();
    }

    /**
     * Delivered on the main thread so the chat layout can be used directly; events that arrive
     * before the layout exists are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendQuickReplyEvent(SendQuickReplyEvent event) {
        if (mChatLayout != null) {
            MessageInfo info = MessageInfoUtil.buildTextMessage(event.replyContent);
            mChatLayout.sendMessage(info, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendMessageSuccessEvent(SendMessageSuccessEvent event) {
        // Runs once for every successful send, so a chat with many messages posts the status
        // update many times.
        rqOrderStart();
    }

    private void rqOrderStart() {
        // No response listener is set, so the reply to this update is never read and no error is
        // shown.
        JsonRequestProxy rp = new JsonRequestProxy(getActivity(), OrderURL.updateOrderServiceStatus());

        Map<String, Object> map = new HashMap<>();
        map.put("personId", mChatInfo.getId());
        map.put("doctorId", ((ChatActivity) Objects.requireNonNull(getActivity())).getDoctorId());
        rp.post(mDataParser.toDataStr(map));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mChatLayout != null) {
            // Checked for null because onResume may never have built the layout.
            mChatLayout.exitChat();
        }
        // Unregisters here, not in onDestroyView, so events keep arriving between view teardown
        // and fragment destruction.
        EventBus.getDefault().unregister(this);
    }
}
