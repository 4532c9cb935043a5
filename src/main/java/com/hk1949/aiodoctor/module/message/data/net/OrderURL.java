/*
 * Builds endpoint URLs for health-order calls by adding action names to the health-manager base
 * from AioURL plus "/order/healthorder/", rebuilt on each call.
 */
package com.hk1949.aiodoctor.module.message.data.net;

import com.hk1949.aiodoctor.base.url.AioURL;

public class OrderURL extends AioURL {
    public static String getBasicAPI() {
        return getHealthManagerAPI() + "/order/healthorder/";
    }

    //获取新的订单
    public static String newOrder() {
        return getBasicAPI() + "newOrder";
    }

    //单子服务中状态
    public static String updateOrderServiceStatus() {
        return getBasicAPI() + "updateOrderServiceStatus";
    }

    //单子服务中状态
    public static String hangUpOrders() {
        return getBasicAPI() + "updateOrderServiceStatus";
    }
}
