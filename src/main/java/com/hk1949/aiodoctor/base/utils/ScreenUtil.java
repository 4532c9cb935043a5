/*
 * Reads the screen size in pixels: the width from a Context's resource display metrics, or a full
 * DisplayMetrics filled from a WindowManager's default display.
 */
package com.hk1949.aiodoctor.base.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static DisplayMetrics getScreenMetrics(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
