package com.hk1949.aiodoctor.base.dataparse;

/**
 * Hands out the app's one DataParser; it keeps no state, so sharing it is safe.
 */
public class DataParserFactory {

    private static final DataParser DATA_PARSER = new DataParser();

    public static DataParser getDataParser() {
        return DATA_PARSER;
    }
}
