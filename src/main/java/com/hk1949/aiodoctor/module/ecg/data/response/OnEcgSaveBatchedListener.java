/*
 * ECG-specific form of the batched-save callback: it receives the saved EcgMeasureRecord list, or
 * the failure.
 */
package com.hk1949.aiodoctor.module.ecg.data.response;

import com.hk1949.aiodoctor.module.ecg.data.model.EcgMeasureRecord;

import java.util.List;

public interface OnEcgSaveBatchedListener {
    void onEcgSaveBatchedSuccess(List<EcgMeasureRecord> successRecords);

    void onEcgSaveBatchedFail(Exception error);
}
