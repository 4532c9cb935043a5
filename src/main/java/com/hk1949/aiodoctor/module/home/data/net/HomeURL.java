/*
 * Builds the home module's endpoint URLs by joining the health-manager base from AioURL with fixed
 * paths; every method is static, holds no state and returns a new string.
 */
package com.hk1949.aiodoctor.module.home.data.net;

import com.hk1949.aiodoctor.base.url.AioURL;

public class HomeURL extends AioURL {

    /**
     * 基础数据
     *
     * @return
     */
    public static String getBasicAPI() {
        // The trailing slash lets login append its name directly, giving the base followed by
        // /auth/doctorLogin.
        return getHealthManagerAPI() + "/" + "auth/";
    }

    /**
     * 医生登录
     *
     * @return
     */
    public static String login() {
        return getBasicAPI() + "doctorLogin";
    }

    /**
     * 累计订单数
     *
     * @return
     */
    public static String queryTotalCnt() {
        return getHealthManagerAPI() + "/" + "order/healthorder/queryTotalCnt";
    }

    /**
     * 关注预警信息
     *
     * @return
     */
    public static String queryPatientExceptionInfo() {
        return getHealthManagerAPI() + "/" + "basic/doctor/info/queryNotifyList";
    }

    /**
     * 處理異常通知
     *
     * @return
     */
    public static String notifyExceptionInfo() {
        return getHealthManagerAPI() + "/" + "person/notify/message/updateNotifyStatus";
    }
}
