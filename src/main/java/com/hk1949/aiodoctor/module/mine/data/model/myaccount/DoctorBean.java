/*
 * Describes a doctor's profile, with nested types for the department, the hospital and each
 * offered service. All of them are Serializable, so a whole profile can be written and read as one
 * object graph. Most state sits in public fields that also have getters and setters, so both paths
 * reach the same value. Several getters return a default in place of null: getDeptInfo and
 * getHospital create and keep an empty nested object, the four person counts read as 0, and
 * getAuthenticationStatus reads as UN_AUTHENTICATION.
 */
package com.hk1949.aiodoctor.module.mine.data.model.myaccount;

import java.io.Serializable;
import java.util.ArrayList;

public class DoctorBean implements Serializable {
    /**
     * NULL is one shared instance made by the no-arg constructor, so its strings hold the defaults
     * given below. Its fields are public and it has setters, so any write to NULL is seen by every
     * holder of the reference. Calling getDeptInfo or getHospital on it also stores a new nested
     * object inside it. Only a check against this exact reference with == identifies it.
     */
    public static final DoctorBean NULL = new DoctorBean();

    /**
     * 等待验证
     */
    public static final int UN_AUTHENTICATION = 1;
    /**
     * 正在验证
     */
    public static final int IN_AUTHENTICATION = 2;
    /**
     * 验证完成
     */
    public static final int AUTHENTICATION = 3;

