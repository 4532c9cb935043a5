/*
 * Keeps the signed-in doctor's profile and login token behind one process-wide instance, passing
 * every read and write to a GlobalConfigRequester. Each profile getter and setter first fetches
 * the stored bean through getUserCached. A setter changes one field on that bean and hands the
 * whole bean back to saveMainUser. getUserCached never returns null and puts DoctorBean.NULL in
 * its place; outside guide mode a missing bean also makes the application log out, so any getter
 * or setter can trigger that logout. All public instance methods synchronize on the one instance.
 */
package com.hk1949.aiodoctor.base.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.hk1949.aiodoctor.base.base.AppConfig;
import com.hk1949.aiodoctor.base.base.BaseApplication;
import com.hk1949.aiodoctor.base.bean.DoctorBean;
import com.hk1949.aiodoctor.base.global.GlobalConfigRequester;

/**
 * 保存用户信息
 */
public class UserManager {

    private static SharedPreferences user_sp;

    /**
     * All persistence goes through this requester; the class keeps no field copy of the profile,
     * so each call goes back to the requester for the bean.
     */
    private GlobalConfigRequester globalConfigRequester = new GlobalConfigRequester();

    private UserManager() {
    }

    /**
     * Holder idiom: the JVM creates the instance the first time getInstance touches LazyHolder,
     * and class initialization makes that creation happen once even with concurrent callers.
     */
    private static final class LazyHolder {
        public static final UserManager instance = new UserManager();
    }

    /**
     * The context argument is not used; both overloads return the same instance.
     */
    public static UserManager getInstance(Context context) {
        return LazyHolder.instance;
    }

    public static UserManager getInstance() {
        return LazyHolder.instance;
    }

    /**
     * Returns the stored main person, or the DoctorBean.NULL sentinel when none is stored. Outside
     * guide mode an empty store also calls logoutFromApp, and the caller still gets the sentinel
     * afterwards; in guide mode the sentinel comes back with no logout.
     */
    public synchronized DoctorBean getUserCached() {
        DoctorBean mainPerson = globalConfigRequester.getMainPerson();
        if (!AppConfig.isGuideMode()) {
            if (mainPerson == null) {
                BaseApplication.getInstance().logoutFromApp();
            }
        }
        return mainPerson == null ? DoctorBean.NULL : mainPerson;
    }

    /**
     * Stores the whole bean; setters pass the bean they just edited, so its other fields are
     * written back as they were read.
     */
    public synchronized void saveMainUser(DoctorBean user) {
        globalConfigRequester.setMainPerson(user);
    }

    public synchronized void setToken(Context context, String token) {
        globalConfigRequester.setToken(context, token);
    }

    public synchronized String getToken(Context context){
        return globalConfigRequester.getToken(context);
    }

    /**
     * With no stored user this reads the doctor id of DoctorBean.NULL, and outside guide mode the
     * lookup also logs the app out; every getter below behaves the same way.
     */
    public synchronized String getDoctorId() {
        DoctorBean user = getUserCached();
        return user == null ? "" : user.getDoctorId();
    }

    /**
     * Each setter reads the cached bean, changes one field and saves it back; with no main person
     * stored it does nothing. Synchronized keeps two setters on this instance from interleaving
     * and losing one change.
     */
    public synchronized void setDoctorId(String doctorId) {
        DoctorBean user = getUserCached();
        // Identity comparison: it relies on getUserCached returning the exact DoctorBean.NULL
        // object, so a write never reaches the shared sentinel.
        if (user == DoctorBean.NULL) return;
        user.setDoctorId(doctorId);
        saveMainUser(user);
    }

    public synchronized String getMobilePhone() {
        DoctorBean user = getUserCached();
        return user == null ? "" : user.getMobilephone();
    }

    public synchronized void setMobilePhone(String mobilephone) {
        DoctorBean user = getUserCached();
        if (user == DoctorBean.NULL) return;
        user.setMobilephone(mobilephone);
        saveMainUser(user);
    }

