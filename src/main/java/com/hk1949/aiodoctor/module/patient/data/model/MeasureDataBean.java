/*
 * Groups ten independent mutable holders under one outer object, each stored in its own field with
 * a plain getter and setter and no other logic. Reading goes from an outer getter to the holder's
 * own getters; an outer getter returns null for a holder that was never set, so each step needs a
 * null check before going deeper. Every holder keeps its own personId and timestamp Strings, and
 * no code here parses them or compares them across holders. Numeric and boolean fields start at 0
 * or false, so an unset value reads the same as a stored zero.
 */
package com.hk1949.aiodoctor.module.patient.data.model;

import com.hk1949.aiodoctor.base.bean.DataModel;

import java.util.List;

/**
 * The ten holder fields do not affect one another: setting one never touches another. Replacing a
 * holder drops only this object's reference, so a caller still holding the old holder can change
 * it without that change reaching this object.
 */
public class MeasureDataBean extends DataModel {

    /**
     * No constructor here assigns these fields, so all ten stay null until their setters run.
     */
    private BmiBean bmi;
    private SugarBean sugar;
    private PressureBean pressure;
    private UricAcidBean uricAcid;
    private TemperatureBean temperature;
    private EcgBean ecg;
    private FatBean fat;
    private SpoBean spo;
    private VisionBean vision;
    private WhrBean whr;

    /**
     * This getter, like every outer getter, returns the stored holder itself, so mutating the
     * result changes what later calls on this object see.
     */
    public WhrBean getWhr() {
        return whr;
    }

    /**
     * Takes null, which clears the field. No check or copy is made, so after the call the caller
     * and this object share the same holder instance.
     */
    public void setWhr(WhrBean whr) {
        this.whr = whr;
    }

    public VisionBean getVision() {
        return vision;
    }

    public void setVision(VisionBean vision) {
        this.vision = vision;
    }

    public SpoBean getSpo() {
        return spo;
    }

    public void setSpo(SpoBean spo) {
        this.spo = spo;
    }

    public FatBean getFat() {
        return fat;
    }

    public void setFat(FatBean fat) {
        this.fat = fat;
    }

    public EcgBean getEcg() {
        return ecg;
    }

    public void setEcg(EcgBean ecg) {
        this.ecg = ecg;
    }

    public TemperatureBean getTemperature() {
        return temperature;
    }

    public void setTemperature(TemperatureBean temperature) {
        this.temperature = temperature;
    }

    public UricAcidBean getUricAcid() {
        return uricAcid;
    }

    public void setUricAcid(UricAcidBean uricAcid) {
        this.uricAcid = uricAcid;
    }

    public PressureBean getPressure() {
        return pressure;
    }

    public void setPressure(PressureBean pressure) {
        this.pressure = pressure;
    }

    public SugarBean getSugar() {
        return sugar;
    }

    public void setSugar(SugarBean sugar) {
        this.sugar = sugar;
    }

    public BmiBean getBmi() {
        return bmi;
    }

    public void setBmi(BmiBean bmi) {
        this.bmi = bmi;
    }

    /**
     * Keeps whr, hipline and waistline as three separate doubles. No method computes whr from the
     * other two, so after setWaistline or setHipline the whr field keeps its old value until
     * setWhr is called as well.
     */
    public static class WhrBean {

        private double whr;
        private double hipline;
        /**
         * Timestamps are plain Strings: no format is parsed or enforced. measureDatetime and
         * modifyDatetime are set independently, so nothing keeps their order consistent.
         */
        private String measureDatetime;
        private String exceptionSign;
        /**
         * sysId is this holder's only identifier, as in VisionBean, SpoBean, TemperatureBean and
         * BmiBean. FatBean, EcgBean, UricAcidBean, PressureBean and SugarBean use fatId, ecgId,
         * acidId, bpId and sugarId instead, so code that reads an id across holders must choose
         * the field by type.
         */
        private String sysId;
        private String modifyDatetime;
        private double waistline;
        /**
         * result and resultDescription are two unrelated Strings; setting one never fills in the
         * other.
         */
        private String result;
        /**
         * Each holder keeps its own personId, and nothing in this file checks it against the
         * personId of the sibling holders under the same outer object.
         */
        private String personId;
        private String resultDescription;
        /**
         * An int here, as in VisionBean, SpoBean and TemperatureBean, so an unset value reads as
         * 0. FatBean, UricAcidBean, PressureBean, SugarBean and BmiBean store dataSource as a
         * String, and moving a value between the two needs a conversion such as String.valueOf,
         * which turns 3 into "3".
         */
        private int dataSource;
        private ParamsBean params;

        public double getWhr() {
            return whr;
        }

