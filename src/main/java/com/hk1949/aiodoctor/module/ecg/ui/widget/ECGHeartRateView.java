package com.hk1949.aiodoctor.module.ecg.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ΔRR scatter plot: each point is the change from one RR interval to the next against the
 * following change, in ms, over -1000 to 1000 ms with the axes crossing at 0; otherwise drawn like
 * ECGRRView.
 */
public class ECGHeartRateView extends ECGRRView {
    public ECGHeartRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        minValue = -1000;
        maxValue = 1000;
    }
}
