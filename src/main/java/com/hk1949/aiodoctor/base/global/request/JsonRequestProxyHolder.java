package com.hk1949.aiodoctor.base.global.request;

import com.android.volley.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * The requests in flight: JsonRequestProxy puts each one when it sends it and removes it when its
 * reply arrives, so that a logout can cancel whatever is still held.
 */
public class JsonRequestProxyHolder {

    private static final JsonRequestProxyHolder instance = new JsonRequestProxyHolder();

    private final List<Request<?>> requests = new ArrayList<>();

    public static JsonRequestProxyHolder getInstance() {
        return instance;
    }

    public void put(Request<?> request) {
        requests.add(request);
    }

    public void remove(Request<?> request) {
        requests.remove(request);
    }

    /**
     * The live list itself, so a caller may also clear it.
     */
    public List<Request<?>> getAll() {
        return requests;
    }
}
