/*
 * Carries a doctor id, a person id and an initiator as public fields, set once by the constructor.
 */
package com.tencent.qcloud.tim.uikit.event;

/**
 * 挂断后事件
 */
public class HangupOrderEvent {

    public String doctorId;

    public String personId;

    public String initiator;

    public HangupOrderEvent(String doctorId,String personId,String initiator) {
        this.doctorId = doctorId;
        this.personId = personId;
        this.initiator = initiator;
    }
}
