/*
 * Stand-in for MPAndroidChart 2.x (not served here): only what the app calls. See README.
 */
package com.github.mikephil.charting.components;

import java.util.List;

/**
 * The x axis. The stand-in draws no axis labels, so these settings are accepted and ignored; the
 * chart takes its x labels from its LineData.
 */
public class XAxis {
    public enum XAxisPosition {
        BOTTOM
    }

    public void setValues(List<String> values) {
    }

    public void setPosition(XAxisPosition position) {
    }
}
