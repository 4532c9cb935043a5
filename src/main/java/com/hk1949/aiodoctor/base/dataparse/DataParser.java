package com.hk1949.aiodoctor.base.dataparse;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hk1949.aiodoctor.base.dataparse.json.OnAsyncDeserializeListener;

import java.lang.reflect.Type;
import java.util.List;

/**
 * JSON reading and writing over fastjson. Every read returns null instead of throwing when the
 * text does not parse or the key is missing.
 */
public class DataParser {

    /**
     * Reads one top-level value. A String read gives the value's text: 200 gives "200", an object
     * or array gives its JSON text. Other types are converted by fastjson.
     */
    public <T> T getValue(String json, String key, Class<T> clazz) {
        try {
            JSONObject object = JSON.parseObject(json);
            if (object == null || !object.containsKey(key)) {
                return null;
            }
            if (clazz == String.class) {
                return clazz.cast(object.getString(key));
            }
            return object.getObject(key, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public <T> T parseObject(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public <T> List<T> parseList(String json, Class<T> clazz) {
        try {
            return JSON.parseArray(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Request bodies: maps (String, number and String[] values) and arrays become JSON text.
     */
    public String toDataStr(Object object) {
        return JSON.toJSONString(object);
    }

    /**
     * Parses off the main thread and hands the result, or null when it does not parse, to the
     * listener on the main thread.
     */
    public void asyncParseObject(final String json, final Type type, final OnAsyncDeserializeListener listener) {
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... voids) {
                try {
                    return JSON.parseObject(json, type);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Object object) {
                listener.onAsyncDeserializeSuccess(object);
            }
        }.execute();
    }
}
