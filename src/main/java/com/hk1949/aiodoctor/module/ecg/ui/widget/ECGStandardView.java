package com.hk1949.aiodoctor.module.ecg.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.hk1949.aiodoctor.base.utils.DensityUtil;

/**
 * The head of one lead row of the wave screen: the lead's name over the 1 mV calibration pulse
 * (10 mm high, 5 mm wide at 25 mm/s). It is 2 boxes wide and totalHeightGridNum boxes high
 * (ECGConst.GRID_HEIGHT px each), with the baseline beginGridNum boxes from its top; ECGDrawer
 * lays out its rows the same way.
 */
public class ECGStandardView extends View {
    private String markText = "";
    private int totalHeightGridNum = 6;
    private int beginGridNum = 4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ECGStandardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(2f);
        paint.setTextSize(DensityUtil.fromDpToPx(12));
    }

    public void setMarkText(String markText) {
        this.markText = markText;
        invalidate();
    }

    public void setTotalHeightGridNum(int totalHeightGridNum) {
        this.totalHeightGridNum = totalHeightGridNum;
        requestLayout();
    }

    public void setBeginGridNum(int beginGridNum) {
        this.beginGridNum = beginGridNum;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(2 * ECGConst.GRID_HEIGHT, totalHeightGridNum * ECGConst.GRID_HEIGHT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int grid = ECGConst.GRID_HEIGHT;
        float baseline = beginGridNum * grid;
        drawPulse(canvas, paint, baseline, grid);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(markText, grid / 2f, baseline - 2 * grid - grid / 5f, paint);
    }

    /**
     * Draws the 1 mV pulse, one box wide, in the middle of two boxes of baseline.
     */
    static void drawPulse(Canvas canvas, Paint paint, float baseline, int grid) {
        Path path = new Path();
        path.moveTo(0, baseline);
        path.lineTo(grid / 2f, baseline);
        path.lineTo(grid / 2f, baseline - 2 * grid);
        path.lineTo(grid * 1.5f, baseline - 2 * grid);
        path.lineTo(grid * 1.5f, baseline);
        path.lineTo(2 * grid, baseline);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
    }
}
