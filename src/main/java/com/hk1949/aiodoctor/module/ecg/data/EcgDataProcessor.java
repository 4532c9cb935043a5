/*
 * Builds the ECG data objects saved after a measurement and reads their series back for display.
 * createEcgSectionDataFromECGJNIData turns one SDK result into a section: it converts sample
 * counts to milliseconds and packs the RR, ST and heart-rate series into "|"-joined strings.
 * createEcgMeasureRecord then gives every section the same ecgId and personId and copies the
 * summary parameters from the last section that has any. getRR, getHeartRate and getStHeight sort
 * the record's sections by serialNo and split those strings back into one list. getSituation turns
 * the info bit set into readable labels.
 */
package com.hk1949.aiodoctor.module.ecg.data;

import android.text.TextUtils;

import com.hk1949.aiodoctor.base.bean.Person;
import com.hk1949.aiodoctor.base.utils.DateUtil;
import com.hk1949.aiodoctor.module.ecg.data.model.EcgMeasureRecord;
import com.hk1949.aiodoctor.module.ecg.data.model.EcgSectionData;
import com.hk1949.aiodoctor.module.ecg.ui.activity.EcgHistoryActivity;
import com.hk1949.aiodoctor.module.ecg.ui.widget.ECGDrawer;
import com.hk1949.anycare.device.electrocardio.data.ECGJNIData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * Ecg数据处理类
 */
public final class EcgDataProcessor {

