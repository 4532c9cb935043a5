/*
 * A failure that carries one of the three TYPE_ codes next to its message, so a handler can branch
 * on getType() instead of parsing text.
 */
package com.hk1949.aiodoctor.module.ecg.data.request;

class QueryEcgDetailException extends Exception {
    private final int type;
    public static final int TYPE_NO_RECORD_OF_THIS_ID = 1;  // 不存在指定id的记录
    public static final int TYPE_NO_PARTS_DATA = 2;  // 记录组件数据不完整
    public static final int TYPE_NO_RAW_DATA = 3;  // 无原始数据

    public QueryEcgDetailException(int type, String msg) {
        super(msg);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
