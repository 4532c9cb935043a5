/*
 * Tells whether a click on a view id comes less than 2000 ms after the previous click on that id.
 * Last click times are kept in a shared static map, and a missing id counts as time 0, so its
 * first click is never fast.
 */
package com.hk1949.aiodoctor.module.message.utils;

import java.util.HashMap;

/**
 * 快速点击相关
 */
public class ClickUtils {
    /**
     * 上一次点击控件的时间
     */
    private static HashMap<Integer, Long> sLastClickTimeMap = new HashMap<>();
    /**
     * 连续点击的最小间隔时间
     */
    private static final int MIN_CLICK_DELAY_TIME = 2000;

    /**
     * 两次点击间隔不能少于MIN_CLICK_DELAY_TIME
     */
    public static boolean isFastClick(int viewId) {
        boolean flag;
        long curTime = System.currentTimeMillis();
        flag = curTime - getLastClickTime(viewId) < MIN_CLICK_DELAY_TIME;
        // The time is stored even for a rejected click. For clicks at t, t+1500 and t+3000 ms,
        // both the second and the third count as fast.
        sLastClickTimeMap.put(viewId, curTime);
        return flag;
    }

    /**
     * 清除最后点击时间缓存
     */
    public static void clear(){
        sLastClickTimeMap.clear();
    }

    private static Long getLastClickTime(int viewId) {
        Long lastClickTime = sLastClickTimeMap.get(viewId);
        if (lastClickTime == null) {
            lastClickTime = 0L;
        }
        return lastClickTime;
    }
}
