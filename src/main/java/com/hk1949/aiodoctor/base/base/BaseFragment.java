/*
 * Abstract base for fragments: once attached it holds the shared user manager and a data parser,
 * it shows at most one non-cancelable loading dialog with a hint, hides that dialog when the
 * fragment stops, and on destroy passes itself to Apputil.cancelAllRequestProxy. Subclasses supply
 * initValue, initView, initEvent, initRequest and getTitle; this class declares these hooks but
 * never calls them, so each subclass decides when they run.
 */
package com.hk1949.aiodoctor.base.base;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.dataparse.DataParser;
import com.hk1949.aiodoctor.base.dataparse.DataParserFactory;
import com.hk1949.aiodoctor.base.user.UserManager;
import com.hk1949.aiodoctor.base.utils.Apputil;

public abstract class BaseFragment extends Fragment {

    protected DataParser mDataParser;
    protected UserManager mUserManager;
    protected static final int REQ_CODE_LOGIN = 10001;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Both fields are set only here, so they stay null until the fragment is attached.
        mUserManager = UserManager.getInstance(context);
        mDataParser  = DataParserFactory.getDataParser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Apputil.cancelAllRequestProxy(this);
    }

    protected void showProgressDialog(String hint) {
        // Each call replaces the held dialog, dismissing it first, so repeated calls never stack
        // dialogs.
        createNewProgressDialog();
        mProressDialog.setCancelable(false);
        mProressDialog.setProgressDialogHint(hint);
        mProressDialog.show();
    }

    protected void hideProgressDialog() {
        if (mProressDialog != null && mProressDialog.isShowing()) {
            mProressDialog.dismiss();
            // The reference is cleared only when the dialog was showing; a dialog that is not
            // showing stays held until the next createNewProgressDialog.
            mProressDialog = null;
        }
    }
    private BaseLoadingProgressDialog mProressDialog = null;
    private BaseLoadingProgressDialog createNewProgressDialog() {
        if (mProressDialog != null) {
            if (mProressDialog.isShowing()) {
                mProressDialog.dismiss();
            }
            mProressDialog = null;
        }
        // Uses the themed constructor, the only one that inflates the hint view; the others would
        // make setProgressDialogHint throw a NullPointerException.
        mProressDialog = new BaseLoadingProgressDialog(getActivity(), R.style.loading_progressdialog);
        return mProressDialog;
    }
    @Override
    public void onStop() {
        super.onStop();
        hideProgressDialog();
    }

    /**
     * 获取启动参数;
     */
    protected boolean getAndVerifyLaunchParams() {
        // The default always returns true.
        return true;
    }

    protected abstract void initValue();

    protected abstract void initView(View view);

    protected abstract void initEvent();

    protected abstract void initRequest();

    public abstract String getTitle();
}
