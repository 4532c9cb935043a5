/*
 * Holds one ECG measurement: identity and person links, summary measurements, per-section results
 * in ecgParts, the raw sample bytes with their sampling and scaling values, and the sync, delete,
 * uuid and modify-time fields inherited from LightDeviceData. The getters for rawData, ecgParts,
 * fs and vBase substitute an empty or zero value when the field is null, so callers such as
 * EcgLocalInflater.needInflate can test lengths without null checks. getMeasureDurationString
 * turns the millisecond duration into a fixed hh:mm:ss text.
 */
package com.hk1949.aiodoctor.module.ecg.data.model;

import com.hk1949.aiodoctor.base.bean.Person;
import com.hk1949.aiodoctor.base.utils.DateUtil;

import java.util.Collections;
import java.util.List;

public class EcgMeasureRecord extends LightDeviceData {

    /**
     * Serialized instances written with a different value fail to deserialize, so change this
     * whenever the serialized field layout changes incompatibly.
     */
    private static final long serialVersionUID = 2L;

    //心电ID
    private String ecgId;
    //健康档案ID
    private String personId;
    //个人信息
    private Person personInfo;
    //测量时间
    private String measureTime;
    //修改日期
    private String modifyTime;
    //测量时长
    private long measureDuration;
    //测量方式
    private String measureMode;
    //异常心电
    private String abnormalResults;
    //心电数据文件路径
    private String ecgFileUrl;
    //心电文件名称
    private String ecgFileName;
    //心电文件简述
    private String ecgFileDesc;
    //心电报告文件路径
    private String ecgReportUrl;
    //心率
    private int heartRate;
    //PR间期
    private int prInterval;
    //QRS波
    private int qrsWidth;
    //QT间期
    private int qtInterval;
    //ST段偏移值
    private double stHeight;
    //其他
    private long info;
    //数据来源
    private String dataSource;
    //诊断结果
    private String analysisAdvice;
    //诊断意见
    private String resultDescription;
    //心电数据分段信息
    private List<EcgSectionData> ecgParts;
    //采样率
    private Integer fs;
    //文件所在路径
    private String rawDataFilePath;
    //原始数据
    private byte[] rawData;
    //零毫伏的偏置值
    private Double vBase;
    //增益系数
    private Double gd;

    public String getRawDataFilePath() {
        return rawDataFilePath;
    }

    public void setRawDataFilePath(String rawDataFilePath) {
        this.rawDataFilePath = rawDataFilePath;
    }

    /**
     * Never returns null, but it returns the stored array itself when one is set, so writes by the
     * caller change the record.
     */
    public byte[] getRawData() {
        return rawData == null ? new byte[0] : rawData;
    }

    public void setRawData(byte[] rawData) {
        this.rawData = rawData;
    }

    public String getEcgId() {
        return ecgId;
    }

