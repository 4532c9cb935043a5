/*
 * A failure that carries a TYPE_ code plus an optional extra object; the extra is null until
 * setExtra is called, and the code is stored without checking.
 */
package com.hk1949.aiodoctor.module.ecg.data.request;

class QueryLastRecordException extends Exception {
    private final int type;
    public static final int TYPE_NO_RECORD_OF_THIS_ID = 1;  // 不存在指定id的记录
    public static final int TYPE_NO_PARTS_DATA = 2;  // 记录组件数据不完整

    private Object extra;

    public QueryLastRecordException(int type, String msg) {
        super(msg);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public Object getExtra() {
        return extra;
    }
}
