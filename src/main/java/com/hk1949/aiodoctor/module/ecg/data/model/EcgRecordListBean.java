package com.hk1949.aiodoctor.module.ecg.data.model;

import java.util.List;

/**
 * One row of the ECG history page: a date and the records measured on it.
 */
public class EcgRecordListBean {
    private String dateTime;
    private List<EcgMeasureRecord> personEcgs;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public List<EcgMeasureRecord> getPersonEcgs() {
        return personEcgs;
    }

    public void setPersonEcgs(List<EcgMeasureRecord> personEcgs) {
        this.personEcgs = personEcgs;
    }
}
