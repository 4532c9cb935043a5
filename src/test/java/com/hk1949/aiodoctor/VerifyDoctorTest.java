/*
 * Walks the doctor verification form through Robolectric. Text fields are typed, the hospital
 * comes from a separate list screen whose result is handed back by hand, and department and title
 * come from wheel popups. Each of the three photo slots is filled by an upload through the photo
 * helpers shared with ProfileTest. The submit button is enabled only when every input is filled,
 * and submitting writes a row to the server's "qualifications" table and changes the doctor's
 * status. Pictures of distinct widths let each slot check which picture it shows, since showsWidth
 * is matched against the width given to picture or shoot.
 */
package com.hk1949.aiodoctor;

import static com.hk1949.aiodoctor.ProfileTest.grantCamera;
import static com.hk1949.aiodoctor.ProfileTest.pickFromAlbum;
import static com.hk1949.aiodoctor.ProfileTest.picture;
import static com.hk1949.aiodoctor.ProfileTest.popup;
import static com.hk1949.aiodoctor.ProfileTest.shoot;
import static com.hk1949.aiodoctor.ProfileTest.showsWidth;
import static com.hk1949.aiodoctor.ProfileTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hk1949.aiodoctor.base.widget.wheelview.WheelView;
import com.hk1949.aiodoctor.module.mine.data.model.CityBean;
import com.hk1949.aiodoctor.module.mine.ui.activity.verify.ChooseCityActivity;
import com.hk1949.aiodoctor.module.mine.ui.activity.verify.VerifyDoctorActivity;
import com.hk1949.aiodoctor.module.mine.ui.activity.verify.VerifyHospitalActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

import stubserver.StandInServer;

/** Applying for verification as a doctor, and the rules its submission rests on. */
public class VerifyDoctorTest extends AppTestSupport {

