package com.hk1949.aiodoctor.base.global.request;

import java.io.Serializable;

/**
 * One cached reply text, as CacheUtil stores it.
 */
public class JsonBean implements Serializable {

    private final String json;

    public JsonBean(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
