/*
 * Stand-in for MPAndroidChart 2.x (not served here): only what the app calls. See README.
 */
package com.github.mikephil.charting.components;

/**
 * The chart's legend. The stand-in chart does not draw one, so its settings are ignored.
 */
public class Legend {
    public void setFormSize(float size) {
    }
}
