/*
 * Holds one point of an ST curve: a date string and a double ST value.
 */
package com.hk1949.aiodoctor.module.ecg.data;

/**
 * ST段的曲线图
 */
public class STData {
    private static final long serialVersionUID = 1L;
    public String date;
    public double st;
}
