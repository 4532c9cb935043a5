/*
 * Single shared holder for one EcgMeasureRecord, used to hand a record from ECGDataDetailActivity
 * to the report screen without putting it in an Intent. getInstance creates the instance lazily
 * under a class lock.
 */
package com.hk1949.aiodoctor.module.ecg.ui.activity;

import com.hk1949.aiodoctor.module.ecg.data.model.EcgMeasureRecord;

/**
 * 心电绘图数据辅助类
 *
 */
public final class EcgDataHolder {

    private static EcgDataHolder ecgDataHolder;

    private EcgMeasureRecord sessionGlobalEcgData;

    public static EcgDataHolder getInstance() {
        if (ecgDataHolder == null) {
            synchronized (EcgDataHolder.class) {
                if (ecgDataHolder == null) {
                    ecgDataHolder = new EcgDataHolder();
                }
            }
        }
        return ecgDataHolder;
    }

    /**
     * After recycle, the next getInstance builds a new holder with no record.
     */
    public static void recycle() {
        ecgDataHolder = null;
    }

    public void setSessionGlobalEcgData(EcgMeasureRecord sessionGlobalEcgData) {
        this.sessionGlobalEcgData = sessionGlobalEcgData;
    }

    public EcgMeasureRecord getSessionGlobalEcgData() {
        return sessionGlobalEcgData;
    }
}
