package com.hk1949.aiodoctor.base.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.dataparse.DataParser;
import com.hk1949.aiodoctor.base.dataparse.DataParserFactory;
import com.hk1949.aiodoctor.base.user.UserManager;
import com.hk1949.aiodoctor.base.utils.AppVersionUtil;
import com.hk1949.aiodoctor.base.utils.Apputil;
import com.hk1949.aiodoctor.base.widget.CommonTitle;

/**
 * Base for the app's activities, the counterpart of BaseFragment: it wires the user manager and
 * data parser on create, cancels pending requests on destroy and owns at most one loading dialog
 * at a time.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected DataParser mDataParser;
    protected UserManager mUserManager;
    /**
     * Posts work from background threads back to the main thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * For titles with only a back button: the left area closes the screen.
     */
    protected CommonTitle.OnTitleClickListener defaultOnTitleClickListener = new CommonTitle.OnTitleClickListener() {
        @Override
        public void onLeftClick() {
            finish();
        }

        @Override
        public void onRightClick() {
            // A title using this listener shows no right area.
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so subclasses can use both fields from their own onCreate on.
        mUserManager = UserManager.getInstance(this);
        mDataParser = DataParserFactory.getDataParser();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests held in this activity's fields so their callbacks do not reach a
        // destroyed activity.
        Apputil.cancelAllRequestProxy(this);
    }

    public Activity getActivity() {
        return this;
    }

    private BaseLoadingProgressDialog mProgressDialog;

    protected void showProgressDialog(String hint) {
        // Any dialog already shown is closed first, so repeated calls never stack dialogs. Only
        // the themed constructor sets up the hint view.
        hideProgressDialog();
        mProgressDialog = new BaseLoadingProgressDialog(this, R.style.loading_progressdialog);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setProgressDialogHint(hint);
        mProgressDialog.show();
    }

    protected void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the dialog once the activity leaves the screen.
        hideProgressDialog();
    }

    /**
     * 当前应用的版本名
     */
    protected String getVersion() {
        return AppVersionUtil.getAppVersionName(this);
    }

    /**
     * 获取启动参数;
     */
    protected boolean getAndVerifyLaunchParams() {
        // Default accepts every launch; subclasses override it to check their intent.
        return true;
    }

    /**
     * 绿色标题栏: the title bar and the status bar above it take the app's green.
     */
    protected void setTitleBarGreen(Activity activity, CommonTitle commonTitle) {
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.green_1));
        commonTitle.setTitleColor(R.color.green_1);
    }

    protected abstract void initView();

    protected abstract void initValue();

    protected abstract void initEvent();

    protected abstract void initRequest();
}
