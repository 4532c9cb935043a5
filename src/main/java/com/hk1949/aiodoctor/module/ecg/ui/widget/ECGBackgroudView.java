/*
 * Draws a grid of dashed red lines in the style of ECG paper and picks the cell size shared
 * through ECGConst.GRID_HEIGHT. onMeasure picks the size from the measured height and gridNum,
 * then posts ECGOnCaculateHeightFinish on EventBus so listeners can read the new value. onDraw
 * uses that static value to place vertical lines one cell apart and horizontal lines a fifth of a
 * cell apart. Because the size is static, every reader of ECGConst.GRID_HEIGHT sees the value
 * measured here most recently.
 */
package com.hk1949.aiodoctor.module.ecg.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.utils.DecimalUtil;
import com.hk1949.aiodoctor.base.utils.Logger;
import com.hk1949.aiodoctor.module.ecg.event.ECGOnCaculateHeightFinish;

import org.greenrobot.eventbus.EventBus;

public class ECGBackgroudView extends View {
    private Path path;
    Paint p1 = new Paint(), p2 = new Paint(Paint.ANTI_ALIAS_FLAG), p3 = new Paint();
    DashPathEffect dashPathEffect1, dashPathEffect2, dashPathEffect3;
    /**
     * The minimum number of cells that must fit vertically, 20 by default. setGridNum only
     * redraws, so GRID_HEIGHT is not picked again until the next measure pass.
     */
    private int gridNum;

    public ECGBackgroudView(Context context) {
        super(context);
        path = new Path();
        gridNum = 20;
        //虚实线间隔设置
        dashPathEffect1 = new DashPathEffect(new float[]{1f, 4f, 1f, 4f, 1f, 4f, 1f, 9f}, 20);
        dashPathEffect2 = new DashPathEffect(new float[]{2f, 5f, 2f, 5f}, 2);
        dashPathEffect3 = new DashPathEffect(new float[]{1f, 3f, 1f, 3f}, 1);
    }


    public ECGBackgroudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        path = new Path();
        gridNum = 20;
        //虚实线间隔设置
        dashPathEffect1 = new DashPathEffect(new float[]{1f, 4f, 1f, 4f, 1f, 4f, 1f, 9f}, 20);
        dashPathEffect2 = new DashPathEffect(new float[]{2f, 5f, 2f, 5f}, 2);
        dashPathEffect3 = new DashPathEffect(new float[]{1f, 3f, 1f, 3f}, 1);
        init(attrs);
    }

    public int getGridNum() {
        return gridNum;
    }

    public void setGridNum(int gridNum) {
        this.gridNum = gridNum;
        invalidate();
    }

    public ECGBackgroudView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        path = new Path();
        gridNum = 20;
        //虚实线间隔设置
        dashPathEffect1 = new DashPathEffect(new float[]{1f, 4f, 1f, 4f, 1f, 4f, 1f, 9f}, 20);
        dashPathEffect2 = new DashPathEffect(new float[]{2f, 5f, 2f, 5f}, 2);
        dashPathEffect3 = new DashPathEffect(new float[]{1f, 3f, 1f, 3f}, 1);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ECGBackGroundGridNum);
            // Reads the first attribute of the ECGBackGroundGridNum styleable and falls back to
            // 20.
            gridNum = typedArray.getInt(0, 20);
            typedArray.recycle();
            Logger.e(" 最少格子数 " + gridNum);
        }
        p1.setColor(getResources().getColor(R.color.red_1_translucent));
        p2.setColor(getResources().getColor(R.color.red_1_translucent));
        p3.setColor(getResources().getColor(R.color.red_1_translucent));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Tries cell sizes of 50, then 40, then 20 px. A height of 900 gives 18 cells at 50 and
        // 22.5 at 40, so with gridNum 20 the cell is 40. When the 20 px test passes, the size is
        // set to 25. When no test passes, GRID_HEIGHT keeps its previous value.
        if (DecimalUtil.divide(getMeasuredHeight(), 50f) >= gridNum) {
            ECGConst.GRID_HEIGHT = 50;
        } else if (DecimalUtil.divide(getMeasuredHeight(), 40f) >= gridNum) {
            ECGConst.GRID_HEIGHT = 40;
        } else if (DecimalUtil.divide(getMeasuredHeight(), 20f) >= gridNum) {
            ECGConst.GRID_HEIGHT = 25;
        }
        Logger.e("背景高度 " + getMeasuredHeight() + " 计算每个格子高度为 " + ECGConst.GRID_HEIGHT);
        // Posted on every measure pass, and a view can be measured several times, so subscribers
        // may get repeated events.
        EventBus.getDefault().post(new ECGOnCaculateHeightFinish());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        p1.setStrokeWidth(2.0f);
        p2.setStrokeWidth(3.0f);
        p3.setStrokeWidth(1.0f);
        p1.setStyle(Paint.Style.STROKE);
        p2.setStyle(Paint.Style.STROKE);
        p3.setStyle(Paint.Style.STROKE);
        p1.setPathEffect(dashPathEffect1);
        p2.setPathEffect(dashPathEffect2);
        p3.setPathEffect(dashPathEffect3);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        // One vertical line per cell, including x=0. Even indices use the thicker p2 and odd ones
        // use p1, so width 300 with cell 50 gives seven lines from 0 to 300.
        for (int i = 0; i <= width / ECGConst.GRID_HEIGHT; i++) {
            path.reset();
            path.moveTo(i * ECGConst.GRID_HEIGHT, 0);
            path.lineTo(i * ECGConst.GRID_HEIGHT, height);
            if (i % 2 != 0) {
                canvas.drawPath(path, p1);
            } else {
                canvas.drawPath(path, p2);
            }

        }
        // j runs to ten times the whole number of cells, so with height 900 and cell 40 it goes
        // from 0 to 220. Every tenth line (each two cells) uses p2, every fifth (each cell) uses
        // p1, and the rest use the thin p3.
        for (int j = 0; j <= height / ECGConst.GRID_HEIGHT * 10; j++) {
            path.reset();
            path.moveTo(0, j * ECGConst.GRID_HEIGHT / 5);
            path.lineTo(width, j * ECGConst.GRID_HEIGHT / 5);
            if (j % 10 == 0) {
                canvas.drawPath(path, p2);
            } else if (j % 5 == 0) {
                canvas.drawPath(path, p1);
            } else {
                canvas.drawPath(path, p3);
            }
        }
    }
}
