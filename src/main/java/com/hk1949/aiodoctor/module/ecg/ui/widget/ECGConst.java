/*
 * Shared, changeable grid cell sizes in pixels, used by the ECG views.
 */
package com.hk1949.aiodoctor.module.ecg.ui.widget;

public class ECGConst {
    public static int GRID_HEIGHT = 50;
    public static int GRID_HEIGHT2 = 50;
}
