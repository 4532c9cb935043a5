/*
 * Stand-in for Tencent TUIKit (not served here): a chat's input row, built in code: a text field
 * and a send button that sends the text as a message. Typing "@" in a group chat asks to pick a
 * member.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

public class InputLayout extends LinearLayout {
    private final EditText mTextInput;
    private onStartActivityListener mStartActivityListener;

    public interface onStartActivityListener {
        void onStartGroupMemberSelectActivity();

        /** Group live is not part of the stand-in, so nothing asks this. */
        boolean handleStartGroupLiveActivity();
    }

    public InputLayout(Context context, final ChatLayout chatLayout) {
        super(context);
        mTextInput = new EditText(context);
        addView(mTextInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = mTextInput.getText().toString();
            if (!text.trim().isEmpty()) {
                chatLayout.sendMessage(MessageInfoUtil.buildTextMessage(text), false);
                mTextInput.setText("");
            }
        });
        addView(send);
        mTextInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1 && s.charAt(start) == '@' && mStartActivityListener != null
                        && chatLayout.getChatInfo() != null && chatLayout.getChatInfo().getType() == V2TIMConversation.V2TIM_GROUP) {
                    mStartActivityListener.onStartGroupMemberSelectActivity();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setStartActivityListener(onStartActivityListener listener) {
        mStartActivityListener = listener;
    }

    /** Completes the "@" just typed with the picked member's name. */
    public void updateInputText(String userName, String userId) {
        mTextInput.getText().insert(mTextInput.getSelectionStart(), userName + " ");
    }
}
