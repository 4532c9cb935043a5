package com.hk1949.aiodoctor.base.dataparse;

import com.alibaba.fastjson.JSON;

import java.io.UnsupportedEncodingException;

public class HKJsonUtil {

    /**
     * Whether a reply body is JSON text in the given charset. Anything else (such as an encrypted
     * reply, or an unknown charset) is not.
     */
    public static boolean isValidateJsonData(byte[] data, String charset) {
        try {
            return data != null && JSON.isValid(new String(data, charset));
        } catch (UnsupportedEncodingException e) {
            return false;
        }
    }
}
