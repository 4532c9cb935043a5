/*
 * Stand-in for MPAndroidChart 2.x (not served here): only what the app calls. See README.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

/**
 * A y axis. Its range, when set, is the range the chart draws its lines in; the stand-in draws no
 * axis line, grid, labels or limit lines, so the other settings are accepted and ignored.
 */
public class YAxis {
    public enum AxisDependency {
        RIGHT
    }

    private Float axisMinValue;
    private Float axisMaxValue;

    public Float getAxisMinValue() {
        return axisMinValue;
    }

    public void setAxisMinValue(float min) {
        axisMinValue = min;
    }

    public Float getAxisMaxValue() {
        return axisMaxValue;
    }

    public void setAxisMaxValue(float max) {
        axisMaxValue = max;
    }

    public void setEnabled(boolean enabled) {
    }

    public void setStartAtZero(boolean startAtZero) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setGridColor(int color) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setTextSize(float size) {
    }

    public void setTextColor(int color) {
    }

    public void setLabelCount(int count, boolean force) {
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
    }

    public void addLimitLine(LimitLine limitLine) {
    }
}
