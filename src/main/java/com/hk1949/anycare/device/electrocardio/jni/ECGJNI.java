package com.hk1949.anycare.device.electrocardio.jni;

/**
 * The device library's older analysis entry point. ECGReportActivity creates one, and no member
 * of it is called; the analysis itself runs through EcgJniNew.
 */
public class ECGJNI {
}
