package com.hk1949.aiodoctor.module.ecg;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

/**
 * Heart-rate axis labels as whole beats per minute: 50.0 shows "50".
 */
public class MyYAxisValueFormatter implements YAxisValueFormatter {
    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return String.valueOf(Math.round(value));
    }
}
