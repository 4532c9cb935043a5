/* Stand-in for Tencent TUIKit (not served here): which chat a chat screen shows, as plain data. */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.v2.V2TIMGroupAtInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChatInfo implements Serializable {
    /** 1: one-to-one (V2TIMConversation.V2TIM_C2C), 2: group (V2TIM_GROUP). */
    private int type;
    private String id;
    private String chatName;
    /** The @ mentions of a group chat; the stand-in's messages carry none, so it stays empty. */
    private final List<V2TIMGroupAtInfo> atInfoList = new ArrayList<>();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public List<V2TIMGroupAtInfo> getAtInfoList() {
        return atInfoList;
    }
}
