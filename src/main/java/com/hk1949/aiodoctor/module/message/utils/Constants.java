package com.hk1949.aiodoctor.module.message.utils;

/**
 * 消息列表相关的参数
 */
public class Constants {
    /**
     * 用户帐户
     */
    public static final String ACCOUNT = "account";

    /**
     * 用户密码
     */
    public static final String PWD = "password";


    /**
     * 是否需要自动登录
     */
    public static final String AUTO_LOGIN = "auto_login";


    /**
     * 参数：大图链接
     */
    public static final String ICON_URL = "icon_url";
    /**
     * 参数：房间号
     */
    public static final String ROOM = "room";
    /**
     * 页面跳转参数-聊天信息
     */
    public static final String CHAT_INFO = "chatInfo";
    /**
     * 用户信息
     */
    public static final String USERINFO = "userInfo";

    /**
     * 退出登录
     */
    public static final String LOGOUT = "logout";
}
