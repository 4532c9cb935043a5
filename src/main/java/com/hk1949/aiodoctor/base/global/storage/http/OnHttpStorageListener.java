/*
 * Receives the raw response string on success, or an exception on transport or business failure.
 */
package com.hk1949.aiodoctor.base.global.storage.http;

public interface OnHttpStorageListener {
    void onHttpSuccess(String data);
    void onHttpFail(Exception exception);

}
