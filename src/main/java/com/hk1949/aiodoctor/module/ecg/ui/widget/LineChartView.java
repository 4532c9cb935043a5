/*
 * Draws a line chart in a custom View: coloured horizontal bands, dashed vertical grid lines, Y
 * labels in the left margin, X labels in the bottom margin, an optional caption, and then the
 * polyline of values on top. The setters only store fields, and onDraw reads them in a fixed
 * order. The plot area is the view inset by the four rect margins. getPosByValue maps a value to a
 * y pixel, and getEachColumnWidth spaces columns by the number of X labels. Every step shares and
 * mutates one Paint, so colour, size and alignment carry over between steps.
 */
package com.hk1949.aiodoctor.module.ecg.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.utils.DensityUtil;

public class LineChartView extends View {
    /**
     * Margins in pixels between the view edge and the plot area; rectLeft is also the x of the
     * first column, and the Y labels are centred inside it.
     */
    float rectLeft = DensityUtil.fromDpToPx(40);
    float rectRight = DensityUtil.fromDpToPx(30);
    float rectTop = DensityUtil.fromDpToPx(10);
    float rectBottom = DensityUtil.fromDpToPx(40);
    /**
     * One value per column, drawn at the x of the label with the same index; an array of length 1
     * is drawn as a single dot.
     */
    private float[] values = new float[1];
    /**
     * Y range of the plot; getPosByValue clamps values outside it to the top or bottom edge.
     */
    float maxAxisYValue = 0, minAxisYValue = 0;
    /**
     * Band boundaries in value units, expected ascending; divideColors[i] fills the band ending at
     * divideValues[i], and its last entry also fills any band above the last boundary.
     */
    float[] divideValues = new float[1];
    int[] divideColors = new int[1];
    /**
     * The label count sets the number of columns and grid lines, and so also the horizontal
     * spacing of the plotted values.
     */
    String[] AxisXLabels = new String[]{""};
    /**
     * One colour per Y label, indexed up to axisYCount - 1, so it needs at least axisYCount
     * entries.
     */
    int[] axisYColors;
    int axisYCount;
    int[] axisXColors;
    Paint mPaint;
    String label;
    IFormatter mFomatter;

    public LineChartView(Context context) {
        super(context);
        init();
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setValues(float[] values) {
        this.values = values;
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setStrokeWidth(1f);
        mPaint.setTextSize(DensityUtil.fromDpToPx(14));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Bands are drawn first and the line last, so the line sits above bands, grid and text.
        super.onDraw(canvas);
        drawBG(canvas);
        drawAxisY(canvas);
        drawAxisX(canvas);
        drawLabel(canvas);
        drawLines(canvas);
    }

    private void drawLines(Canvas canvas) {
        // A lone value is drawn as a hollow circle of radius 2dp at the left edge, since there is
        // no second point to join.
        if (values.length == 1) {
            Paint p = new Paint(mPaint);
            p.setStyle(Paint.Style.STROKE);
            p.setColor(getContext().getResources().getColor(R.color.title_background));
            p.setStrokeWidth(2f);
            canvas.drawCircle(rectLeft, getPosByValue(values[0]), DensityUtil.fromDpToPx(2), p);
            return;
        }
        // startValue holds the previous point; the minimum is only a seed and is replaced at index
        // 0 before any segment is drawn.
        float startValue = minAxisYValue;
        mPaint.setColor(getContext().getResources().getColor(R.color.title_background));
        mPaint.setStrokeWidth(2f);
        for (int i = 0; i < values.length; i++) {
            if (i == 0) {
                startValue = values[i];
                continue;
            }
            // Each segment joins point i - 1 to point i; with a 400px plot width and 5 labels the
            // columns are 100px apart, so point 2 sits 200px right of rectLeft.
            canvas.drawLine(rectLeft + (i - 1) * getEachColumnWidth(),
                    getPosByValue(startValue),
                    rectLeft + i * getEachColumnWidth(),
                    getPosByValue(values[i]), mPaint);
            startValue = values[i];
        }
        mPaint.setStrokeWidth(1f);
    }

    /**
     * 设置波形图的标签名
     *
     * @param label
     */
    public void setLabel(String label) {
        this.label = label;
    }

    private void drawLabel(Canvas canvas) {
        if (TextUtils.isEmpty(label))
            return;
        mPaint.setColor(Color.BLACK);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setTextSize(DensityUtil.fromDpToPx(10));
        canvas.drawText(label, rectLeft + 1 * mPaint.getTextSize(), rectTop + 5, mPaint);
    }

    private void drawAxisX(Canvas canvas) {
        mPaint.setColor(Color.GRAY);
        float eachColumnWidth = getEachColumnWidth();
        for (int i = 0; i < AxisXLabels.length; i++) {
            mPaint.setTextSize(DensityUtil.fromDpToPx(14));
            // Alignment is not set here, so labels keep the CENTER alignment left by drawAxisY and
            // centre on their grid lines; the baseline sits three quarters of the way down the
            // bottom margin.
            canvas.drawText(AxisXLabels[i], rectLeft + eachColumnWidth * (i), getHeight() - rectBottom + rectBottom * 3 / 4, mPaint);
        }
    }


    private void drawAxisY(Canvas canvas) {
        float startX = rectLeft / 2;
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < axisYCount; i++) {
            // Spreads axisYCount labels evenly from min to max; min 0, max 100 and a count of 5
            // give 0, 25, 50, 75 and 100, each at its own y.
            float pos = minAxisYValue + (maxAxisYValue - minAxisYValue) * i / (axisYCount - 1);
            float y = getPosByValue(pos);
            mPaint.setColor(axisYColors[i]);
            mPaint.setTextSize(DensityUtil.fromDpToPx(12));
            double value = minAxisYValue + (i) * (maxAxisYValue - minAxisYValue) / (this.axisYCount - 1);
            // Without a formatter the double is printed through string concatenation, so 25 shows
            // as 25.0.
            if (mFomatter == null)
                canvas.drawText("" + value, startX, y, mPaint);
            else
                canvas.drawText(mFomatter.formatAxisY(value), startX, y, mPaint);
        }
    }

