/*
 * Stand-in for Tencent TUIKit (not served here): the group a member is picked from, as plain data:
 * a group chat's id and name (ChatInfo).
 */
package com.tencent.qcloud.tim.uikit.modules.group.info;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class GroupInfo extends ChatInfo {
}
