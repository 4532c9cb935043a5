/*
 * Plain Serializable holder of six text fields with getters and setters, so FileStorage can save
 * it and DataParser can fill it from JSON whose keys match the setter names. Every field stays
 * null until it is set.
 */
package com.hk1949.aiodoctor.base.bean;

import java.io.Serializable;

/**
 * A patient as the ECG screens and the reminders show them.
 */
public class Person implements Serializable {

    private String personId;
    private String personName;
    private String sex;
    /**
     * Age is text, not a number, so a caller must parse it before comparing or computing with it.
     */
    private String age;
    private String mobilephone;
    private String picPath;

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
