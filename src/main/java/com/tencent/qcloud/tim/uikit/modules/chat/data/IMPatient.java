/*
 * Holds eleven string properties of a person record and is serializable. Each setter stores its
 * argument without checks, and each getter returns it unchanged. No field has an initializer, so
 * each getter returns null until its setter runs. Because the class uses default Java
 * serialization with no declared serialVersionUID, renaming, adding or removing fields changes the
 * serialized form. Such changes can stop older serialized copies from being read back.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.data;

import java.io.Serializable;

/**
 * 请求回调实体
 */
public class IMPatient implements Serializable {
    private String personName;
    private String picPath;
    /**
     * Timestamps stay as plain strings, and this class does no parsing or format checking. Callers
     * receive exactly the text that was set.
     */
    private String createDatetime;
    private String password;
    private String modifyDateTime;
    /**
     * currentStatus is free text here, so this class gives no meaning to any particular status
     * value.
     */
    private String currentStatus;
    private String mobilephone;
    /**
     * This property is also a string, so any interpretation of its contents happens outside this
     * class.
     */
    private String bindingInsuranceSign;
    /**
     * personId is kept as a string with no numeric conversion, so leading zeros and non-digit
     * characters survive.
     */
    private String personId;
    private String dataSource;
    private String username;

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getModifyDateTime() {
        return modifyDateTime;
    }

    public void setModifyDateTime(String modifyDateTime) {
        this.modifyDateTime = modifyDateTime;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getBindingInsuranceSign() {
        return bindingInsuranceSign;
    }

    public void setBindingInsuranceSign(String bindingInsuranceSign) {
        this.bindingInsuranceSign = bindingInsuranceSign;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
