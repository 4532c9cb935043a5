/*
 * Holds one reminder's fields behind plain getters and setters, with no checks or defaults: the
 * strings and personMaster start as null and messageId starts as 0.
 */
package com.hk1949.aiodoctor.module.home.data.model;

import com.hk1949.aiodoctor.base.bean.DataModel;
import com.hk1949.aiodoctor.base.bean.Person;

/**
 * Exception reminder for a patient, shown on the home tab; its handler opens a chat with the
 * source user.
 */
public class ExceptionInfoBean extends DataModel {

    /**
     * Because this is an int, a reminder whose number was never set reads as 0, not as null.
     */
    private int messageId;
    private String srcUserId; // 发送者编号
    private String srcUserName; // 发送者姓名
    private String textMessage; // 异常内容
    /**
     * The patient is held as a whole Person object, not an id. A reminder without one returns null
     * from getPersonMaster.
     */
    private Person personMaster; // 患者

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getSrcUserId() {
        return srcUserId;
    }

    public void setSrcUserId(String srcUserId) {
        this.srcUserId = srcUserId;
    }

    public String getSrcUserName() {
        return srcUserName;
    }

    public void setSrcUserName(String srcUserName) {
        this.srcUserName = srcUserName;
    }

    public String getTextMessage() {
        return textMessage;
    }

    public void setTextMessage(String textMessage) {
        this.textMessage = textMessage;
    }

    public Person getPersonMaster() {
        return personMaster;
    }

    public void setPersonMaster(Person personMaster) {
        this.personMaster = personMaster;
    }
}
