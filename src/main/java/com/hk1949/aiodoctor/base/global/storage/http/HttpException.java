package com.hk1949.aiodoctor.base.global.storage.http;

/**
 * A request that failed: no reply (no message), or a reply whose code is not 200 (the reply's
 * msg).
 */
public class HttpException extends Exception {

    public HttpException() {
    }

    public HttpException(String message) {
        super(message);
    }
}
