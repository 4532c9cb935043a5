/*
 * Applies fixed display settings to a conversation list through one static call, which changes the
 * given layout's list in place and keeps nothing.
 */
package com.hk1949.aiodoctor.module.message.helper;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

public class ConversationLayoutHelper {

    // 使用ConversationLayoutHelper完成对布局的设置、默认数据：
    // 1. 设置会话列表item头像为圆角矩形
    // 2. 设置会话列表item标题字体大小
    // 3. 设置未读消息总数提示红点
    public static void customizeConversation(ConversationLayout layout) {
        ConversationListLayout listLayout = layout.getConversationList();
        listLayout.setItemTopTextSize(16);
        listLayout.setItemBottomTextSize(12);
        listLayout.setItemDateTextSize(10);
        listLayout.setItemAvatarRadius(5);
        // Passing false keeps the unread dot on, since the setter turns the dot off only when
        // given true.
        listLayout.disableItemUnreadDot(false);
    }

}
