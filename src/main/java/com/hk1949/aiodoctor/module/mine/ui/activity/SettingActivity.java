/*
 * Shows the settings screen, with a version label, a change-password entry, a manual version check
 * and logout. onCreate binds the views, then runs initView, initValue, initEvent and initRequest
 * in that order, and only then starts a version check. The check must come last because
 * mVersionHelper is created in initValue and its update listener is registered in initEvent. A
 * reported update opens a hint dialog. Accepting it validates the URL, starts a download whose id
 * is stored in mApkDownloadId, and shows a dialog whose progress comes from the helper's progress
 * callback. The cancel action of either download dialog stops the download with that stored id.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseActivity;
import com.hk1949.aiodoctor.base.base.BaseApplication;
import com.hk1949.aiodoctor.base.factory.ToastFactory;
import com.hk1949.aiodoctor.base.version.DownloadApkDialog;
import com.hk1949.aiodoctor.base.version.VersionHelper;
import com.hk1949.aiodoctor.base.version.VersionHintDialog;
import com.hk1949.aiodoctor.base.version.VersionUpdate;
import com.hk1949.aiodoctor.base.widget.CommonTitle;

import java.io.IOException;

public class SettingActivity extends BaseActivity {

    // 视图由 SettingActivity$$ViewBinder 绑定
    CommonTitle ctTitle;
    LinearLayout layoutChangePassword;
    TextView tvVersion;
    LinearLayout layoutCurrentVersion;
    Button btnExitSystem;

    private VersionHelper mVersionHelper;
    private VersionHintDialog versionHintDialog;//新版本提示弹窗
    private ProgressDialog mDownloadProgressDialog;
    private DownloadApkDialog mDownloadApkDialog;
    /**
     * Stays 0 until a download starts. The cancel handlers pass whatever value is stored here.
     */
    private long mApkDownloadId;// 记录刚添加的下载任务的id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);
        // Must run before initView, which writes to tvVersion, and before initEvent, which uses
        // ctTitle.
        ButterKnife.bind(this);
        initView();
        initValue();
        initEvent();
        initRequest();

        // Runs after initEvent so that the update listener is already registered when a result
        // arrives.
        mVersionHelper.doVersionCheck();
    }

    @Override
    protected void initView() {
        String versionName = getVersion();
        // The version name gets a "V" prefix, so a version name of 1.2.0 displays as V1.2.0.
        tvVersion.setText("V" + versionName);
    }

    @Override
    protected void initValue() {
        mVersionHelper = new VersionHelper();

        mDownloadProgressDialog = new ProgressDialog(this);
        mDownloadProgressDialog.setCancelable(false);//设置进度条是否可以按退回键取消
        mDownloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//设置样式为水平进度条
        // Cancelling from this progress dialog stops the download recorded in mApkDownloadId and
        // then closes the dialog.
        mDownloadProgressDialog.setButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mVersionHelper.stopDownload(getActivity(), mApkDownloadId);
                mDownloadProgressDialog.cancel();
            }
        });

        mDownloadApkDialog = new DownloadApkDialog(this);
        // The download dialog's own cancel event does the same thing: it stops the stored download
        // and closes the dialog.
        mDownloadApkDialog.setOnEventListener(new DownloadApkDialog.OnEventListener() {
            @Override
            public void onCancel() {
                mVersionHelper.stopDownload(getActivity(), mApkDownloadId);
                mDownloadApkDialog.cancel();
            }
        });

    }

    @Override
    protected void initEvent() {
        // The title uses the shared default click handling from BaseActivity.
        ctTitle.setOnTitleClickListener(defaultOnTitleClickListener);

        mVersionHelper.setOnVersionUpdateListener(new VersionHelper.OnVersionUpdateListener() {
            @Override
            public void onVersionUpdate(final VersionUpdate event) {
                // A null event means there is nothing to offer, so no dialog is shown.
                if (event == null) {
                    return;
                }

                // If a hint is already showing, this event closes it instead of opening a second
                // one. The next event after that builds a new dialog.
                if (versionHintDialog != null && versionHintDialog.isShowing()) {
                    versionHintDialog.dismiss();
                } else {

                    versionHintDialog = new VersionHintDialog(getActivity(), R.style.dialog_warn);

                    // Builds the message from the event's fields. For example, newVersionCode 12
                    // gives a first line of 发现新版本：12, followed by the update description.
                    StringBuffer sBuffer = new StringBuffer();
                    sBuffer.append("发现新版本：" + event.newVersionCode + "\n");
                    sBuffer.append("更新内容:\n");
                    sBuffer.append(event.updateDesc);

                    versionHintDialog.setTextViewContent(sBuffer.toString());
                    // The dialog cannot be cancelled with the back key, so the user must pick one
                    // of its two buttons.
                    versionHintDialog.setCancelable(false);
                    versionHintDialog.setChoiceTwoListener("立即升级", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (versionHintDialog != null && versionHintDialog.isShowing()) {
                                versionHintDialog.dismiss();
                            }

                            // A URL that the helper does not accept produces a toast, and no
                            // download is started.
                            boolean isUrl = mVersionHelper.isHttpUrl(event.url);
                            if (!isUrl) {
                                ToastFactory.showToast(SettingActivity.this, "无效的下载地址");
                                return;
                            }
                            try {
                                // An IOException from starting the download is reported as an
                                // unusable SD card, and the progress dialog is not shown.
                                mApkDownloadId =
                                        mVersionHelper.downloadNewVersion(SettingActivity
                                                .this, event);
                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(SettingActivity.this, "SD卡不可用！",
                                        Toast
                                                .LENGTH_LONG)
                                        .show();
                                return;
                            }
                            // An id of -1 is treated as the system download service being
                            // disabled.
                            if (mApkDownloadId == -1) {
                                Toast.makeText(SettingActivity.this, "系统下载服务已经被禁" +
                                        "用，请开启！", Toast.LENGTH_LONG).show();
                                return;
                            }
                            mDownloadApkDialog.show();

                            // The progress listener is attached only after the download has
                            // started. percent is treated as a fraction and truncated to a whole
                            // number, so 0.456 becomes 45.
                            mVersionHelper
                                    .setProgressListener(new VersionHelper.OnProgressListener() {
                                        @Override
                                        public void onProgressUpdate(float percent) {
                                            //更新进度条
                                            mDownloadApkDialog.setProgress((int) (100
                                                    * percent));
                                        }
                                    });

                        }
                    });
                    // Declining only closes the hint. A later check through the version row can
                    // offer the update again.
                    versionHintDialog.setChoiceOneButton("残忍拒绝", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (versionHintDialog != null &&
                                    versionHintDialog.isShowing()) {
                                versionHintDialog.dismiss();
                            }
                        }
                    });
                    versionHintDialog.show();

                }
            }
        });
    }

    @Override
    protected void initRequest() {
    }

    /**
     * Called by the generated binder for the three clickable views. Tapping the version row
     * repeats the check, which may show the hint dialog or close one that is open. Tapping exit
     * hands logout to the application object.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_change_password:
                startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
                break;
            case R.id.layout_current_version:
                mVersionHelper.doVersionCheck();
                break;
            case R.id.btn_exit_system:
                BaseApplication.getInstance().logoutFromApp();
                break;
        }
    }
}
