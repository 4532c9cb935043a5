/*
 * Sends JSON requests through the application's Volley queue and reports the outcomes to a
 * JsonResponseListener. post and get build a cache key from the cache name, URL and body. When
 * caching is on and a valid entry exists, they answer from disk without using the network.
 * Otherwise they queue a JsonRequest whose getHeaders adds auth, version and extra headers, and
 * whose parseNetworkResponse decrypts non-JSON bodies and caches successful ones. Volley then
 * calls onResponse or onErrorResponse, which forward the result to the listener and remove the
 * request from JsonRequestProxyHolder.
 */
package com.hk1949.aiodoctor.base.global.request;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.hk1949.aiodoctor.base.aes.AesUtil;
import com.hk1949.aiodoctor.base.base.BaseApplication;
import com.hk1949.aiodoctor.base.dataparse.HKJsonUtil;
import com.hk1949.aiodoctor.base.global.GlobalConfigRequester;
import com.hk1949.aiodoctor.base.utils.AppVersionUtil;
import com.hk1949.aiodoctor.base.utils.CacheUtil;
import com.hk1949.aiodoctor.base.utils.Logger;
import com.hk1949.aiodoctor.module.message.utils.MD5;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequestProxy implements Response.ErrorListener, Response.Listener<String> {
    JsonResponseListener mJsonResponseListener;
    /**
     * Holds only the most recently sent request. cancel and the holder removal in the callbacks
     * act on this one.
     */
    private JsonRequest<String> jsonRequest;
    /**
     * Milliseconds, used as the initial timeout with zero retries, so the default allows a single
     * 10-second attempt.
     */
    private int timeout = 10000;
    private GlobalConfigRequester globalConfigRequester;
    private String mUrl = "";
    /**
     * Set only by the Context constructor. Without it, the caching branches and clearCache do
     * nothing regardless of canCache.
     */
    CacheUtil mCacheUtil;
    boolean canCache = false;//是否存缓存
    /**
     * Passed unchanged to CacheUtil.readObject as the validity window when reading a cached entry.
     */
    long cache_time = -1;//缓存时间
    /**
     * Prefix of every cache file name, which lets clearCache remove this proxy's entries as a
     * group.
     */
    String cache_name = "";//缓存文件名
    /**
     * Applied after the default headers on every send, so a key such as Authorization placed here
     * replaces the default value.
     */
    private Map<String, String> extraHeaders = new HashMap<>();

    /**
     * Passes the app files directory and cache_name to CacheUtil and logs how many files it
     * reports as removed.
     */
    public void clearCache() {
        if (mCacheUtil != null) {
            int size = mCacheUtil.clearTypeCacheFolder(mCacheUtil.getContext().getFilesDir(), cache_name);
            Logger.e("清除缓存文件 " + size + " 个");
        }
    }

    public void setJsonResponseListener(JsonResponseListener jsonResponseListener) {
        mJsonResponseListener = jsonResponseListener;
    }

    public void setCacheName(String cache_name) {
        this.cache_name = cache_name;
    }

    public void setCacheTime(long time) {
        this.cache_time = time;
    }

    /**
     * The URL-only constructor leaves mCacheUtil null, so setCache(true) has no effect on such a
     * proxy.
     */
    public JsonRequestProxy(String url) {
        mUrl = url;
        globalConfigRequester = new GlobalConfigRequester();
    }

    public JsonRequestProxy(Context context, String url) {
        this(url);
        mCacheUtil = CacheUtil.getInstance(context);
    }

    public void setCache(boolean can) {
        this.canCache = can;
    }

    public String getURL() {
        return mUrl;
    }

    public void setURL(String URL) {
        this.mUrl = URL;
    }


    public void setTimeout(int time) {
        timeout = time;
    }

    public void post(String jsonRequestStr) {
        post(null, jsonRequestStr);
    }

    public void post(JSONObject jsonObject) {
        post(null, jsonObject.toString());
    }

    public void post(Map<String, String> param) {
        post(null, new JSONObject(param).toString());
    }

    /**
     * A null array is sent as an empty object, {}.
     */
    public void post(JSONArray jsonArray) {
        post(null, jsonArray != null ? jsonArray.toString() : new JSONObject().toString());
    }

    /**
     * 以tag为标签 发送post请求
     */
    public void post(Object tag, String jsonRequestStr) {
        // An empty or null body returns without sending a request or calling the listener.
        if (TextUtils.isEmpty(jsonRequestStr)) {
            return;
        }

        Logger.e(JsonRequestProxy.class.getSimpleName(), mUrl);
        Logger.e(JsonRequestProxy.class.getSimpleName(), jsonRequestStr);

        // The cache key is cache_name + "_" + MD5(url + "_" + body). For cache_name "home", URL
        // "u" and body "{}", the key is "home_" plus the MD5 of "u_{}". Changing the URL, body or
        // cache_name misses the old entry.
        //存文件名  cache_name+url+param
        final String origin_file_name = cache_name + "_" + MD5.md5Password(getURL() + "_" + jsonRequestStr);


        // A valid entry is delivered through onResponseLocal and then onResult, and the method
        // returns. onResponseSuccess is not called, and if there is no listener the cached data is
        // dropped.
        if (mCacheUtil != null && canCache) {
            JsonBean mJsonBean = (JsonBean) mCacheUtil.readObject(origin_file_name, cache_time);
            if (mJsonBean != null) {//有缓存 且 没有过期
                Logger.e("缓存 未过期 返回");
                if (mJsonResponseListener != null) {

                    //缓存的数据
                    mJsonResponseListener.onResponseLocal(mJsonBean.getJson());
                    mJsonResponseListener.onResult(mJsonBean.getJson());
                    Logger.e(getClass().getSimpleName(), "cache" + mJsonBean.getJson());

                }
                return;
            } else {
                Logger.e("缓存 过期或不存在 重新网络请求");
            }
        }


        // The proxy itself is both the success and the error listener, so Volley delivers to
        // onResponse or onErrorResponse.
        jsonRequest = new JsonRequest<String>(Request.Method.POST, mUrl, jsonRequestStr, this, this) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json; charset=UTF-8");
                headers.put("devicetype", "android");
                // The token is fetched when Volley asks for the headers, not when post is called.
                headers.put("Authorization", "Bearer " + globalConfigRequester.getToken(BaseApplication.getInstance()));
                headers.put("version", "" + AppVersionUtil.getAppVersionName(BaseApplication.getInstance()));

                if (extraHeaders != null && !extraHeaders.isEmpty()) {
                    Set<Map.Entry<String, String>> entrySet = extraHeaders.entrySet();
                    for (Map.Entry<String, String> entry : entrySet) {
                        headers.put(entry.getKey(), entry.getValue());
                    }
                }
                return headers;
            }

            // This runs on a Volley worker thread, so decryption and cache writes finish before
            // delivery to the main thread.
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                //如果是加密成功过来的消息 先解密 再去转JSON
                if (!HKJsonUtil.isValidateJsonData(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"))) {
                    // A body that is not valid JSON is treated as AES-encrypted text. The
                    // decrypted string is what the listener and the cache receive.
                    try {
                        String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        jsonString = AesUtil.decrypt(jsonString);
                        if (mCacheUtil != null && canCache) {
                            // Only responses whose result field equals "success" are cached. If
                            // caching is on and the JSON has no result field, getString throws and
                            // the response becomes a ParseError instead of a success.
                            if ("success".equals(new JSONObject(jsonString).getString("result"))) {
                                JsonBean mJsonBeanCache = new JsonBean(jsonString);
                                mCacheUtil.saveObject(mJsonBeanCache, origin_file_name);
                            }
                        }
                        return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        return Response.error(new ParseError(response));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return Response.error(new ParseError(response));
                    }
                } else {
                    // Applies the same caching rule to plain JSON. Errors here wrap the exception,
                    // so onErrorResponse sees a non-null cause.
                    try {
                        String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        if (mCacheUtil != null && canCache) {
                            if ("success".equals(new JSONObject(jsonString).getString("result"))) {
                                JsonBean mJsonBeanCache = new JsonBean(jsonString);
                                mCacheUtil.saveObject(mJsonBeanCache, origin_file_name);
                            }
                        }
                        return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
                    } catch (UnsupportedEncodingException | JSONException e) {
                        return Response.error(new ParseError(e));
                    }
                }
            }
        };
        // Zero retries and a 0 backoff multiplier mean a timeout fails at once instead of
        // retrying.
        DefaultRetryPolicy mDefaultRetryPolicy = new DefaultRetryPolicy(timeout,
                0, 0f);
        jsonRequest.setRetryPolicy(mDefaultRetryPolicy);
        // A tag lets callers cancel a group of requests through the RequestQueue.
        if (tag != null) {
            jsonRequest.setTag(tag);
        }
        BaseApplication.getInstance().getRequestQueue().add(jsonRequest);
        // Registered with JsonRequestProxyHolder after queueing. onResponse and onErrorResponse
        // remove it again.
        JsonRequestProxyHolder.getInstance().put(jsonRequest);
    }

    public void get(String jsonRequestStr) {
        get(null, jsonRequestStr);
    }

    public void get(JSONObject jsonObject) {
        get(null, jsonObject.toString());
    }

    public void get(Map<String, String> param) {
        get(null, new JSONObject(param).toString());
    }

    public void get() {
        get(null, new JSONObject().toString());
    }

    /**
     * 以tag为标签 发送get请求
     */
    public void get(Object tag, String jsonRequestStr) {
        if (TextUtils.isEmpty(jsonRequestStr)) {
            return;
        }

        Logger.e(JsonRequestProxy.class.getSimpleName(), mUrl);
        Logger.e(JsonRequestProxy.class.getSimpleName(), jsonRequestStr);

        //存文件名  cache_name+url+param
        final String origin_file_name = cache_name + "_" + MD5.md5Password(getURL() + "_" + jsonRequestStr);


        // The key does not include the HTTP method, so a GET and a POST with the same URL, body
        // and cache name share one entry.
        if (mCacheUtil != null && canCache) {
            JsonBean mJsonBean = (JsonBean) mCacheUtil.readObject(origin_file_name, cache_time);
            if (mJsonBean != null) {//有缓存 且 没有过期
                Logger.e("缓存 未过期 返回");
                if (mJsonResponseListener != null) {

                    //缓存的数据
                    mJsonResponseListener.onResponseLocal(mJsonBean.getJson());
                    mJsonResponseListener.onResult(mJsonBean.getJson());
                    Logger.e(getClass().getSimpleName(), "cache" + mJsonBean.getJson());

                }
                return;
            } else {
                Logger.e("缓存 过期或不存在 重新网络请求");
            }
        }


        // A GET carries no body, so the parameters go to the server in the query string.
        Uri.Builder uri = Uri.parse(mUrl).buildUpon();
        try {
            // Each top-level key becomes a query parameter through getString, so {"id":5} on "u"
            // gives "u?id=5". A string that is not a JSON object throws, is logged, and the base
            // URL is used unchanged.
            JSONObject params = new JSONObject(jsonRequestStr);
            for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                String key = keys.next();
                uri.appendQueryParameter(key, params.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON string is still passed as the request body alongside the query URL.
        jsonRequest = new JsonRequest<String>(Request.Method.GET, uri.build().toString(), jsonRequestStr, this, this) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json; charset=UTF-8");
                headers.put("devicetype", "android");
                headers.put("Authorization", "Bearer " + globalConfigRequester.getToken(BaseApplication.getInstance()));
                headers.put("version", "" + AppVersionUtil.getAppVersionName(BaseApplication.getInstance()));

                if (extraHeaders != null && !extraHeaders.isEmpty()) {
                    Set<Map.Entry<String, String>> entrySet = extraHeaders.entrySet();
                    for (Map.Entry<String, String> entry : entrySet) {
                        headers.put(entry.getKey(), entry.getValue());
                    }
                }
                return headers;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                //如果是加密成功过来的消息 先解密 再去转JSON
                if (!HKJsonUtil.isValidateJsonData(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"))) {
                    try {
                        String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        jsonString = AesUtil.decrypt(jsonString);
                        Logger.e(JsonRequestProxy.class.getSimpleName(), jsonString);
                        if (mCacheUtil != null && canCache) {
                            if ("success".equals(new JSONObject(jsonString).getString("result"))) {
                                JsonBean mJsonBeanCache = new JsonBean(jsonString);
                                mCacheUtil.saveObject(mJsonBeanCache, origin_file_name);
                            }
                        }
                        return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        return Response.error(new ParseError(response));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return Response.error(new ParseError(response));
                    }
                } else {
                    try {
                        String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        // In this branch any plain JSON response is cached, with no check of its
                        // result field.
                        if (mCacheUtil != null && canCache) {
                            JsonBean mJsonBeanCache = new JsonBean(jsonString);
                            mCacheUtil.saveObject(mJsonBeanCache, origin_file_name);
                        }
                        return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
                    } catch (UnsupportedEncodingException e) {
                        return Response.error(new ParseError(e));
                    }

                }
            }
        };
        DefaultRetryPolicy mDefaultRetryPolicy = new DefaultRetryPolicy(timeout,
                0, 0f);
        jsonRequest.setRetryPolicy(mDefaultRetryPolicy);
        if (tag != null) {
            jsonRequest.setTag(tag);
        }
        BaseApplication.getInstance().getRequestQueue().add(jsonRequest);
        JsonRequestProxyHolder.getInstance().put(jsonRequest);
    }

    /**
     * Cancels only the request held in jsonRequest, which is the last one sent. Volley then
     * delivers neither callback for it.
     */
    public void cancel() {
        if (jsonRequest != null) {
            jsonRequest.cancel();
        }
    }

    /**
     * Calls onResponseSuccess and then onResult. Cached answers use onResponseLocal and then
     * onResult, so onResult sees both kinds.
     */
    public void onResponse(String response) {
        if (mJsonResponseListener != null) {
            Logger.e(JsonRequestProxy.class.getSimpleName(), response);
            mJsonResponseListener.onResponseSuccess(response);
            mJsonResponseListener.onResult(response);
        }

        JsonRequestProxyHolder.getInstance().remove(jsonRequest);
    }

    public void onErrorResponse(VolleyError volleyError) {
        Logger.e(getClass().getSimpleName() + "_ERROR", volleyError.getMessage() + ";" + volleyError.getCause() + ";" + volleyError.toString() + ";" + mUrl);

        if (mJsonResponseListener != null) {

            // Timeouts are recognised by an exact match on toString. Otherwise the cause picks the
            // message: no cause, ConnectException or UnknownHostException gives the poor-network
            // text, other IOExceptions give the network-error text, and anything else gives the
            // raw message. For example, a ParseError built from the response has no cause and
            // shows the poor-network text.
            if ("com.android.volley.TimeoutError".equals(volleyError.toString().trim())) {
                mJsonResponseListener.onResponseError("请求超时,请稍后再试!");
            } else if (volleyError.getCause() == null) {
                mJsonResponseListener.onResponseError("网络状况不好,请稍后再试!");
            } else if (volleyError.getCause() instanceof ConnectException) {
                mJsonResponseListener.onResponseError("网络状况不好,请稍后再试!");
            } else if (volleyError.getCause() instanceof UnknownHostException) {
                mJsonResponseListener.onResponseError("网络状况不好,请稍后再试!");
            } else if (volleyError.getCause() instanceof IOException) {
                mJsonResponseListener.onResponseError("网络异常,请稍后再试!");
            } else {
                mJsonResponseListener.onResponseError("" + volleyError.getMessage());
            }
        }
        JsonRequestProxyHolder.getInstance().remove(jsonRequest);
    }

    /**
     * Callback order: a cache hit gives onResponseLocal then onResult, a network success gives
     * onResponseSuccess then onResult, and a failure gives onResponseError with a user-facing
     * message.
     */
    public interface JsonResponseListener {
        void onResponseSuccess(String strJson);

        void onResult(String strJson);

        void onResponseError(String message);

        void onResponseLocal(String strJson);
    }

    /**
     * A header added before the request is sent still applies, because getHeaders reads the map at
     * send time. Headers also stay for every later request from this proxy.
     */
    public void addHeader(String name, String value) {
        extraHeaders.put(name, value);
    }

    public void setJsonResponseListener() {

    }
}
