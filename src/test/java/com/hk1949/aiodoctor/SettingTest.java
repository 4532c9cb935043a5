/*
 * Exercises the settings screen against the server. Opening the screen, or tapping the current
 * version, compares the installed version with the first row of "appReleases". When the release is
 * newer, a VersionHintDialog appears, and its second button enqueues the apk with the system
 * DownloadManager and shows a progress dialog fed by changes on the downloads content URI. Tests
 * set the server's version with release and the installed one through the package manager's
 * shadow, and use waitForReplies to know that a check which shows nothing has finished. The
 * remaining tests drive the password change form and the back navigation of the help web page.
 */
package com.hk1949.aiodoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;

import com.hk1949.aiodoctor.base.global.GlobalConfigRequester;
import com.hk1949.aiodoctor.base.global.request.JsonRequestProxyHolder;
import com.hk1949.aiodoctor.base.url.WebURL;
import com.hk1949.aiodoctor.base.version.DownloadApkDialog;
import com.hk1949.aiodoctor.base.version.VersionHintDialog;
import com.hk1949.aiodoctor.module.mine.ui.activity.ChangePasswordActivity;
import com.hk1949.aiodoctor.module.mine.ui.activity.SettingActivity;
import com.hk1949.aiodoctor.module.mine.ui.activity.help.HelpAndFeedBackActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;

/** Settings: the version check and download, changing the login password; help and feedback. */
public class SettingTest extends AppTestSupport {

    private SettingActivity settings() {
        MainActivity main = loginCertified();
        click(main, R.id.main_tab_mine);
        click(main, R.id.layout_setting);
        return next(main, SettingActivity.class);
    }

    private static VersionHintDialog waitForVersionHint() {
        // Both checks are needed: a hint that was shown and dismissed stays the latest dialog
        // until another one opens.
        waitFor("the new version", () -> ShadowDialog.getLatestDialog() instanceof VersionHintDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (VersionHintDialog) ShadowDialog.getLatestDialog();
    }

    private static void waitForReplies() {
        // Waits until the request holder has no requests left, meaning every server reply has been
        // handled.
        waitFor("the replies", () -> JsonRequestProxyHolder.getInstance().getAll().isEmpty());
    }

    private ShadowDownloadManager downloads() {
        return shadowOf(app.getSystemService(DownloadManager.class));
    }

    private void release(String version) {
        server.table("appReleases").getJSONObject(0).put("appVersion", version);
    }

    @Test
    public void aNewerVersionIsAnnouncedOnOpeningAndOnAsking() {
        SettingActivity screen = settings();
        // The installed version, 1.0.0 here, is shown with a V prefix, while the server announces
        // 1.1.0 with its release notes.
        assertEquals("V1.0.0", text(screen.getWindow().getDecorView(), R.id.tv_version));
        VersionHintDialog hint = waitForVersionHint();
        assertEquals("发现新版本：1.1.0\n更新内容:\n1. 快捷回复支持分页\n2. 修复已知问题",
                hint.getContentTextView().getText().toString());
        // The first button dismisses the hint without starting a download.
        hint.getBtn_choice1().performClick();
        assertFalse(hint.isShowing());
        assertEquals(0, downloads().getRequestCount());
        click(screen, R.id.layout_current_version);
        // Asking again builds a new dialog rather than showing the dismissed one.
        assertNotSame(hint, waitForVersionHint());
    }

    @Test
    public void downloadTheNewVersionWithItsProgress() throws Exception {
        settings();
        waitForVersionHint().getBtn_choice2().performClick();
        assertEquals(1, downloads().getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads().getRequest(0));
        assertTrue(request.getDestination().getPath().endsWith("/Download/aiodoctor/apk/aiodoctor.apk"));
        // Fetches the enqueued URI to check that it points at the apk the server serves.
        try (InputStream apk = new URL(request.getUri().toString()).openStream()) {
            assertEquals("AIO Doctor 1.1.0, stand-in installation file", new String(apk.readAllBytes(), "UTF-8"));
        }
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof DownloadApkDialog && progress.isShowing());
        // A total size of -1 means the size is unknown, and the dialog shows 0% for it rather than
        // a negative share.
        request.setTotalSize(-1);
        // The progress dialog updates when the downloads content URI changes, so each change to
        // the shadow request is followed by a notification.
        app.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads/0"), null);
        waitFor("0%", () -> "0%".equals(text(progress.getWindow().getDecorView(), R.id.tv_progress)));
        request.setTotalSize(4000);
        // 1000 of 4000 bytes is a quarter, shown as 25%.
        request.setBytesSoFar(1000);
        app.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads/0"), null);
        waitFor("25%", () -> "25%".equals(text(progress.getWindow().getDecorView(), R.id.tv_progress)));
        // Cancelling hides the dialog, removes the request and unregisters the observer on the
        // downloads URI.
        progress.findViewById(R.id.tv_cancel).performClick();
        assertFalse(progress.isShowing());
        assertEquals(0, downloads().getRequestCount());
        assertTrue(shadowOf(app.getContentResolver()).getContentObservers(Uri.parse("content://downloads/my_downloads")).isEmpty());
    }

