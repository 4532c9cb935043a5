/*
 * Builds the endpoint address strings for the doctor's account screens: income, bank cards,
 * balance, withdrawals, withdrawal passwords and SMS codes. Every method is static. Each one
 * appends a fixed path to getHealthManagerAPI() from the AioURL parent, either directly or through
 * getMyAccountBaseURL(), which adds the /doctorOrder prefix. Some methods add their argument as
 * the token query value without encoding it, so the caller must pass text that is already safe
 * inside a URL. The rest return a bare path with no query string.
 */
package com.hk1949.aiodoctor.module.mine.data.net;

import com.hk1949.aiodoctor.base.url.AioURL;

public class MyAccountURL extends AioURL {

    /**
     * 基本URL
     *
     * @return
     */
    public static String getMyAccountBaseURL() {
        // This is the shared prefix for the methods below that call it. It is not cached, so each
        // caller rebuilds it from getHealthManagerAPI().
        return getHealthManagerAPI() + "/doctorOrder";
    }

    /**
     * 我的收入
     *
     * @param token
     * @return
     */
    public static String getMyIncome(String token) {
        return getHealthManagerAPI() + "/basic/doctor/account/info";
    }

    /**
     * 所有的银行卡
     *
     * @param token
     * @return
     */
    public static String getAllBank(String token) {
        // Example: token "abc" gives <api>/doctorOrder/doctorBankCard/getBank?token=abc. The value
        // is appended raw, so a character such as & or # inside it would change how the query is
        // read.
        return getMyAccountBaseURL() + "/doctorBankCard/getBank?token=" + token;
    }


    /**
     * 解绑银行卡
     *
     * @return
     */
    public static String deleteBankCard() {
        return getHealthManagerAPI() + "/basic/doctor/bank/unbinding";
    }

    /**
     * 我的银行卡
     */
    public static String getMyBankCard() {
        return getHealthManagerAPI() + "/basic/doctor/bank/list";
    }

    /**
     * 获取南京银行相关信息
     *
     * @param param
     * @param token
     * @return
     */
    public static String getNanJingBankCard(String param, String token) {
        // param becomes a path segment placed before the query. Example: param "x1" and token "t"
        // give <api>/doctorOrder/doctorBankCard/queryNJYHCard/x1?token=t. A null param or token
        // becomes the literal text "null", because Java string concatenation turns null into that
        // text.
        return getMyAccountBaseURL() + "/doctorBankCard/queryNJYHCard/" + param + "?token=" + token;
    }

    /**
     * 南京银行卡详情页
     *
     * @param token
     * @return
     */
    public static String getNanJingBankCardDetial(String token) {
        // The address points under /electronic/commonH5 and carries only the token in its query.
        return getMyAccountBaseURL() + "/electronic/commonH5?token=" + token;
    }

    /**
     * 收入明细
     *
     * @return
     */
    public static String getIncomeDetailByType() {
        return getHealthManagerAPI() + "/order/healthorder/list/consultService";
    }

    /**
     * 查询手机号对应的可用余额
     *
     * @param mobile
     * @return
     */
    public static String getUsableBalance(String mobile) {
        // Whatever string is passed becomes the value of the token query parameter.
        return getMyAccountBaseURL() + "/personGetcashRecord/queryBalance?token=" + mobile;
    }

    /**
     * 绑定银行卡
     *
     * @param mobile
     * @return
     */
    public static String bindBankCard(String mobile) {
        return getHealthManagerAPI() + "/basic/doctor/bank/binding";
    }

    /**
     * 提现
     *
     * @return
     */
    public static String withdrawCash() {
        return getHealthManagerAPI() + "/basic/doctor/cash/add";
    }

    /**
     * 提现记录
     *
     * @return
     */
    public static String queryWithdrawCashList() {
        return getHealthManagerAPI() + "/basic/doctor/cash/list";
    }

    /**
     * 查询所有的折扣
     *
     * @return
     */
    public static String queryTax(String mobile) {
        // This has the same shape as the other /personGetcashRecord addresses: the argument is
        // appended as the token value.
        return getMyAccountBaseURL() + "/personGetcashRecord/queryTax?token=" + mobile;
    }

    /**
     * 最近的银行卡
     *
     * @return
     */
    public static String queryLastestBankCard(String mobile) {
        // This path sits under /personAccount, not /personGetcashRecord, but still uses the
        // /doctorOrder prefix.
        return getMyAccountBaseURL() + "/personAccount/queryLastGetOutBankInfo?token=" + mobile;
    }

    /**
     * 是否设置过提现密码
     *
     * @param mobile
     * @return
     */
    public static String getIsSetPwd(String mobile) {
        return getMyAccountBaseURL() + "/personGetcashRecord/hasGetPwd?token=" + mobile;
    }

    /**
     * 修改提现密码
     */
    public static String modifyWithdrawCashPwd(String token) {
        // This path goes directly under the API base, not under /doctorOrder, and still carries
        // the token in the query.
        return getHealthManagerAPI() + "/doctor/modifyGetCashPwd?token=" + token;
    }

    /**
     * 找回提现密码
     *
     * @param token
     * @return
     */
    public static String findBackWithdrawCashPwd(String token) {
        return getHealthManagerAPI() + "/doctor/getCashPwdBack?token=" + token;
    }

    /**
     * 设置提现密码
     */
    public static String setWithdrawCashPwd() {
        return getHealthManagerAPI() + "/basic/doctor/account/collect";
    }

    /**
     * 获取验证码
     */
    public static String getVerifyCode() {
        return getHealthManagerAPI() + "/auth/clientSendSms";
    }

}