        public void setWhr(double whr) {
            this.whr = whr;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public double getHipline() {
            return hipline;
        }

        public void setHipline(double hipline) {
            this.hipline = hipline;
        }

        public String getMeasureDatetime() {
            return measureDatetime;
        }

        public void setMeasureDatetime(String measureDatetime) {
            this.measureDatetime = measureDatetime;
        }

        public String getExceptionSign() {
            return exceptionSign;
        }

        public void setExceptionSign(String exceptionSign) {
            this.exceptionSign = exceptionSign;
        }

        public String getSysId() {
            return sysId;
        }

        public void setSysId(String sysId) {
            this.sysId = sysId;
        }

        public String getModifyDatetime() {
            return modifyDatetime;
        }

        public void setModifyDatetime(String modifyDatetime) {
            this.modifyDatetime = modifyDatetime;
        }

        public double getWaistline() {
            return waistline;
        }

        public void setWaistline(double waistline) {
            this.waistline = waistline;
        }


        public String getPersonId() {
            return personId;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }

        public String getResultDescription() {
            return resultDescription;
        }

        public void setResultDescription(String resultDescription) {
            this.resultDescription = resultDescription;
        }

        public ParamsBean getParams() {
            return params;
        }

        public void setParams(ParamsBean params) {
            this.params = params;
        }

        public int getDataSource() {
            return dataSource;
        }

        public void setDataSource(int dataSource) {
            this.dataSource = dataSource;
        }

        /**
         * An empty type with no fields or methods, so an instance carries no data. Because each
         * holder has its own distinct params type, an object of this type cannot be passed to
         * another holder's setParams.
         */
        public static class ParamsBean {
        }
    }

    /**
     * Holds vod and vos as two doubles beside the shared metadata. Unlike WhrBean it has no result
     * or resultDescription, and nothing here combines or compares the two values.
     */
    public static class VisionBean {

        /**
         * vod and vos both default to 0.0. Their setters store any double as given, with no range
         * check.
         */
        private double vod;
        private String measureDatetime;
        private String exceptionSign;
        private String sysId;
        private String modifyDatetime;
        private String personId;
        private double vos;
        private ParamsBeanX params;
        /**
         * An int, so it defaults to 0; see WhrBean for the String and int split between holders.
         */
        private int dataSource;

        public String getMeasureDatetime() {
            return measureDatetime;
        }

        public void setMeasureDatetime(String measureDatetime) {
            this.measureDatetime = measureDatetime;
        }

        public String getExceptionSign() {
            return exceptionSign;
        }

        public void setExceptionSign(String exceptionSign) {
            this.exceptionSign = exceptionSign;
        }

        public String getSysId() {
            return sysId;
        }

        public void setSysId(String sysId) {
            this.sysId = sysId;
        }

        public String getModifyDatetime() {
            return modifyDatetime;
        }

        public void setModifyDatetime(String modifyDatetime) {
            this.modifyDatetime = modifyDatetime;
        }

        public double getVod() {
            return vod;
        }

        public void setVod(double vod) {
            this.vod = vod;
        }

        public String getPersonId() {
            return personId;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }

        public double getVos() {
            return vos;
        }

        public void setVos(double vos) {
            this.vos = vos;
        }

        public ParamsBeanX getParams() {
            return params;
        }

        public void setParams(ParamsBeanX params) {
            this.params = params;
        }

        public int getDataSource() {
            return dataSource;
        }

        public void setDataSource(int dataSource) {
            this.dataSource = dataSource;
        }

        /**
         * Empty like the other params types; a ParamsBeanX cannot stand in for ParamsBean or
         * ParamsBeanXX.
         */
        public static class ParamsBeanX {
        }
    }

    /**
     * Stores a single double, spo, with the shared metadata. It has resultDescription but no
     * result field, so code written against WhrBean.getResult has no counterpart here.
     */
    public static class SpoBean {

        /**
         * The setter stores any double unchanged, including negatives or NaN; 97.5 reads back as
         * 97.5 with no rounding.
         */
        private double spo;
        private String measureDatetime;
        private String exceptionSign;
        private String sysId;
        private String modifyDatetime;
        private String personId;
        private String resultDescription;
        private ParamsBeanXX params;
        /**
         * An int defaulting to 0, matching WhrBean and VisionBean.
         */
        private int dataSource;

        public double getSpo() {
            return spo;
        }

        public void setSpo(double spo) {
            this.spo = spo;
        }

        public String getMeasureDatetime() {
            return measureDatetime;
        }

        public void setMeasureDatetime(String measureDatetime) {
            this.measureDatetime = measureDatetime;
        }

        public String getExceptionSign() {
            return exceptionSign;
        }

        public void setExceptionSign(String exceptionSign) {
            this.exceptionSign = exceptionSign;
        }

        public String getSysId() {
            return sysId;
        }

        public void setSysId(String sysId) {
            this.sysId = sysId;
        }

        public String getModifyDatetime() {
            return modifyDatetime;
        }

        public void setModifyDatetime(String modifyDatetime) {
            this.modifyDatetime = modifyDatetime;
        }

        public String getPersonId() {
            return personId;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }

        public String getResultDescription() {
            return resultDescription;
        }

        public void setResultDescription(String resultDescription) {
            this.resultDescription = resultDescription;
        }

        public ParamsBeanXX getParams() {
            return params;
        }

        public void setParams(ParamsBeanXX params) {
            this.params = params;
        }

        public int getDataSource() {
            return dataSource;
        }

        public void setDataSource(int dataSource) {
            this.dataSource = dataSource;
        }

