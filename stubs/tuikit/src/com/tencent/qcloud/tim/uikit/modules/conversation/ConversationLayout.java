/*
 * Stand-in for Tencent TUIKit (not served here): the conversation screen, a list of the store's
 * conversations (ConversationManagerKit) with title, avatar and last message.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public class ConversationLayout extends LinearLayout {
    private final ConversationListLayout mConversationList;
    private UpdateNameListen mUpdateNameListener;

    /** Told each time the conversations have loaded, so their names can be filled in. */
    public interface UpdateNameListen {
        void onSuccess(ConversationProvider conversationProvider);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mConversationList = new ConversationListLayout(context);
        addView(mConversationList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Loads the store's conversations into the list. */
    public void initDefault() {
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                ConversationProvider provider = (ConversationProvider) data;
                mConversationList.getAdapter().setDataProvider(provider);
                if (mUpdateNameListener != null) {
                    mUpdateNameListener.onSuccess(provider);
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // The in-process store never fails to load.
            }
        });
    }

    public ConversationListLayout getConversationList() {
        return mConversationList;
    }

    public void setUpdateNameListener(UpdateNameListen listener) {
        mUpdateNameListener = listener;
    }

    /** Pins the conversation, or unpins a pinned one. */
    public void setConversationTop(int position, ConversationInfo conversation) {
        ConversationManagerKit.getInstance().setConversationTop(conversation);
    }

    public void deleteConversation(int position, ConversationInfo conversation) {
        ConversationManagerKit.getInstance().deleteConversation(conversation);
    }
}
