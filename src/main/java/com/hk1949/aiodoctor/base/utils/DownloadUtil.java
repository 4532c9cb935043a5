package com.hk1949.aiodoctor.base.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file over HTTP on a background thread. The callbacks run on that thread.
 */
public class DownloadUtil {

    /**
     * Saves what url serves to path, creating its folders. The data is written to a temporary file
     * beside path and moved there once complete, so path never holds a partial download.
     *
     * @param overwrite true replaces a file already at path; false keeps it and reports it finished
     *                  without downloading
     */
    public static void download(final String url, final String path, final boolean overwrite,
                                final DownloadCallBack callBack) {
        new Thread() {
            @Override
            public void run() {
                callBack.onStart();
                File file = new File(path);
                if (!overwrite && file.exists()) {
                    callBack.onFinished();
                    return;
                }
                File temp = new File(path + ".part");
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
                    }
                    long total = connection.getContentLength();
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(temp);
                    try {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int count;
                        while ((count = in.read(buffer)) != -1) {
                            out.write(buffer, 0, count);
                            done += count;
                            if (total > 0) {
                                callBack.onUpdateProgress((int) (done * 100 / total));
                            }
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    if (file.exists() && !file.delete() || !temp.renameTo(file)) {
                        throw new IOException("cannot write " + path);
                    }
                } catch (Exception e) {
                    temp.delete();
                    callBack.onError(e);
                    return;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                callBack.onFinished();
            }
        }.start();
    }

    public interface DownloadCallBack {
        void onStart();

        /**
         * @param progress the share downloaded so far, 0 to 100; only called when the server gives
         *                 the size
         */
        void onUpdateProgress(int progress);

        void onFinished();

        void onError(Exception e);
    }
}
