/*
 * Called by EcgDataRequester.queryRecordDetailFromRemote with the response data, or with a
 * transport or business-level error.
 */
package com.hk1949.aiodoctor.module.ecg.data.response;

import com.hk1949.aiodoctor.module.ecg.data.model.EcgMeasureRecord;

public interface OnQueryRecordFromRomoteListener {
    void onQueryRecordFromRomoteSuccess(EcgMeasureRecord record);

    void onQueryRecordFromRomoteFail(Exception error);
}
