/*
 * Callback pair through which async file operations report a byte result or a failure.
 */
package com.hk1949.aiodoctor.base.global.storage.file;

public interface OnFileStorageListener {
    void onFileSuccess(byte[] data);
    void onFileFail(Exception exception);

}
