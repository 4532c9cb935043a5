/*
 * A LineChart subclass with no behaviour of its own, offering the two constructors used when a
 * view is inflated from XML.
 */
package com.hk1949.aiodoctor.module.ecg.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

public class CustomLineChart extends LineChart {

    public CustomLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public CustomLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

}
