package com.hk1949.aiodoctor.base.base;

/**
 * Process-wide login mode. Guide mode means no doctor is logged in: the process starts in it, a
 * login or a saved token ends it, and a logout starts it again.
 */
public class AppConfig {

    private static volatile boolean guideMode = true;

    public static boolean isGuideMode() {
        return guideMode;
    }

    public static void setGuideMode(boolean guide) {
        guideMode = guide;
    }
}