    /** The rows of a pull-to-refresh list, without its header. */
    private static ListAdapter rows(Activity activity) {
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.listView)).getRefreshableView();
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** Turns the wheel by that many items towards its end, as a finger dragging it up would. */
    private static void turn(View popup, int wheelId, int items) {
        WheelView wheel = popup.findViewById(wheelId);
        // The drag length is 40 times the display density per item, so at density 1 two items move
        // the finger from y 400 to 320.
        float y = 400, dy = items * 40 * wheel.getResources().getDisplayMetrics().density;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 10, y - dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 10, y - dy, 0));
    }

    /** Taps the row and waits for the popup it opens. */
    private static View openPopup(Activity activity, int rowId) {
        // Remembers the popup shown before the tap, so the wait ends only when a different one
        // appears.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(activity, rowId);
        waitFor("a popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        return popup();
    }

    /** Takes the hospital at that row of the list the hospital screen shows now. */
    private static void chooseHospital(VerifyDoctorActivity verify, VerifyHospitalActivity hospitals, int row) {
        ListView list = ((PullToRefreshListView) hospitals.findViewById(R.id.listView)).getRefreshableView();
        // The list position counts the header, hence row + 1, while the id passed is the row
        // itself.
        list.performItemClick(null, row + 1, row);
        // The hospital screen's result code and intent are passed to the verification screen as
        // its activity result, which is how the chosen hospital reaches it.
        shadowOf(verify).receiveResult(new Intent(verify, VerifyHospitalActivity.class),
                shadowOf(hospitals).getResultCode(), shadowOf(hospitals).getResultIntent());
    }

    /** Fills the screen's nine inputs with the first choices and the same picture. */
    private static void fillAll(VerifyDoctorActivity verify, File photo) {
        type(verify, R.id.doctor_name, "李明");
        type(verify, R.id.doctor_idno, "440301198501011234");
        type(verify, R.id.et_self_info, "心内科医生。");
        click(verify, R.id.ll_doctor_hospital);
        VerifyHospitalActivity hospitals = next(verify, VerifyHospitalActivity.class);
        waitFor("the hospitals", () -> rows(hospitals).getCount() > 0);
        chooseHospital(verify, hospitals, 0);
        // Confirming a popup without turning its wheels takes the first choice.
        tap(openPopup(verify, R.id.ll_doctor_dept), R.id.tv_ok);
        tap(openPopup(verify, R.id.ll_doctor_technical), R.id.tv_ok);
        for (int slot : new int[]{R.id.iv_front_pic, R.id.iv_back_pic, R.id.iv_upload}) {
            click(verify, slot);
            tap(popup(), R.id.take_picture);
            pickFromAlbum(verify, photo);
            // All three slots get the same 13-pixel-wide picture, so the wait checks that this
            // slot shows it.
            waitFor("the upload", () -> showsWidth(verify.findViewById(slot), 13));
        }
    }

    @Test
    public void applyFromTheHomeShortcutAndWaitForReview() throws IOException {
        // Widths 11 and 13 here, and 9 for the camera shot below, keep the three pictures apart.
        File back = picture("back.png", 11, 3);
        File certificate = picture("certificate.png", 13, 3);
        MainActivity main = login("13800000002", "654321");
        click(main, R.id.iv_certification);
        VerifyDoctorActivity verify = next(main, VerifyDoctorActivity.class);
        type(verify, R.id.doctor_name, "王青");
        click(verify, R.id.sex_women);
        type(verify, R.id.doctor_idno, "440301199002021234");
        type(verify, R.id.et_self_info, "擅长心律失常。");

        click(verify, R.id.ll_doctor_hospital);
        VerifyHospitalActivity hospitals = next(verify, VerifyHospitalActivity.class);
        // Before a city is chosen the list holds five hospitals.
        waitFor("the open hospitals", () -> rows(hospitals).getCount() == 5);
        click(hospitals, R.id.fl_right);
        ChooseCityActivity cities = next(hospitals, ChooseCityActivity.class);
        type(cities, R.id.et_search_content, "广");
        click(cities, R.id.iv_search);
        waitFor("the cities found", () -> rows(cities).getCount() > 0
                && "广州市".equals(((CityBean) rows(cities).getItem(rows(cities).getCount() - 1)).getAreaName()));
        // The last match for the search is tapped, and its result is handed back to the hospital
        // screen in the same way chooseHospital hands back the hospital.
        rows(cities).getView(rows(cities).getCount() - 1, null, null).performClick();
        shadowOf(hospitals).receiveResult(new Intent(hospitals, ChooseCityActivity.class),
                shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        type(hospitals, R.id.et_search_content, "第一");
        click(hospitals, R.id.iv_search);
        waitFor("the hospital found", () -> rows(hospitals).getCount() == 1);
        chooseHospital(verify, hospitals, 0);
        assertEquals("市第一人民医院（广州）", text(verify.getWindow().getDecorView(), R.id.doctor_hospital));
        // A fresh city screen lists the city just chosen first.
        ChooseCityActivity again = start(ChooseCityActivity.class, new Intent(app, ChooseCityActivity.class));
        assertEquals("广州市", ((CityBean) rows(again).getItem(0)).getAreaName());

        View depts = openPopup(verify, R.id.ll_doctor_dept);
        // Turning the second wheel by two and the first by one gives the department that is
        // submitted below with deptId 201.
        turn(depts, R.id.wheel_view_two, 2);
        turn(depts, R.id.wheel_view_one, 1);
        tap(depts, R.id.tv_ok);
        assertEquals("普外科", text(verify.getWindow().getDecorView(), R.id.doctor_dept));
        View titles = openPopup(verify, R.id.ll_doctor_technical);
        // One item down the title wheel gives the title submitted as technicalTitle 2.
        turn(titles, R.id.wheel_view, 1);
        tap(titles, R.id.tv_ok);
        assertEquals("主治医师", text(verify.getWindow().getDecorView(), R.id.doctor_technical));

        click(verify, R.id.iv_front_pic);
        tap(popup(), R.id.take_photo);
        // The front photo is taken with the camera, which needs the permission granted first; the
        // other two come from the album.
        grantCamera(verify);
        shoot(verify, 9);
        waitFor("the ID card's front", () -> showsWidth(verify.findViewById(R.id.iv_front_pic), 9));
        click(verify, R.id.iv_back_pic);
        tap(popup(), R.id.take_picture);
        pickFromAlbum(verify, back);
        waitFor("the ID card's back", () -> showsWidth(verify.findViewById(R.id.iv_back_pic), 11));
        // With two of the three photos in place, the submit button is still disabled.
        assertFalse(verify.findViewById(R.id.tv_ok).isEnabled());
        click(verify, R.id.iv_upload);
        tap(popup(), R.id.take_picture);
        pickFromAlbum(verify, certificate);
        waitFor("the certificate", () -> verify.findViewById(R.id.tv_ok).isEnabled());
        click(verify, R.id.tv_ok);

        waitForToast("认证申请成功，请耐心等待");
        assertTrue(verify.isFinishing());
        JSONObject application = server.table("qualifications").getJSONObject(0);
        assertEquals("1002", application.getString("doctorId"));
        assertEquals("王青", application.getString("personName"));
        // Choosing women above is sent as sex 2.
        assertEquals("2", application.getString("sex"));
        assertEquals("22", application.getString("hospitalId"));
        assertEquals("201", application.getString("deptId"));
        assertEquals("2", application.getString("technicalTitle"));
        // The picture is uploaded first, and the application carries the file path the server gave
        // it.
        assertTrue(application.getString("filePath").startsWith(server.baseUrl() + "/files/"));
        // Submitting also sets the doctor's authenticationStatus to 2, which the home screen
        // reports as under review.
        assertEquals("2", server.row("doctors", "doctorId", "1002").getString("authenticationStatus"));
        MainActivity home = start(MainActivity.class, new Intent(app, MainActivity.class));
        assertEquals("认证审核中，无法开展健康服务", text(home.getWindow().getDecorView(), R.id.tv_hospital_dept));
    }

    /** Submitting needs all nine inputs, and only a new or refused application may be sent. */
    @Test
    public void aCertifiedDoctorCannotApplyAgain() throws IOException {
        File photo = picture("photo.png", 13, 3);
        loginCertified();
        VerifyDoctorActivity verify = start(VerifyDoctorActivity.class, new Intent(app, VerifyDoctorActivity.class));
        fillAll(verify, photo);
        View ok = verify.findViewById(R.id.tv_ok);
        // Filling all nine inputs enables the button, and clearing the ID number alone disables it
        // again.
        assertTrue(ok.isEnabled());
        type(verify, R.id.doctor_idno, "");
        assertFalse(ok.isEnabled());
        type(verify, R.id.doctor_idno, "440301198501011234");
        // The form is complete, but the server refuses an application from an already certified
        // doctor and stores none.
        click(verify, R.id.tv_ok);
        waitForToast("已提交审核或已认证，请勿重复提交");
        assertTrue(server.table("qualifications").isEmpty());
    }

    @Test
    public void aFailedUploadSaysSoAndFillsNoSlot() throws IOException {
        File photo = picture("photo.png", 13, 3);
        loginCertified();
        VerifyDoctorActivity verify = start(VerifyDoctorActivity.class, new Intent(app, VerifyDoctorActivity.class));
        // Every upload now fails on the server.
        server.route("/file/sysfile/upload", call -> StandInServer.fail("上传失败"));
        click(verify, R.id.iv_upload);
        tap(popup(), R.id.take_picture);
        pickFromAlbum(verify, photo);
        waitForToast("图片上传失败，请重试");
        // The dialog shown for the upload is closed again, and the slot does not show the picture.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(showsWidth(verify.findViewById(R.id.iv_upload), 13));
    }
}
