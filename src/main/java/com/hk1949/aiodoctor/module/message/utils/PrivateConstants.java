package com.hk1949.aiodoctor.module.message.utils;

/**
 * 隐私相关常量
 */

public class PrivateConstants {
    // Bugly AppId
    public static final String BUGLY_APPID = "";
    //华为推送BuzId
    public static final long HW_PUSH_BUZID = 0L;
    // 华为AppId
    public static final String HW_PUSH_APPID = "";

    // 小米BuzId
    public static final long XM_PUSH_BUZID = 0L;
    // 小米AppId
    public static final String XM_PUSH_APPID = "";
    // 小米AppKey
    public static final String XM_PUSH_APPKEY = "";

    // oppoBuzId
    public static final long OPPO_PUSH_BUZID = 0L;
    // oppoAppid
    public static final String OPPO_PUSH_APPID = "";
    // oppo AppKey
    public static final String OPPO_PUSH_APPKEY = "";
    // oppo AppSecret
    public static final String OPPO_PUSH_APPSECRET = "";

    // vivoBuzId
    public static final long VIVO_PUSH_BUZID = 0L;
    // vivo AppId
    public static final String VIVO_PUSH_APPID = "";
    // vivo AppKey
    public static final String VIVO_PUSH_APPKEY = "";

    // 魅族BuzId
    public static final long MZ_PUSH_BUZID = 0L;
    // 魅族AppId
    public static final String MZ_PUSH_APPID = "";
    // 魅族AppKey
    public static final String MZ_PUSH_APPKEY = "";

    // GooglePush BuzId
    public static final long GOOGLE_FCM_PUSH_BUZID = 0L;
}