        /**
         * Empty; it exists only to type the params field of SpoBean.
         */
        public static class ParamsBeanXX {
        }
    }

    /**
     * Holds four numeric readings, ldlCh, hdlC, tchol and tg, each matched by name with Result,
     * Desc and Scope Strings. Every field is set and read on its own: no method fills a Result or
     * Desc from its number or Scope, so the caller must keep the four groups in step.
     */
    public static class FatBean {

        private double ldlCh;
        private String ldlResult;
        private String deviceType;
        private String tgDesc;
        private String resultDescription;
        private String hdlDesc;
        private String fatId;
        private double hdlC;
        private String measureDatetime;
        private double tchol;
        private String tcholScope;
        private ParamsBeanXXX params;
        private String tgResult;
        private String hdlScope;
        private String symptom;
        private String ldlDesc;
        private double tg;
        private String tgScope;
        private String tcholResult;
        private String ldlScope;
        private String personId;
        /**
         * A primitive boolean, so it is false until set. isBfException follows the JavaBeans
         * is-prefix rule for booleans and exposes a property named bfException. Nothing links it
         * to exceptionSign, and setting one leaves the other as it was.
         */
        private boolean bfException;
        private String hdlResult;
        private String tcholDesc;
        /**
         * A String here, so an unset value is null, not 0 as in the int-typed holders.
         */
        private String dataSource;
        private String exceptionSign;
        private String modifyDatetime;
        /**
         * delFlag is only stored and returned; nothing in this class filters or hides the record
         * based on its value.
         */
        private String delFlag;
        private String weatherId;

        public String getExceptionSign() {
            return exceptionSign;
        }

        public void setExceptionSign(String exceptionSign) {
            this.exceptionSign = exceptionSign;
        }

        public String getModifyDatetime() {
            return modifyDatetime;
        }

