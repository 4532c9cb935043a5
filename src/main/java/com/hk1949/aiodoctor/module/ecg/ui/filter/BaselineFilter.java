package com.hk1949.aiodoctor.module.ecg.ui.filter;

import com.hk1949.aiodoctor.module.ecg.ui.activity.EcgHistoryActivity;

/**
 * Removes baseline wander (breathing, electrode drift): a first-order IIR high-pass at 0.5 Hz for
 * the sampling rate in EcgHistoryActivity.SAMPLING when the filter is made. A constant offset
 * gives 0.
 */
public class BaselineFilter implements WaveFilter {
    private static final double CUTOFF_HZ = 0.5;

    private final double a;
    private double x1, y1;
    private boolean primed;
    private short[] out;

    /**
     * @param n the number of samples per block
     */
    public BaselineFilter(int n) {
        out = new short[n];
        a = 1 / (1 + 2 * Math.PI * CUTOFF_HZ / EcgHistoryActivity.SAMPLING);
    }

    @Override
    public short[] filter(short[] data) {
        if (out.length != data.length) {
            out = new short[data.length];
        }
        if (!primed && data.length > 0) {
            // starts from the first sample, so the offset it carries is removed without a jump
            x1 = data[0];
            primed = true;
        }
        for (int i = 0; i < data.length; i++) {
            double y = a * (y1 + data[i] - x1);
            x1 = data[i];
            y1 = y;
            out[i] = Frequency50HzFilter.clamp(y);
        }
        return out;
    }
}
