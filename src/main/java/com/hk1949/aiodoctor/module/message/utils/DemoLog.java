/*
 * A thin wrapper over QLog whose static methods add the "TUIKitDemo-" prefix to the tag and
 * forward the message at the same level, so these entries can be filtered by that prefix.
 */
package com.hk1949.aiodoctor.module.message.utils;

import com.tencent.imsdk.log.QLog;

public class DemoLog extends QLog{

    private static final String PRE = "TUIKitDemo-";

    private static String mixTag(String tag){
        return PRE + tag;
    }

    public static void v(String tag, String msg){
        QLog.v(mixTag(tag), msg);
    }

    public static void d(String tag, String msg){
        QLog.d(mixTag(tag), msg);
    }

    public static void i(String tag, String msg){
        QLog.i(mixTag(tag), msg);
    }

    public static void w(String tag, String msg){
        QLog.w(mixTag(tag), msg);
    }

    public static void e(String tag, String msg){
        QLog.e(mixTag(tag), msg);
    }
}
