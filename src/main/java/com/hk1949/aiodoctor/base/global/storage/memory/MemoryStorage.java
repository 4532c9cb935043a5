/*
 * Process-wide key-value cache held in a static HashMap behind a lazily created singleton. save
 * stores a value or, for null, removes the key; read returns the value or null; release empties
 * the whole map.
 */
package com.hk1949.aiodoctor.base.global.storage.memory;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MemoryStorage {
    private static final String TAG = "MemoryStorage";

    private MemoryStorage(){}
    private static MemoryStorage instance;
    public static MemoryStorage getInstance(){
        if(instance == null){
            synchronized (MemoryStorage.class){
                if(instance == null){
                    instance = new MemoryStorage();
                }
            }
        }
        return instance;
    }

    /**
     * Static, so every caller shares one map and it outlives any instance.
     */
    private static Map<String , Object> storedDatas = new HashMap<>();

    public void save(String key , Object value){
        if(storedDatas.containsKey(key)){
            // Reusing a key only logs a warning; the new value still replaces the old one.
            Log.w(TAG , "this key has been used! key: " + key);
        }
        // Saving null deletes the entry, so a later read returns null just as for a key never
        // saved.
        if(value == null){
            storedDatas.remove(key);
        }else{
            storedDatas.put(key ,value);
        }
    }

    public Object read(String key){
        if(!storedDatas.containsKey(key)){
            Log.w(TAG , "can not find value that matchs this key! key: " + key);
        }
        return storedDatas.get(key);
    }

    public void release(){
        Log.w(TAG , "release memory!");
        storedDatas.clear();
    }

}
