/*
 * Called by EcgDataRequester.queryAllMeasureRecord; there the success list is never null, though
 * it may be empty.
 */
package com.hk1949.aiodoctor.module.ecg.data.response;

import com.hk1949.aiodoctor.module.ecg.data.model.EcgMeasureRecord;

import java.util.List;

public interface OnQueryEcgMeasureRecordListener {
    void onQueryEcgMeasureRecordSuccess(List<EcgMeasureRecord> records);

    void onQueryEcgMeasureRecordFail(Exception error);
}
