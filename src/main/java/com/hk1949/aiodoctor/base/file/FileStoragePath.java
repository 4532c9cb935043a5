/*
 * Builds absolute paths under the app's internal files directory for stored person, location and
 * ECG data.
 */
package com.hk1949.aiodoctor.base.file;

import com.hk1949.aiodoctor.base.base.BaseApplication;

public class FileStoragePath {

    /**
     * Each constant is computed once, when the class is first loaded.
     * BaseApplication.getInstance() must already return a live instance by then.
     */
    public static final String PATH_CURRENT_PERSON = BaseApplication.getInstance().getFilesDir().getAbsolutePath() + "/person/current_person";
    public static final String PATH_MAIN_PERSON = BaseApplication.getInstance().getFilesDir().getAbsolutePath() + "/person/main_person";
    public static final String PATH_CURRENT_LOCATION = BaseApplication.getInstance().getFilesDir().getAbsolutePath() + "/location/current_location";
    public static final String PATH_ECG_DIR = BaseApplication.getInstance().getFilesDir().getAbsolutePath() + "/ecg";
}
