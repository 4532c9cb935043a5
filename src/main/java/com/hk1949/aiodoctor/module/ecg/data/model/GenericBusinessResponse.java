package com.hk1949.aiodoctor.module.ecg.data.model;

/**
 * A server reply of the form {"code": 200, "msg": "...", "data": {...}}; the code 200 means
 * success, as everywhere else in the app.
 */
public class GenericBusinessResponse<T> {
    private String code;
    private String msg;
    private T data;

    public boolean success() {
        return "200".equals(code);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
