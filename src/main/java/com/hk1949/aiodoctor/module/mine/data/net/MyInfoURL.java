/*
 * Gives the endpoint address for changing a doctor's profile details, built on the shared API
 * base.
 */
package com.hk1949.aiodoctor.module.mine.data.net;

import com.hk1949.aiodoctor.base.url.AioURL;

public class MyInfoURL extends AioURL {
    /**修改医生信息*/
    public static String editDoctorInfo(){

        return getHealthManagerAPI()+"/basic/doctor/info/change";
    }
}