        public void setModifyDatetime(String modifyDatetime) {
            this.modifyDatetime = modifyDatetime;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public String getWeatherId() {
            return weatherId;
        }

        public void setWeatherId(String weatherId) {
            this.weatherId = weatherId;
        }

        public double getLdlCh() {
            return ldlCh;
        }

        public void setLdlCh(double ldlCh) {
            this.ldlCh = ldlCh;
        }

        public String getLdlResult() {
            return ldlResult;
        }

        public void setLdlResult(String ldlResult) {
            this.ldlResult = ldlResult;
        }

        public String getTgDesc() {
            return tgDesc;
        }

        public void setTgDesc(String tgDesc) {
            this.tgDesc = tgDesc;
        }

        public String getResultDescription() {
            return resultDescription;
        }

        public void setResultDescription(String resultDescription) {
            this.resultDescription = resultDescription;
        }

        public String getHdlDesc() {
            return hdlDesc;
        }

        public void setHdlDesc(String hdlDesc) {
            this.hdlDesc = hdlDesc;
        }

        public String getFatId() {
            return fatId;
        }

        public void setFatId(String fatId) {
            this.fatId = fatId;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public double getHdlC() {
            return hdlC;
        }

        public void setHdlC(double hdlC) {
            this.hdlC = hdlC;
        }

        public String getMeasureDatetime() {
            return measureDatetime;
        }

        public void setMeasureDatetime(String measureDatetime) {
            this.measureDatetime = measureDatetime;
        }

        public double getTchol() {
            return tchol;
        }

        public void setTchol(double tchol) {
            this.tchol = tchol;
        }

        public String getTcholScope() {
            return tcholScope;
        }

        public void setTcholScope(String tcholScope) {
            this.tcholScope = tcholScope;
        }

        public ParamsBeanXXX getParams() {
            return params;
        }

        public void setParams(ParamsBeanXXX params) {
            this.params = params;
        }

        public String getTgResult() {
            return tgResult;
        }

        public void setTgResult(String tgResult) {
            this.tgResult = tgResult;
        }

        public String getHdlScope() {
            return hdlScope;
        }

        public void setHdlScope(String hdlScope) {
            this.hdlScope = hdlScope;
        }

        public String getSymptom() {
            return symptom;
        }

        public void setSymptom(String symptom) {
            this.symptom = symptom;
        }

        public String getLdlDesc() {
            return ldlDesc;
        }

        public void setLdlDesc(String ldlDesc) {
            this.ldlDesc = ldlDesc;
        }

        public double getTg() {
            return tg;
        }

        public void setTg(double tg) {
            this.tg = tg;
        }

        public String getTgScope() {
            return tgScope;
        }

        public void setTgScope(String tgScope) {
            this.tgScope = tgScope;
        }

        public String getTcholResult() {
            return tcholResult;
        }

        public void setTcholResult(String tcholResult) {
            this.tcholResult = tcholResult;
        }

        public String getLdlScope() {
            return ldlScope;
        }

        public void setLdlScope(String ldlScope) {
            this.ldlScope = ldlScope;
        }

        public String getPersonId() {
            return personId;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }

        /**
         * Returns the stored flag, which is false until setBfException(true) is called.
         */
        public boolean isBfException() {
            return bfException;
        }

        public void setBfException(boolean bfException) {
            this.bfException = bfException;
        }

        public String getHdlResult() {
            return hdlResult;
        }

        public void setHdlResult(String hdlResult) {
            this.hdlResult = hdlResult;
        }

        public String getTcholDesc() {
            return tcholDesc;
        }

        public void setTcholDesc(String tcholDesc) {
            this.tcholDesc = tcholDesc;
        }

        public String getDataSource() {
            return dataSource;
        }

        public void setDataSource(String dataSource) {
            this.dataSource = dataSource;
        }

        public static class ParamsBeanXXX {
        }
    }

    /**
     * Has no dataSource field and names its timestamps measureTime and modifyTime, not
     * measureDatetime and modifyDatetime, so code that reads timestamps across holders needs a
     * separate case here. Per-segment values live in ecgParts, whose entries repeat several of the
     * fields declared here.
     */
    public static class EcgBean {

        /**
         * Stored as an opaque String; nothing here fetches, opens or checks it.
         */
        private String ecgFileUrl;
        private String exceptionSign;
        private String measureMode;
        private String abnormalResults;
        /**
         * An int defaulting to 0; it is not checked against ecgParts or any other field.
         */
        private int measureDuration;
        private String delFlag;
        private ParamsBeanXXXX params;
        private String measureTime;
        private int fs;
        private int qtInterval;
        private int prInterval;
        private String modifyTime;
        /**
         * An int here, while EcgPartsBean stores heartRate as a double. Copying a part's value
         * into this field needs a cast, and (int) 72.6 truncates to 72.
         */
        private int heartRate;
        private int qrsWidth;
        private String ecgId;
        private String personId;
        private String resultDescription;
        private double gd;
        /**
         * A long here and in EcgPartsBean, so values above Integer.MAX_VALUE (2147483647) fit;
         * narrowing either one to int would wrap those values.
         */
        private long info;
        private double stHeight;
        /**
         * Null until setEcgParts runs. Nothing checks that each part's ecgId or personId matches
         * this bean's own, and nothing orders the parts by serialNo.
         */
        private List<EcgPartsBean> ecgParts;

        public String getEcgFileUrl() {
            return ecgFileUrl;
        }

        public void setEcgFileUrl(String ecgFileUrl) {
            this.ecgFileUrl = ecgFileUrl;
        }

        public String getExceptionSign() {
            return exceptionSign;
        }

        public void setExceptionSign(String exceptionSign) {
            this.exceptionSign = exceptionSign;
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

        public int getMeasureDuration() {
            return measureDuration;
        }

        public void setMeasureDuration(int measureDuration) {
            this.measureDuration = measureDuration;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public ParamsBeanXXXX getParams() {
            return params;
        }

        public void setParams(ParamsBeanXXXX params) {
            this.params = params;
        }

        public String getMeasureTime() {
            return measureTime;
        }

        public void setMeasureTime(String measureTime) {
            this.measureTime = measureTime;
        }

        public int getFs() {
            return fs;
        }

        public void setFs(int fs) {
            this.fs = fs;
        }

        public int getQtInterval() {
            return qtInterval;
        }

        public void setQtInterval(int qtInterval) {
            this.qtInterval = qtInterval;
        }

        public int getPrInterval() {
            return prInterval;
        }

        public void setPrInterval(int prInterval) {
            this.prInterval = prInterval;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public int getHeartRate() {
            return heartRate;
        }

        public void setHeartRate(int heartRate) {
            this.heartRate = heartRate;
        }

        public int getQrsWidth() {
            return qrsWidth;
        }

        public void setQrsWidth(int qrsWidth) {
            this.qrsWidth = qrsWidth;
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

        public String getResultDescription() {
            return resultDescription;
        }

        public void setResultDescription(String resultDescription) {
            this.resultDescription = resultDescription;
        }

        public double getGd() {
            return gd;
        }

        public void setGd(double gd) {
            this.gd = gd;
        }

        public long getInfo() {
            return info;
        }

        public void setInfo(long info) {
            this.info = info;
        }

        public double getStHeight() {
            return stHeight;
        }

        public void setStHeight(double stHeight) {
            this.stHeight = stHeight;
        }

        /**
         * Returns the stored list itself, so adding or removing parts through the result changes
         * this bean.
         */
        public List<EcgPartsBean> getEcgParts() {
            return ecgParts;
        }

        /**
         * Keeps the caller's list reference without copying, so later changes the caller makes to
         * that list show up here. Null is accepted.
         */
        public void setEcgParts(List<EcgPartsBean> ecgParts) {
            this.ecgParts = ecgParts;
        }

        /**
         * Empty; it types only EcgBean's params field, not the params of its parts.
         */
        public static class ParamsBeanXXXX {
        }

        /**
         * One element of EcgBean.ecgParts. It repeats ecgId and personId as its own Strings so it
         * can be read without the parent, but nothing keeps those copies equal to the parent's
         * values.
         */
        public static class EcgPartsBean {

            private String partId;
            /**
             * A double here against the parent's int; see EcgBean.heartRate for what the cast
             * does.
             */
            private double heartRate;
            private long info;
            private double stHeight;
            /**
             * rrData, stData and heartData are opaque Strings; nothing here splits or parses them,
             * so any structure inside is left to whoever reads them.
             */
            private String rrData;
            private String stData;
            private ParamsBeanXXXXX params;
            private int qtInterval;
            private int prInterval;
            private String modifyTime;
            private String heartData;
            private int qrsWidth;
            private String ecgId;
            /**
             * An int defaulting to 0. Nothing ties it to the part's position in the parent list,
             * so two parts can carry the same number.
             */
            private int serialNo;
            private String personId;

            public String getPartId() {
                return partId;
            }

            public void setPartId(String partId) {
                this.partId = partId;
            }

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

            public ParamsBeanXXXXX getParams() {
                return params;
            }

            public void setParams(ParamsBeanXXXXX params) {
                this.params = params;
            }

            public int getSerialNo() {
                return serialNo;
            }

            public void setSerialNo(int serialNo) {
                this.serialNo = serialNo;
            }

            public int getQtInterval() {
                return qtInterval;
            }

            public void setQtInterval(int qtInterval) {
                this.qtInterval = qtInterval;
            }

            public int getPrInterval() {
                return prInterval;
            }

            public void setPrInterval(int prInterval) {
                this.prInterval = prInterval;
            }

            public String getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(String modifyTime) {
                this.modifyTime = modifyTime;
            }

            public double getHeartRate() {
                return heartRate;
            }

            public void setHeartRate(double heartRate) {
                this.heartRate = heartRate;
            }

            public int getQrsWidth() {
                return qrsWidth;
            }

            public void setQrsWidth(int qrsWidth) {
                this.qrsWidth = qrsWidth;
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

            public String getHeartData() {
                return heartData;
            }

            public void setHeartData(String heartData) {
                this.heartData = heartData;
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
             * Empty and distinct from EcgBean's ParamsBeanXXXX, so the two params objects cannot
             * be swapped.
             */
            public static class ParamsBeanXXXXX {
            }
        }
    }

    /**
     * Shaped like WhrBean without the hip and waist values: one double reading, result and
     * resultDescription Strings, and an int dataSource.
     */
    public static class TemperatureBean {

        /**
         * No unit is stored or converted. The getter returns exactly the double last set, or 0.0
         * if none was.
         */
        private double temperature;
        private String exceptionSign;
        private String measureDatetime;
        private String sysId;
        private String modifyDatetime;
        private String result;
        private String resultDescription;
        /**
         * An int defaulting to 0, like the other int-typed dataSource fields.
         */
        private int dataSource;
        private String personId;
        private ParamsBeanXXXXXX params;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getMeasureDatetime() {
            return measureDatetime;
        }

        public void setMeasureDatetime(String measureDatetime) {
            this.measureDatetime = measureDatetime;
        }

        public String getExceptionSign() {
            return exceptionSign;
        }

        public void setExceptionSign(String exceptionSign) {
            this.exceptionSign = exceptionSign;
        }

        public String getSysId() {
            return sysId;
        }

        public void setSysId(String sysId) {
            this.sysId = sysId;
        }

        public String getModifyDatetime() {
            return modifyDatetime;
        }

        public void setModifyDatetime(String modifyDatetime) {
            this.modifyDatetime = modifyDatetime;
        }

        public double getTemperature() {
            return temperature;
        }

        public void setTemperature(double temperature) {
            this.temperature = temperature;
        }


        public String getPersonId() {
            return personId;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }

        public String getResultDescription() {
            return resultDescription;
        }

        public void setResultDescription(String resultDescription) {
            this.resultDescription = resultDescription;
        }

        public ParamsBeanXXXXXX getParams() {
            return params;
        }

        public void setParams(ParamsBeanXXXXXX params) {
            this.params = params;
        }

        public int getDataSource() {
            return dataSource;
        }

        public void setDataSource(int dataSource) {
            this.dataSource = dataSource;
        }

        /**
         * Empty; it exists only to type TemperatureBean's params field.
         */
        public static class ParamsBeanXXXXXX {
        }
    }

    /**
     * Keeps the reading and its bounds as the ints uricAcidValue, refMinVal and refMaxVal, with a
     * text form of the bounds in referenceScope. No method compares the reading to the bounds or
     * keeps the text and the ints in agreement, so result, resultSign and exceptionSign must be
     * set by the caller.
     */
    public static class UricAcidBean {

        private String analysisAdvice;
        /**
         * An int, so a fractional reading must be rounded or cast before setUricAcidValue; (int)
         * 420.9 gives 420.
         */
        private int uricAcidValue;
        private String exceptionSign;
        private String measureDatetime;
        private String modifyDatetime;
        private String referenceScope;
        /**
         * Defaults to 0, as does refMaxVal. With neither set, both read 0, and nothing enforces
         * refMinVal <= refMaxVal.
         */
        private int refMinVal;
        private String acidId;
        private String personId;
        private String resultDescription;
        private int refMaxVal;
        private String result;
        /**
         * delFlag is only stored and returned; no method here acts on it.
         */
        private String delFlag;
        private String resultSign;
        /**
         * A String here, so an unset value is null.
         */
        private String dataSource;
        private String weatherId;
        private ParamsBeanXXXXXXX params;

        public String getExceptionSign() {
            return exceptionSign;
        }

        public void setExceptionSign(String exceptionSign) {
            this.exceptionSign = exceptionSign;
        }

        public String getMeasureDatetime() {
            return measureDatetime;
        }

        public void setMeasureDatetime(String measureDatetime) {
            this.measureDatetime = measureDatetime;
        }

        public String getModifyDatetime() {
            return modifyDatetime;
        }

        public void setModifyDatetime(String modifyDatetime) {
            this.modifyDatetime = modifyDatetime;
        }

        public String getReferenceScope() {
            return referenceScope;
        }

        public void setReferenceScope(String referenceScope) {
            this.referenceScope = referenceScope;
        }

        public int getRefMinVal() {
            return refMinVal;
        }

        public void setRefMinVal(int refMinVal) {
            this.refMinVal = refMinVal;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public ParamsBeanXXXXXXX getParams() {
            return params;
        }

        public void setParams(ParamsBeanXXXXXXX params) {
            this.params = params;
        }

        public int getRefMaxVal() {
            return refMaxVal;
        }

        public void setRefMaxVal(int refMaxVal) {
            this.refMaxVal = refMaxVal;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getWeatherId() {
            return weatherId;
        }

        public void setWeatherId(String weatherId) {
            this.weatherId = weatherId;
        }

        public String getAcidId() {
            return acidId;
        }

        public void setAcidId(String acidId) {
            this.acidId = acidId;
        }

        public String getResultSign() {
            return resultSign;
        }

        public void setResultSign(String resultSign) {
            this.resultSign = resultSign;
        }

        public String getAnalysisAdvice() {
            return analysisAdvice;
        }

        public void setAnalysisAdvice(String analysisAdvice) {
            this.analysisAdvice = analysisAdvice;
        }

        public String getPersonId() {
            return personId;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }

        public String getResultDescription() {
            return resultDescription;
        }

        public void setResultDescription(String resultDescription) {
            this.resultDescription = resultDescription;
        }

        public String getDataSource() {
            return dataSource;
        }

        public void setDataSource(String dataSource) {
            this.dataSource = dataSource;
        }

        public int getUricAcidValue() {
            return uricAcidValue;
        }

        public void setUricAcidValue(int uricAcidValue) {
            this.uricAcidValue = uricAcidValue;
        }

        /**
         * Empty; it types only UricAcidBean's params field.
         */
        public static class ParamsBeanXXXXXXX {
        }
    }

    /**
     * Stores sbp, dbp and pulseRate as ints, each with its own int sign field, plus the Strings
     * sbpException and dbpException, a boolean bpException and a String exceptionSign. Each field
     * is set on its own: setSbp, for example, leaves sbpSign, sbpException and bpException
     * unchanged.
     */
    public static class PressureBean {

        /**
         * Held as a String, not a boolean; the setter takes any text, including null.
         */
        private String afib;
        private String exceptionSign;
        private int sbp;
        private String measureDatetime;
        private String modifyDatetime;
        private String bpType;
        private String bpId;
        /**
         * Defaults to 0, like dbpSign and pulseRateSign, so a sign that was never set cannot be
         * told apart from a stored 0.
         */
        private int sbpSign;
        private String dbpException;
        private ParamsBeanXXXXXXXX params;
        /**
         * A primitive boolean, false until set. isBpException is its JavaBeans-style getter,
         * exposing a property named bpException.
         */
        private boolean bpException;
        private String result;
        private String weatherId;
        private String symptom;
        private int dbp;
        private String sbpException;
        private int dbpSign;
        private int pulseRateSign;
        private int pulseRate;
        private String personId;
        private String resultDescription;
        /**
         * A String here, unlike the int dataSource of TemperatureBean and WhrBean.
         */
        private String dataSource;

        public String getAfib() {
            return afib;
        }

        public void setAfib(String afib) {
            this.afib = afib;
        }

        public int getSbp() {
            return sbp;
        }

        public void setSbp(int sbp) {
            this.sbp = sbp;
        }

        public String getExceptionSign() {
            return exceptionSign;
        }

        public void setExceptionSign(String exceptionSign) {
            this.exceptionSign = exceptionSign;
        }

        public String getMeasureDatetime() {
            return measureDatetime;
        }

        public void setMeasureDatetime(String measureDatetime) {
            this.measureDatetime = measureDatetime;
        }

        public String getModifyDatetime() {
            return modifyDatetime;
        }

        public void setModifyDatetime(String modifyDatetime) {
            this.modifyDatetime = modifyDatetime;
        }

        public String getBpType() {
            return bpType;
        }

        public void setBpType(String bpType) {
            this.bpType = bpType;
        }

        public String getBpId() {
            return bpId;
        }

        public void setBpId(String bpId) {
            this.bpId = bpId;
        }

        public int getSbpSign() {
            return sbpSign;
        }

        public void setSbpSign(int sbpSign) {
            this.sbpSign = sbpSign;
        }

        public String getDbpException() {
            return dbpException;
        }

        public void setDbpException(String dbpException) {
            this.dbpException = dbpException;
        }

        public ParamsBeanXXXXXXXX getParams() {
            return params;
        }

        public void setParams(ParamsBeanXXXXXXXX params) {
            this.params = params;
        }

        /**
         * Returns false for a holder on which setBpException was never called.
         */
        public boolean isBpException() {
            return bpException;
        }

        public void setBpException(boolean bpException) {
            this.bpException = bpException;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getWeatherId() {
            return weatherId;
        }

        public void setWeatherId(String weatherId) {
            this.weatherId = weatherId;
        }

        public String getSymptom() {
            return symptom;
        }

        public void setSymptom(String symptom) {
            this.symptom = symptom;
        }

        public int getDbp() {
            return dbp;
        }

        public void setDbp(int dbp) {
            this.dbp = dbp;
        }

        public String getSbpException() {
            return sbpException;
        }

        public void setSbpException(String sbpException) {
            this.sbpException = sbpException;
        }

        public int getDbpSign() {
            return dbpSign;
        }

        public void setDbpSign(int dbpSign) {
            this.dbpSign = dbpSign;
        }

        public int getPulseRateSign() {
            return pulseRateSign;
        }

        public void setPulseRateSign(int pulseRateSign) {
            this.pulseRateSign = pulseRateSign;
        }

        public int getPulseRate() {
            return pulseRate;
        }

        public void setPulseRate(int pulseRate) {
            this.pulseRate = pulseRate;
        }

        public String getPersonId() {
            return personId;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }

        public String getResultDescription() {
            return resultDescription;
        }

        public void setResultDescription(String resultDescription) {
            this.resultDescription = resultDescription;
        }

        public String getDataSource() {
            return dataSource;
        }

        public void setDataSource(String dataSource) {
            this.dataSource = dataSource;
        }

        /**
         * Empty; it exists only to type PressureBean's params field.
         */
        public static class ParamsBeanXXXXXXXX {
        }
    }

    /**
     * Uses measureTime, modifyTime and createTime instead of the Datetime names, and keeps
     * bloodGlucose as a double beside the String fields bloodGlucoseSign and resultSign. No method
     * derives either sign from the reading or from measureCondition.
     */
    public static class SugarBean {

        private String bloodGlucoseSign;
        private String exceptionSign;
        private String delFlag;
        private ParamsBeanXXXXXXXXX params;
        private String measureTime;
        /**
         * Stores any double as given; a reading of 5.6 reads back as 5.6, and an unset one as 0.0.
         */
        private double bloodGlucose;
        private String weatherId;
        /**
         * measureCondition and measureConditionDesc are independent Strings; setting one leaves
         * the other unchanged.
         */
        private String measureCondition;
        /**
         * ssa is a double defaulting to 0.0, stored and returned without checks.
         */
        private double ssa;
        private String modifyTime;
        private String resultSign;
        private String measureConditionDesc;
        /**
         * createTime is a third free-form timestamp String; nothing orders it against modifyTime
         * or measureTime.
         */
        private String createTime;
        private String personId;
        private String resultDescription;
        private String sugarId;
        private String dataSource;

        public double getSsa() {
            return ssa;
        }

        public void setSsa(double ssa) {
            this.ssa = ssa;
        }

        public String getBloodGlucoseSign() {
            return bloodGlucoseSign;
        }

        public void setBloodGlucoseSign(String bloodGlucoseSign) {
            this.bloodGlucoseSign = bloodGlucoseSign;
        }

        public String getExceptionSign() {
            return exceptionSign;
        }

        public void setExceptionSign(String exceptionSign) {
            this.exceptionSign = exceptionSign;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public ParamsBeanXXXXXXXXX getParams() {
            return params;
        }

        public void setParams(ParamsBeanXXXXXXXXX params) {
            this.params = params;
        }

        public String getMeasureTime() {
            return measureTime;
        }

        public void setMeasureTime(String measureTime) {
            this.measureTime = measureTime;
        }

        public double getBloodGlucose() {
            return bloodGlucose;
        }

        public void setBloodGlucose(double bloodGlucose) {
            this.bloodGlucose = bloodGlucose;
        }

        public String getWeatherId() {
            return weatherId;
        }

        public void setWeatherId(String weatherId) {
            this.weatherId = weatherId;
        }

        public String getMeasureCondition() {
            return measureCondition;
        }

        public void setMeasureCondition(String measureCondition) {
            this.measureCondition = measureCondition;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public String getResultSign() {
            return resultSign;
        }

        public void setResultSign(String resultSign) {
            this.resultSign = resultSign;
        }

        public String getMeasureConditionDesc() {
            return measureConditionDesc;
        }

        public void setMeasureConditionDesc(String measureConditionDesc) {
            this.measureConditionDesc = measureConditionDesc;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPersonId() {
            return personId;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }

        public String getResultDescription() {
            return resultDescription;
        }

        public void setResultDescription(String resultDescription) {
            this.resultDescription = resultDescription;
        }

        public String getSugarId() {
            return sugarId;
        }

        public void setSugarId(String sugarId) {
            this.sugarId = sugarId;
        }

        public String getDataSource() {
            return dataSource;
        }

        public void setDataSource(String dataSource) {
            this.dataSource = dataSource;
        }

        /**
         * Empty; it exists only to type SugarBean's params field.
         */
        public static class ParamsBeanXXXXXXXXX {
        }
    }

    /**
     * Stores height, weight and bmi as separate doubles. No method computes bmi from height and
     * weight, so after setHeight or setWeight the bmi field keeps its previous value until setBmi
     * is called.
     */
    public static class BmiBean {

        private double basicMetabolism;
        private double muscleWeight;
        /**
         * fatPrecentage and moisturePrecentage are doubles stored without any scaling, so 23.5 and
         * 0.235 are both kept as given and the reader must know which form the writer used.
         */
        private double fatPrecentage;
        private String exceptionSign;
        private String measureDatetime;
        private String sysId;
        private String modifyDatetime;
        private double weight;
        private ParamsBeanXXXXXXXXXX params;
        private String result;
        private String weatherId;
        private double height;
        private String personId;
        private String resultDescription;
        private double skeletonWeight;
        private String dataSource;
        private double moisturePrecentage;
        /**
         * An int defaulting to 0; nothing here derives it from a date or checks its range.
         */
        private int age;
        private double bmi;
        /**
         * Typed List<?>, so elements come back as Object and the reader must cast them. No
         * non-null element can be added through this type.
         */
        private List<?> abnormalSignList;
        /**
         * Same wildcard typing and null default as abnormalSignList; the two lists are
         * independent, and nothing stops the same element from appearing in both.
         */
        private List<?> normalSignList;

        public double getBasicMetabolism() {
            return basicMetabolism;
        }

        public void setBasicMetabolism(double basicMetabolism) {
            this.basicMetabolism = basicMetabolism;
        }

        public double getMuscleWeight() {
            return muscleWeight;
        }

        public void setMuscleWeight(double muscleWeight) {
            this.muscleWeight = muscleWeight;
        }

        public double getFatPrecentage() {
            return fatPrecentage;
        }

        public void setFatPrecentage(double fatPrecentage) {
            this.fatPrecentage = fatPrecentage;
        }

        public String getExceptionSign() {
            return exceptionSign;
        }

        public void setExceptionSign(String exceptionSign) {
            this.exceptionSign = exceptionSign;
        }

        public String getMeasureDatetime() {
            return measureDatetime;
        }

        public void setMeasureDatetime(String measureDatetime) {
            this.measureDatetime = measureDatetime;
        }

        public String getSysId() {
            return sysId;
        }

        public void setSysId(String sysId) {
            this.sysId = sysId;
        }

        public String getModifyDatetime() {
            return modifyDatetime;
        }

        public void setModifyDatetime(String modifyDatetime) {
            this.modifyDatetime = modifyDatetime;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public ParamsBeanXXXXXXXXXX getParams() {
            return params;
        }

        public void setParams(ParamsBeanXXXXXXXXXX params) {
            this.params = params;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getWeatherId() {
            return weatherId;
        }

        public void setWeatherId(String weatherId) {
            this.weatherId = weatherId;
        }

        public String getPersonId() {
            return personId;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }

        public String getResultDescription() {
            return resultDescription;
        }

        public void setResultDescription(String resultDescription) {
            this.resultDescription = resultDescription;
        }

        public double getSkeletonWeight() {
            return skeletonWeight;
        }

        public void setSkeletonWeight(double skeletonWeight) {
            this.skeletonWeight = skeletonWeight;
        }

        public String getDataSource() {
            return dataSource;
        }

        public void setDataSource(String dataSource) {
            this.dataSource = dataSource;
        }

        public double getMoisturePrecentage() {
            return moisturePrecentage;
        }

        public void setMoisturePrecentage(double moisturePrecentage) {
            this.moisturePrecentage = moisturePrecentage;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public double getHeight() {
            return height;
        }

        public void setHeight(double height) {
            this.height = height;
        }

        public double getBmi() {
            return bmi;
        }

        /**
         * Overwrites bmi with whatever double is passed; height and weight are not read or
         * changed.
         */
        public void setBmi(double bmi) {
            this.bmi = bmi;
        }

        /**
         * Returns the stored list itself, or null if it was never set.
         */
        public List<?> getAbnormalSignList() {
            return abnormalSignList;
        }

        /**
         * Because of the wildcard this accepts a list of any element type, such as List<String> or
         * List<Integer>. The reference is kept, not copied.
         */
        public void setAbnormalSignList(List<?> abnormalSignList) {
            this.abnormalSignList = abnormalSignList;
        }

        public List<?> getNormalSignList() {
            return normalSignList;
        }

        public void setNormalSignList(List<?> normalSignList) {
            this.normalSignList = normalSignList;
        }

        /**
         * Empty and the last of the per-holder params types, each of which is distinct and carries
         * no data.
         */
        public static class ParamsBeanXXXXXXXXXX {
        }
    }
}
