package com.hk1949.aiodoctor.module.ecg.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The head of one trace row of the ECG report: the 1 mV calibration pulse on the ECGBackgroudView2
 * grid (ECGConst.GRID_HEIGHT2 px per 5 mm box), 2 boxes wide and as high as the layout makes it,
 * with the baseline at two thirds of its height like ECGHorizontalItemView.
 */
public class ECGStandardView2 extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ECGStandardView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(2f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(2 * ECGConst.GRID_HEIGHT2, getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ECGStandardView.drawPulse(canvas, paint, getHeight() * 2 / 3f, ECGConst.GRID_HEIGHT2);
    }
}
