/*
 * Holds one point of a heart-rate curve: a date string and an int heart rate.
 */
package com.hk1949.aiodoctor.module.ecg.data;

/**
 * 心率的曲线图
 */
public class HeartRateData {
    private static final long serialVersionUID = 1L;
    public String date;
    public int heartRate;
}
