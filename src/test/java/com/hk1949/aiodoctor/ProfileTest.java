/*
 * Tests the doctor's profile editor, reached from the Mine tab. The right button fl_right switches
 * between viewing and editing, and a second press saves. Saved edits are checked both in the
 * server's doctor row and in UserManager's cached user. Package-visible static helpers drive
 * popups, picture files, the camera permission, the camera result and the album screen. The camera
 * flow needs a fixed order: grantCamera consumes the permission request's intent, so that shoot
 * then finds the capture intent next.
 */
package com.hk1949.aiodoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hk1949.aiodoctor.base.user.UserManager;
import com.hk1949.aiodoctor.base.widget.multi_image_selector.MultiImageSelectorActivity;
import com.hk1949.aiodoctor.module.main.ui.fragment.MineFragment;
import com.hk1949.aiodoctor.module.mine.ui.activity.myinfo.ChangePhoneActivity;
import com.hk1949.aiodoctor.module.mine.ui.activity.myinfo.DoctorQRCodeActivity;
import com.hk1949.aiodoctor.module.mine.ui.activity.myinfo.EditDoctorInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Timer;

import javax.imageio.ImageIO;

import stubserver.StandInServer;

/** The doctor's profile: viewing and editing it, the avatar, the specialities, the phone, the QR card. */
public class ProfileTest extends AppTestSupport {

    /** Logs in the certified doctor and opens the profile from the Mine tab. */
    private EditDoctorInfoActivity profile() {
        // Every call logs in afresh and lands on a new edit screen.
        MainActivity main = loginCertified();
        click(main, R.id.main_tab_mine);
        click(main, R.id.iv_edit_info);
        return next(main, EditDoctorInfoActivity.class);
    }

    private static View view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The popup opened last. */
    static View popup() {
        // Takes the last popup window the application's shadow recorded. The assert makes a popup
        // that was already dismissed fail here.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** Clicks the view and runs what the click posted (Butter Knife takes one click per turn of the looper). */
    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        // Idling runs the work the click posted, so the next tap in the same test is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes a PNG of the given size. */
    static File png(File file, int width, int height) throws IOException {
        // Creates the parent folder first; the result is ignored, as mkdirs also returns false
        // when the folder already exists.
        file.getParentFile().mkdirs();
        // Writes a blank RGB image; only its size matters to showsWidth.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    static File picture(String name, int width, int height) throws IOException {
        // The file goes into the shared Pictures folder, which the album screen lists.
        return png(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name), width, height);
    }

    /** Whether the view shows a bitmap of that width (the placeholders are of other sizes). */
    static boolean showsWidth(ImageView view, int width) {
        Drawable shown = view.getDrawable();
        // Only the width is compared. For example, the camera shot is 9 pixels wide and the album
        // picture 13, so the avatar shows which source came last.
        return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getWidth() == width;
    }

    /** The camera waits for its permission: grants what from asked for, as the user would. */
    static void grantCamera(Activity from) {
        ShadowActivity.PermissionsRequest asked = shadowOf(from).getLastRequestedPermission();
        // The first permission asked for must be the camera.
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // The host shows the request as a screen of its own, the last one started: the camera waits.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(from).getNextStartedActivityForResult().intent.getAction());
        // Granting makes later permission checks pass. The result array is all zeros, which is
        // PackageManager.PERMISSION_GRANTED for each permission asked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        from.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
    }

