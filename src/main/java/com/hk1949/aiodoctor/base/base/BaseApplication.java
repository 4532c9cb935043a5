package com.hk1949.aiodoctor.base.base;

import android.app.Application;
import android.content.Intent;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.hk1949.aiodoctor.base.process.LogoutLoginProcessor;
import com.hk1949.aiodoctor.module.login.ui.activity.LoginActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.data.IMPatient;

import java.util.HashMap;
import java.util.Map;

/**
 * The manifest's application. Holds the single instance, the one Volley request queue and the
 * patients shown in the conversation list.
 */
public class BaseApplication extends Application {

    /**
     * The debug server speaks http; AioURL reads this on every call.
     */
    public static boolean DEBUG = true;

    private static BaseApplication instance;

    private RequestQueue mRequestQueue;

    private final Map<String, IMPatient> mImPatientMap = new HashMap<>();

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Set before anything else: FileStoragePath builds its paths from it when it loads.
        instance = this;
        super.onCreate();
    }

    /**
     * Created on first use, then shared by every request of the app.
     */
    public synchronized RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(this);
        }
        return mRequestQueue;
    }

    /**
     * 退出登录：清除登录信息并回到登录页
     */
    public void logoutFromApp() {
        LogoutLoginProcessor.logout(this);
        Intent intent = new Intent(this, LoginActivity.class);
        // Started from the application context, so it needs a new task; the old screens go with
        // the cleared task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * 缓存会话列表中显示的患者, keyed by the patient's person id.
     */
    public void putImPatientMap(String personId, IMPatient patient) {
        mImPatientMap.put(personId, patient);
    }
}
