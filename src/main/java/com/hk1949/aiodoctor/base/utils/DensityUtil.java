package com.hk1949.aiodoctor.base.utils;

import android.content.res.Resources;

public class DensityUtil {

    /**
     * dp to pixels at the screen's density, not rounded.
     */
    public static float fromDpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
