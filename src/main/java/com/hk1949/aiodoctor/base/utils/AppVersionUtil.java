package com.hk1949.aiodoctor.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

public class AppVersionUtil {
    public static int getAppVersionCode(Context context) {
        // Stays -1 if the package lookup throws.
        int appVersionCode = -1;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            String appVersionName = packageInfo.versionName;
            appVersionCode = packageInfo.versionCode;
        } catch (Exception e) {
        }
        return appVersionCode;
    }

    /**
     * Returns "" when the lookup throws or versionName is null or empty.
     */
    public static String getAppVersionName(Context context) {
        String appVersionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            appVersionName = packageInfo.versionName;
            if (appVersionName != null && appVersionName.length() > 0) {
                return appVersionName;
            }
            return "";
        } catch (Exception e) {
        }
        return appVersionName;
    }

    /**
     * Plain string comparison, character by character, so "1.2" is newer than "1.1". A null
     * argument throws NullPointerException.
     */
    public static boolean isNewVersion(String oldVersion, String newVersion) {
        return newVersion.compareTo(oldVersion) > 0;
    }
}
