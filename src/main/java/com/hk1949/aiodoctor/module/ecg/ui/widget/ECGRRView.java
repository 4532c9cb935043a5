/*
 * Draws an RR scatter plot inside a margin-framed area. setPoints and setDuration only store their
 * values, so the plot shows them on the next draw, which the caller triggers. onDraw first sizes
 * the plot area from the margins, then draws the axes, the tick labels on both axes and the
 * header, and the points last. toX and toY map every value into that area, clamping it to the
 * range first.
 */
package com.hk1949.aiodoctor.module.ecg.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * RR scatter (Lorenz) plot: each point is one RR interval against the next, in ms, over 0 to
 * 2000 ms on both axes (ticks every 500 ms), with the measuring time in seconds above the plot. Points outside the
 * range are drawn on its edge.
 */
public class ECGRRView extends View {
    /**
     * Both axes share this range, so the plot is square in value terms. toX and toY divide by
     * maxValue - minValue, so the two bounds must differ.
     */
    protected float minValue = 0;
    protected float maxValue = 2000;
    /**
     * With 0 to 2000, the tick loop labels 0, 500, 1000, 1500 and 2000: five labels per axis.
     */
    private static final float TICK_STEP = 500;
    private List<PointF> points = new ArrayList<>();
    private String duration = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * These margins are in px. The left margin holds the y labels, the bottom one the x labels and
     * the top one the header line.
     */
    private final float left = DensityUtil.fromDpToPx(40);
    private final float top = DensityUtil.fromDpToPx(24);
    private final float right = DensityUtil.fromDpToPx(16);
    private final float bottom = DensityUtil.fromDpToPx(24);

    public ECGRRView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(DensityUtil.fromDpToPx(10));
    }

    public void setPoints(List<PointF> points) {
        this.points = points;
    }

    /**
     * @param duration the measuring time in seconds
     */
    public void setDuration(String duration) {
        this.duration = duration;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float plotWidth = getWidth() - left - right;
        float plotHeight = getHeight() - top - bottom;
        // A view narrower than the left and right margins together (56 dp), or shorter than the
        // top and bottom ones (48 dp), leaves no plot area, so nothing is drawn.
        if (plotWidth <= 0 || plotHeight <= 0) {
            return;
        }
        // the axes cross at 0, or at the range's lower end when 0 is outside it
        float zero = Math.max(minValue, Math.min(maxValue, 0));
        float axisX = toX(zero, plotWidth);
        float axisY = toY(zero, plotHeight);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(1f);
        canvas.drawLine(left, axisY, left + plotWidth, axisY, paint);
        canvas.drawLine(axisX, top, axisX, top + plotHeight, paint);
        paint.setColor(Color.DKGRAY);
        for (float v = minValue; v <= maxValue; v += TICK_STEP) {
            String label = String.valueOf((int) v);
            paint.setTextAlign(Paint.Align.CENTER);
            // x labels sit 1.5 text heights below the plot's bottom edge. y labels are
            // right-aligned half a text size left of the plot and moved down a third of a text
            // size so they centre on their value.
            canvas.drawText(label, toX(v, plotWidth), top + plotHeight + paint.getTextSize() * 1.5f, paint);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(label, left - paint.getTextSize() / 2, toY(v, plotHeight) + paint.getTextSize() / 3, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
        // The header sits one text size above the plot's top, starting at the plot's left edge.
        canvas.drawText("测量时长:" + duration + "秒   单位:ms", left, top - paint.getTextSize(), paint);

        paint.setColor(getResources().getColor(R.color.green_1));
        float radius = DensityUtil.fromDpToPx(1.5f);
        for (PointF p : points) {
            canvas.drawCircle(toX(p.x, plotWidth), toY(p.y, plotHeight), radius, paint);
        }
    }

    private float toX(float value, float plotWidth) {
        // Example: 1000 maps to left + 0.5 × plotWidth. Both 2500 and -100 are clamped first, so
        // they land on the right and left edges.
        return left + (clamp(value) - minValue) / (maxValue - minValue) * plotWidth;
    }

    private float toY(float value, float plotHeight) {
        // Screen y grows downward, so the value is subtracted from the bottom edge: minValue lands
        // at top + plotHeight and maxValue at top.
        return top + plotHeight - (clamp(value) - minValue) / (maxValue - minValue) * plotHeight;
    }

    private float clamp(float value) {
        return Math.max(minValue, Math.min(maxValue, value));
    }
}
