/*
 * Gives lightweight device records a modify time, a sync flag, a delete flag and a uuid, with
 * named constants for the two flag values. The fields are protected, so subclasses such as
 * EcgMeasureRecord read modifyDatetime directly.
 */
package com.hk1949.aiodoctor.module.ecg.data.model;

import java.io.Serializable;

// 轻量化设备统一属性定义
public abstract class LightDeviceData implements Serializable {
    /**
     * The setters accept any int; these constants name the intended values but nothing enforces
     * them.
     */
    public static final int SYNC_FLAG_UNSYNC = 0;
    public static final int SYNC_FLAG_SYNCED = 1;

    public static final int DELETE_FLAG_UNDELETE = 0;
    public static final int DELETE_FLAG_DELETED = 1;

    /**
     * 数据修改时间
     */
    protected long modifyDatetime;

    /**
     * 同步状态标识
     * 0：未同步，1：已同步
     */
    protected int sync;

    /**
     * 删除状态标识
     * 0:未被删除 1:被删除
     */
    protected int deleteFlag;

    /**
     * 唯一标识
     */
    protected String uuid;

    public long getModifyDatetime() {
        return modifyDatetime;
    }

    public void setModifyDatetime(long modifyDatetime) {
        this.modifyDatetime = modifyDatetime;
    }

    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
