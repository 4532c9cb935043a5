/*
 * On Android 6.0 and later, checks whether the app holds storage, camera, microphone and
 * phone-state permissions, and asks the user for any missing ones in a single request.
 */
package com.hk1949.aiodoctor.module.message.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.hk1949.aiodoctor.base.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class Utils {

    private static final String TAG = Utils.class.getSimpleName();

    /**
     * Request code 0x100 (256) identifies this request when the result comes back to the
     * activity's onRequestPermissionsResult.
     */
    public static final int REQ_PERMISSION_CODE = 0x100;

    public static boolean checkPermission(Activity activity) {
        // Below API 23, permissions are granted at install, so the method skips the checks and
        // returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查权限（NEED_PERMISSION）是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
            List<String> needPermissionList = new ArrayList<String>();
            // Grant status is checked against the application instance, while the request below
            // needs the activity that will receive the answer.
            if (ActivityCompat.checkSelfPermission(BaseApplication.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                needPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(BaseApplication.getInstance(), Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                needPermissionList.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(BaseApplication.getInstance(), Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                needPermissionList.add(Manifest.permission.RECORD_AUDIO);
            }
            if (ActivityCompat.checkSelfPermission(BaseApplication.getInstance(), Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                needPermissionList.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (ActivityCompat.checkSelfPermission(BaseApplication.getInstance(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                needPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (needPermissionList.size() != 0) {
                //请求权限方法
                ActivityCompat.requestPermissions(activity, needPermissionList.toArray(new String[needPermissionList.size()]), REQ_PERMISSION_CODE);

                // false means the request was just issued and its outcome is not yet known;
                // callers must wait for the result callback rather than treat this as a refusal.
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

}