    public void setEcgId(String ecgId) {
        this.ecgId = ecgId;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public Person getPersonInfo() {
        return personInfo;
    }

    public void setPersonInfo(Person personInfo) {
        this.personInfo = personInfo;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public long getMeasureDuration() {
        return measureDuration;
    }

    /**
     * getMeasureDurationString reads this value as milliseconds.
     */
    public void setMeasureDuration(long duration) {
        this.measureDuration = duration;
    }

    public String getMeasureMode() {
        return measureMode;
    }

    public void setMeasureMode(String measureMode) {
        this.measureMode = measureMode;
    }

    public String getAbnormalResults() {
        return abnormalResults;
    }

    public void setAbnormalResults(String abnormalResults) {
        this.abnormalResults = abnormalResults;
    }

    public String getEcgFileUrl() {
        return ecgFileUrl;
    }

    public void setEcgFileUrl(String ecgFileUrl) {
        this.ecgFileUrl = ecgFileUrl;
    }

    public String getEcgFileName() {
        return ecgFileName;
    }

    public void setEcgFileName(String ecgFileName) {
        this.ecgFileName = ecgFileName;
    }

    public String getEcgFileDesc() {
        return ecgFileDesc;
    }

    public void setEcgFileDesc(String ecgFileDesc) {
        this.ecgFileDesc = ecgFileDesc;
    }

    public String getEcgReportUrl() {
        return ecgReportUrl;
    }

    public void setEcgReportUrl(String ecgReportUrl) {
        this.ecgReportUrl = ecgReportUrl;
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

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getAnalysisAdvice() {
        return analysisAdvice;
    }

    public void setAnalysisAdvice(String analysisAdvice) {
        this.analysisAdvice = analysisAdvice;
    }

    public String getResultDescription() {
        return resultDescription;
    }

    public void setResultDescription(String resultDescription) {
        this.resultDescription = resultDescription;
    }

    /**
     * When no list is set, the returned empty list is immutable and adding to it throws
     * UnsupportedOperationException; a set list is returned as is and can be modified.
     */
    public List<EcgSectionData> getEcgParts() {
        return ecgParts == null ? Collections.<EcgSectionData>emptyList() : ecgParts;
    }

    public void setEcgParts(List<EcgSectionData> ecgParts) {
        this.ecgParts = ecgParts;
    }

    /**
     * This overload accepts null, which getFs later reports as 0; a plain int argument resolves to
     * the int overload below instead.
     */
    public void setFs(Integer fs) {
        this.fs = fs;
    }

    /**
     * Unboxes with a zero default, so an unset sampling rate and an explicit 0 look the same to
     * callers.
     */
    public int getFs() {
        return fs == null ? 0 : fs;
    }

    public void setFs(int fs) {
        this.fs = fs;
    }

    /**
     * Returns a primitive with 0 as the default when no offset is set, unlike getGd, which hands
     * back the boxed value.
     */
    public double getvBase() {
        return vBase == null ? 0 : vBase;
    }

    public void setvBase(Double vBase) {
        this.vBase = vBase;
    }

    /**
     * May return null, so callers that unbox the gain must check first.
     */
    public Double getGd() {
        return gd;
    }

    public void setGd(Double gd) {
        this.gd = gd;
    }

    @Override
    public String toString() {
        // Prints the inherited long modifyDatetime through DateUtil with the given pattern, not
        // the modifyTime string field.
        return "[personIdNo:" + personId + ", ecgId:" + ecgId + ", modifyDatetime:" + DateUtil.getFormatDate(modifyDatetime, "yyyy-MM-dd HH:mm:ss") + ", ecgFileUrl:" + ecgFileUrl + "]";
    }

    /**
     * 测量时长
     *
     * @return 00:00:00
     */
    public String getMeasureDurationString() {
        // Integer division drops the sub-second remainder; for example 3,725,400 ms gives 3725 s,
        // which is split below into h=1, m=2, s=5 and returned as "01:02:05".
        long second = measureDuration / 1000;
        String durationH;
        long h = second / 3600;
        // Hours are capped at two digits: from 99 hours upward the text shows "99" while minutes
        // and seconds still come from the true total, so 100 h 3 min gives "99:03:00".
        if (h >= 99) {
            durationH = "99";
        } else {
            if (h < 10) {
                durationH = "0" + h;
            } else {
                durationH = h + "";
            }
        }
        String durationM;
        // Minutes within the current hour, taken from the total minutes modulo 60 so they stay in
        // 0..59.
        long m = (second / 60) % 60;
        if (m < 10) {
            durationM = "0" + m;
        } else {
            durationM = m + "";
        }
        String durationS;
        // Seconds within the current minute, 0..59, zero-padded like the other parts.
        long s = second % 60;
        if (s < 10) {
            durationS = "0" + s;
        } else {
            durationS = s + "";
        }
        return durationH + ":" + durationM + ":" + durationS;
    }
}
