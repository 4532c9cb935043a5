/*
 * Batched-save callback: it receives the saved records of type T, or an error.
 */
package com.hk1949.aiodoctor.module.ecg.data.response;

import java.util.List;

public interface OnDeviceDataSaveBatchedListener<T> {
    void onDeviceDataSaveBatchedSuccess(List<T> successRecords);

    void onDeviceDataSaveBatchedFail(Exception error);
}
