/*
 * Stand-in for Tencent TUIKit (not served here): the chat screen, built in code: title bar, the
 * current order's line, the @ bar, the message list and the input row. A sent text goes into the
 * in-process store (ConversationManagerKit) and SendMessageSuccessEvent is posted.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.event.SendMessageSuccessEvent;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.data.PatientOrderBean;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.greenrobot.eventbus.EventBus;

public class ChatLayout extends LinearLayout {
    private final TitleBarLayout mTitleBar;
    private final TextView mOrderLayout;
    private final TextView mAtInfoLayout;
    private final MessageLayout mMessageLayout;
    private final InputLayout mInputLayout;
    private ChatInfo mChatInfo;

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTitleBar = new TitleBarLayout(context);
        addView(mTitleBar);
        mOrderLayout = bar(context, 0xFFFFF4D6);
        mAtInfoLayout = bar(context, 0xFFE3F0FF);
        mMessageLayout = new MessageLayout(context);
        addView(mMessageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mInputLayout = new InputLayout(context, this);
        addView(mInputLayout);
    }

    private TextView bar(Context context, int color) {
        TextView view = new TextView(context);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setBackgroundColor(color);
        view.setTextColor(Color.BLACK);
        view.setVisibility(GONE);
        addView(view);
        return view;
    }

    /** The default state: no @ bar, the list at its newest message. */
    public void initDefault() {
        mAtInfoLayout.setVisibility(GONE);
        mMessageLayout.refresh();
    }

    public void setChatInfo(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
        mTitleBar.setTitle(chatInfo.getChatName());
        mMessageLayout.setConversation(chatInfo.getId());
    }

    public ChatInfo getChatInfo() {
        return mChatInfo;
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    public InputLayout getInputLayout() {
        return mInputLayout;
    }

    public TextView getAtInfoLayout() {
        return mAtInfoLayout;
    }

    /** Shows the patient's current order: its status and the service time left. */
    public void setOrder(PatientOrderBean order) {
        String status = order.getCurrentStatus();
        String text = "2".equals(status) ? "待接诊" : "10".equals(status) ? "已结束" : "问诊中";
        if (!"10".equals(status) && order.getSurplusDaysStr() != null) {
            text += "  服务还剩" + order.getSurplusDaysStr() + "到期";
        }
        mOrderLayout.setText(text);
        mOrderLayout.setVisibility(VISIBLE);
    }

    /** Sends a message (retry: a resend; sends never fail in the process, so it changes nothing). */
    public void sendMessage(MessageInfo message, boolean retry) {
        ConversationManagerKit.getInstance().addMessage(mChatInfo, message);
        mMessageLayout.refresh();
        EventBus.getDefault().post(new SendMessageSuccessEvent());
    }

    /** Leaves the chat: stops any voice playback. */
    public void exitChat() {
        AudioPlayer.getInstance().stopPlay();
    }
}
