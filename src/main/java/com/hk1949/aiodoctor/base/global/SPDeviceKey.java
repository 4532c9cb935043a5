/*
 * Names the SharedPreferences file for device settings, and the keys under which device MAC
 * addresses and a worker password are stored in it.
 */
package com.hk1949.aiodoctor.base.global;

public class SPDeviceKey {
    private static final String SP_NAME_DEVICE = "SP_NAME_DEVICE";
    public static String getDeviceSpName(){
        return SP_NAME_DEVICE;
    }

    /**
     * Keys are plain strings, so two constants with the same text would share and overwrite one
     * stored value.
     */
    public static final class Key {
        //血压设备 的mac
        public static final String DEVICE_MAC_BLOOD_PRESSURE = "device_mac_blood_pressure";
        //血氧设备mac
        public static final String DEVICE_MAC_BO = "device_mac_bo";
        public static final String DEVICE_MAC_BL = "device_mac_bl";
        //体温设备mac
        public static final String DEVICE_MAC_BT = "device_mac_bt";
        public static final String DEVICE_MAC_BS_UA = "device_mac_bs_ua";

        //心电设备 的mac
        public static final String DEVICE_MAC_ECG = "device_mac_ecg";

        //身份证读取器 的mac
        public static final String ID_CARD_READER_MAC = "id_card_reader_mac";

        public static final String WORKER_PASSWORD = "Worker_password";
    }

}
