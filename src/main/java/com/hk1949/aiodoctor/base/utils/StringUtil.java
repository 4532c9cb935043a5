package com.hk1949.aiodoctor.base.utils;

public class StringUtil {

    /**
     * Null, empty or only whitespace.
     */
    public static boolean isNull(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Null or empty; whitespace counts as text.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
