/*
 * Detail lookup callback with one success path and two distinct failures: incomplete data, or no
 * record for the id.
 */
package com.hk1949.aiodoctor.module.ecg.data.response;

import com.hk1949.aiodoctor.module.ecg.data.model.EcgMeasureRecord;

public interface OnGetEcgMeasureRecordDetailListener {
    void onGetEcgMeasureRecordDetailSuccess(EcgMeasureRecord record);

    void onIncompleteData(Exception error);

    void onNoRecordOfThisId(Exception error);
}