    public void setAxisYMaxValue(float axisYMaxValue) {
        this.maxAxisYValue = axisYMaxValue;
    }

    public void setAxisYMinValue(float axisYMinValue) {
        this.minAxisYValue = axisYMinValue;
    }

    public void setAxisYCount(int axisYCount) {
        this.axisYCount = axisYCount;
    }

    /**
     * 设置背景颜色，values中存的是分界线的position, colors至少需要比values多一个
     *
     * @param values
     * @param colors
     */
    public void setBGColorDivide(float[] values, int[] colors) {
        this.divideValues = values;
        this.divideColors = colors;
    }

    public void setAxisXLabels(String[] labels) {
        this.AxisXLabels = labels;
    }

    public void setAxisYColors(int[] axisYColors) {
        this.axisYColors = axisYColors;
    }

    public void setAxisXColors(int[] axisXColors) {
        this.axisXColors = axisXColors;
    }

    /**
     * Clamps, then maps linearly: the minimum lands on the plot bottom (height - rectBottom) and
     * the maximum on rectTop. With height 240, top 10, bottom 40 and a range of 0 to 100, the
     * value 50 gives 190 - 95 + 10 = 105.
     */
    private float getPosByValue(float value) {
        float v = value;
        if (v < minAxisYValue)
            v = minAxisYValue;
        else if (v > maxAxisYValue)
            v = maxAxisYValue;
        return getHeight() - rectTop - rectBottom - (v - minAxisYValue)
                / (maxAxisYValue - minAxisYValue) * (getHeight() - rectTop - rectBottom) + rectTop;
    }

    private float getEachColumnWidth() {
        // N labels leave N - 1 gaps, so the first column sits on the plot's left edge and the last
        // on its right; a single label takes the whole width.
        if (AxisXLabels.length == 1)
            return getMeasuredWidth() - rectLeft - rectRight;
        return (getMeasuredWidth() - rectLeft - rectRight) / (AxisXLabels.length - 1);
    }

    private void drawBG(Canvas canvas) {
        float widthPerColumn = getEachColumnWidth();
        float lastDividePosValue = this.minAxisYValue;
        // Each band runs from the previous boundary, starting at the minimum, up to
        // divideValues[i]; boundaries {60, 100} with three colours over 0 to 120 fill 0-60, 60-100
        // and 100-120.
        for (int i = 0; i < divideValues.length; i++) {
            float dividePosValue = divideValues[i];
            mPaint.setColor(divideColors[i]);
            float y0 = getPosByValue(lastDividePosValue);
            float y1 = getPosByValue(dividePosValue);
            canvas.drawRect(rectLeft, y1, getMeasuredWidth() - rectRight, y0, mPaint);
            lastDividePosValue = dividePosValue;
        }
        // The top band is filled with the final colour only when the last boundary stops below the
        // maximum.
        if (lastDividePosValue != this.maxAxisYValue) {
            mPaint.setColor(divideColors[divideColors.length - 1]);
            float y0 = getPosByValue(lastDividePosValue);
            float y1 = getPosByValue(maxAxisYValue);
            canvas.drawRect(rectLeft, y1, getMeasuredWidth() - rectRight, y0, mPaint);
        }

        mPaint.setColor(Color.GRAY);
        // A copy carries the dash effect, so the shared paint stays undashed for the text steps.
        Paint p = new Paint(mPaint);
        p.setStrokeWidth(1f);
        p.setStyle(Paint.Style.STROKE);
        p.setPathEffect(new DashPathEffect(new float[]{2, 5, 2, 5}, 2));
        for (int i = 0; i < AxisXLabels.length; i++) {
            canvas.drawLine(rectLeft + i * widthPerColumn, rectTop,
                    rectLeft + i * widthPerColumn, getHeight() - rectBottom, p);
        }

    }

    private void drawText(Canvas canvas, String text, float x, float y, Paint paint, float rotateAngle) {
        if (rotateAngle != 0)
            canvas.rotate(rotateAngle, x, y);
        canvas.drawText(text, x, y, paint);
        if (rotateAngle != 0)
            canvas.rotate(-rotateAngle, x, y);
    }

    public void setFormatter(IFormatter formatter) {
        this.mFomatter = formatter;
    }

    /**
     * Lets callers set the text of each Y label, given its value as a double.
     */
    public interface IFormatter {
        /**
         * 格式化Y轴坐标上的值
         *
         * @param value
         * @return
         */
        String formatAxisY(double value);
    }
}
