package com.hk1949.aiodoctor.base.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * The reply as a JSONObject when its "code" is 200; null for any other code or for text that
     * is not a JSON object.
     */
    public static JSONObject getSuccess(Context context, String content) {
        if (content == null) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(content);
            return jsonObject.optInt("code") == 200 ? jsonObject : null;
        } catch (JSONException e) {
            return null;
        }
    }
}
