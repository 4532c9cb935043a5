/*
 * Serializable holder for one doctor's account and profile data: identity, hospital and
 * department, credentials, certification and status flags, and service settings. Every field is a
 * String with a plain getter and setter, so flags, statuses, levels and times are kept as text and
 * read or compared by callers. No method validates, trims or converts input, and null passes
 * through unchanged.
 */
package com.hk1949.aiodoctor.base.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field makes bytes written before the change fail to deserialize.
 */
public class DoctorBean implements Serializable {
    /**
     * Shared instance with every field null; its setters still work, so a write through NULL is
     * seen by every code path that uses it.
     */
    public static final DoctorBean NULL = new DoctorBean();
    private String username;// 注册手机号
    private String personName;// 医生姓名
    private String picPath;// 医生头像地址
    private String sex;// 医生性别
    private String technicalTitle;// 职称
    private String technicalLable;// 职称标签
    /**
     * Flag fields such as this one, appointRegisterSign, groupBuildSign and remoteMedicineSign are
     * Strings; their allowed values come from whoever fills the bean, not from this class.
     */
    private String testSign;// 是否测试账号的标识
    private String selfIntroduction;// 自我简介
    private String userAppraise;
    private String hospitalId;// 医院ID
    private String hospitalName;// 医院名称
    private String deptId;// 科室ID
    private String idNo;// 身份证号码
    private String idNoPic;// 身份证图片地址
    private String deptName;// 科室名称
    private String userSig;// 用户签名
    /**
     * Like every other field it is not transient, so it is written out whenever the bean is
     * serialized.
     */
    private String password;// 密码
    private String mobilephone;// 手机号
    private String doctorId;
    private String hospitalLevel;// 医院级别;

    /**
     * Kept as text; no parsing or format check happens here, so ordering or formatting times is up
     * to callers.
     */
    private String modifyDatetime;// 用户信息最后修改时间
    private String appointRegisterSign;// 能否预约挂号的标识
    /**
     * authenticationStatus and currentStatus are separate fields; nothing here keeps them
     * consistent.
     */
    private String authenticationStatus;// 医生认证审批状态
    private String currentStatus;// 医生当前状态
    private String groupBuildSign;// 医生是否已经建群的标识

    private String remoteMedicineSign;// 是否开通问诊服务
    private String speciality;// 专长
    private String pageDisplayStyle;// 首页内容排版方式

    public String getDeptName() {
        return deptName;
    }

    /**
     * Setters store the given reference as is, so null and an empty string stay distinct.
     */
    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getModifyDatetime() {
        return modifyDatetime;
    }

    public void setModifyDatetime(String modifyDatetime) {
        this.modifyDatetime = modifyDatetime;
    }

    public String getTestSign() {
        return testSign;
    }

    public void setTestSign(String testSign) {
        this.testSign = testSign;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getUserAppraise() {
        return userAppraise;
    }

    public void setUserAppraise(String userAppraise) {
        this.userAppraise = userAppraise;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getAuthenticationStatus() {
        return authenticationStatus;
    }

    public void setAuthenticationStatus(String authenticationStatus) {
        this.authenticationStatus = authenticationStatus;
    }

    public String getTechnicalTitle() {
        return technicalTitle;
    }

    public void setTechnicalTitle(String technicalTitle) {
        this.technicalTitle = technicalTitle;
    }

    public String getTechnicalLable() {
        return technicalLable;
    }

    public void setTechnicalLable(String technicalLable) {
        this.technicalLable = technicalLable;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getSelfIntroduction() {
        return selfIntroduction;
    }

    public void setSelfIntroduction(String selfIntroduction) {
        this.selfIntroduction = selfIntroduction;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getHospitalLevel() {
        return hospitalLevel;
    }

    public void setHospitalLevel(String hospitalLevel) {
        this.hospitalLevel = hospitalLevel;
    }

    public String getPageDisplayStyle() {
        return pageDisplayStyle;
    }

    public void setPageDisplayStyle(String pageDisplayStyle) {
        this.pageDisplayStyle = pageDisplayStyle;
    }

    public String getRemoteMedicineSign() {
        return remoteMedicineSign;
    }

    public void setRemoteMedicineSign(String remoteMedicineSign) {
        this.remoteMedicineSign = remoteMedicineSign;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public String getAppointRegisterSign() {
        return appointRegisterSign;
    }

    public void setAppointRegisterSign(String appointRegisterSign) {
        this.appointRegisterSign = appointRegisterSign;
    }

    public String getIdNoPic() {
        return idNoPic;
    }

    public void setIdNoPic(String idNoPic) {
        this.idNoPic = idNoPic;
    }

    public String getGroupBuildSign() {
        return groupBuildSign;
    }

    public void setGroupBuildSign(String groupBuildSign) {
        this.groupBuildSign = groupBuildSign;
    }

    /**
     * username and mobilephone are separate fields; setting one does not update the other.
     */
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
