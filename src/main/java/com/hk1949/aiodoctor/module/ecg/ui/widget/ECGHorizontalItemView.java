package com.hk1949.aiodoctor.module.ecg.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.hk1949.aiodoctor.base.utils.DensityUtil;
import com.hk1949.aiodoctor.module.ecg.data.BitmapCache;

/**
 * One column of one trace row of the ECG report: a block of thinned samples (one point per px,
 * channels as ECGDrawer takes them) drawn as lead I, II or III (drawType 1 to 3) on the
 * ECGBackgroudView2 grid: ECGConst.GRID_HEIGHT2 px per 5 mm box, 10 mm per mV, baseline at two
 * thirds of the height. The rendered column is kept in the row's BitmapCache under its position.
 */
public class ECGHorizontalItemView extends View {
    private int currentPos;
    private BitmapCache cache;
    private short[][] datas;
    private short[] lastValue;
    private int drawType = ECGDrawer.LEAD_II;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ECGHorizontalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    public void setCache(BitmapCache cache) {
        this.cache = cache;
    }

    public void setDatas(short[][] datas) {
        this.datas = datas;
        requestLayout();
        invalidate();
    }

    /**
     * The last values of the column before, so that the trace joins on from it.
     */
    public void setLastValue(short[] lastValue) {
        this.lastValue = lastValue;
    }

    /**
     * @param drawType 1 lead I, 2 lead II, 3 lead III
     */
    public void setDrawType(int drawType) {
        this.drawType = drawType;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int points = datas == null ? 0 : datas[1].length;
        setMeasuredDimension(resolveSize(points, widthMeasureSpec),
                resolveSize((int) DensityUtil.fromDpToPx(100), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (datas == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Bitmap bitmap = cache == null ? null : cache.get(currentPos);
        if (bitmap == null || bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
            bitmap = render();
            if (cache != null) {
                cache.put(currentPos, bitmap);
            }
        }
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    private Bitmap render() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        float baseline = getHeight() * 2 / 3f;
        float pxPerCount = ECGDrawer.MV_PER_COUNT * 2 * ECGConst.GRID_HEIGHT2;
        Path path = new Path();
        if (lastValue != null) {
            path.moveTo(0, baseline - ECGDrawer.lead(drawType, lastValue[1], lastValue[2]) * pxPerCount);
        }
        for (int x = 0; x < datas[1].length; x++) {
            float y = baseline - ECGDrawer.lead(drawType, datas[1][x], datas[2][x]) * pxPerCount;
            if (x == 0 && lastValue == null) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        new Canvas(bitmap).drawPath(path, paint);
        return bitmap;
    }
}
