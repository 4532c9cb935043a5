/*
 * Feeds ECG samples to a native analysis library loaded as "EcgJniNew". start allocates the
 * working buffers and starts the native side. analyse takes one fixed-size block, keeps two of
 * every four bytes, converts them to shorts and hands them to native analysis. stop ends the
 * native side. start must run before analyse, which uses the buffers start creates.
 */
package com.hk1949.anycare.device.electrocardio.jni;

import com.hk1949.aiodoctor.module.ecg.DataConvertUtil;
import com.hk1949.anycare.device.electrocardio.data.ECGJNIData;

import java.util.ArrayList;

/**
 * 心电分析
 */
public class EcgJniNew {
    private short[] shorts;
    private byte[] channelOrigin;


    private static final int pieceCount = 10000;
    /**
     * A full block is therefore 10000 × 4 = 40000 bytes.
     */
    private static final int onePiece = 4;//一片数据占4个字节

    static {
        System.loadLibrary("EcgJniNew");
    }

    /**
     * 启动 ECG 服务
     *
     * @param data_length 分析数据的长度
     * @return 启动结果
     */
    public boolean start(int data_length) {

        // 10000 pieces × 2 kept bytes = 20000 bytes, which become 10000 shorts.
        channelOrigin = new byte[pieceCount * onePiece / 2];//每片只取其中2个字节
        shorts = new short[channelOrigin.length / 2];

        return nativeStart(2, data_length);
    }

    /**
     * 停止 ECG 服务
     */
    public boolean stop() {
        return nativeStop();
    }

    /**
     * @param data 要分析的数据
     * @return 分析结果
     */
    public ECGJNIData analyse(byte[] data) {
        // Any other length is rejected, e.g. a 39996-byte block throws.
        if (data.length != pieceCount * onePiece) {
            throw new IllegalArgumentException("analyse data length must be " + pieceCount * onePiece);
        }

        for (int index = 0; index < pieceCount; index++) {
            // Copies bytes 2 and 3 of each piece, e.g. piece 3 moves data[14..15] into
            // channelOrigin[6..7].
            System.arraycopy(data, index * onePiece + 2, channelOrigin, (index * onePiece) / 2, 2);
        }
        DataConvertUtil.bytesToShorts(channelOrigin, shorts);


        // Fallback result with 101 zeroed result slots and no nodes, returned when the native call
        // gives null.
        ECGJNIData ecg = new ECGJNIData();
        ecg.setRes(new int[101]);
        ecg.setNodes(new ArrayList<>());

        int c_length = 1;
        ECGJNIData data_res = nativeAnalyse(shorts, c_length);
        if (data_res != null) {
            return data_res;
        } else {
            return ecg;
        }
    }

    /**
     * 调用C++动态库中的代码，启动 ECG 服务
     */
    private native boolean nativeStart(int com, int analysis_length);

    /**
     * 调用C++动态库中的代码，停止 ECG 服务
     */
    private native boolean nativeStop();

    /**
     * 调用C++动态库中的代码，分析数据
     *
     * @param data     要分析的数据
     * @return 分析结果
     */
    private native ECGJNIData nativeAnalyse(short[] data, int c_length);


}