    /**
     * 从根据sdk提供的心电数据对象创建 EcgSectionData 心电文件分段对象
     *
     * @param ecgJniData sdk提供的数据
     * @return EcgSectionData
     */
    public static EcgSectionData createEcgSectionDataFromECGJNIData(ECGJNIData ecgJniData) {
        // Milliseconds per sample, using integer division: a rate of 250 gives 4, and any fraction
        // is dropped, so a rate that does not divide 1000 evenly gives slightly short intervals.
        int msPerSample = 1000 / EcgHistoryActivity.SAMPLING;

        EcgSectionData ecgSectionData = new EcgSectionData();
        ecgSectionData.setPartId(UUID.randomUUID().toString());
        // res slot 10 is stored as is; slots 11 to 13 are sample counts, turned into milliseconds
        // by multiplying by msPerSample.
        ecgSectionData.setHeartRate(ecgJniData.getRes()[10]);
        ecgSectionData.setPrInterval(ecgJniData.getRes()[11] * msPerSample);
        ecgSectionData.setQrsWidth(ecgJniData.getRes()[12] * msPerSample);
        ecgSectionData.setQtInterval(ecgJniData.getRes()[13] * msPerSample);
        // The ST height is multiplied by ECGDrawer.MV_PER_COUNT and truncated to three decimals.
        // The record's gd is later set to the reciprocal of the same factor.
        ecgSectionData.setStHeight(scale(ecgJniData.getRes()[8] * ECGDrawer.MV_PER_COUNT, 3));
        // Slot 100 is stored as the info bit set that getSituation decodes into labels.
        ecgSectionData.setInfo(ecgJniData.getRes()[100]);

        // Slot 15 holds the number of RR values, which follow from slot 16 on; with a count of 3,
        // values 200, 210 and 205, and msPerSample 2, this gives "400|420|410".
        int[] rrData = new int[ecgJniData.getRes()[15]];
        for (int k = 0; k < ecgJniData.getRes()[15]; k++) {
            rrData[k] = ecgJniData.getRes()[k + 16] * msPerSample;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int k = 0; k < rrData.length; k++) {
            stringBuilder.append(rrData[k]);
            stringBuilder.append("|");
        }
        // Removes the trailing "|"; when there are no values the string stays empty and nothing is
        // removed.
        if (stringBuilder.length() != 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        ecgSectionData.setRrData(stringBuilder.toString());
        StringBuilder stStringBuilder = new StringBuilder();
        StringBuilder heartRateStringBuilder = new StringBuilder();
        for (int k = 0; k < ecgJniData.getNodes().size(); k++) {
            double height = ecgJniData.getNodes().get(k).ST_height;
            //当波形有问题的时候，会出现 -999，-2000等大离谱的值
            //这些值应该被过滤掉，否则后面报告中显示巨大的错误值，导致数据错误
            boolean isHeightValid = -3 <= height && height <= 3;
            if (isHeightValid) {
                stStringBuilder.append(scale(height, 2));
                stStringBuilder.append("|");
            }
            heartRateStringBuilder.append(ecgJniData.getNodes().get(k).heart_rate);
            heartRateStringBuilder.append("|");
        }
        if (stStringBuilder.length() != 0) {
            stStringBuilder.deleteCharAt(stStringBuilder.length() - 1);
        }
        if (heartRateStringBuilder.length() != 0) {
            heartRateStringBuilder.deleteCharAt(heartRateStringBuilder.length() - 1);
        }
        ecgSectionData.setStData(stStringBuilder.toString());
        ecgSectionData.setHeartData(heartRateStringBuilder.toString());

        // One timestamp is used for both measure and modify time, so the two are equal on a new
        // section.
        long currentTimeMillis = System.currentTimeMillis();
        ecgSectionData.setMeasureDatetime(currentTimeMillis);
        ecgSectionData.setModifyDatetime(currentTimeMillis);

        return ecgSectionData;
    }

    /**
     * Truncates toward zero to ratio decimals instead of rounding: 1.2379 with ratio 2 becomes
     * 123.79, then 123, then 1.23, and -0.456 becomes -0.45; because the product is cast to int,
     * it has to fit in an int.
     */
    private static double scale(double value, int ratio) {
        return ((int) (value * ((int) Math.pow(10, ratio)))) / 1.0 / ((int) Math.pow(10, ratio));
    }

    /**
     * 根据各个参数信息，创建一个完整的 Ecg 心电数据记录对象
     *
     * @param ecgParts     心电文件分段数据
     * @param rawData      心电原始数据
     * @param person       对应的person
     * @param duration     测量时长
     * @param measureMode  测量方式
     * @param ecgGraphPath 心电文件地址
     * @return EcgMeasureRecord
     */
    public static EcgMeasureRecord createEcgMeasureRecord(
            List<EcgSectionData> ecgParts, byte[] rawData, Person person, long duration,
            int measureMode, String ecgGraphPath
    ) {
        // Gives ecgParts and the record a new shared ecgId; person is dereferenced without a
        // check, so a null person throws a NullPointerException.
        EcgMeasureRecord measureRecord = new EcgMeasureRecord();

        String ecgId = UUID.randomUUID().toString();
        measureRecord.setEcgId(ecgId);

        for (int i = 0; i < ecgParts.size(); i++) {
            ecgParts.get(i).setEcgId(ecgId);
            ecgParts.get(i).setPersonId(person.getPersonId());
        }
        measureRecord.setPersonId(person.getPersonId());

        /*
         找到最后一个包含有效参数的分段，拿它的参数作为整体心电文件的参数
         */
        if (!ecgParts.isEmpty()) {
            // When no section has a non-zero parameter the first section is used, so with a
            // non-empty list the summary fields are always copied from some section.
            EcgSectionData lastEffectiveSectionData = findValidSection(ecgParts);
            if (null != lastEffectiveSectionData) {
                measureRecord.setHeartRate(lastEffectiveSectionData.getHeartRate());
                measureRecord.setPrInterval(lastEffectiveSectionData.getPrInterval());
                measureRecord.setQrsWidth(lastEffectiveSectionData.getQrsWidth());
                measureRecord.setQtInterval(lastEffectiveSectionData.getQtInterval());
                measureRecord.setStHeight(lastEffectiveSectionData.getStHeight());
                measureRecord.setInfo(lastEffectiveSectionData.getInfo());
            }
        }

        //记录理论上最后修改时间，即当前时间，就是生成这个对象的时间
        long timestamp = System.currentTimeMillis();
        // The same timestamp goes into the formatted measure and modify times and the modify
        // timestamp.
        String dateTimeString = DateUtil.getFormatDate(timestamp, "yyyy-MM-dd HH:mm:ss");
        // 测量时间
        measureRecord.setMeasureTime(dateTimeString);
        // 修改时间戳
        measureRecord.setModifyDatetime(timestamp);
        // 修改时间
        measureRecord.setModifyTime(dateTimeString);
        // 测量时长
        measureRecord.setMeasureDuration(duration);
        // 测量方式
        measureRecord.setMeasureMode(measureMode + "");

        measureRecord.setFs(EcgHistoryActivity.SAMPLING);
        // gd is the reciprocal of ECGDrawer.MV_PER_COUNT, the factor the section ST heights were
        // multiplied by.
        measureRecord.setGd(1 / new BigDecimal(String.valueOf(ECGDrawer.MV_PER_COUNT)).doubleValue());
        measureRecord.setvBase(0d);

        measureRecord.setEcgFileUrl(ecgGraphPath);

        measureRecord.setEcgParts(ecgParts);
        measureRecord.setRawData(rawData);
        return measureRecord;
    }

    /**
     * 找到最后一个包含有效数据的心电分段，防止提取到空的无效的正常参数
     *
     * @param ecgParts 待找寻的数据源
     * @return 最后一个有效分段
     */
    private static EcgSectionData findValidSection(List<EcgSectionData> ecgParts) {
        // Walks from the last section to the first and returns the first one with any non-zero
        // parameter, falling back to index 0; returns null only for a null or empty list.
        if (null == ecgParts || ecgParts.isEmpty()) {
            return null;
        }
        for (int index = ecgParts.size() - 1; index >= 0; index--) {
            EcgSectionData sectionData = ecgParts.get(index);
            if (sectionData.getHeartRate() != 0 || sectionData.getQrsWidth() != 0 || sectionData.getPrInterval() != 0
                    || sectionData.getQtInterval() != 0 || sectionData.getStHeight() != 0)
                //从后往前找，第一个满足了，直接返回
                return sectionData;

        }
        //找遍全部都没有找到，就返回第一个
        return ecgParts.get(0);
    }

    /**
     * 根据状态的编号拼接起来的长整型 还原状态名称
     *
     * @param situationNo 状态的编号拼接起来的长整型 即info的值
     * @return 状态的名称拼接后的字符串
     */
    public static String getSituation(long situationNo) {
        // Adds one label for each mask whose bit is set in situationNo, in ascending mask order;
        // mask 512 is not checked, so that bit adds nothing. For example, 33 (1 + 32) gives
        // "心动过缓,室性早搏", and 0 gives an empty string.
        List<String> situationList = new ArrayList<>();
        if (checkBit(situationNo, 1)) {
            situationList.add("心动过缓");
        }
        if (checkBit(situationNo, 2)) {
            situationList.add("心动过速");
        }
        if (checkBit(situationNo, 4)) {
            situationList.add("窦性停搏");
        }
        if (checkBit(situationNo, 8)) {
            situationList.add("漏搏");
        }
        if (checkBit(situationNo, 16)) {
            situationList.add("房性早搏");
        }
        if (checkBit(situationNo, 32)) {
            situationList.add("室性早搏");
        }
        if (checkBit(situationNo, 64)) {
            situationList.add("室速");
        }
        if (checkBit(situationNo, 128)) {
            situationList.add("RonT");
        }
        if (checkBit(situationNo, 256)) {
            situationList.add("室性扑动");
        }
        if (checkBit(situationNo, 1024)) {
            situationList.add("窦性心律不齐");
        }
        if (checkBit(situationNo, 2048)) {
            situationList.add("QRS宽度异常");
        }
        if (checkBit(situationNo, 4096)) {
            situationList.add("QRS连续增宽");
        }
        if (checkBit(situationNo, 8192)) {
            situationList.add("波形幅度过小或其他异常,自动检测失败");
        }

        // Joins the labels with commas and adds none after the last one.
        StringBuffer tempBuf = new StringBuffer();
        for (int k = 0; k < situationList.size(); k++) {
            tempBuf.append(situationList.get(k));
            if (k != situationList.size() - 1)
                tempBuf.append(",");
        }
        return tempBuf.toString();
    }


    /**
     * 获得RR间期的所有数据
     *
     * @param mRecord 对象
     * @return List
     */
    public static List<Integer> getRR(EcgMeasureRecord mRecord) {
        // Sorts the record's own section list in place by ascending serialNo and then joins every
        // section's RR values in that order; unlike the two methods below, it does not check for a
        // null record.
        List<Integer> results = new ArrayList<>();

        Collections.sort(mRecord.getEcgParts(), new Comparator<EcgSectionData>() {
            @Override
            public int compare(EcgSectionData lhs, EcgSectionData rhs) {
                return lhs.getSerialNo() - rhs.getSerialNo();
            }
        });


        for (int i = 0; i < mRecord.getEcgParts().size(); i++) {
            String rrString = mRecord.getEcgParts().get(i).getRrData();
            if (rrString == null) {
                rrString = "";
            }
            // Splitting an empty or null string gives a single empty element, which the emptiness
            // check below skips.
            String[] tempArray = rrString.split("\\|");
            if(tempArray == null || tempArray.length == 0){
                continue;
            }
            for (int j = 0; j < tempArray.length; j++) {
                if (TextUtils.isEmpty(tempArray[j])) {
                    continue;
                }
                // A piece that is not an integer throws NumberFormatException.
                results.add(Integer.valueOf(tempArray[j]));
            }
        }
        return results;
    }


    /**
     * 获取心率的数据
     *
     * @param mRecord Ecg对象
     * @return List
     */
    public static List<Integer> getHeartRate(EcgMeasureRecord mRecord) {

        // Returns an empty list for a null record; otherwise it sorts the sections in place by
        // serialNo like getRR and concatenates their heart rates.
        List<Integer> heartData = new ArrayList<>();


        if (mRecord == null)
            return heartData;
        Collections.sort(mRecord.getEcgParts(), new Comparator<EcgSectionData>() {
            @Override
            public int compare(EcgSectionData lhs, EcgSectionData rhs) {
                return lhs.getSerialNo() - rhs.getSerialNo();
            }
        });

        for (int i = 0; i < mRecord.getEcgParts().size(); i++) {
            String string = mRecord.getEcgParts().get(i).getHeartData();
            if (string == null) {
                string = "";
            }
            String[] temp1 = string.split("\\|");
            if(temp1 == null || temp1.length == 0){
                continue;
            }
            for (int j = 0; j < temp1.length; j++) {
                if (TextUtils.isEmpty(temp1[j])) {
                    continue;
                }
                // Zero heart rates are dropped, so the list can be shorter than the number of
                // stored values.
                if ("0".equals(temp1[j])) {
                    continue;
                }
                heartData.add(Integer.valueOf(temp1[j]));
            }
        }
        return heartData;
    }


    /**
     * 获取ST段的数据
     *
     * @param mRecord Ecg对象
     * @return List
     */
    public static List<Double> getStHeight(EcgMeasureRecord mRecord) {
        // Same sort-then-concatenate flow as getHeartRate, but zero values are kept here.
        List<Double> stData = new ArrayList<>();


        if (mRecord == null)
            return stData;

        Collections.sort(mRecord.getEcgParts(), new Comparator<EcgSectionData>() {
            @Override
            public int compare(EcgSectionData lhs, EcgSectionData rhs) {
                return lhs.getSerialNo() - rhs.getSerialNo();
            }
        });
        for (int i = 0; i < mRecord.getEcgParts().size(); i++) {
            String string = mRecord.getEcgParts().get(i).getStData();
            if (string == null) {
                string = "";
            }
            String[] temp = string.split("\\|");
            if(temp == null || temp.length == 0){
                continue;
            }
            for (int j = 0; j < temp.length; j++) {
                String value = temp[j];
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                stData.add(Double.valueOf(value));
            }
        }
        return stData;
    }


    /**
     * 判断指定掩码对应的位是否全部为1
     *
     * @param ecgSituation 状态值
     * @param pos          位掩码
     * @return true 为1时
     */
    private static boolean checkBit(long ecgSituation, int pos) {
        // The int mask is widened to long, and the check passes only when every bit of the mask is
        // set in ecgSituation.
        return (ecgSituation & pos) == pos;
    }
}
