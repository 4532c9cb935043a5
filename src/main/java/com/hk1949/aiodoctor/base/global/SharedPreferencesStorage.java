/*
 * Wraps SharedPreferences access by file name: each call opens the named file in private mode. The
 * save overloads each write one boolean, string, int or float value and return the result of
 * commit(). The read methods return the caller's default when the key is absent.
 */
package com.hk1949.aiodoctor.base.global;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesStorage {

    public boolean save(Context context, String spName, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        // commit() writes synchronously and returns false if the write failed, so callers can
        // check whether the value was saved. It blocks the calling thread until the write
        // finishes.
        return editor.commit();
    }

    public boolean save(Context context, String spName, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public boolean save(Context context, String spName, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public boolean save(Context context, String spName, String key, float value) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    /**
     * Reading a key that was stored with a different type throws a ClassCastException from
     * SharedPreferences instead of returning defValue.
     */
    public boolean readBoolean(Context context, String spName, String key, boolean defValue) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defValue);
    }

    /**
     * A null defValue is allowed; it comes back as null when the key is missing.
     */
    public String readString(Context context, String spName, String key, String defValue) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.getString(key, defValue);
    }

    public int readInt(Context context, String spName, String key, int defValue) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.getInt(key, defValue);
    }

    public float readFloat(Context context, String spName, String key, float defValue) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.getFloat(key, defValue);
    }

}
