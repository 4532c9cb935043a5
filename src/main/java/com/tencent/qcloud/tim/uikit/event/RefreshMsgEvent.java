/*
 * Wraps one ConversationProvider in a public field, so a receiver can get the provider the sender
 * attached.
 */
package com.tencent.qcloud.tim.uikit.event;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;

/**
 * 发送消息后刷新会话列表
 */
public class RefreshMsgEvent {

    public ConversationProvider conversationProvider;
    public RefreshMsgEvent(ConversationProvider provider) {
        this.conversationProvider = provider;
    }
}
