/*
 * Holds a patient's personal record as fifteen independent string fields, running from name, sex
 * and birth date through identity number, contact details, addresses, blood types, education and
 * occupation. Each field has a plain getter and setter. No field is validated, defaulted or
 * derived from another, so every field starts null and keeps whatever text is set.
 */
package com.hk1949.aiodoctor.module.patient.data.model;

import com.hk1949.aiodoctor.base.bean.DataModel;

/**
 * Personal record of a patient as the patient info screen shows it.
 */
public class PatientInfoBean extends DataModel {

    private String personName;
    private String sex;
    /**
     * The birth date is kept as text rather than a date type, so any format the setter receives is
     * stored as is and never parsed here.
     */
    private String dateOfBirth;
    private String nation;
    private String idNo;
    private String address;
    private String phone;
    private String workUnit;
    /**
     * This field is separate from address; neither is filled from the other, so they can differ or
     * one can stay null.
     */
    private String permanentAddress;
    private String urgentPhone;
    /**
     * The state is a string, so its coding is whatever the caller supplies; nothing here checks
     * it.
     */
    private String maritalState;
    private String bloodType;
    /**
     * The Rh type is kept apart from bloodType, so the two are set independently and nothing here
     * combines them.
     */
    private String rhBloodType;
    private String cultureDegree;
    private String occupation;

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

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWorkUnit() {
        return workUnit;
    }

    public void setWorkUnit(String workUnit) {
        this.workUnit = workUnit;
    }

    public String getPermanentAddress() {
        return permanentAddress;
    }

    public void setPermanentAddress(String permanentAddress) {
        this.permanentAddress = permanentAddress;
    }

    public String getUrgentPhone() {
        return urgentPhone;
    }

    public void setUrgentPhone(String urgentPhone) {
        this.urgentPhone = urgentPhone;
    }

    public String getMaritalState() {
        return maritalState;
    }

    public void setMaritalState(String maritalState) {
        this.maritalState = maritalState;
    }

    public String getBloodType() {
        return bloodType;
    }

    public void setBloodType(String bloodType) {
        this.bloodType = bloodType;
    }

    public String getRhBloodType() {
        return rhBloodType;
    }

    public void setRhBloodType(String rhBloodType) {
        this.rhBloodType = rhBloodType;
    }

    public String getCultureDegree() {
        return cultureDegree;
    }

    public void setCultureDegree(String cultureDegree) {
        this.cultureDegree = cultureDegree;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }
}
