/*
 * Stand-in for Tencent TUIKit (not served here): the message an offline push carries into the
 * app's launch intent, as plain data: the chat it belongs to.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import java.io.Serializable;

public class OfflineMessageBean implements Serializable {
    /** 1: one-to-one, 2: group, as in ChatInfo. */
    public int chatType;
    /** The chat's id: the sender of a one-to-one message, the group of a group message. */
    public String sender;
    public String nickname;
}
