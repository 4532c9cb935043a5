package com.hk1949.aiodoctor.base.utils;

import android.util.Log;

import com.hk1949.aiodoctor.base.base.BaseApplication;

/**
 * Error-level log that writes only in a debug build (BaseApplication.DEBUG).
 */
public class Logger {

    private static final String TAG = "Logger";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (BaseApplication.DEBUG) {
            // Log rejects a null message, so null is written as the text "null".
            Log.e(tag, String.valueOf(msg));
        }
    }
}
