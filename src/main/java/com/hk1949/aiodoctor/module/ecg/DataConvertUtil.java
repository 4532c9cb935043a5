package com.hk1949.aiodoctor.module.ecg;

/**
 * Byte conversions for raw ECG data.
 */
public class DataConvertUtil {

    /**
     * Reads 16-bit signed samples stored little-endian (low byte first): bytes {0x34, 0x12} give
     * 0x1234. Fills as many shorts as both arrays allow; an odd trailing byte is ignored.
     */
    public static void bytesToShorts(byte[] bytes, short[] shorts) {
        int count = Math.min(bytes.length / 2, shorts.length);
        for (int i = 0; i < count; i++) {
            shorts[i] = (short) ((bytes[2 * i] & 0xFF) | (bytes[2 * i + 1] << 8));
        }
    }
}
