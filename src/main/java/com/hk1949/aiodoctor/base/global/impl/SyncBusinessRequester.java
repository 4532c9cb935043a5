/*
 * Blocking counterpart to the async requester. Each method forwards directly to
 * shared-preferences, file or in-memory storage and returns on the caller's thread once that call
 * finishes. Because it does no threading of its own, file calls made on the main thread run on the
 * main thread.
 */
package com.hk1949.aiodoctor.base.global.impl;

import android.content.Context;

import com.hk1949.aiodoctor.base.global.SharedPreferencesStorage;
import com.hk1949.aiodoctor.base.global.storage.file.SyncFileStorage;
import com.hk1949.aiodoctor.base.global.storage.memory.MemoryStorage;

import java.io.Serializable;

public class SyncBusinessRequester {
    private SyncFileStorage syncFileStorage = new SyncFileStorage();
    private SharedPreferencesStorage sharedPreferencesStorage = new SharedPreferencesStorage();
    /**
     * Obtained from MemoryStorage.getInstance() rather than constructed, so every requester uses
     * whatever store that accessor returns.
     */
    private MemoryStorage memoryStorage = MemoryStorage.getInstance();

    public boolean readBooleanFromSharedPreferences(Context context, String preferencesName, String key, boolean defaultValue) {
        return sharedPreferencesStorage.readBoolean(context, preferencesName, key, defaultValue);
    }

    public String readStringFromSharedPreferences(Context context, String preferencesName, String key, String defaultValue) {
        return sharedPreferencesStorage.readString(context, preferencesName, key, defaultValue);
    }

    /**
     * The overloads choose boolean or string storage by the static type of the value.
     */
    public void saveToSharedPreferences(Context context, String preferencesName, String key, boolean value) {
        sharedPreferencesStorage.save(context, preferencesName, key, value);
    }

    public void saveToSharedPreferences(Context context, String preferencesName, String key, String value) {
        sharedPreferencesStorage.save(context, preferencesName, key, value);
    }

    public void saveToFile(String filePath, Serializable object) {
        syncFileStorage.saveObject(filePath, object);
    }

    /**
     * Returns the stored value as Object, and callers cast it back to the type they saved.
     */
    public Object readObjectFromFile(String filePath) {
        return syncFileStorage.readObject(filePath);
    }

    public void saveToMemory(String key, Object object) {
        memoryStorage.save(key, object);
    }

    public Object readFromMemory(String key) {
        return memoryStorage.read(key);
    }
}
