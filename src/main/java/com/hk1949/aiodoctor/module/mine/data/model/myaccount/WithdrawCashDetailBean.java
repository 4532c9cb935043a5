/*
 * Records one cash withdrawal as plain get/set properties. The requested amount, the tax, the
 * amount after tax and the resulting balance are stored as received and are not computed from one
 * another here. The fields have package access, so code in the same package can read them without
 * the getters.
 */
package com.hk1949.aiodoctor.module.mine.data.model.myaccount;

import com.hk1949.aiodoctor.base.bean.DataModel;

public class WithdrawCashDetailBean extends DataModel {

    double accountBalance;  // 提现后的账户余额
    /**
     * The accessors keep this field's spelling: getAmountAfterTex and setAmountAfterTex.
     */
    double amountAfterTex;  // 提现后实际获得
    String appCashDatetime; // 申请时间
    double cashNumber;     // 申请提现金额
    double cashTax;        // 提现大额收取的税收
    /**
     * cashType is a String code while currentStatus is an int, so the two are compared
     * differently: equals for cashType, == for currentStatus.
     */
    String cashType;       // 类型： 0.云豆提现 1.支付宝提现
    int currentStatus;  //  0:释放  1:锁定
    /**
     * accountNo has no initializer and stays null until it is set.
     */
    String accountNo;
    public String getCashType() {
        return cashType;
    }

    public void setCashType(String cashType) {
        this.cashType = cashType;
    }

    public double getCashNumber() {
        return cashNumber;
    }

    public void setCashNumber(double cashNumber) {
        this.cashNumber = cashNumber;
    }

    public double getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(double accountBalance) {
        this.accountBalance = accountBalance;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }

    public String getAppCashDatetime() {
        return appCashDatetime;
    }

    public void setAppCashDatetime(String appCashDatetime) {
        this.appCashDatetime = appCashDatetime;
    }

    public double getCashTax() {
        return cashTax;
    }

    public void setCashTax(double cashTax) {
        this.cashTax = cashTax;
    }

    public double getAmountAfterTex() {
        return amountAfterTex;
    }

    public void setAmountAfterTex(double amountAfterTex) {
        this.amountAfterTex = amountAfterTex;
    }
}
