package com.hk1949.aiodoctor.base.bean;

/**
 * The error code that any reply may carry; "ESYS0001" means the token is no longer valid.
 */
public class BusinessResponse {

    private String errorcode;

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }
}
