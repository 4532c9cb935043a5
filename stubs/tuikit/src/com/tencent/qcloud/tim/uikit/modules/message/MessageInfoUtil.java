/* Stand-in for Tencent TUIKit (not served here): builds messages to send. */
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.qcloud.tim.uikit.TUIKit;

public class MessageInfoUtil {
    /** A text message from the logged-in user, stamped now. */
    public static MessageInfo buildTextMessage(String text) {
        MessageInfo info = new MessageInfo();
        info.setFromUser(TUIKit.getLoginUser());
        info.setText(text);
        info.setMsgTime(System.currentTimeMillis());
        return info;
    }
}
