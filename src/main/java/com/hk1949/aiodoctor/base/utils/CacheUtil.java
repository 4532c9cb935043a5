package com.hk1949.aiodoctor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.hk1949.aiodoctor.base.global.storage.file.FileStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;

/**
 * Keeps serialized objects as files in the app's files folder, one file per cache name. A cache
 * entry's age is its file's last-modified time.
 */
public class CacheUtil {

    private static CacheUtil instance;

    private final Context mContext;

    private CacheUtil(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized CacheUtil getInstance(Context context) {
        if (instance == null) {
            instance = new CacheUtil(context);
        }
        return instance;
    }

    public Context getContext() {
        return mContext;
    }

    public boolean saveObject(Serializable object, String name) {
        return FileStorage.save(getCacheFile(name).getAbsolutePath(), object);
    }

    /**
     * Null when there is no entry.
     */
    public Object readObject(String name) {
        return readObject(name, -1);
    }

    /**
     * Null when there is no entry or it is older than maxAgeMillis; a negative age never
     * expires.
     */
    public Object readObject(String name, long maxAgeMillis) {
        File file = getCacheFile(name);
        if (!file.exists()) {
            return null;
        }
        if (maxAgeMillis >= 0 && System.currentTimeMillis() - file.lastModified() > maxAgeMillis) {
            return null;
        }
        return FileStorage.readObject(file.getAbsolutePath());
    }

    /**
     * Deletes the entries of one cache type, the files named type + "_…" in the folder, and
     * returns how many went.
     */
    public int clearTypeCacheFolder(File dir, String type) {
        int count = 0;
        File[] files = dir.listFiles();
        if (files == null) {
            return 0;
        }
        for (File file : files) {
            if (file.isFile() && file.getName().startsWith(type + "_") && file.delete()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Writes the bitmap as a JPEG file at path, making its folder when missing.
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap, String path) {
        new File(path).getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private File getCacheFile(String name) {
        return new File(mContext.getFilesDir(), name);
    }
}