    public synchronized String getIdNo() {
        DoctorBean user = getUserCached();
        return user == null ? "" : user.getIdNo();
    }

    public synchronized void setIdNo(String idNo) {
        DoctorBean user = getUserCached();
        if (user == DoctorBean.NULL) return;
        user.setIdNo(idNo);
        saveMainUser(user);
    }

    public synchronized String getPersonName() {
        DoctorBean user = getUserCached();
        return user == null ? "" : user.getPersonName();
    }

    public synchronized void setPersonName(String personName) {
        DoctorBean user = getUserCached();
        if (user == DoctorBean.NULL) return;
        user.setPersonName(personName);
        saveMainUser(user);
    }

    public synchronized void setSex(String sex) {
        DoctorBean user = getUserCached();
        if (user == DoctorBean.NULL) return;
        user.setSex(sex);
        saveMainUser(user);
    }

    public synchronized String getSex() {
        DoctorBean user = getUserCached();
        return user == null ? "" : user.getSex();
    }

    public synchronized void setPicPath(String path) {
        DoctorBean user = getUserCached();
        if (user == DoctorBean.NULL) return;
        user.setPicPath(path);
        saveMainUser(user);
    }

    public synchronized String getPicPath() {
        DoctorBean user = getUserCached();
        return user == null ? "" : user.getPicPath();
    }

    public synchronized String getAuthenticationStatus() {
        DoctorBean user = getUserCached();
        return user == null ? "" : user.getAuthenticationStatus();
    }

    public synchronized void setAuthenticationStatus(String authenticationStatus) {
        DoctorBean user = getUserCached();
        if (user == DoctorBean.NULL) return;
        user.setAuthenticationStatus(authenticationStatus);
        saveMainUser(user);
    }

    /**
     * Reads the bean's technicalLable field; the setter below writes that same field.
     */
    public synchronized String getTechnicalTitle() {
        DoctorBean user = getUserCached();
        return user == null ? "" : user.getTechnicalLable();
    }

    public synchronized void setTechnicalTitle(String technicalTitle) {
        DoctorBean user = getUserCached();
        if (user == DoctorBean.NULL) return;
        user.setTechnicalLable(technicalTitle);
        saveMainUser(user);
    }

    public synchronized String getSpeciality() {
        DoctorBean user = getUserCached();
        return user == null ? "" : user.getSpeciality();
    }

    public synchronized void setSpeciality(String speciality) {
        DoctorBean user = getUserCached();
        if (user == DoctorBean.NULL) return;
        user.setSpeciality(speciality);
        saveMainUser(user);
    }

    public synchronized String getSelfIntroduction() {
        DoctorBean user = getUserCached();
        return user == null ? "" : user.getSelfIntroduction();
    }

    public synchronized void setSelfIntroduction(String selfIntroduction) {
        DoctorBean user = getUserCached();
        if (user == DoctorBean.NULL) return;
        user.setSelfIntroduction(selfIntroduction);
        saveMainUser(user);
    }

    public synchronized String getDeptName() {
        DoctorBean user = getUserCached();
        return user == null ? "" : user.getDeptName();
    }

    public synchronized void setDeptName(String deptName) {
        DoctorBean user = getUserCached();
        if (user == DoctorBean.NULL) return;
        user.setDeptName(deptName);
        saveMainUser(user);
    }

    public synchronized String getHospitalName() {
        DoctorBean user = getUserCached();
        return user == null ? "" : user.getHospitalName();
    }

    public synchronized void setHospitalName(String hospitalName) {
        DoctorBean user = getUserCached();
        if (user == DoctorBean.NULL) return;
        user.setHospitalName(hospitalName);
        saveMainUser(user);
    }

    /**
     * Clears the token and the main person. After this, outside guide mode, the next profile read
     * through getUserCached finds no user and calls logoutFromApp.
     */
    public synchronized void clearInfo() {
        globalConfigRequester.setToken(BaseApplication.getInstance(), null);
        globalConfigRequester.setMainPerson(null);
    }
}
