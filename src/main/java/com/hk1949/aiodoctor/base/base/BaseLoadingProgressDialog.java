/*
 * Loading dialog with a text hint whose dismiss call does nothing unless it was built with an
 * activity that is still alive.
 */
package com.hk1949.aiodoctor.base.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.hk1949.aiodoctor.R;

public class BaseLoadingProgressDialog extends Dialog {
    /**
     * Set only by the themed constructor; stays null for the other two.
     */
    Activity mParentActivity;
    private TextView tx_progress_hint;

    public BaseLoadingProgressDialog(Context context) {
        super(context);
    }

    public BaseLoadingProgressDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public BaseLoadingProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The cast needs an Activity context; any other Context throws ClassCastException here.
        this.mParentActivity = (Activity) context;
        // The layout must contain tx_progress_hint, or the lookup below returns null.
        setContentView(R.layout.dialog_progress_layout);// 委托自己的布局
        tx_progress_hint = findViewById(R.id.tx_progress_hint);
    }

    public void setProgressDialogHint(String hint) {
        tx_progress_hint.setText(hint);
    }

    /**
     * Dismisses only while the parent activity is set and not destroyed, so dialogs from the other
     * constructors never close through this method.
     */
    @Override
    public void dismiss() {
        if (mParentActivity != null) {
            if (!mParentActivity.isDestroyed()) {
                super.dismiss();
            }
        }

    }
}
