/*
 * Holds one account order row as plain get/set properties: patient name, mobile phone, trade time
 * and charge. tradeDateTime is kept as an unparsed String, so sorting by it or doing date
 * arithmetic needs parsing by the caller.
 */
package com.hk1949.aiodoctor.module.mine.data.model.myaccount;

import com.hk1949.aiodoctor.base.bean.DataModel;

public class AccountOrderBean extends DataModel {

    private String patientName; // 姓名
    private String mobilephone; // 手机号码
    private String tradeDateTime; // 时间
    /**
     * totalCharges is a primitive double and reads 0.0 until set.
     */
    private double totalCharges; // 费用

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getTradeDateTime() {
        return tradeDateTime;
    }

    public void setTradeDateTime(String tradeDateTime) {
        this.tradeDateTime = tradeDateTime;
    }

    public double getTotalCharges() {
        return totalCharges;
    }

    public void setTotalCharges(double totalCharges) {
        this.totalCharges = totalCharges;
    }
}
