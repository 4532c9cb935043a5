/*
 * Reads the installed app's version code and name from the PackageManager, with fallbacks when the
 * lookup fails, and compares dotted version strings part by part as numbers.
 */
package com.hk1949.aiodoctor.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

public class AppVersionUtil {
    public static int getAppVersionCode(Context context) {
        // Stays -1 when the package lookup throws.
        int appVersionCode = -1;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            appVersionCode = packageInfo.versionCode;
        } catch (Exception e) {
        }
        return appVersionCode;
    }

    public static String getAppVersionName(Context context) {
        String appVersionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            appVersionName = packageInfo.versionName;
            // A null or empty versionName also yields "", so callers never get null.
            if (appVersionName != null && appVersionName.length() > 0) {
                return appVersionName;
            }
            return "";
        } catch (Exception e) {
        }
        return appVersionName;
    }

    /**
     * Compares the dot-separated parts as numbers, left to right, so "1.10" is newer than "1.9"; a
     * missing part counts as 0. A null argument throws NullPointerException, a part that is not a
     * number NumberFormatException.
     */
    public static boolean isNewVersion(String oldVersion, String newVersion) {
        String[] oldParts = oldVersion.split("\\."), newParts = newVersion.split("\\.");
        for (int i = 0; i < Math.max(oldParts.length, newParts.length); i++) {
            int oldPart = i < oldParts.length ? Integer.parseInt(oldParts[i]) : 0;
            int newPart = i < newParts.length ? Integer.parseInt(newParts[i]) : 0;
            // The first unequal part decides. If every part matches, as with "1.2" against
            // "1.2.0", the result is false.
            if (newPart != oldPart) {
                return newPart > oldPart;
            }
        }
        return false;
    }
}
