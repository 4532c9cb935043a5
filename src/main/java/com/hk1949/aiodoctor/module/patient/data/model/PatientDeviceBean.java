/*
 * Carries a single string, picPath, which is null until set and returned unchanged by its getter.
 */
package com.hk1949.aiodoctor.module.patient.data.model;

import com.hk1949.aiodoctor.base.bean.DataModel;

/**
 * Device bound to a patient.
 */
public class PatientDeviceBean extends DataModel {

    private String picPath; // 设备图片

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
