/*
 * Reports whether a record deletion succeeded, or failed with an error.
 */
package com.hk1949.aiodoctor.module.ecg.data.response;

public interface OnDeleteRecordListener {
    void onDeleteRecordSuccess();

    void onDeleteRecordFail(Exception error);
}
