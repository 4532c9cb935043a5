package com.hk1949.aiodoctor.base.factory;

import android.graphics.drawable.GradientDrawable;

public class DrawableFactory {

    /**
     * A filled shape without a border. The radii go clockwise from the top left: top left, top
     * right, bottom right, bottom left.
     */
    public static GradientDrawable makeNoStrokeGradientDrawable(int color, float topLeftRadius, float topRightRadius,
                                                                float bottomRightRadius, float bottomLeftRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
        return drawable;
    }
}
