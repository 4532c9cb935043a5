/*
 * Fills in an ECG record that lacks local data. It queries the record's details from the server by
 * ecgId, downloads the ECG file to a path built by EcgFileHelper, marks the fetched record as
 * synced and loads its raw data. It then reports success or failure to the listener on the main
 * thread after 100 ms. The sequence starts with construction followed by tryInflate, and the
 * success callback receives the fetched record, not the instance passed to the constructor.
 */
package com.hk1949.aiodoctor.module.ecg.data.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hk1949.aiodoctor.base.utils.DownloadUtil;
import com.hk1949.aiodoctor.module.ecg.data.file.EcgFileHelper;
import com.hk1949.aiodoctor.module.ecg.data.model.EcgMeasureRecord;
import com.hk1949.aiodoctor.module.ecg.data.model.LightDeviceData;
import com.hk1949.aiodoctor.module.ecg.data.request.EcgDataRequester;
import com.hk1949.aiodoctor.module.ecg.data.response.OnQueryRecordFromRomoteListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class EcgLocalInflater {
    private final EcgMeasureRecord measureRecord;
    private EcgDataRequester ecgDataRequester;
    private InflateListener inflateListener;
    /**
     * Bound to the main looper, so listener callbacks run on the main thread whatever thread the
     * query or download callbacks arrive on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private String token;
    /**
     * Atomic because it is set inside the download callback and may be read through finished()
     * from another thread.
     */
    private AtomicBoolean downloaded;

    public EcgLocalInflater(Context context, String token, EcgMeasureRecord measureRecord) {
        downloaded = new AtomicBoolean(false);
        this.measureRecord = measureRecord;
        this.context = context;
        this.token = token;

        ecgDataRequester = new EcgDataRequester();
    }

    /**
     * Replaces any earlier listener, and each call issues a new remote query.
     */
    public void tryInflate(InflateListener inflateListener) {
        this.inflateListener = inflateListener;
        retriveFromNet();
    }

    /**
     * True when either the section list or the raw bytes are empty; both getters substitute empty
     * values for null, so only a null record argument throws here.
     */
    public static boolean needInflate(EcgMeasureRecord measureRecord) {
        return emptyData(measureRecord);
    }

    /**
     * Stays false after a failure as well as before completion, so it cannot tell a failed attempt
     * from one not yet started.
     */
    public boolean finished() {
        return downloaded.get();
    }

    private static boolean emptyData(EcgMeasureRecord data) {
        return data.getEcgParts().isEmpty() || data.getRawData().length == 0;
    }

    // 从服务器查询记录详情并下载心电文件
    private void retriveFromNet() {
        // Only the ecgId of the constructor's record is used; the server's copy becomes the record
        // that is filled in.
        ecgDataRequester.queryRecordDetailFromRemote(measureRecord.getEcgId(), new OnQueryRecordFromRomoteListener() {
            @Override
            public void onQueryRecordFromRomoteSuccess(final EcgMeasureRecord record) {
                downloadEcgFile(record);
            }

            @Override
            public void onQueryRecordFromRomoteFail(Exception e) {
                // The exception is not passed on; the listener only receives onFail, posted 100 ms
                // later on the main thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (inflateListener != null) {
                            inflateListener.onFail();
                        }
                    }
                }, 100);
            }
        });
    }

    private void downloadEcgFile(final EcgMeasureRecord recordDetail) {
        DownloadUtil.download(recordDetail.getEcgFileUrl(), EcgFileHelper.getEcgRawDataFilePath(recordDetail.getEcgId()), true, new DownloadUtil.DownloadCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onUpdateProgress(int progress) {

            }

            @Override
            public void onFinished() {
                // Records the local file path and the synced flag on the fetched record before the
                // record is handed to readEcgDataBySection to load the raw bytes.
                recordDetail.setRawDataFilePath(EcgFileHelper.getEcgRawDataFilePath(recordDetail.getEcgId()));
                recordDetail.setSync(LightDeviceData.SYNC_FLAG_SYNCED);
                recordDetail.setRawData(EcgFileHelper.readEcgDataBySection(recordDetail));
                // Set before the success callback is posted, so finished() already returns true
                // during the 100 ms before onSuccess runs.
                downloaded.set(true);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (inflateListener != null) {
                            inflateListener.onSuccess(recordDetail);
                        }
                    }
                }, 100);
            }

            @Override
            public void onError(Exception e) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (inflateListener != null) {
                            inflateListener.onFail();
                        }
                    }
                }, 100);
            }
        });
    }

    /**
     * Because each posted callback rereads this field, a listener set or cleared before the delay
     * ends decides who gets the result, and null drops it.
     */
    public void setInflateListener(InflateListener inflateListener) {
        this.inflateListener = inflateListener;
    }

    public interface InflateListener {
        void onSuccess(EcgMeasureRecord record);

        void onFail();
    }
}
