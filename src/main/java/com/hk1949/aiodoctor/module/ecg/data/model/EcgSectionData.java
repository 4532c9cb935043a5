/*
 * Holds the results for one section of an ECG recording, tied to its parent record by ecgId and
 * placed among its siblings by serialNo. It repeats the per-section heart rate, PR, QRS, QT and ST
 * values that the parent also holds in summary, and carries the RR, ST and heart-rate series as
 * strings. Unlike the parent, its times are long values.
 */
package com.hk1949.aiodoctor.module.ecg.data.model;

import java.io.Serializable;

/**
 * The serialization id is computed by the JVM from the class structure, so adding or removing
 * fields breaks reading data serialized before the change.
 */
public class EcgSectionData implements Serializable {
    //心电数据分段ID
    private String partId;
    //心电数据ID
    private String ecgId;
    //序号
    private int serialNo;
    //心率
    private int heartRate;
    //PR间期
    private int prInterval;
    //QRS波时限
    private int qrsWidth;
    //QT间期
    private int qtInterval;
    //ST段偏移值
    private double stHeight;
    //其他
    private long info;
    //R-R间距
    private String rrData;
    //ST段值
    private String stData;
    //心率曲线
    private String heartData;
    //测量时间
    private long measureDatetime;
    //数据最后一次修改时间
    private long modifyDatetime;
    //个人信息ID
    private String personId;

    public String getPartId() {
        return partId;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    public String getEcgId() {
        return ecgId;
    }

    public void setEcgId(String ecgId) {
        this.ecgId = ecgId;
    }

    /**
     * Sequence number of this section within the parent record's ecgParts.
     */
    public int getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(int serialNo) {
        this.serialNo = serialNo;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getPrInterval() {
        return prInterval;
    }

    public void setPrInterval(int prInterval) {
        this.prInterval = prInterval;
    }

    public int getQrsWidth() {
        return qrsWidth;
    }

    public void setQrsWidth(int qrsWidth) {
        this.qrsWidth = qrsWidth;
    }

    public int getQtInterval() {
        return qtInterval;
    }

    public void setQtInterval(int qtInterval) {
        this.qtInterval = qtInterval;
    }

    public double getStHeight() {
        return stHeight;
    }

    public void setStHeight(double stHeight) {
        this.stHeight = stHeight;
    }

    public long getInfo() {
        return info;
    }

    public void setInfo(long info) {
        this.info = info;
    }

    /**
     * The RR series is held as one string; this class neither parses nor checks its contents.
     */
    public String getRrData() {
        return rrData;
    }

    public void setRrData(String rrData) {
        this.rrData = rrData;
    }

    public String getStData() {
        return stData;
    }

    public void setStData(String stData) {
        this.stData = stData;
    }

    public String getHeartData() {
        return heartData;
    }

    public void setHeartData(String heartData) {
        this.heartData = heartData;
    }

    /**
     * Stored as a long, unlike the parent record's measureTime, which is a String.
     */
    public long getMeasureDatetime() {
        return measureDatetime;
    }

    public void setMeasureDatetime(long measureDatetime) {
        this.measureDatetime = measureDatetime;
    }

    public long getModifyDatetime() {
        return modifyDatetime;
    }

    /**
     * This class has its own field here, separate from the modifyDatetime that EcgMeasureRecord
     * inherits.
     */
    public void setModifyDatetime(long modifyDatetime) {
        this.modifyDatetime = modifyDatetime;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }
}
