/*
 * Reports whether saving one measure record succeeded, or failed with an error.
 */
package com.hk1949.aiodoctor.module.ecg.data.response;

public interface OnSaveMeasureRecordListener {
    void onSaveMeasureRecordSuccess();

    void onSaveMeasureRecordFail(Exception error);
}
