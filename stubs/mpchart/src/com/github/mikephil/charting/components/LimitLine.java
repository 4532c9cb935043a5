/*
 * Stand-in for MPAndroidChart 2.x (not served here): only what the app calls. See README.
 */
package com.github.mikephil.charting.components;

/**
 * A labelled reference line on a y axis. The stand-in chart does not draw limit lines, so their
 * settings are accepted and ignored.
 */
public class LimitLine {
    public enum LimitLabelPosition {
        LEFT_TOP, LEFT_BOTTOM
    }

    public LimitLine(float limit, String label) {
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void setLabelPosition(LimitLabelPosition position) {
    }

    public void setTextSize(float size) {
    }

    public void setTextColor(int color) {
    }
}
