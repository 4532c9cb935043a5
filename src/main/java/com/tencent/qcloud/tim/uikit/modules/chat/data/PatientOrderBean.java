/*
 * Carries one patient's service order as plain fields and implements Serializable, so the whole
 * object can be serialized at once. Identity and contact fields sit beside the service kind, its
 * unit and count, the charge, the trade and end times, the remaining days as both a number and a
 * string, and a status code. No method derives one field from another.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.data;

import java.io.Serializable;

/**
 * Service order of a patient: who bought which service, for how long, and its state.
 */
public class PatientOrderBean implements Serializable {

    private String personId;
    private String patientName;
    /**
     * age is a primitive int, so an age that was never set reads as 0 and cannot be told apart
     * from a real 0.
     */
    private int age;
    private String sex;
    private String mobilephone;
    private String personPic;
    private String serviceType; // 1 健康咨询，其他为服务包
    private String serviceUnit; // 1 次 2 周 3 月
    private int numberOfService; // 服务次数
    /**
     * The charge is held as a double, so a value such as 0.1 is stored only approximately; a
     * printed result can show binary rounding.
     */
    private double totalCharges; // 总费用
    private String tradeDateTime; // 付款时间
    private String serviceEndDate; // 截止日期
    /**
     * This is an Integer rather than an int, so it can be null when no count is known. Passing
     * that null to an int unboxes it and throws NullPointerException.
     */
    private Integer surplusDays; // 剩余天数
    /**
     * This is a separate text form of the remaining days; nothing here keeps it in step with
     * surplusDays.
     */
    private String surplusDaysStr;
    /**
     * The status is a string code, so it must be compared with equals, for example
     * "2".equals(status), rather than ==.
     */
    private String currentStatus; // 2 未接诊 4/5/6 服务中 10 已结束

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getPersonPic() {
        return personPic;
    }

    public void setPersonPic(String personPic) {
        this.personPic = personPic;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceUnit() {
        return serviceUnit;
    }

    public void setServiceUnit(String serviceUnit) {
        this.serviceUnit = serviceUnit;
    }

    public int getNumberOfService() {
        return numberOfService;
    }

    public void setNumberOfService(int numberOfService) {
        this.numberOfService = numberOfService;
    }

    public double getTotalCharges() {
        return totalCharges;
    }

    public void setTotalCharges(double totalCharges) {
        this.totalCharges = totalCharges;
    }

    public String getTradeDateTime() {
        return tradeDateTime;
    }

    public void setTradeDateTime(String tradeDateTime) {
        this.tradeDateTime = tradeDateTime;
    }

    public String getServiceEndDate() {
        return serviceEndDate;
    }

    public void setServiceEndDate(String serviceEndDate) {
        this.serviceEndDate = serviceEndDate;
    }

    public Integer getSurplusDays() {
        return surplusDays;
    }

    public void setSurplusDays(Integer surplusDays) {
        this.surplusDays = surplusDays;
    }

    public String getSurplusDaysStr() {
        return surplusDaysStr;
    }

    public void setSurplusDaysStr(String surplusDaysStr) {
        this.surplusDaysStr = surplusDaysStr;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }
}
