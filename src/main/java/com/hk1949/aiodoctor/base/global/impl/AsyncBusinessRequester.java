/*
 * Runs HTTP, file and custom background operations and reports each one to the caller's
 * OnRequestBusinessListener under a random UUID request id. Every public start method registers
 * the listener under a new id, starts the operation with an anonymous storage callback, and
 * returns the id at once. That callback later goes to handSuccess or handFail, which look the
 * listener up, invoke it and drop the entry. Cancelling only removes the map entry, so the
 * operation still runs and its result is logged and discarded. HTTP successes first pass a check
 * that can clear the user and open the login screen instead of reporting.
 */
package com.hk1949.aiodoctor.base.global.impl;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.hk1949.aiodoctor.base.base.BaseApplication;
import com.hk1949.aiodoctor.base.bean.BusinessResponse;
import com.hk1949.aiodoctor.base.dataparse.DataParser;
import com.hk1949.aiodoctor.base.dataparse.DataParserFactory;
import com.hk1949.aiodoctor.base.global.storage.file.AsyncFileStorage;
import com.hk1949.aiodoctor.base.global.storage.file.OnFileStorageListener;
import com.hk1949.aiodoctor.base.global.storage.http.HttpStorage;
import com.hk1949.aiodoctor.base.global.storage.http.OnHttpStorageListener;
import com.hk1949.aiodoctor.base.user.UserManager;
import com.hk1949.aiodoctor.module.login.ui.activity.LoginActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AsyncBusinessRequester {
    private static final String TAG = "BusinessRequester";
    private static final boolean DEBUG = true;

    /**
     * Maps each pending request id to its listener. An id is present from its start call until its
     * first result arrives or it is cancelled.
     */
    private Map<String, OnRequestBusinessListener> requests = new HashMap<>();

    private HttpStorage httpStorage = new HttpStorage();
    private AsyncFileStorage asyncFileStorage = new AsyncFileStorage();
    private DataParser dataParser = DataParserFactory.getDataParser();

    private void regist(String requestId, OnRequestBusinessListener listener) {
        requests.put(requestId, listener);
    }

    private void unregist(String requestId) {
        requests.remove(requestId);
    }

    /**
     * Returns null for ids that have already finished or been cancelled, which makes handSuccess
     * and handFail skip the callback.
     */
    private OnRequestBusinessListener getResponseListener(String requestId) {
        OnRequestBusinessListener listener = requests.get(requestId);
        if (DEBUG && listener == null) {
            Log.e(TAG, "request has been canceled, requestId is : " + requestId);
        }
        return listener;
    }

    public void cancelRequest(String requestId) {
        unregist(requestId);
    }

    /**
     * Iterates over a copy of the keys because cancelRequest removes entries, and removing while
     * iterating the live key set would throw ConcurrentModificationException.
     */
    public void cancelAllRequest() {
        List<String> keySet = new ArrayList<>(requests.keySet());
        for (int i = 0; i < keySet.size(); i++) {
            cancelRequest(keySet.get(i));
        }
    }

    /**
     * Behaves the same as postViaHttpPermanent. The plain and Permanent variants run identical
     * code here.
     */
    public String postViaHttp(String url, String params, OnRequestBusinessListener listener) {
        return postViaHttpPermanent(url, params, listener);
    }

    public String getViaHttp(String url, String params, OnRequestBusinessListener listener) {
        return getViaHttpPermanent(url, params, listener);
    }

    /**
     * The listener is registered before the request starts, so even a fast result finds it. The
     * returned id is the value cancelRequest expects.
     */
    public String postViaHttpPermanent(String url, String params, OnRequestBusinessListener listener) {
        final String requestId = UUID.randomUUID().toString();
        regist(requestId, listener);
        httpStorage.post(url, params, new OnHttpStorageListener() {
            @Override
            public void onHttpSuccess(String response) {
                // When the response carries the login-expiry error code, the listener gets neither
                // success nor failure, and its entry remains in the map until it is cancelled.
                if (jumpToLoginIfTokenInvalid(response)) {
                    handSuccess(requestId, response);
                }
            }

            @Override
            public void onHttpFail(Exception error) {
                handFail(requestId, error);
            }
        });
        return requestId;
    }

    public String getViaHttpPermanent(String url, String params, OnRequestBusinessListener listener) {
        final String requestId = UUID.randomUUID().toString();
        regist(requestId, listener);
        httpStorage.get(url, params, new OnHttpStorageListener() {
            @Override
            public void onHttpSuccess(String response) {
                if (jumpToLoginIfTokenInvalid(response)) {
                    handSuccess(requestId, response);
                }
            }

            @Override
            public void onHttpFail(Exception error) {
                handFail(requestId, error);
            }
        });
        return requestId;
    }

    /**
     * The file bytes become the success string through new String(bytes), which uses the platform
     * default charset.
     */
    public String readBytesFromFile(String filePath, OnRequestBusinessListener listener) {
        final String requestId = UUID.randomUUID().toString();
        regist(requestId, listener);
        asyncFileStorage.readBytes(filePath, new OnFileStorageListener() {
            @Override
            public void onFileSuccess(byte[] bytes) {
                handSuccess(requestId, new String(bytes));
            }

            @Override
            public void onFileFail(Exception error) {
                handFail(requestId, error);
            }
        });
        return requestId;
    }

    /**
     * On success the listener gets the storage callback's bytes as a string, converted the same
     * way as in readBytesFromFile.
     */
    public String readObjectFromFile(String filePath, OnRequestBusinessListener listener) {
        final String requestId = UUID.randomUUID().toString();
        regist(requestId, listener);
        asyncFileStorage.readObject(filePath, new OnFileStorageListener() {
            @Override
            public void onFileSuccess(byte[] bytes) {
                handSuccess(requestId, new String(bytes));
            }

            @Override
            public void onFileFail(Exception error) {
                handFail(requestId, error);
            }
        });
        return requestId;
    }

    /**
     * Completion is reported through the same byte-to-string path as the reads, so the success
     * string is whatever bytes AsyncFileStorage passes back after saving.
     */
    public String saveObjectToFile(String filePath, Serializable object, OnRequestBusinessListener listener) {
        final String requestId = UUID.randomUUID().toString();
        regist(requestId, listener);
        asyncFileStorage.saveObject(filePath, object, new OnFileStorageListener() {
            @Override
            public void onFileSuccess(byte[] bytes) {
                handSuccess(requestId, new String(bytes));
            }

            @Override
            public void onFileFail(Exception error) {
                handFail(requestId, error);
            }
        });
        return requestId;
    }

    /**
     * The listener is called before its entry is removed, so any second result for the same id
     * finds no listener and is only logged.
     */
    private void handSuccess(String requestId, String response) {
        OnRequestBusinessListener requestBusinessListener = getResponseListener(requestId);
        if (requestBusinessListener != null) {
            requestBusinessListener.onBusinessSuccess(response);
        }
        unregist(requestId);
    }

    private void handFail(String requestId, Exception error) {
        OnRequestBusinessListener requestBusinessListener = getResponseListener(requestId);
        if (requestBusinessListener != null) {
            requestBusinessListener.onBusinessFail(error);
        }
        unregist(requestId);
    }

    /**
     * Returns false only when the response parses to a BusinessResponse whose error code equals
     * the literal below. In that case it clears stored user info and starts LoginActivity, and the
     * caller suppresses the callback. A null parse result or any other code returns true and is
     * reported as success. FLAG_ACTIVITY_NEW_TASK is required because the screen is started from
     * the Application context rather than from an Activity.
     */
    private boolean jumpToLoginIfTokenInvalid(String response) {
        BusinessResponse businessResponse = dataParser.parseObject(response, BusinessResponse.class);
        if (businessResponse != null) {
            if ("ESYS0001".equals(businessResponse.getErrorcode())) {
                UserManager.getInstance().clearInfo();
                Intent intent = new Intent(BaseApplication.getInstance(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseApplication.getInstance().startActivity(intent);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Runs task.doInBackgroud on an AsyncTask worker thread. Then, in onPostExecute on the main
     * thread, it reports success with the response bytes as a string when result is true, and
     * otherwise reports failure with the stored error.
     */
    public String customerStorage(final Task task, OnRequestBusinessListener listener) {
        final String requestId = UUID.randomUUID().toString();
        regist(requestId, listener);

        new AsyncTask<Void, Void, TaskResult>() {
            @Override
            protected TaskResult doInBackground(Void... params) {
                return task.doInBackgroud();
            }

            @Override
            protected void onPostExecute(TaskResult taskResult) {
                if (taskResult.result) {
                    handSuccess(requestId, new String(taskResult.response));
                } else {
                    handFail(requestId, taskResult.error);
                }
            }
        }.execute();
        return requestId;
    }

    public interface Task {
        TaskResult doInBackgroud();
    }

    /**
     * Outcome of a Task. The result field picks the branch, response is read only on success, and
     * error is read only on failure.
     */
    public static class TaskResult {
        boolean result;
        byte[] response;
        Exception error;

        public TaskResult(boolean result, byte[] response, Exception error) {
            this.result = result;
            this.response = response;
            this.error = error;
        }
    }
}
