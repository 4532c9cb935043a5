/*
 * Blocking counterparts of the async save and read, delegating straight to FileStorage on the
 * calling thread.
 */
package com.hk1949.aiodoctor.base.global.storage.file;

import java.io.Serializable;

public class SyncFileStorage {
    //保存
    public boolean saveObject(String filePath , Serializable serializable){
        return FileStorage.save(filePath , serializable);
    }
    //读取
    public Object readObject(String filePath){
        return FileStorage.readObject(filePath);
    }
}