    private String token;
    /**
     * A fixed serialVersionUID lets stored instances be read back while the class shape stays
     * compatible. Changing the value makes copies written earlier fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 4L;

    private String groupId; // 组id
    private String deptName; // 科室名称
    private String doctorUniversity; // 医学毕业院校
    /**
     * The public String fields given "" here start as empty strings, not null, so length() or
     * equals() can be called on them until something sets them to null. Fields with no
     * initializer, such as token, groupId and speciality, start as null.
     */
    public String personName = "";
    public String password = "";
    private int height;
    public String sex = "";
    /**
     * The four counts are boxed Integer, so a missing value stays null in the field. Their getters
     * return 0 for null, but reading the public field directly can still give null, and unboxing
     * that throws NullPointerException.
     */
    public Integer personCnt; //测量总人数
    public Integer qualifiedPersonCnt; // 达标人数
    public Integer unQualifiedPersonCnt; // 不达标人数
    public Integer undetectedPersonCnt; // 未检测人数
    public String mobilephone = "";
    public String idNo = "";
    public long dateOfBirth;
    public String hospitalName = "";
    public String picPath = "";
    public String technicalTitle = "";
    public String selfIntroduction = "";
    public String recommendIndex = "";
    /**
     * The accessor pair is ischeck() and setIscheck(boolean). The getter lacks the is/get prefix
     * form that bean naming expects for this field.
     */
    private boolean ischeck = false;
    public String deptCode = "";
    private String speciality;
    /**
     * accountBalance is a boxed Double with no default. Unlike the person counts,
     * getAccountBalance returns null when it is unset, and unboxing that to double throws.
     */
    private Double accountBalance;
    public DeptInfoBean deptInfo;
    /**
     * serviceLists starts null, and getServiceLists returns it as it is, with no lazy creation.
     * The setter stores the caller's list reference itself.
     */
    public ArrayList<DoctorServices> serviceLists;
    public String serviceQuality = "";
    /**
     * hospitalIdNo has package access and is separate from hospitalBasicInfo.hospitalIdNo. Nothing
     * here keeps the two values in step.
     */
    int hospitalIdNo;
    /**
     * Department details. No serialVersionUID is declared, so Java computes one from the class
     * structure, and adding or changing members makes copies serialized earlier unreadable.
     */
    public static class DeptInfoBean implements Serializable {
        public  String deptId;
        public  int doctorNumber;
        public  long modifyDatetime;
        public  int deptIdNo;
        public  int hospitalId;
        public  int serialNo;
        public  int currentStatus;
        public  String deptCode;
        public  String deptName;
        public  String deptClass;
        public String getDeptId() {
            return deptId;
        }
        public void setDeptId(String deptId) {
            this.deptId = deptId;
        }
        public int getDoctorNumber() {
            return doctorNumber;
        }
        public void setDoctorNumber(int doctorNumber) {
            this.doctorNumber = doctorNumber;
        }
        public int getDeptIdNo() {
            return deptIdNo;
        }
        public void setDeptIdNo(int deptIdNo) {
            this.deptIdNo = deptIdNo;
        }
        public int getHospitalId() {
            return hospitalId;
        }
        public void setHospitalId(int hospitalId) {
            this.hospitalId = hospitalId;
        }
        public int getSerialNo() {
            return serialNo;
        }
        public void setSerialNo(int serialNo) {
            this.serialNo = serialNo;
        }
        public int getCurrentStatus() {
            return currentStatus;
        }
        public void setCurrentStatus(int currentStatus) {
            this.currentStatus = currentStatus;
        }
        public String getDeptCode() {
            return deptCode;
        }
        public void setDeptCode(String deptCode) {
            this.deptCode = deptCode;
        }
        public String getDeptName() {
            return deptName;
        }
        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }
        public String getDeptClass() {
            return deptClass;
        }
        public void setDeptClass(String deptClass) {
            this.deptClass = deptClass;
        }
        public long getModifyDatetime() {
            return modifyDatetime;
        }
        public void setModifyDatetime(long modifyDatetime) {
            this.modifyDatetime = modifyDatetime;
        }

    }
    /**
     * Hospital details. hospitalCode, hospitalType, doctorNumber, county, province and city have
     * no accessors and are reached only through their public fields.
     */
    public static class HospitalBasicInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        public  String hospitalId;
        public  int hospitalIdNo;
        public  String hospitalName;
        public  String hospitalCode;
        public  String hospitalLevel;
        public  String hospitalType;
        public  int doctorNumber;
        public String getHospitalId() {
            return hospitalId;
        }
        public void setHospitalId(String hospitalId) {
            this.hospitalId = hospitalId;
        }
        public int getHospitalIdNo() {
            return hospitalIdNo;
        }
        public void setHospitalIdNo(int hospitalIdNo) {
            this.hospitalIdNo = hospitalIdNo;
        }
        public String getHospitalName() {
            return hospitalName;
        }
        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }
        public String getHospitalLevel() {
            return hospitalLevel;
        }
        public void setHospitalLevel(String hospitalLevel) {
            this.hospitalLevel = hospitalLevel;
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
        public String getPicPath() {
            return picPath;
        }
        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }
        public String address;
        public String phone;
        public String picPath;
        public String county;
        public String province;
        public String city;
    }
    /**
     * One service offered by the doctor. sName and drawableResId have no accessors and are used
     * through their public fields. Like DeptInfoBean, it can be reached from a serialized profile
     * through serviceLists.
     */
    public static class DoctorServices implements Serializable {
        private static final long serialVersionUID = 1L;
        public  int serviceIdNo;
        public  int doctorIdNo;
        public  int serviceType;
        public  double serviceFee;
        public  int drawableResId;
        public  String sName;
        public  String serviceDescribe;
        public  String serviceUnits;
        public String getServiceDescribe() {
            return serviceDescribe;
        }
        public void setServiceDescribe(String serviceDescribe) {
            this.serviceDescribe = serviceDescribe;
        }
        public String getServiceUnits() {
            return serviceUnits;
        }
        public void setServiceUnits(String serviceUnits) {
            this.serviceUnits = serviceUnits;
        }
        public int getServiceIdNo() {
            return serviceIdNo;
        }
        public void setServiceIdNo(int serviceIdNo) {
            this.serviceIdNo = serviceIdNo;
        }
        public int getDoctorIdNo() {
            return doctorIdNo;
        }
        public void setDoctorIdNo(int doctorIdNo) {
            this.doctorIdNo = doctorIdNo;
        }
        public int getServiceType() {
            return serviceType;
        }
        public void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }
        public double getServiceFee() {
            return serviceFee;
        }
        public void setServiceFee(double serviceFee) {
            this.serviceFee = serviceFee;
        }

    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDoctorUniversity() {
        return doctorUniversity;
    }

    public void setDoctorUniversity(String doctorUniversity) {
        this.doctorUniversity = doctorUniversity;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPersonName() {
        return personName;
    }

    /**
     * cloudNum has package access and a primitive type, so an unset value reads as 0.0 rather than
     * null, unlike accountBalance.
     */
    double cloudNum; // 云豆账户余额


    public double getCloudNum() {
        return cloudNum;
    }


    public void setCloudNum(double cloudNum) {
        this.cloudNum = cloudNum;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    /**
     * Two getters read this field. getHospitalBasicInfo returns it as it is, possibly null, while
     * getHospital first creates and stores an empty HospitalBasicInfo. Both setHospital and
     * setHospitalBasicInfo write it.
     */
    public HospitalBasicInfo hospitalBasicInfo; // 所在医院信息

    public HospitalBasicInfo getHospitalBasicInfo() {
        return hospitalBasicInfo;
    }

    public void setHospitalBasicInfo(HospitalBasicInfo hospitalBasicInfo) {
        this.hospitalBasicInfo = hospitalBasicInfo;
    }

    public boolean ischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public long getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(long dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    /**
     * serviceStartDate and serviceEndDate are plain longs that default to 0. The class keeps no
     * ordering rule between the two.
     */
    public long serviceStartDate;
    public long serviceEndDate;

    public long getServiceStartDate(){
        return serviceStartDate;
    }

    public void setServiceStartDate(long serviceStartDate){
        this.serviceStartDate = serviceStartDate;
    }

    public long getServiceEndDate(){
        return serviceEndDate;
    }

    public void setServiceEndDate(long serviceEndDate){
            this.serviceEndDate = serviceEndDate;
        }




    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public Double getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(Double accountBalance) {
        this.accountBalance = accountBalance;
    }

    /**
     * When deptInfo is null, this creates an empty DeptInfoBean and stores it, so later calls
     * return that same object and edits made through it stay in this bean. As a result, a read on
     * an unset bean changes its state, and the new object is serialized along with the doctor.
     */
    public DeptInfoBean getDeptInfo() {
        if (deptInfo == null)
            deptInfo = new DeptInfoBean();
        return deptInfo;
    }

    public void setDeptInfo(DeptInfoBean deptInfo) {
        this.deptInfo = deptInfo;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getTechnicalTitle() {
        return technicalTitle;
    }

    private Integer authenticationStatus;

    public Integer getAuthenticationStatus() {
        // A null status is reported as UN_AUTHENTICATION. An unset bean
        // therefore looks like one waiting for verification.
        return authenticationStatus == null ? UN_AUTHENTICATION : authenticationStatus;
    }

    /**
     * Any Integer is stored without a check against the three status constants (1, 2, 3). Passing
     * null makes the getter report UN_AUTHENTICATION again.
     */
    public void setAuthenticationStatus(Integer authenticationStatus) {
        this.authenticationStatus = authenticationStatus;
    }

    public void setTechnicalTitle(String technicalTitle) {
        this.technicalTitle = technicalTitle;
    }

    public String getSelfIntroduction() {
        return selfIntroduction;
    }

    public void setSelfIntroduction(String selfIntroduction) {
        this.selfIntroduction = selfIntroduction;
    }

    /**
     * Works the same way as getDeptInfo. A null hospitalBasicInfo is replaced by a new empty
     * HospitalBasicInfo that stays in this bean, so a later getHospitalBasicInfo call returns that
     * object instead of null.
     */
    public HospitalBasicInfo getHospital() {
        if (hospitalBasicInfo == null)
            hospitalBasicInfo = new HospitalBasicInfo();
        return hospitalBasicInfo;
    }

    public void setHospital(HospitalBasicInfo hospital) {
        this.hospitalBasicInfo = hospital;
    }

    public ArrayList<DoctorServices> getServiceLists() {
        return serviceLists;
    }

    public void setServiceLists(ArrayList<DoctorServices> serviceLists) {
        this.serviceLists = serviceLists;
    }

    /**
     * Returns 0 when the field is null, so unboxing the result never throws. For example, a
     * profile filled without personCnt reports 0.
     */
    public Integer getPersonCnt() {
        return personCnt == null ? 0 : personCnt;
    }

    public void setPersonCnt(Integer personCnt) {
        this.personCnt = personCnt;
    }

    public Integer getQualifiedPersonCnt() {
        return qualifiedPersonCnt == null ? 0 : qualifiedPersonCnt;
    }

    public void setQualifiedPersonCnt(Integer qualifiedPersonCnt) {
        this.qualifiedPersonCnt = qualifiedPersonCnt;
    }

    public Integer getUnQualifiedPersonCnt() {
        return unQualifiedPersonCnt == null ? 0 : unQualifiedPersonCnt;
    }

    public void setUnQualifiedPersonCnt(Integer unQualifiedPersonCnt) {
        this.unQualifiedPersonCnt = unQualifiedPersonCnt;
    }

    public Integer getUndetectedPersonCnt() {
        return undetectedPersonCnt == null ? 0 : undetectedPersonCnt;
    }

    public void setUndetectedPersonCnt(Integer undetectedPersonCnt) {
        this.undetectedPersonCnt = undetectedPersonCnt;
    }

    public String getServiceQuality() {
        return serviceQuality;
    }

    public void setServiceQuality(String serviceQuality) {
        this.serviceQuality = serviceQuality;
    }

    public String getRecommendIndex() {
        return recommendIndex;
    }

    public void setRecommendIndex(String recommendIndex) {
        this.recommendIndex = recommendIndex;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public int getHospitalIdNo() {
        return hospitalIdNo;
    }

    public void setHospitalIdNo(int hospitalIdNo) {
        this.hospitalIdNo = hospitalIdNo;
    }

    public int getDoctorIdNo() {
        return doctorIdNo;
    }

    public void setDoctorIdNo(int doctorIdNo) {
        this.doctorIdNo = doctorIdNo;
    }

    /**
     * doctorIdNo is a public int that defaults to 0. Java lets methods use a field declared after
     * them, so placing it after its accessors does not change behavior.
     */
    public int doctorIdNo;
}