    /**
     * Answers the camera intent that from sent last with a shot of the given width, written as the
     * camera app writes it: through the content uri it was given, to a name shared storage takes.
     */
    static void shoot(Activity from, int width) throws IOException {
        // The capture intent is the next one queued, after the permission request that grantCamera
        // consumed.
        ShadowActivity.IntentForResult camera = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output must be a content uri whose last segment has no colon, a form that shared
        // storage accepts as a file name.
        assertEquals("content", output.getScheme());
        assertFalse(output.getLastPathSegment().contains(":"));
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        // Writes through the content resolver, as a camera app would. The shot is 4 pixels high
        // and width pixels wide.
        try (OutputStream out = from.getContentResolver().openOutputStream(output)) {
            ImageIO.write(new BufferedImage(width, 4, BufferedImage.TYPE_INT_RGB), "png", out);
        }
        // The result carries no data, so the activity must read the shot from the uri it handed
        // out.
        shadowOf(from).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** Picks the file in the album screen that from opened last and hands the choice back. */
    static void pickFromAlbum(Activity from, File image) {
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        // Starts the album screen from the very intent the profile sent, so it sees the same
        // options.
        MultiImageSelectorActivity album = start(MultiImageSelectorActivity.class, asked.intent);
        GridView grid = album.findViewById(R.id.gv_images);
        for (int i = 0; i < grid.getCount(); i++) {
            // The grid's items are file paths, and only the matching path is clicked. With no
            // match nothing is clicked, and the finishing assert below fails.
            if (image.getAbsolutePath().equals(grid.getItemAtPosition(i))) {
                grid.performItemClick(null, i, i);
            }
        }
        assertTrue(album.isFinishing());
        // Hands the album's result code and intent back to from, as the system would on return.
        shadowOf(from).receiveResult(asked.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
    }

    @Test
    public void editTheProfileAndSaveIt() {
        EditDoctorInfoActivity edit = profile();
        // These values come from the server's record for doctor 1001.
        assertEquals("李明", text(edit.getWindow().getDecorView(), R.id.person_name));
        assertEquals("13800000001", text(edit.getWindow().getDecorView(), R.id.person_phone));
        assertEquals("440301198501011234", text(edit.getWindow().getDecorView(), R.id.person_idno));
        assertEquals("高血压，冠心病", text(edit.getWindow().getDecorView(), R.id.person_special));

        click(edit, R.id.fl_right);
        // The id number row is hidden while editing.
        assertEquals(View.GONE, view(edit, R.id.ll_person_idno).getVisibility());
        GridView specialities = edit.findViewById(R.id.gd_special);
        // Child 2 is the add cell, placed after the two existing specialities.
        View add = specialities.getChildAt(2);
        assertEquals("+添加", text(add, R.id.tv_value));
        // getChildAt only returns cells after layout, so a zero height would mean the grid was
        // never laid out.
        assertTrue("the add cell is laid out", add.getHeight() > 0);
        specialities.performItemClick(add, 2, 2);
        waitFor("the speciality picker", () -> shadowOf(app).getLatestPopupWindow() != null);
        type(popup(), R.id.search_text, "律");
        tap(popup(), R.id.tv_search);
        // Searching and confirming adds the match, giving three specialities plus the add cell.
        tap(popup(), R.id.tv_ok);
        assertEquals(4, specialities.getAdapter().getCount());
        // Clicking cell 0 removes the first speciality; the saved value below has two left.
        specialities.performItemClick(null, 0, 0);
        type(edit, R.id.person_self_info, "专注心律失常的诊治。");
        click(edit, R.id.fl_right);

        // Specialities are saved joined with "|" but shown joined with "，". The wait ends once
        // UserManager holds the new value.
        waitFor("the saved profile", () -> "冠心病|心律失常".equals(UserManager.getInstance().getSpeciality()));
        assertEquals("冠心病|心律失常", server.row("doctors", "doctorId", "1001").getString("speciality"));
        assertEquals("专注心律失常的诊治。", server.row("doctors", "doctorId", "1001").getString("selfIntroduction"));
        assertEquals("专注心律失常的诊治。", UserManager.getInstance().getSelfIntroduction());
        assertEquals("冠心病，心律失常", text(edit.getWindow().getDecorView(), R.id.person_special));
        assertEquals(View.VISIBLE, view(edit, R.id.ll_person_idno).getVisibility());
    }

    @Test
    public void changeTheAvatarWithTheCameraOrTheAlbum() throws IOException {
        // The picture is written before the profile opens, so the album screen lists it.
        File picked = picture("picked.png", 13, 7);
        EditDoctorInfoActivity edit = profile();
        ImageView avatar = edit.findViewById(R.id.iv_touxiang);
        click(edit, R.id.fl_right);
        click(edit, R.id.layout_person_header);
        tap(popup(), R.id.take_photo);
        grantCamera(edit);
        shoot(edit, 9);
        // A width of 9 means the camera's shot, read back through the content uri, now shows.
        waitFor("the camera's shot", () -> showsWidth(avatar, 9));

        click(edit, R.id.layout_person_header);
        tap(popup(), R.id.take_picture);
        pickFromAlbum(edit, picked);
        waitFor("the picked image", () -> showsWidth(avatar, 13));
        // Saving uploads the avatar, and picPath is set only after that upload succeeds.
        click(edit, R.id.fl_right);

        waitFor("the saved avatar", () -> !UserManager.getInstance().getPicPath().isEmpty());
        assertEquals(UserManager.getInstance().getPicPath(), server.row("doctors", "doctorId", "1001").getString("picPath"));
        // A new main screen must load the avatar from the saved path. Width 13 proves the album
        // pick replaced the camera shot.
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        click(main, R.id.main_tab_mine);
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        ImageView mineAvatar = mine.getView().findViewById(R.id.iv_touxiang);
        waitFor("the Mine tab's avatar", () -> showsWidth(mineAvatar, 13));
    }

    @Test
    public void aFailedAvatarUploadSaysSoAndTheProfileStillSaves() throws IOException {
        EditDoctorInfoActivity edit = profile();
        // Every upload now fails. The toast must show, the loading dialog must close, and the
        // later save must still reach the server.
        server.route("/file/sysfile/upload", call -> StandInServer.fail("上传失败"));
        click(edit, R.id.fl_right);
        click(edit, R.id.layout_person_header);
        tap(popup(), R.id.take_photo);
        grantCamera(edit);
        shoot(edit, 9);
        waitForToast("图片上传失败，请重试");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        type(edit, R.id.person_self_info, "上传失败后保存。");
        click(edit, R.id.fl_right);
        waitFor("the saved profile", () -> "上传失败后保存。".equals(server.row("doctors", "doctorId", "1001").getString("selfIntroduction")));
    }

    @Test
    public void changeThePhoneWithAnSmsCode() {
        EditDoctorInfoActivity edit = profile();
        click(edit, R.id.fl_right);
        click(edit, R.id.ll_person_phone);
        ChangePhoneActivity change = next(edit, ChangePhoneActivity.class);
        // Sending with an empty phone field only shows a toast.
        click(change, R.id.tv_send);
        waitForToast("请输入手机号");
        type(change, R.id.et_phone, "13800000099");
        click(change, R.id.tv_send);
        // The server records the code it sent for this number.
        waitFor("the SMS code", () -> server.smsCode("13800000099") != null);
        waitFor("the countdown", () -> !view(change, R.id.tv_send).isEnabled());
        // The countdown ends while the number is cut short; once it is whole again it takes a code.
        ((Timer) ReflectionHelpers.getStaticField(ChangePhoneActivity.class, "countDownTimer")).cancel();
        // With the timer cancelled and the count at zero, only the handler message sent next moves
        // the screen on. The number is first cut to 10 digits.
        ReflectionHelpers.setStaticField(ChangePhoneActivity.class, "sendCountdown", 0);
        type(change, R.id.et_phone, "1380000009");
        ((Handler) ReflectionHelpers.getStaticField(ChangePhoneActivity.class, "handler")).sendEmptyMessage(10000);
        shadowOf(Looper.getMainLooper()).idle();
        // A 10-digit number keeps send disabled even after the countdown ends.
        assertFalse(view(change, R.id.tv_send).isEnabled());
        type(change, R.id.et_phone, "13800000099");
        assertTrue(view(change, R.id.tv_send).isEnabled());
        // Confirm stays disabled until a code is typed.
        assertFalse(view(change, R.id.tv_ok).isEnabled());
        type(change, R.id.et_code, server.smsCode("13800000099"));
        click(change, R.id.tv_ok);
        // Robolectric does not return results by itself, so the change screen's result is handed
        // back to the editor; only the component of the request intent matters.
        shadowOf(edit).receiveResult(new Intent(edit, ChangePhoneActivity.class), shadowOf(change).getResultCode(),
                shadowOf(change).getResultIntent());
        assertEquals("13800000099", text(edit.getWindow().getDecorView(), R.id.person_phone));
        click(edit, R.id.fl_right);

        waitFor("the new phone", () -> "13800000099".equals(UserManager.getInstance().getMobilePhone()));
        assertEquals("13800000099", server.row("doctors", "doctorId", "1001").getString("mobilephone"));
        // The used code expires; a later save doesn't send the phone change again.
        server.newSmsCode("13800000099");
        // A fresh code is issued, so the used one is no longer valid. If this second save re-sent
        // the phone change, it would fail, and the introduction below would never reach the
        // server.
        click(edit, R.id.fl_right);
        type(edit, R.id.person_self_info, "第二次保存。");
        click(edit, R.id.fl_right);
        waitFor("the second save", () -> "第二次保存。".equals(server.row("doctors", "doctorId", "1001").getString("selfIntroduction")));
    }

    @Test
    public void theQrCardShowsTheDoctorAndCodesTheirId() throws Exception {
        EditDoctorInfoActivity edit = profile();
        click(edit, R.id.layout_qrcode);
        DoctorQRCodeActivity card = next(edit, DoctorQRCodeActivity.class);
        View root = card.getWindow().getDecorView();
        assertEquals("李明", text(root, R.id.tv_name));
        assertEquals("主治医师", text(root, R.id.tv_zhicheng));
        assertEquals("心内科丨市第一人民医院", text(root, R.id.tv_keshi_add_yiyuan));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_keshi_add_yiyuan).getVisibility());
        // The code's bitmap pixels are copied out as ARGB ints for ZXing to decode.
        Bitmap code = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_two_dimensional_code)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels);
        // The code holds the doctor id "1001".
        assertEquals("1001", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
    }

    /** A speciality is listed once; an empty search picks nothing; the server checks the SMS code. */
    @Test
    public void specialitiesStayUniqueAndTheServerChecksTheSmsCode() {
        EditDoctorInfoActivity edit = profile();
        click(edit, R.id.fl_right);
        GridView specialities = edit.findViewById(R.id.gd_special);
        // Cell 2 is the add cell. Confirming without a search adds nothing.
        specialities.performItemClick(null, 2, 2);
        waitFor("the speciality picker", () -> shadowOf(app).getLatestPopupWindow() != null);
        tap(popup(), R.id.tv_ok);
        specialities.performItemClick(null, 2, 2);
        type(popup(), R.id.search_text, "没有这一项");
        tap(popup(), R.id.tv_search);
        tap(popup(), R.id.tv_ok);
        // Three cells, the two specialities plus the add cell, show that neither attempt added
        // anything.
        assertEquals(3, specialities.getCount());

        click(edit, R.id.ll_person_phone);
        // A real code exists for the number, so the save below fails only because "wrong" does not
        // match it.
        server.newSmsCode("13800000099");
        Intent wrongCode = new Intent().putExtra("phone", "13800000099").putExtra("code", "wrong");
        // The change screen is skipped, and its result is handed back directly with the wrong
        // code.
        shadowOf(edit).receiveResult(new Intent(edit, ChangePhoneActivity.class), Activity.RESULT_OK, wrongCode);
        click(edit, R.id.fl_right);
        waitForToast("数据获取失败，请重试");
        // A refused save leaves the old number both in UserManager and on the server.
        assertEquals("13800000001", UserManager.getInstance().getMobilePhone());
        assertEquals("13800000001", server.row("doctors", "doctorId", "1001").getString("mobilephone"));
    }
}
