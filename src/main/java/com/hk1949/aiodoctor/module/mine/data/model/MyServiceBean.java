/*
 * Carries one service offered by a doctor as plain get/set properties, with no logic or checks
 * between them. Every field starts at Java's default: null for the strings, 0.0 for fee and 0 for
 * numberOfService. An unfilled bean therefore looks the same as a free service with no capacity
 * when judged by those two numbers alone.
 */
package com.hk1949.aiodoctor.module.mine.data.model;

import com.hk1949.aiodoctor.base.bean.DataModel;

public class MyServiceBean extends DataModel {
    private String serviceId;
    private String doctorId;
    private String serviceName; // 文字
    private String serviceRemark; // 文字描述
    private String serviceUnit; // 次、人、床位
    private double fee; // 随访模板：收费
    private int numberOfService;// 随访模板：服务人数
    /**
     * currentStatus is a String, so callers must compare it with equals against the text codes,
     * not with ==. A null status matches none of them.
     */
    private String currentStatus; // 0已下线、1使用中、2停用中
    private String serviceDescribe;
    /**
     * serviceType is a String here, while DoctorBean.DoctorServices keeps its serviceType as an
     * int, so values passed between the two need converting.
     */
    private String serviceType;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceRemark() {
        return serviceRemark;
    }

    public void setServiceRemark(String serviceRemark) {
        this.serviceRemark = serviceRemark;
    }

    public String getServiceUnit() {
        return serviceUnit;
    }

    public void setServiceUnit(String serviceUnit) {
        this.serviceUnit = serviceUnit;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public int getNumberOfService() {
        return numberOfService;
    }

    public void setNumberOfService(int numberOfService) {
        this.numberOfService = numberOfService;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }


    public String getServiceDescribe() {
        return serviceDescribe;
    }

    public void setServiceDescribe(String serviceDescribe) {
        this.serviceDescribe = serviceDescribe;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
