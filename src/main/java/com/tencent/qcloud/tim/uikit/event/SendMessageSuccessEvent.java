/*
 * Carries no data; a receiver learns only from the type that the event happened.
 */
package com.tencent.qcloud.tim.uikit.event;

/**
 * 发送消息成功事件
 */
public class SendMessageSuccessEvent {
    public SendMessageSuccessEvent() {

    }
}
