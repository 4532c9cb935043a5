/*
 * Launch screen that shows the splash layout full screen, waits 500 ms, then moves the user on. If
 * a token is stored, it turns guide mode off, starts the Tencent IM login and opens the main
 * screen; otherwise it opens the login screen. The splash finishes in both cases. onDestroy drops
 * the pending delayed task, so no navigation happens after the screen is gone.
 */
package com.hk1949.aiodoctor.module.login.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import com.hk1949.aiodoctor.MainActivity;
import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.AppConfig;
import com.hk1949.aiodoctor.base.base.BaseActivity;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

/**
 * 启动页
 */
public class Splash2Activity extends BaseActivity {

    /**
     * Created while the activity is being constructed on the main thread, so the delayed task runs
     * on the main thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        initView();
        initEvent();
        initValue();
        initRequest();
        showSplashOrGuide();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initValue() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initRequest() {

    }

    private void showSplashOrGuide() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any non-null token counts as logged in; the token is not checked further here.
                if (null != mUserManager.getToken(Splash2Activity.this)) {  // 已登录过
                    AppConfig.setGuideMode(false);
                    // 登录腾讯Im
                    TUIKit.login(mUserManager.getDoctorId(), mUserManager.getUserCached().getUserSig(), new IUIKitCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            Log.e("LogoutLoginProcessor", "通讯模块登录成功");
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            Log.e("LogoutLoginProcessor", "通讯模块登录失败：" + errMsg);
                        }
                    });

                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                // Finishing takes the splash off the back stack, so pressing Back on the next
                // screen does not return here.
                finish();
            }
        }, 500);
    }

    private IntentFilter loginReceiverFilter = new IntentFilter("action_login_success");

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, including the delayed
        // navigation if the screen is closed within 500 ms.
        handler.removeCallbacksAndMessages(null);
    }
}
