/*
 * Shows download progress for a new app build in a non-cancelable dialog sized to 80% of screen
 * width. A caller pushes percentages through setProgress and learns of the cancel tap through
 * OnEventListener. The dialog does not dismiss itself on cancel, so closing it is left to the
 * listener.
 */
package com.hk1949.aiodoctor.base.version;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hk1949.aiodoctor.R;

public class DownloadApkDialog extends Dialog {

    private ProgressBar mPbProgress;
    private TextView mTvProgress;
    private TextView mTvCancel;
    private OnEventListener mOnEventListener;

    public DownloadApkDialog(Context context) {
        this(context, R.style.dialog_warn);
        init(context);
    }

    public DownloadApkDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    protected DownloadApkDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        // Back press and outside touches cannot close the dialog, so the cancel text is the only
        // way out that this class offers.
        setCancelable(false);

        setContentView(R.layout.dialog_download_apk);

        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is 80% of the display, for example 1080 px wide gives 864 px, and height wraps the
        // layout.
        params.width = (int) (displayMetrics.widthPixels * 0.8);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        mPbProgress = findViewById(R.id.pb_progress);
        mTvProgress = findViewById(R.id.tv_progress);
        mTvCancel = findViewById(R.id.tv_cancel);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnEventListener != null) {
                    mOnEventListener.onCancel();
                }
            }
        });
    }

    /**
     * Expects a whole percent from 0 to 100. A 0.45 fraction from VersionHelper's progress
     * callback would be passed as 45, which sets the bar to 45/100 and the label to "45%".
     */
    public void setProgress(int progress) {
        mPbProgress.setMax(100);
        mPbProgress.setProgress(progress);
        mTvProgress.setText(progress + "%");
    }

    public void setOnEventListener(OnEventListener onEventListener) {
        mOnEventListener = onEventListener;
    }

    public interface OnEventListener {
        void onCancel();
    }
}
