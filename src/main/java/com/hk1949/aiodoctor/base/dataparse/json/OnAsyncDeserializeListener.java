package com.hk1949.aiodoctor.base.dataparse.json;

/**
 * Result of DataParser.asyncParseObject, on the main thread; null when the text did not parse.
 */
public interface OnAsyncDeserializeListener {
    void onAsyncDeserializeSuccess(Object object);
}
