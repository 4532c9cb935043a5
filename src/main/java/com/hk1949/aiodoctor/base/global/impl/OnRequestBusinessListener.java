/*
 * Receives a request's outcome: result text on success, or an exception on failure.
 */
package com.hk1949.aiodoctor.base.global.impl;

public interface OnRequestBusinessListener {
    void onBusinessSuccess(String response);

    void onBusinessFail(Exception error);
}
