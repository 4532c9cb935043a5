/*
 * Checks the server for a newer Android build and downloads it through the system DownloadManager.
 * doVersionCheck posts a query, and the response handler compares the remote version with the
 * installed one. It hands OnVersionUpdateListener either a VersionUpdate or null.
 * downloadNewVersion enqueues the APK and registers a content observer. On each change, the
 * observer reads the progress ratio and success status by download id and forwards the ratio to
 * OnProgressListener. stopDownload unregisters that observer and removes the download.
 */
package com.hk1949.aiodoctor.base.version;

import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.hk1949.aiodoctor.base.base.BaseApplication;
import com.hk1949.aiodoctor.base.global.request.JsonRequestProxy;
import com.hk1949.aiodoctor.base.url.AioURL;
import com.hk1949.aiodoctor.base.utils.AppVersionUtil;
import com.hk1949.aiodoctor.base.utils.FileUtil;
import com.hk1949.aiodoctor.base.utils.JsonUtil;
import com.hk1949.aiodoctor.base.utils.Logger;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionHelper {

    /**
     * Returned by downloadNewVersion when enqueueing fails, in place of a real download id.
     */
    public static final int INVALID_DOWNLOAD_ID = -1;


    public VersionHelper() {
        initRQs();
    }

    private void initRQs() {
        rqVersion = new JsonRequestProxy(AioURL.queryVersion());
        rqVersion.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResult(String content) {
                Log.e("vvr", "response:" + content);
                // A null result means the reply was not a success envelope, so control falls
                // through to the null notification at the end.
                JSONObject jsonObject = JsonUtil.getSuccess(mContext, content);
                if (jsonObject != null) {
                    try {
                        jsonObject = jsonObject.getJSONObject("data");

                        // getString throws if any of these keys is missing, and the catch below
                        // then leads to the null notification.
                        String deviceType = jsonObject.getString("deviceType");
                        String latestVersionFlag = jsonObject.getString("latestVersionFlag");
                        String appVersion = jsonObject.getString("appVersion");
                        String updateDesc = jsonObject.getString("updateDesc");
                        String url = jsonObject.getString("url");
                        // shouldAlert is optional; when it is absent it stays empty and becomes
                        // false below, because only "1" counts as true.
                        String shouldAlert = "";
                        if (jsonObject.has("shouldAlert")) {
                            shouldAlert = jsonObject.getString("shouldAlert");
                        }
                        if ("1".equals(latestVersionFlag)) {
                            if (deviceType.equals("android")) {
                                String currentVersion = AppVersionUtil.getAppVersionName(mContext);
                                // If the installed version name cannot be read, the method returns
                                // without notifying the listener at all, not even with null.
                                if (TextUtils.isEmpty(currentVersion)) {
                                    return;
                                }
                                if (AppVersionUtil.isNewVersion(currentVersion, appVersion)) {
                                    Logger.e("version", "当前版本:" + currentVersion + ",远程版本:" +
                                            appVersion + "，更新提示:" + updateDesc);
                                    VersionUpdate versionUpdate = new VersionUpdate(updateDesc,
                                            appVersion, url, "1".equals(shouldAlert));
                                    if (onVersionUpdateListener != null) {
                                        onVersionUpdateListener.onVersionUpdate(versionUpdate);
                                    }
                                    // Returning here keeps the trailing null notification from
                                    // firing after a real update was delivered.
                                    return;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Reached when the flag is not "1", the device type is not android, the remote
                // version is not newer, or parsing failed. In each case the listener receives
                // null.
                if (onVersionUpdateListener != null) {
                    onVersionUpdateListener.onVersionUpdate(null);
                }
            }

            @Override
            public void onResponseLocal(String json) {
            }

            @Override
            public void onResponseSuccess(String json) {
            }

            @Override
            public void onResponseError(String error) {
                // A network or server error is reported the same way as "no update": a null
                // VersionUpdate.
                if (onVersionUpdateListener != null) {
                    onVersionUpdateListener.onVersionUpdate(null);
                }
            }
        });
    }

    public void doVersionCheck() {
        Logger.e("version", "doVersionCheck");
        // Cancels any request still running on this proxy before posting again, so repeated checks
        // reuse one proxy.
        if (rqVersion == null)
            initRQs();
        else
            rqVersion.cancel();
        JSONObject content = new JSONObject();
        try {
            content.put("appName", "2");
            content.put("deviceType", "android");
            rqVersion.post(content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public interface OnVersionUpdateListener {
        void onVersionUpdate(VersionUpdate versionUpdate);
    }

    private OnVersionUpdateListener onVersionUpdateListener;

    public void setOnVersionUpdateListener(OnVersionUpdateListener onVersionUpdateListener) {
        this.onVersionUpdateListener = onVersionUpdateListener;
    }

    /**
     * Field initializers run before the constructor body, so this context is already set when
     * initRQs installs the handler that reads it.
     */
    Context mContext = BaseApplication.getInstance();

    /**
     * Has no initializer, so the value assigned in initRQs during construction is not reset
     * afterwards.
     */
    JsonRequestProxy rqVersion;

    public boolean stopDownload(Context context, long id) {
        // Stops progress callbacks before removing the download.
        if (mDownloadContentObserver != null) {
            context.getContentResolver().unregisterContentObserver(mDownloadContentObserver);
        }
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        try {
            // remove returns how many downloads were removed; only exactly one counts as success,
            // and an unknown id gives false.
            if (downloadManager.remove(id) == 1) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Only a fully mounted state counts; states such as read-only mounted return false.
     */
    public boolean sdcardAvaliable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    public long downloadNewVersion(Context context, VersionUpdate versionUpdate) throws IOException {

        // Since Android 10 the download goes under a standard public folder: Download/aiodoctor/apk.
        FileUtil.clearDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/aiodoctor/apk");
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(versionUpdate.url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        try {
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "aiodoctor/apk/aiodoctor.apk");

        } catch (Exception e) {
            e.printStackTrace();
            // A destination that cannot be set is raised as IOException, so the caller sees the
            // failure before anything is enqueued.
            throw new IOException(e);
        }
        long enqueue = INVALID_DOWNLOAD_ID;
        try {
            enqueue = downloadManager.enqueue(request);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure no observer is registered, and the caller gets INVALID_DOWNLOAD_ID (-1).
            return INVALID_DOWNLOAD_ID;
        }
        // Replaces the field, so only the most recent download's observer is tracked for
        // stopDownload.
        mDownloadContentObserver = new DownloadContentObserver(new Handler(), context, enqueue);
        // Watches the download provider's rows, including descendants, so progress changes for
        // this app's downloads trigger onChange.
        context.getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, mDownloadContentObserver);
        return enqueue;
    }

    private DownloadContentObserver mDownloadContentObserver;

    /**
     * Bound to a single download id, and runs onChange on the handler of the thread that created
     * it.
     */
    private class DownloadContentObserver extends ContentObserver {

        private Context context;
        private long id;

        public DownloadContentObserver(Handler handler, Context context, long id) {
            super(handler);
            this.context = context;
            this.id = id;
        }

        @Override
        public void onChange(boolean selfChange) {
            // After success the observer unregisters itself, yet still reports progress once more,
            // so the final 1.0 reaches the listener.
            if (success(context, id)) {
                context.getContentResolver().unregisterContentObserver(this);
            }
            if (mOnProgressListener != null) {
                mOnProgressListener.onProgressUpdate(getProgress(context, id));
            }
        }
    }

    private float getProgress(Context context, long id) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(id);

        Cursor cursor = null;
        long downloadSoFar = 0;
        long totalBytes = 0;
        try {
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                downloadSoFar = cursor.getLong(cursor.getColumnIndexOrThrow
                        (DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));

                totalBytes = cursor.getLong(cursor.getColumnIndexOrThrow
                        (DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Returns a 0–1 ratio, for example 512 of 2048 bytes gives 0.25. A total of zero or less,
        // such as an unknown size or a missing row, gives 0.
        return totalBytes > 0 ? 1.0f * downloadSoFar / totalBytes : 0;
    }

    private boolean success(Context context, long id) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(id);

        Cursor cursor = null;
        // Stays 0 when no row matches the id, which never equals STATUS_SUCCESSFUL, so a removed
        // download reads as not successful.
        long status = 0;
        try {
            cursor = downloadManager.query(query);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    status = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            return true;
        }
        return false;
    }


    public interface OnProgressListener {
        void onProgressUpdate(float progress);
    }

    private OnProgressListener mOnProgressListener;

    public void setProgressListener(OnProgressListener onProgressListener) {
        mOnProgressListener = onProgressListener;
    }

    public boolean isHttpUrl(String url) {
        return url.toUpperCase().indexOf("HTTP") == 0;
    }

}
