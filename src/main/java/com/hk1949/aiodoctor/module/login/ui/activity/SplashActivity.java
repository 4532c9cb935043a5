/*
 * Runs the launch screen: it goes fullscreen, listens for an in-app login-success broadcast, and
 * holds all navigation until the user has consented to the privacy terms. After consent it
 * compares the running version name with the stored last-run version and the first-install flag.
 * It then either shows a three-page guide whose last page leads to login, or waits briefly and
 * routes to the main, offline-message or login screen depending on the cached token and the
 * chat-module login result. One Handler carries both delayed steps, and onDestroy clears it and
 * unregisters the receiver.
 */
package com.hk1949.aiodoctor.module.login.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hk1949.aiodoctor.MainActivity;
import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.AppConfig;
import com.hk1949.aiodoctor.base.base.BaseActivity;
import com.hk1949.aiodoctor.base.global.GlobalConfigRequester;
import com.hk1949.aiodoctor.base.utils.AppVersionUtil;
import com.hk1949.aiodoctor.base.widget.PrivacyRightsDialog;
import com.hk1949.aiodoctor.module.message.thirdpush.OfflineMessageDispatcher;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {
    private View splashView;
    private View guideView;
    private LinearLayout lay_go;

    /**
     * Its length drives the size of imageViews, the adapter's page count and which page reveals
     * lay_go.
     */
    private int[] imageIds = {R.drawable.pic_splash_1, R.drawable.pic_splash_2, R.drawable.pic_splash_3};
    private ViewPager guideImages;
    private GuideImageAdapter guideImageAdapter;
    /**
     * Sized from imageIds when the object is built but filled only by initGuideImages; the adapter
     * indexes it by page position, so it must be filled before the adapter is set.
     */
    private View[] imageViews = new View[imageIds.length];

    private GlobalConfigRequester globalConfigRequester = new GlobalConfigRequester();
    /**
     * Set by calculateGuideSigns and read only by needShowGuide, so they are valid only after that
     * call.
     */
    private boolean firstInstall;
    private boolean forceShowGuide;
    private boolean sameVersionCompareWithLastRunApp;
    private static final boolean GUIDE_PAGE_CHANGED_COMPARE_WITH_LAST_VERSION = false;    //版本不同是否显示功能引导页面

    /**
     * Created during construction on the UI thread, so posted runnables run there; it holds both
     * delayed navigation steps.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        initView();
        initEvent();
        initValue();
        initRequest();

        // Every navigation path starts from here, so nothing leaves this screen until privacy
        // consent exists.
        showPrivacyRightsDialog();

        // Not exported, so apps outside this one cannot deliver to it; the matching unregister is
        // in onDestroy.
        ContextCompat.registerReceiver(this, loginReceiver, loginReceiverFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 计算引导页相关的标志
     */
    private void calculateGuideSigns() {
        // A stored version that differs from the current one, or is null, makes equals return
        // false and counts as a new version.
        sameVersionCompareWithLastRunApp = AppVersionUtil.getAppVersionName(this).equals(globalConfigRequester.getVersionOfLastRunApp(this));
        firstInstall = globalConfigRequester.isFirstInstall(this);
        forceShowGuide = false;
    }

    /**
     * 判断是否需要显示引导页
     */
    private boolean needShowGuide() {
        // forceShowGuide is always false here, so this reduces to a new version on first install;
        // e.g. a first install with no stored version gives true, while an unchanged version gives
        // false even if firstInstall is set.
        return !sameVersionCompareWithLastRunApp && (firstInstall || forceShowGuide);
    }

    /**
     * 设置需要显示引导页相关的配置
     */
    private void setShowGuideConfigs() {
        // Once these are written, the next launch reads firstInstall false and a matching version,
        // so the guide appears only once.
        globalConfigRequester.setFirstInstall(this, false);
        globalConfigRequester.setCurrentRunVersion(this, AppVersionUtil.getAppVersionName(this));
    }

    @Override
    protected void initView() {
        splashView = findViewById(R.id.splash);
        guideView = findViewById(R.id.layout_guide);

        guideImages = findViewById(R.id.guide_images);

        lay_go = findViewById(R.id.lay_go);
    }

    @Override
    protected void initValue() {
    }

    @Override
    protected void initEvent() {
        lay_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing means Back from login does not return to the guide.
                Intent intent = new Intent(SplashActivity.this.getActivity(), LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });

        guideImages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // With three images the last index is 2, so the go button shows only on the third
                // page and hides again if the user swipes back.
                if (position == imageViews.length - 1) {
                    lay_go.setVisibility(View.VISIBLE);
                } else {
                    lay_go.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initRequest() {

    }

    /**
     * 显示闪屏页或则引导页
     */
    private void showSplashOrGuide() {
        // The flags must be fresh before needShowGuide reads them.
        calculateGuideSigns();
        if (needShowGuide()) {
            //显示引导页
            mUserManager.clearInfo();

            //设置已经显示了引导页面配置
            setShowGuideConfigs();
            // Pages are built before the delay so the pager already has content when the guide
            // becomes visible.
            initGuideImages();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    splashView.setVisibility(View.GONE);
                    guideView.setVisibility(View.VISIBLE);
                }
            }, 2000);
        } else {
            //显示闪屏页一定时间后进入首页
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A null token skips the chat login and goes straight to the login screen.
                    if (mUserManager.getToken(SplashActivity.this) != null) {
                        AppConfig.setGuideMode(false);
                        //通讯模块重新登入接口
                        TUIKit.login(mUserManager.getDoctorId(), mUserManager.getUserCached().getUserSig(), new IUIKitCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                Log.e("LogoutLoginProcessor", "通讯模块登录成功");
                                // The launching intent may carry a pushed message; if one parses,
                                // the dispatcher handles navigation instead of the main screen.
                                OfflineMessageBean bean = OfflineMessageDispatcher.parseOfflineMessage(getIntent());
                                if (bean != null) {
                                    OfflineMessageDispatcher.redirect(bean);
                                    finish();
                                } else {
                                    Intent intent = new Intent(SplashActivity.this.getActivity(), MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {
                                // A failed chat-module login falls back to the login screen even
                                // though a token exists.
                                Log.e("LogoutLoginProcessor", "通讯模块登录失败：" + errMsg);
                                Intent intent = new Intent(SplashActivity.this.getActivity(), LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                    } else {
                        Intent intent = new Intent(SplashActivity.this.getActivity(), LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }, 1500);
        }
    }

    /**
     * 显示引导图片
     */
    private void initGuideImages() {
        ImageView imageView;
        // Each resource id gets its own ImageView, stretched to fill the page with FIT_XY and
        // stored at the same index.
        for (int i = 0; i < imageIds.length; ++i) {
            imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(imageIds[i]);
            imageViews[i] = imageView;
        }
        guideImageAdapter = new GuideImageAdapter();
        guideImages.setAdapter(guideImageAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before its delay runs out opens no screen.
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(loginReceiver);
    }

    /**
     * Serves the pre-built views instead of creating pages: instantiateItem adds the cached view
     * and returns it as the page key, isViewFromObject matches by identity, and destroyItem
     * removes that same view.
     */
    private class GuideImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageIds.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(imageViews[position]);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(imageViews[position]);
            return imageViews[position];
        }
    }

    /**
     * Reacts to a login-success broadcast at any point while registered by opening the main screen
     * and finishing, independent of the delayed splash steps.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action_login_success".equals(intent.getAction())) {
                Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(mainIntent);
                finish();
            }
        }
    };
    private IntentFilter loginReceiverFilter = new IntentFilter("action_login_success");

    private void showPrivacyRightsDialog() {
        // The dialog cannot be cancelled, so the user must pick: the first choice closes this
        // screen, the second stores consent and then continues.
        if (!globalConfigRequester.isConsentPrivacy(getActivity())) {
            PrivacyRightsDialog dialog = new PrivacyRightsDialog(getActivity());
            dialog.setCancelable(false);
            dialog.setChoiceOneButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            dialog.setChoiceTwoListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    globalConfigRequester.setConsentPrivacy(getActivity(), true);
                    showSplashOrGuide();
                    dialog.dismiss();
                }
            });
            // An exception from show is printed and not rethrown.
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showSplashOrGuide();
        }
    }
}
