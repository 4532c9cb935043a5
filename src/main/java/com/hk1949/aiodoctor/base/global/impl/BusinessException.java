package com.hk1949.aiodoctor.base.global.impl;

/**
 * A reply that the server marked as failed, with its message.
 */
public class BusinessException extends Exception {

    public BusinessException(String message) {
        super(message);
    }
}
