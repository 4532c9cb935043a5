/*
 * Gets one city-level location from the AMap client per request, with a 3-second timeout and a
 * 10-minute cache. startLocating first reports onStart, then either replays the cached fix through
 * onSuccess or starts the client and schedules a timeout on the handler. The first client callback
 * cancels that timeout and stops the client, then reports onSuccess or onFailed; if the timeout
 * runs first it stops the client and reports onFailed. The cache is static, so every instance
 * reads and refreshes the same fix. stopAndClearListener tears the client down for good.
 */
package com.hk1949.aiodoctor.base.base;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.hk1949.aiodoctor.base.utils.Logger;

import java.util.Date;

public class GetLocationAmap {
    /**
     * Created with no looper argument, so it binds to the looper of the constructing thread, which
     * must have one.
     */
    private Handler mHandler = new Handler();
    public static final String[] permissions = { "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO",
            "android.permission.BLUETOOTH", "android.permission.BLUETOOTH_ADMIN", "android.permission.ACCESS_WIFI_STATE",
            "android.permission.CHANGE_WIFI_STATE" };

    public AMapLocationListener mLocationListener;

    Context mContext;

    public GetLocationAmap(Context context) {
        this.mContext = context;
        initAmap();
    }

    public AMapLocationClient mLocationClient = null;

    private void initAmap() {
        // The client is given the application context, not the one passed in.
        mLocationClient = new AMapLocationClient(mContext.getApplicationContext());
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Although the client is set to run continuously, the first callback ends the
                // request, so each startLocating yields a single result.
                mHandler.removeCallbacks(stopLocating);
                stopLocating();
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        // A success with an empty city still counts as a failure and is not
                        // cached.
                        if (!TextUtils.isEmpty(aMapLocation.getCity())) {
                            locatedAMapLocation = aMapLocation;
                            last_locate_time = System.currentTimeMillis();
                        } else {
                            Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode()
                                    + ", errInfo:" + aMapLocation.getErrorInfo());
                            if (mOnGetLocation != null) {
                                mOnGetLocation.onFailed();
                            }
                            return;
                        }
                        if (mOnGetLocation != null) {
                            mOnGetLocation.onSuccess(aMapLocation);
                        }
                    } else {
                        Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode()
                                + ", errInfo:" + aMapLocation.getErrorInfo());
                        if (mOnGetLocation != null) {
                            mOnGetLocation.onFailed();
                        }
                    }
                } else {
                    if (mOnGetLocation != null) {
                        mOnGetLocation.onFailed();
                    }
                }
            }
        };
        mLocationClient.setLocationListener(mLocationListener);
        AMapLocationClientOption option = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setOnceLocation(false);
        option.setWifiActiveScan(true);
        option.setMockEnable(false);
        option.setInterval(3000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(option);
    }

    private void stopLocating() {
        mLocationClient.stopLocation();
    }

    // 定位超时：停止定位并回调失败
    private Runnable stopLocating = new Runnable() {
        public void run() {
            stopLocating();
            if (mOnGetLocation != null) {
                mOnGetLocation.onFailed();
            }
        }
    };

    /**
     * Static, so shared across all instances in the process; written only on a success with a
     * non-empty city.
     */
    private static AMapLocation locatedAMapLocation;
    private static long last_locate_time;

    public void startLocating() {
        if (mOnGetLocation != null) {
            mOnGetLocation.onStart();
        }
        // 10*60*1000 is 600000 ms, ten minutes: a fix 300000 ms old is replayed without touching
        // the client, while one 660000 ms old starts a new locate.
        if (locatedAMapLocation == null || System.currentTimeMillis() - last_locate_time > 10*60*1000) {
            mLocationClient.startLocation();
            // The timeout equals the 3000 ms interval, so a first fix slower than that reports
            // onFailed.
            mHandler.postDelayed(stopLocating, 3000);
        } else {
            Logger.e("locate", "上次定位时间 " + new Date(last_locate_time).toString() + " 未超时");
            if (mOnGetLocation != null) {
                mOnGetLocation.onSuccess(locatedAMapLocation);
            }
        }
    }

    /**
     * May be null; every call site in this class checks it before calling.
     */
    OnGetLocation mOnGetLocation;

    public void setOnGetLocation(OnGetLocation l) {
        this.mOnGetLocation = l;
    }

    /**
     * Tears the locator down: a pending timeout is dropped and the location client destroyed.
     */
    public void stopAndClearListener() {
        mLocationClient.stopLocation();
        mOnGetLocation = null;
        mLocationClient.unRegisterLocationListener(mLocationListener);
        mHandler.removeCallbacks(stopLocating);
        // The client is created only in the constructor, so call this last; locating again needs a
        // new instance.
        mLocationClient.onDestroy();
    }

    public interface OnGetLocation {

        void onStart();

        void onFailed();

        void onSuccess(AMapLocation location);
    }
}
