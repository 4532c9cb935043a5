/*
 * Generic callback that delivers device data of type T, or an error.
 */
package com.hk1949.aiodoctor.module.ecg.data.response;

import java.util.List;

public interface OnGetDeviceDataListener<T> {
    void onGetDeviceDataSuccess(List<T> result);

    void onGetDeviceDataFail(Exception error);
}
