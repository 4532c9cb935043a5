/*
 * Holds a doctor's account figures as plain get/set properties with no arithmetic of its own. The
 * balance, the withdrawal totals and the tax rate are stored as received and are not derived from
 * one another here. Every amount is a double, so sums and comparisons carry binary floating-point
 * rounding; for example, 0.1 + 0.2 gives 0.30000000000000004.
 */
package com.hk1949.aiodoctor.module.mine.data.model.myaccount;

import com.hk1949.aiodoctor.base.bean.DataModel;

public class AccountBean extends DataModel {

    private String doctorId; // 医生编号
    private double cashOutSum;  // 累计提现
    private double consultAccount; // 累计咨询
    private double serviceAccount; // 累计服务
    private double accountBalance; // 账户余额
    private double cashOutingSum; // 提现中总金额
    /**
     * taxAppliCharge is only stored. No method here applies it to an amount, so any tax figure
     * must be computed by the caller.
     */
    private double taxAppliCharge; // 税率
    /**
     * The accessors follow this field's name as written and are therefore called
     * getGetcashPassword and setGetcashPassword.
     */
    private String getcashPassword; // 提现密码

    public double getCashOutSum() {
        return cashOutSum;
    }

    public void setCashOutSum(double cashOutSum) {
        this.cashOutSum = cashOutSum;
    }

    public double getConsultAccount() {
        return consultAccount;
    }

    public void setConsultAccount(double consultAccount) {
        this.consultAccount = consultAccount;
    }

    public double getServiceAccount() {
        return serviceAccount;
    }

    public void setServiceAccount(double serviceAccount) {
        this.serviceAccount = serviceAccount;
    }

    public double getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(double accountBalance) {
        this.accountBalance = accountBalance;
    }

    public double getCashOutingSum() {
        return cashOutingSum;
    }

    public void setCashOutingSum(double cashOutingSum) {
        this.cashOutingSum = cashOutingSum;
    }

    public double getTaxAppliCharge() {
        return taxAppliCharge;
    }

    public void setTaxAppliCharge(double taxAppliCharge) {
        this.taxAppliCharge = taxAppliCharge;
    }

    public String getGetcashPassword() {
        return getcashPassword;
    }

    public void setGetcashPassword(String getcashPassword) {
        this.getcashPassword = getcashPassword;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }
}
