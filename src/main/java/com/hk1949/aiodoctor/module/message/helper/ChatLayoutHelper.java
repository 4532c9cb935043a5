/*
 * Adds a row of two buttons to a ChatLayout, directly above its input bar. A tag check turns
 * repeat calls on the same layout into no-ops. Each button starts an activity from the held
 * Context: QuickReplyActivity with isFromChat set to true, or ChatComplaintActivity with the
 * layout's chat info.
 */
package com.hk1949.aiodoctor.module.message.helper;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.module.message.ui.activity.ChatComplaintActivity;
import com.hk1949.aiodoctor.module.message.utils.Constants;
import com.hk1949.aiodoctor.module.mine.ui.activity.QuickReplyActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

public class ChatLayoutHelper {
    private static final String TAG_CHAT_ACTIONS = "chat_actions";

    /**
     * This context both builds the buttons and starts both activities.
     */
    private Context mContext;

    public ChatLayoutHelper(Context context) {
        mContext = context;
    }

    // 在输入栏上方加入本应用的两个入口：
    // 1. 快捷回复：打开 QuickReplyActivity，选中的回复由 ChatFragment 发送
    // 2. 举报：打开 ChatComplaintActivity，举报当前会话
    public void customizeChatLayout(final ChatLayout layout) {
        // ChatFragment calls this on every resume; the entries are added once per layout.
        if (layout.findViewWithTag(TAG_CHAT_ACTIONS) != null) {
            return;
        }
        LinearLayout actions = new LinearLayout(mContext);
        // The check at the top of customizeChatLayout looks for this tag. Without it, every call
        // would add another row.
        actions.setTag(TAG_CHAT_ACTIONS);
        Button quickReply = new Button(mContext);
        quickReply.setText(R.string.chat_quick_reply);
        quickReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, QuickReplyActivity.class);
                intent.putExtra("isFromChat", true);
                mContext.startActivity(intent);
            }
        });
        actions.addView(quickReply);
        Button complaint = new Button(mContext);
        complaint.setText(R.string.chat_complaint);
        complaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChatComplaintActivity.class);
                // getChatInfo is read on each click, not when the buttons are built, so the
                // complaint always carries the layout's chat info at that moment.
                intent.putExtra(Constants.CHAT_INFO, layout.getChatInfo());
                mContext.startActivity(intent);
            }
        });
        actions.addView(complaint);
        // Inserting at the input layout's index moves the input bar one place down, so the row
        // sits just above it. If the input layout is not a direct child, indexOfChild gives -1 and
        // addView appends the row at the end.
        layout.addView(actions, layout.indexOfChild(layout.getInputLayout()));
    }
}
