/*
 * Draws the same dashed red grid as ECGBackgroudView, but sized by ECGConst.GRID_HEIGHT2, which
 * this view only reads. The paints are set up once in init. Every measure pass posts
 * ECGOnCaculateHeightFinish2 on EventBus so listeners know the view has been measured.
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
import com.hk1949.aiodoctor.base.utils.Logger;
import com.hk1949.aiodoctor.module.ecg.event.ECGOnCaculateHeightFinish2;

import org.greenrobot.eventbus.EventBus;

public class ECGBackgroudView2 extends View {
    private final String tag = "ECGBackgroudView";
    private Path path;
    Paint p1, p2, p3;
    private int gridNum=20;

    public ECGBackgroudView2(Context context) {
        super(context);
        path = new Path();
        // Passing null skips the attribute lookup, so gridNum stays at 20.
        init(null);
    }

    public ECGBackgroudView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        path = new Path();
        init(attrs);
    }

    public ECGBackgroudView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        path = new Path();
        init(attrs);
    }

    /**
     * The paints are built once here, not in onDraw, so drawing only reads them. p2 is
     * anti-aliased and widest at 3 px, p1 is 2 px and p3 is 1 px, and all three use the same
     * translucent red.
     */
    private void init(AttributeSet attrs) {
        p1 = new Paint();
        p1.setStrokeWidth(2.0f);
        p1.setColor(getResources().getColor(R.color.red_1_translucent));
        p2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        p2.setStrokeWidth(3.0f);
        p2.setColor(getResources().getColor(R.color.red_1_translucent));
        p3 = new Paint();
        p3.setStrokeWidth(1.0f);
        p3.setColor(getResources().getColor(R.color.red_1_translucent));
        p1.setStyle(Paint.Style.STROKE);
        p2.setStyle(Paint.Style.STROKE);
        p3.setStyle(Paint.Style.STROKE);
        p1.setPathEffect(new DashPathEffect(new float[]{1f, 4f, 1f, 4f, 1f, 4f, 1f, 9f}, 20));
        p2.setPathEffect(new DashPathEffect(new float[]{2f, 5f, 2f, 5f}, 2));
        p2.setStyle(Paint.Style.STROKE);
        p3.setPathEffect(new DashPathEffect(new float[]{1f, 3f, 1f, 3f}, 1));
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ECGBackGroundGridNum);
            gridNum = typedArray.getInt(0, 20);
            typedArray.recycle();
            Logger.e(" 最少格子数 " + gridNum);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        EventBus.getDefault().post(new ECGOnCaculateHeightFinish2());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        // Vertical lines are GRID_HEIGHT2 px apart; with the default of 50 and a width of 320, i
        // runs from 0 to 6 and the lines sit at 0 to 300.
        for (int i = 0; i <= width / ECGConst.GRID_HEIGHT2; i++) {
            path.reset();
            path.moveTo(i * ECGConst.GRID_HEIGHT2, 0);
            path.lineTo(i * ECGConst.GRID_HEIGHT2, height);

            if (i % 2 != 0) {
                canvas.drawPath(path, p1);
            } else {
                canvas.drawPath(path, p2);
            }

        }
        // Horizontal positions use integer division by 5. With a cell of 50 the lines are 10 px
        // apart, with a heavy p2 line every 100 px and a medium p1 line every 50 px.
        for (int j = 0; j <= height / ECGConst.GRID_HEIGHT2 * 10; j++) {
            path.reset();
            path.moveTo(0, j * ECGConst.GRID_HEIGHT2 / 5);
            path.lineTo(width, j * ECGConst.GRID_HEIGHT2 / 5);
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
