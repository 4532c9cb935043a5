package com.hk1949.aiodoctor.module.ecg.event;

/**
 * 计算高度完毕
 *
 */
public class ECGOnCaculateHeightFinish {
}
