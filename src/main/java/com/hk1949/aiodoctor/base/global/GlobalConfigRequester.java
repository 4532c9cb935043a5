/*
 * Reads and writes app-wide settings and session state through the inherited
 * syncBusinessRequester. Flags and the last-run version live in the config SharedPreferences file.
 * The token is kept in memory and in the global-data SharedPreferences file. The current person,
 * main person and current location are kept in memory and in files at FileStoragePath paths. Reads
 * of these cached values check memory first; on a miss they load from storage and put a non-null
 * result back into memory. Every method is synchronized on this instance, so a read-then-cache
 * sequence cannot interleave with a write on the same object.
 */
package com.hk1949.aiodoctor.base.global;

import android.content.Context;
import android.util.Log;

import com.hk1949.aiodoctor.base.bean.DoctorBean;
import com.hk1949.aiodoctor.base.bean.HKLocation;
import com.hk1949.aiodoctor.base.file.FileStoragePath;
import com.hk1949.aiodoctor.base.global.impl.BusinessRequester;

public class GlobalConfigRequester extends BusinessRequester {

    /**
     * The last argument of each preference read is what comes back when the key was never written;
     * debug mode therefore starts off.
     */
    public synchronized boolean isDebugMode(Context context) {
        return syncBusinessRequester.readBooleanFromSharedPreferences(context,
                SPStorageKey.getConfigSharedPreferencesName(),
                SPStorageKey.Key.IS_GLOBAL_DEBUG,
                false);
    }

    public synchronized void setDebugMode(Context context, boolean enable) {
        syncBusinessRequester.saveToSharedPreferences(context,
                SPStorageKey.getConfigSharedPreferencesName(),
                SPStorageKey.Key.IS_GLOBAL_DEBUG,
                enable);
    }

    public synchronized String getVersionOfLastRunApp(Context context) {
        return syncBusinessRequester.readStringFromSharedPreferences(context,
                SPStorageKey.getConfigSharedPreferencesName(),
                SPStorageKey.Key.APP_VERSION,
                "");
    }

    public synchronized void setCurrentRunVersion(Context context, String versionName) {
        syncBusinessRequester.saveToSharedPreferences(context,
                SPStorageKey.getConfigSharedPreferencesName(),
                SPStorageKey.Key.APP_VERSION,
                versionName);
    }

    /**
     * Defaults to true, so a fresh install reports a first install until setFirstInstall(context,
     * false) has been stored.
     */
    public synchronized boolean isFirstInstall(Context context) {
        return syncBusinessRequester.readBooleanFromSharedPreferences(context,
                SPStorageKey.getConfigSharedPreferencesName(),
                SPStorageKey.Key.IS_FIRST_INSTALL,
                true);
    }

    public synchronized void setFirstInstall(Context context, boolean first) {
        syncBusinessRequester.saveToSharedPreferences(context,
                SPStorageKey.getConfigSharedPreferencesName(),
                SPStorageKey.Key.IS_FIRST_INSTALL,
                first);
    }

    /**
     * Memory is written before the preferences file, so getToken sees the new token at once. The
     * token goes into the global-data file, not the config file that holds the flags.
     */
    public synchronized void setToken(Context context, String token) {
        syncBusinessRequester.saveToMemory(SPStorageKey.Key.TOKEN, token);
        syncBusinessRequester.saveToSharedPreferences(context,
                SPStorageKey.getGlobalDataSharedPreferencesName(),
                SPStorageKey.Key.TOKEN,
                token);
    }

    public synchronized boolean isConsentPrivacy(Context context) {
        return syncBusinessRequester.readBooleanFromSharedPreferences(context,
                SPStorageKey.getConfigSharedPreferencesName(),
                SPStorageKey.Key.IS_CONSENT_PRIVACY,
                false);
    }

    public synchronized void setConsentPrivacy(Context context, boolean consent) {
        syncBusinessRequester.saveToSharedPreferences(context,
                SPStorageKey.getConfigSharedPreferencesName(),
                SPStorageKey.Key.IS_CONSENT_PRIVACY,
                consent);
    }

    /**
     * Returns null when neither memory nor preferences hold a token, because null is the default
     * passed to the preference read.
     */
    public synchronized String getToken(Context context) {
        String token = (String) syncBusinessRequester.readFromMemory(SPStorageKey.Key.TOKEN);
        Log.w("O_O", "token : memory have : " + (token == null ? "空null" : "value"));
        if (token == null) {
            Log.w("O_O", "token : memory not have, read shared preferences");
            token = syncBusinessRequester.readStringFromSharedPreferences(context,
                    SPStorageKey.getGlobalDataSharedPreferencesName(),
                    SPStorageKey.Key.TOKEN,
                    null);
            // Only a non-null token is cached, so while no token exists, every call reads the
            // preferences file again.
            if (token != null) {
                Log.w("O_O", "token : shared preferences have, write to memory");
                syncBusinessRequester.saveToMemory(SPStorageKey.Key.TOKEN, token);
            }
        }
        return token;
    }

