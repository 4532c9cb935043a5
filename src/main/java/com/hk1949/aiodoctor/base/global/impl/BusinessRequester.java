/*
 * Base class for feature requesters. Each subclass instance gets its own async and sync requesters
 * and a parser, so cancellation reaches only the requests started through that instance's async
 * requester.
 */
package com.hk1949.aiodoctor.base.global.impl;

import com.hk1949.aiodoctor.base.dataparse.DataParser;
import com.hk1949.aiodoctor.base.dataparse.DataParserFactory;

public abstract class BusinessRequester {
    protected AsyncBusinessRequester asyncBusinessRequester = new AsyncBusinessRequester();
    protected SyncBusinessRequester syncBusinessRequester = new SyncBusinessRequester();

    protected DataParser dataParser = DataParserFactory.getDataParser();

    /**
     * Wraps the raw response text in a BusinessException for failure callbacks.
     */
    protected Exception getErrorException(String response) {
        return new BusinessException(response);
    }

    public void cancelRequest(String requestId) {
        asyncBusinessRequester.cancelRequest(requestId);
    }

    public void cancelAllRequest() {
        asyncBusinessRequester.cancelAllRequest();
    }
}