    @Test
    public void versionsAreComparedPartByPartAsNumbers() {
        // With 1.9.0 installed and 1.10.0 released, comparing as text would call 1.10.0 older,
        // since "1" sorts before "9"; comparing each part as a number finds 10 greater than 9 and
        // announces it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.9.0";
        release("1.10.0");
        settings();
        assertEquals("发现新版本：1.10.0\n更新内容:\n1. 快捷回复支持分页\n2. 修复已知问题",
                waitForVersionHint().getContentTextView().getText().toString());
    }

    @Test
    public void theSameOrAnOlderVersionIsNotAnnounced() {
        // 1.0.0 equals the installed version and is not announced; 0.9.12 is older because its
        // first part, 0, is below 1, whatever the later parts.
        release("1.0.0");
        SettingActivity screen = settings();
        // With no dialog to wait for, waiting for all replies makes sure the check ran before
        // asserting that no hint opened.
        waitForReplies();
        release("0.9.12");
        click(screen, R.id.layout_current_version);
        waitForReplies();
        assertFalse(ShadowDialog.getLatestDialog() instanceof VersionHintDialog);
    }

    @Test
    public void withoutStorageNothingIsDownloaded() {
        settings();
        // The storage state changes after the hint is shown but before its button is pressed; the
        // download step reads it then, toasts and enqueues nothing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNKNOWN);
        waitForVersionHint().getBtn_choice2().performClick();
        assertEquals("SD卡不可用！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, downloads().getRequestCount());
    }

    private ChangePasswordActivity changePassword(String old, String password, String again) {
        loginCertified();
        // Starts settings directly from an intent after logging in, rather than through the Mine
        // tab.
        SettingActivity screen = start(SettingActivity.class, new Intent(app, SettingActivity.class));
        click(screen, R.id.layout_change_password);
        ChangePasswordActivity change = next(screen, ChangePasswordActivity.class);
        type(change, R.id.et_old_password, old);
        type(change, R.id.et_new_password, password);
        type(change, R.id.et_new_password_again, again);
        click(change, R.id.btn_confirm);
        return change;
    }

    @Test
    public void changeTheLoginPassword() {
        ChangePasswordActivity change = changePassword("123456", "abc789", "abc789");
        waitForToast("密码修改成功");
        assertTrue(change.isFinishing());
        // Logging in with the new password shows that the server stored it.
        login("13800000001", "abc789");
    }

    @Test
    public void passwordChangeChecksItsInputsAndTheOldPassword() {
        // The checks run in order: old password, new password, confirmation, then whether the two
        // new entries match. Each fails before any request, so its toast is read at once without
        // waiting.
        ChangePasswordActivity change = changePassword("", "abc789", "abc789");
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_old_password, "123456");
        type(change, R.id.et_new_password, "");
        click(change, R.id.btn_confirm);
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_new_password, "abc789");
        type(change, R.id.et_new_password_again, "");
        click(change, R.id.btn_confirm);
        assertEquals("请确认新密码", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_new_password_again, "abc788");
        click(change, R.id.btn_confirm);
        assertEquals("您输入的确认密码和新密码不一致", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_old_password, "654321");
        type(change, R.id.et_new_password_again, "abc789");
        click(change, R.id.btn_confirm);
        // A wrong old password is refused by the server, so this one is awaited; the screen stays
        // open and the stored password is unchanged.
        waitForToast("原密码错误");
        assertFalse(change.isFinishing());
        assertEquals("123456", server.row("doctors", "doctorId", "1001").getString("password"));
    }

    @Test
    public void helpAndFeedbackShowsTheHelpPagesAndBackWalksTheirHistory() {
        MainActivity main = loginCertified();
        click(main, R.id.main_tab_mine);
        click(main, R.id.layout_help_and_feedback);
        HelpAndFeedBackActivity help = next(main, HelpAndFeedBackActivity.class);
        ShadowWebView page = shadowOf((WebView) help.findViewById(R.id.wv_feedback_and_help_detail));
        // The help page's URL carries the login token, type 1 and the doctor's id as query
        // parameters.
        String home = WebURL.feedbackAndHelpInfo(new GlobalConfigRequester().getToken(app), "1001");
        assertEquals(home, page.getLastLoadedUrl());
        assertTrue(home.contains("common/help?token=" + new GlobalConfigRequester().getToken(app) + "&type=1&personId=1001"));
        // Two history entries give the page somewhere to go back to.
        page.pushEntryToHistory(home);
        page.pushEntryToHistory(home.replace("common/help", "common/help/feedback"));
        // The first back press goes back in the web page instead of closing; once no earlier page
        // remains, the second finishes the screen.
        help.onBackPressed();
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(help.isFinishing());
        help.onBackPressed();
        assertTrue(help.isFinishing());
    }
}
