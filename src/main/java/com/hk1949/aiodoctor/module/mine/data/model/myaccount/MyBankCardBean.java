package com.hk1949.aiodoctor.module.mine.data.model.myaccount;

import com.hk1949.aiodoctor.base.bean.DataModel;

/**
 * Payout account of the doctor. A new one has no card type, which stands for "add an account".
 */
public class MyBankCardBean extends DataModel {

    private String cardType; // 1 储蓄卡 2 支付宝 4 信用卡 6 南京银行
    private String cardNo = ""; // 卡号或账号
    private String bank; // 开户行
    private String cardName;
    private String sysId;

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getSysId() {
        return sysId;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }
}
