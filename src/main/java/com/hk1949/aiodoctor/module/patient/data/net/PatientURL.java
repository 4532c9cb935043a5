/*
 * Builds the patient endpoint URLs by appending a fixed path to AioURL.getHealthManagerAPI(). Each
 * method does the concatenation again when called, so the result follows whatever base that method
 * returns at the time of the call.
 */
package com.hk1949.aiodoctor.module.patient.data.net;

import com.hk1949.aiodoctor.base.url.AioURL;

public class PatientURL {
    public static String getPatientList(){
        return AioURL.getHealthManagerAPI() + "/order/healthorder/getDoctorOrderParma";
    }
    //根据人员获取设备
    public static String getPatientDeviceList(){
        return AioURL.getHealthManagerAPI() + "/system/home/personhome/treeselect";
    }
    //获取患者信息
    public static String getPatientInfo(){
        // PatientInfoActivity posts to this URL with a body holding "personId".
        return AioURL.getHealthManagerAPI() + "/person/person/index/getPersonInfo";
    }

    public static String queryPersonMasterList() {
        return AioURL.getHealthManagerAPI() + "/person/person/index/queryPersonMasterList";
    }

    //获取上次监测一次的设备列表
    public static String queryLastMonitorList() {
        return AioURL.getHealthManagerAPI() + "/person/physicalReport/queryLastMonitorList";
    }
}
