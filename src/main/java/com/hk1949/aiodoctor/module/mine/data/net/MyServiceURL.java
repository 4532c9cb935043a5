/*
 * Gives the endpoint addresses for the doctor's service settings: listing services, submitting the
 * service set, and the dictionary lookup. AddMyServiceActivity posts to that lookup to get service
 * descriptions. Each address is the shared API base plus a fixed path.
 */
package com.hk1949.aiodoctor.module.mine.data.net;

import com.hk1949.aiodoctor.base.url.AioURL;

public class MyServiceURL extends AioURL {
    /**
     * 获取我的服务列表
     * @return
     */
    public static String getServiceList(){

        return getHealthManagerAPI()+"/basic/doctorservice/list";
    }

    /**
     * 设置服务接口
     * @return
     */
    public static String addService(){
        return getHealthManagerAPI()+"/basic/doctorservice/addDoctorService";

    }
    /**
     * 获取描述
     * @return
     */
    public static String getServiceDiscribe(){
        return getHealthManagerAPI()+"/system/dict/data/matching";

    }
}
