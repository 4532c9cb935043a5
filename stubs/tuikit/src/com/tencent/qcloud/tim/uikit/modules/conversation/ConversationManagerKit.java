/*
 * Stand-in for Tencent TUIKit's conversation store (TUIKit is not served here and its IM service
 * can't be had): the logged-in user's conversations and their messages, kept in the process. A
 * sent message creates its conversation or moves it to the top; pinned conversations stay above
 * the others; a conversation can be pinned, unpinned and deleted.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.event.RefreshMsgEvent;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ConversationManagerKit {
    private static final ConversationManagerKit sInstance = new ConversationManagerKit();

    private final List<ConversationInfo> mConversations = new ArrayList<>();
    private final Map<String, List<MessageInfo>> mMessages = new HashMap<>();
    private final ConversationProvider mProvider = new ConversationProvider(mConversations);

    public static ConversationManagerKit getInstance() {
        return sInstance;
    }

    /**
     * Hands the conversations to callBack (may be null). Like the IM service, it answers later, on
     * the main looper, so a caller sets its listeners before the answer comes.
     */
    public void loadConversation(final IUIKitCallBack callBack) {
        if (callBack != null) {
            new Handler(Looper.getMainLooper()).post(() -> callBack.onSuccess(mProvider));
        }
    }

    /** The live message list of a conversation, oldest first. */
    public List<MessageInfo> getMessages(String conversationId) {
        List<MessageInfo> messages = mMessages.get(conversationId);
        if (messages == null) {
            messages = new ArrayList<>();
            mMessages.put(conversationId, messages);
        }
        return messages;
    }

    /** Stores a sent message: its conversation is created, or moved to the top, and refreshed. */
    public void addMessage(ChatInfo chatInfo, MessageInfo message) {
        ConversationInfo info = find(chatInfo.getId());
        if (info == null) {
            info = new ConversationInfo();
            info.setId(chatInfo.getId());
            info.setTitle(chatInfo.getChatName());
            info.setGroup(chatInfo.getType() == V2TIMConversation.V2TIM_GROUP);
        } else {
            mConversations.remove(info);
        }
        mConversations.add(0, info);
        getMessages(info.getId()).add(message);
        info.setLastMessage(message.getText());
        info.setLastMessageTime(message.getMsgTime());
        refresh();
        // The conversation list refreshes after a message is sent (RefreshMsgEvent).
        EventBus.getDefault().post(new RefreshMsgEvent(mProvider));
    }

    /** Removes a conversation's message at index; the conversation shows its new last message. */
    public void deleteMessage(String conversationId, int index) {
        List<MessageInfo> messages = getMessages(conversationId);
        messages.remove(index);
        ConversationInfo info = find(conversationId);
        if (info != null) {
            info.setLastMessage(messages.isEmpty() ? "" : messages.get(messages.size() - 1).getText());
        }
        refresh();
    }

    /** Pins the conversation, or unpins it when it is pinned. */
    public void setConversationTop(ConversationInfo conversation) {
        ConversationInfo info = find(conversation.getId());
        if (info != null) {
            info.setTop(!info.isTop());
            refresh();
        }
    }

    /** Deletes the conversation and its messages. */
    public void deleteConversation(ConversationInfo conversation) {
        ConversationInfo info = find(conversation.getId());
        if (info != null) {
            mConversations.remove(info);
            mMessages.remove(info.getId());
            refresh();
        }
    }

    /** Forgets every conversation (the user logged out). */
    public void clear() {
        mConversations.clear();
        mMessages.clear();
        refresh();
    }

    private ConversationInfo find(String id) {
        for (ConversationInfo info : mConversations) {
            if (Objects.equals(info.getId(), id)) {
                return info;
            }
        }
        return null;
    }

    /** Pinned first, then the newest message first; the sort is stable, so a tie keeps the order. */
    private void refresh() {
        mConversations.sort((a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1)
                : Long.compare(b.getLastMessageTime(), a.getLastMessageTime()));
        mProvider.notifyDataChanged();
    }
}
