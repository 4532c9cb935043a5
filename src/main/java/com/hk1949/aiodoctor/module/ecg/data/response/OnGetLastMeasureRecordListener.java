/*
 * Last-record callback: success, no record at all, or a broken record handed back together with
 * the missing-parts error.
 */
package com.hk1949.aiodoctor.module.ecg.data.response;

import com.hk1949.aiodoctor.module.ecg.data.model.EcgMeasureRecord;

public interface OnGetLastMeasureRecordListener {
    void onGetLastMeasureRecordSuccess(EcgMeasureRecord lastmeasureRecord);

    void onNoPartsData(EcgMeasureRecord brokenRecord, Exception error);

    void onNoLastMesaureRecord(Exception error);
}
