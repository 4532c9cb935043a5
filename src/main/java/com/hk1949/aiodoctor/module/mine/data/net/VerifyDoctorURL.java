/*
 * Gives the endpoint addresses used for doctor qualification: the hospital, department and city
 * lookups, and the authentication submission. The class does not extend AioURL, so each method
 * calls AioURL.getHealthManagerAPI() directly. Each one then appends a fixed path with no query
 * string.
 */
package com.hk1949.aiodoctor.module.mine.data.net;

import com.hk1949.aiodoctor.base.url.AioURL;

public class VerifyDoctorURL {
    /**
     * 获取医院列表
     *
     * @return
     */
    public static String getHospitalList() {

        return AioURL.getHealthManagerAPI() + "/basic/hospital/list";
    }

    /**
     * 获取科室列表
     */
    public static String getDeptList() {
        return AioURL.getHealthManagerAPI() + "/basic/dict/dept/treeList";
    }

    /**
     * 获取城市列表
     *
     * @return
     */
    public static String getCityList() {

        return AioURL.getHealthManagerAPI() + "/system/dict/area/findAreaList";
    }

    /**
     * 认证医生资格
     */
    public static String verifyDoctor() {
        return AioURL.getHealthManagerAPI() + "/basic/doctor/qualification/authentication";
    }
}
