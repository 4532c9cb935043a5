/* Stand-in for Tencent TUIKit (not served here): one chat message. The stand-in has text only. */
package com.tencent.qcloud.tim.uikit.modules.message;

import java.io.Serializable;

public class MessageInfo implements Serializable {
    private String fromUser;
    private String text;
    private long msgTime;

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }
}