    /**
     * The current person and the main person use separate memory keys and separate files, so
     * setting one leaves the other untouched.
     */
    public synchronized DoctorBean getCurrentPerson() {
        return getPerson("key_current_person", FileStoragePath.PATH_CURRENT_PERSON);
    }

    public synchronized void setCurrentPerson(DoctorBean person) {
        setPerson("key_current_person", FileStoragePath.PATH_CURRENT_PERSON, person);
    }

    public synchronized DoctorBean getMainPerson() {
        return getPerson("key_main_person", FileStoragePath.PATH_MAIN_PERSON);
    }

    public synchronized void setMainPerson(DoctorBean person) {
        setPerson("key_main_person", FileStoragePath.PATH_MAIN_PERSON, person);
    }

    /**
     * Memory-first lookup: on a miss, the object at path_file is read and cast to DoctorBean. A
     * stored object of another type would fail this cast with a ClassCastException. A null result
     * is not cached, so the file is read again next time.
     */
    private synchronized DoctorBean getPerson(String key_memory, String path_file) {
        Log.w("O_O", "getPerson , memoryKey : " + key_memory + " , filePath : " + path_file);
        DoctorBean person =
                (DoctorBean) syncBusinessRequester.readFromMemory(key_memory);
        if (person == null) {
            Log.w("O_O", "getPerson , memory not have, read file");
            person = (DoctorBean) syncBusinessRequester.readObjectFromFile(path_file);
            if (person != null) {
                Log.w("O_O", "getPerson : file have, write to memory");
                syncBusinessRequester.saveToMemory(key_memory, person);
            }
        }
        return person;
    }

    /**
     * A null key or null path skips that store. A null person is passed unchanged to both stores.
     */
    private synchronized void setPerson(String key_memory, String path_file, DoctorBean person) {
        if (key_memory != null) {
            syncBusinessRequester.saveToMemory(key_memory, person);
        }
        if (path_file != null) {
            syncBusinessRequester.saveToFile(path_file, person);
        }
    }

    /**
     * Shake feedback defaults to on. The separate operated flag defaults to false and is stored
     * under its own key, so the two values are written independently.
     */
    public synchronized boolean isShakeFeedbackEnable(Context context) {
        return syncBusinessRequester.readBooleanFromSharedPreferences(context,
                SPStorageKey.getConfigSharedPreferencesName(),
                SPStorageKey.Key.SHAKE_FEEDBACK_ENABLE,
                true);
    }

    public synchronized void setShakeFeedbackEnable(Context context, boolean enable) {
        syncBusinessRequester.saveToSharedPreferences(context,
                SPStorageKey.getConfigSharedPreferencesName(),
                SPStorageKey.Key.SHAKE_FEEDBACK_ENABLE,
                enable);
    }

    public synchronized boolean isShakeFeedbackEnableOperated(Context context) {
        return syncBusinessRequester.readBooleanFromSharedPreferences(context,
                SPStorageKey.getConfigSharedPreferencesName(),
                SPStorageKey.Key.SHAKE_FEEDBACK_ENABLE_OPERATED,
                false);
    }

    public synchronized void setShakeFeedbackEnableOperated(Context context, boolean operated) {
        syncBusinessRequester.saveToSharedPreferences(context,
                SPStorageKey.getConfigSharedPreferencesName(),
                SPStorageKey.Key.SHAKE_FEEDBACK_ENABLE_OPERATED,
                operated);
    }

    /**
     * Uses the same memory-then-file scheme as getPerson, under the fixed memory key
     * "key_current_location".
     */
    public synchronized HKLocation getCurrentLocation() {
        HKLocation location =
                (HKLocation) syncBusinessRequester.readFromMemory("key_current_location");
        if (location == null) {
            location = (HKLocation) syncBusinessRequester.readObjectFromFile(FileStoragePath.PATH_CURRENT_LOCATION);
            if (location != null) {
                syncBusinessRequester.saveToMemory("key_current_location", location);
            }
        }
        return location;
    }

    public synchronized void setCurrentLocation(HKLocation location) {
        syncBusinessRequester.saveToMemory("key_current_location", location);
        if (FileStoragePath.PATH_CURRENT_LOCATION != null) {
            syncBusinessRequester.saveToFile(FileStoragePath.PATH_CURRENT_LOCATION, location);
        }
    }

    /**
     * Defaults to false until setLocationManualChanged stores true.
     */
    public synchronized boolean isLocationManualChanged(Context context) {
        return syncBusinessRequester.readBooleanFromSharedPreferences(context,
                SPStorageKey.getConfigSharedPreferencesName(),
                SPStorageKey.Key.LOCATION_MANUAL_CHANGED,
                false);
    }

    public synchronized void setLocationManualChanged(Context context, boolean changed) {
        syncBusinessRequester.saveToSharedPreferences(context,
                SPStorageKey.getConfigSharedPreferencesName(),
                SPStorageKey.Key.LOCATION_MANUAL_CHANGED,
                changed);
    }
}
