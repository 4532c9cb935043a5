package com.hk1949.aiodoctor.module.ecg.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plays ECG leads as a sweep over the ECGBackgroudView grid: each point given to draw takes the
 * next pixel column, and at the right edge the sweep starts again from the left, erasing ahead of
 * itself. Scale: ECGConst.GRID_HEIGHT px per 5 mm box, 10 mm per mV; the data comes thinned to
 * one point per px at 25 mm/s (ECGDataHelper).
 * <p>
 * The data holds two recorded channels: [1] is lead II (the one the analysis reads, also the
 * single lead and MV2) and [2] lead III (MV1); [0] is unused. The other limb leads follow from
 * them (I = II - III). The leads are laid out in rows like the ECGStandardViews beside the drawer:
 * below topGridNum boxes, rows of 6 boxes with the baseline 4 boxes down; in two-lead mode rows of
 * 10 with the baseline 6 down; a single lead in the second row, below half the top space.
 */
public class ECGDrawer extends View {
    /** mV per count of the raw data; ECGDataDetailActivity sets it from the record's gain. */
    public static float MV_PER_COUNT = 33f / 12288f;

    public static final int LEAD_I = 1, LEAD_II = 2, LEAD_III = 3, LEAD_AVR = 4, LEAD_AVL = 5, LEAD_AVF = 6;
    /** Mode of a three-lead recording after changeMode: aVR, aVL, aVF. */
    private static final int MODE_AUGMENTED = 4;

    private int mode = 3;
    private int topGridNum;
    /** Lead II and lead III per pixel column. */
    private short[][] columns;
    /** The next column the sweep writes. */
    private int pos;
    private boolean wrapped;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public ECGDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
    }

    /**
     * Lead I, II, III, aVR, aVL or aVF from the values of lead II and lead III.
     */
    static float lead(int lead, float ii, float iii) {
        switch (lead) {
            case LEAD_I:
                return ii - iii;
            case LEAD_III:
                return iii;
            case LEAD_AVR:
                return (iii - 2 * ii) / 2;
            case LEAD_AVL:
                return (ii - 2 * iii) / 2;
            case LEAD_AVF:
                return (ii + iii) / 2;
            default:
                return ii;
        }
    }

    /**
     * @param mode the record's measure mode: 0 two chest leads, 1 and 2 three limb leads, others
     *             one lead
     */
    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    /**
     * 1 while three limb leads show I, II, III; after changeMode from there they show aVR, aVL,
     * aVF and the mode is no longer 1.
     */
    public int getMode() {
        return mode;
    }

    /**
     * Switches a three-lead recording between I, II, III and aVR, aVL, aVF; other modes stay.
     */
    public void changeMode() {
        if (mode == MODE_AUGMENTED) {
            mode = 1;
        } else if (mode == 1 || mode == 2) {
            mode = MODE_AUGMENTED;
        }
        invalidate();
    }

    /**
     * @param topGridNum the boxes above the first lead row
     */
    public void setTopGridNum(int topGridNum) {
        this.topGridNum = topGridNum;
        invalidate();
    }

    /**
     * Appends the next points of each channel to the sweep.
     */
    public void draw(short[][] data) {
        int width = getWidth();
        if (width == 0) {
            return;
        }
        if (columns == null || columns[0].length != width) {
            columns = new short[2][width];
            pos = 0;
            wrapped = false;
        }
        for (int i = 0; i < data[1].length; i++) {
            columns[0][pos] = data[1][i];
            columns[1][pos] = data[2][i];
            if (++pos == width) {
                pos = 0;
                wrapped = true;
            }
        }
        invalidate();
    }

    /**
     * Clears the trace; the next draw starts at the left edge.
     */
    public void reset() {
        pos = 0;
        wrapped = false;
        invalidate();
    }

    /**
     * Clears the trace and frees its buffer.
     */
    public void destroy() {
        columns = null;
        reset();
    }

    /**
     * Shows the drawer and redraws it; for the player's worker thread, which calls it when playback
     * pauses and when it resumes.
     */
    public void setVisibilityOnChildThread() {
        post(new Runnable() {
            @Override
            public void run() {
                setVisible(VISIBLE);
                invalidate();
            }
        });
    }

    public void setVisible(int visibility) {
        setVisibility(visibility);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (columns == null) {
            return;
        }
        int grid = ECGConst.GRID_HEIGHT;
        int[] leads;
        int top = topGridNum, rowGridNum = 6, baseGridNum = 4;
        switch (mode) {
            case 0:
                leads = new int[]{LEAD_III, LEAD_II};
                rowGridNum = 10;
                baseGridNum = 6;
                break;
            case 1:
            case 2:
                leads = new int[]{LEAD_I, LEAD_II, LEAD_III};
                break;
            case MODE_AUGMENTED:
                leads = new int[]{LEAD_AVR, LEAD_AVL, LEAD_AVF};
                break;
            default:
                leads = new int[]{0, LEAD_II};
                top = topGridNum / 2;
                break;
        }
        int width = columns[0].length;
        // the sweep ahead of the newest point is erased over one box
        int oldStart = pos + grid;
        for (int row = 0; row < leads.length; row++) {
            if (leads[row] == 0) {
                continue;
            }
            float baseline = (top + row * rowGridNum + baseGridNum) * grid;
            path.reset();
            addTrace(leads[row], 0, pos, baseline, grid);
            if (wrapped && oldStart < width) {
                addTrace(leads[row], oldStart, width, baseline, grid);
            }
            canvas.drawPath(path, paint);
        }
    }

    private void addTrace(int lead, int from, int to, float baseline, int grid) {
        for (int x = from; x < to; x++) {
            float y = baseline - lead(lead, columns[0][x], columns[1][x]) * MV_PER_COUNT * 2 * grid;
            if (x == from) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
    }
}
