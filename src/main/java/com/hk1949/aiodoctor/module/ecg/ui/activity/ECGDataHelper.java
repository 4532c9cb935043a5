/*
 * Turns one raw byte frame into drawing data. The bytes become shorts in a buffer that every call
 * reuses. The interleaved pairs are then split so that odd positions feed channel 1 and even
 * positions feed channel 2. Each channel passes its 50 Hz filter and then its baseline filter, and
 * the result is thinned so the sample count fits the pixels per second of the grid. getDrawData
 * returns three arrays, and the second and third hold the two channels.
 */
package com.hk1949.aiodoctor.module.ecg.ui.activity;

import com.hk1949.aiodoctor.base.utils.DecimalUtil;
import com.hk1949.aiodoctor.module.ecg.DataConvertUtil;
import com.hk1949.aiodoctor.module.ecg.ui.filter.BaselineFilter;
import com.hk1949.aiodoctor.module.ecg.ui.filter.Frequency50HzFilter;
import com.hk1949.aiodoctor.module.ecg.ui.filter.WaveFilter;

public class ECGDataHelper {

    private short[] shortDataArray;
    private final int gridHeight; // px per 5 mm box of the grid the data is drawn on
    /**
     * Each channel has its own filter objects, and they are kept across calls.
     */
    WaveFilter baselineFilter1; // 一通道基线漂移滤波器
    WaveFilter baselineFilter2;  // 二通道基线漂移滤波器

    WaveFilter f50HzFilter1;  // 一通道 50Hz滤波器
    WaveFilter f50HzFilter2;  // 二通道 50Hz滤波器




    /**
     * dataNum is the number of shorts per frame; every filter and output array is sized to half of
     * it, one sample per channel for each pair.
     */
    public ECGDataHelper(int dataNum, int gridHeight) {
        shortDataArray = new short[dataNum];
        this.gridHeight = gridHeight;

        baselineFilter1 = new BaselineFilter(shortDataArray.length / 2);
        baselineFilter2 = new BaselineFilter(shortDataArray.length / 2);

        f50HzFilter1 = new Frequency50HzFilter(shortDataArray.length / 2);
        f50HzFilter2 = new Frequency50HzFilter(shortDataArray.length / 2);
    }

    public short[][] getDrawData(byte[] data) {
        // Null or empty input returns null rather than three empty arrays.
        if (data == null || data.length == 0) {
            return null;
        }
        DataConvertUtil.bytesToShorts(data, shortDataArray);
        short[] pedData = new short[shortDataArray.length / 2];
        short[] ecgData1 = new short[shortDataArray.length / 2];
        short[] ecgData2 = new short[shortDataArray.length / 2];
        for (int i = 0; i < pedData.length; i++) {
            ecgData1[i] = shortDataArray[i * 2 + 1];
            ecgData2[i] = shortDataArray[i * 2];
        }

        // 计算分频系数与压缩比
        int pxPerSecond = (int) DecimalUtil.multiply(5.0F, gridHeight);
        // getDividedData divides by this value, so it is at least 1 (no thinning when the grid
        // has more px per second than there are samples).
        int ecgDrawRate = Math.max(1, DecimalUtil.divide(EcgHistoryActivity.SAMPLING, pxPerSecond));  // 包含压缩比

        short[] ecgDrawData1 = getDividedData(
                baselineFilter1.filter(
                        f50HzFilter1.filter(ecgData1)
                ), ecgDrawRate);

        short[] ecgDrawData2 = getDividedData(
                baselineFilter2.filter(
                        f50HzFilter2.filter(ecgData2)
                ), ecgDrawRate);


        return new short[][]{getDividedData(pedData, ecgDrawRate), ecgDrawData1, ecgDrawData2};
    }

    /**
     * 获得压缩后的心电绘图数据
     *
     * @param ecgData  心电数据
     * @param divideNo 分频数据
     * @return short[] 返回绘图数据
     */
    public short[] getDividedData(short[] ecgData, int divideNo) {
        // 得到压缩后心电数据的长度
        int amount = ecgData.length % divideNo == 0 ? ecgData.length / divideNo : ecgData.length
                / divideNo + 1;
        short[] data = new short[amount];
        int index = 0;
        // 按照分频、压缩率循环取得每段心电数据的最大值
        for (int i = 0; i < data.length; i++) {
            int beginIndex = i * divideNo;
            int endIndex = (i + 1) * divideNo > ecgData.length ? ecgData.length
                    : (i + 1) * divideNo;
            // Each group starts below the array length, so it has at least one sample to seed the
            // maximum.
            short max = ecgData[beginIndex];
            for (int j = beginIndex; j < endIndex; j++) {
                max = (max < ecgData[j]) ? ecgData[j] : max;
            }
            data[index++] = max;
        }
        return data;
    }
}
