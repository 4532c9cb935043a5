/*
 * Runs Robolectric tests of the home tab against the test server's seeded orders and reminders,
 * first logging in through the shared support class. The assertions read the screen and the
 * server's tables, and some tests change those tables. rows turns a ListView's adapter into row
 * views that can be clicked. started reads the next activity start recorded by a shadow. Tests
 * that click rows check both the screen that opens and what the server stored.
 */
package com.hk1949.aiodoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.hk1949.aiodoctor.base.user.UserManager;
import com.hk1949.aiodoctor.module.message.chat.ChatActivity;
import com.hk1949.aiodoctor.module.mine.ui.activity.MyServiceActivity;
import com.hk1949.aiodoctor.module.mine.ui.activity.QuickReplyActivity;
import com.hk1949.aiodoctor.module.mine.ui.activity.myaccount.MyAccountActivity;
import com.hk1949.aiodoctor.module.mine.ui.activity.verify.VerifyDoctorActivity;
import com.hk1949.aiodoctor.module.patient.ui.activity.PatientDetailActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The home tab: its header, counters, abnormal-reading reminders, today's orders and shortcuts. */
public class HomeTest extends AppTestSupport {

    /** The list's rows, once it shows the given number. */
    static View[] rows(Activity activity, int listId, int count) {
        // waitFor polls until the adapter exists and reports exactly count rows, so a list showing
        // more rows than expected keeps waiting and then fails; the count is an exact expectation,
        // not a minimum.
        ListView list = activity.findViewById(listId);
        waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        View[] rows = new View[count];
        for (int i = 0; i < count; i++) {
            // Passing null as the convert view asks the adapter to build the row itself instead of
            // reusing a child, so the returned rows are usable and clickable even when they are
            // not on screen.
            rows[i] = list.getAdapter().getView(i, null, list);
        }
        return rows;
    }

    /** Asserts that the last activity started from from is of the given type, and returns its intent. */
    static Intent started(Activity from, Class<?> type) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call consumes
        // one start and a later call for the same start returns null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Class names are compared instead of the intent itself. When nothing started, the
        // expected name is compared with null, so the test fails with a readable message instead
        // of throwing a NullPointerException.
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void headerShowsTheDoctorByCertificationStatus() {
        MainActivity main = loginCertified();
        View home = main.getWindow().getDecorView();
        assertEquals("李明", text(home, R.id.tv_username));
        assertEquals("主治医师", text(home, R.id.tv_job_title));
        assertEquals("市第一人民医院 | 心内科", text(home, R.id.tv_hospital_dept));

        // Each pair is an authentication status code and the text expected in the hospital slot.
        // For each of these statuses, the header shows the phone number and an empty title instead
        // of the doctor's name and job title.
        String[][] statuses = {{"2", "认证审核中，无法开展健康服务"}, {"4", "认证失败，您可以重新认证"}, {"1", "未认证，无法开展健康服务"}};
        for (String[] status : statuses) {
            // The status is set on the shared UserManager instance before a new MainActivity is
            // started, so the new screen is built with it.
            UserManager.getInstance().setAuthenticationStatus(status[0]);
            View again = start(MainActivity.class, new Intent(app, MainActivity.class)).getWindow().getDecorView();
            assertEquals("13800000001", text(again, R.id.tv_username));
            assertEquals("", text(again, R.id.tv_job_title));
            assertEquals(status[1], text(again, R.id.tv_hospital_dept));
        }
    }

    @Test
    public void countersComeFromTheDoctorsOrdersAndReminders() {
        MainActivity main = loginCertified();
        // The counters arrive asynchronously, so the test waits until the pending counter shows 2.
        // The other two counters are then asserted with no further wait.
        waitFor("counters", () -> "2".equals(text(main.getWindow().getDecorView(), R.id.tv_waiting_processed)));
        assertEquals("7", text(main.getWindow().getDecorView(), R.id.tv_patient_number));
        assertEquals("2", text(main.getWindow().getDecorView(), R.id.tv_today_order));
    }

    @Test
    public void handlingAReminderMarksItAndOpensTheChatWithThatPatient() {
        MainActivity main = loginCertified();
        // The seeded data gives two reminders. The first row's name, age and message come from the
        // reading that is out of range.
        View[] reminders = rows(main, R.id.lv_exception_reminder, 2);
        assertEquals("刘洋", text(reminders[0], R.id.tv_name));
        assertEquals("63岁", text(reminders[0], R.id.tv_age));
        assertEquals("血压 165/102 mmHg，高于正常范围", text(reminders[0], R.id.tv_exception_content));

        // One click does two things: it opens the chat with that reminder's patient (id 2003), and
        // it marks reminder 6001 on the server with notifyStatus "1".
        reminders[0].findViewById(R.id.tv_handle_exception).performClick();
        ChatInfo chat = (ChatInfo) started(main, ChatActivity.class).getSerializableExtra("chatInfo");
        assertEquals("2003", chat.getId());
        assertEquals("刘洋", chat.getChatName());
        // rows waits until the list drops to one row, so the handled reminder has left the list
        // and only the second seeded one remains.
        assertEquals("陈静", text(rows(main, R.id.lv_exception_reminder, 1)[0], R.id.tv_name));
        assertEquals("1", server.row("reminders", "messageId", 6001).getString("notifyStatus"));

        rows(main, R.id.lv_exception_reminder, 1)[0].findViewById(R.id.tv_handle_exception).performClick();
        // Once the last reminder is handled, the empty-state layout becomes visible and the list
        // itself is set to GONE, as the next line checks.
        waitFor("no reminders", () -> main.findViewById(R.id.lay_empty_exception).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.lv_exception_reminder).getVisibility());
    }

    @Test
    public void todaysOrdersListTheUnfinishedOrdersAndBearAZeroCount() {
        // The new order matches seeded order 5003 except for its id (5099) and a numberOfService
        // of 0.
        JSONObject noCount = (JSONObject) server.row("orders", "orderId", "5003").clone();
        noCount.put("orderId", "5099");
        noCount.put("numberOfService", 0);
        server.table("orders").add(noCount);
        MainActivity main = loginCertified();
        // With the extra order the list holds six rows, while the next test, without it, expects
        // five. So an order with a zero count is listed, not dropped.
        View[] orders = rows(main, R.id.lv_order, 6);
        assertEquals("服务包-周服务", text(orders[1], R.id.tv_service_type));
        assertEquals("患者：王芳", text(orders[1], R.id.tv_patient_name));
        // The income line is the price times the service count, here 60.0 and 2.
        assertEquals("收入：60.0元*2", text(orders[1], R.id.tv_income));
        assertEquals("健康咨询-次服务", text(orders[0], R.id.tv_service_type));
    }

    @Test
    public void viewingATodayOrderOpensThatRowsPatient() {
        MainActivity main = loginCertified();
        View[] orders = rows(main, R.id.lv_order, 5);
        assertEquals("患者：王芳", text(orders[1], R.id.tv_patient_name));
        for (View row : new View[] {orders[0], orders[1]}) {
            // Takes the patient's name by removing the fixed label prefix from the row's patient
            // line.
            String name = text(row, R.id.tv_patient_name).substring("患者：".length());
            row.findViewById(R.id.tv_orders).performClick();
            PatientDetailActivity detail = next(main, PatientDetailActivity.class);
            // The detail screen's name line starts with that name followed by a space, so each row
            // opens its own patient and not some fixed one.
            assertTrue(text(detail.getWindow().getDecorView(), R.id.tv_name).startsWith(name + " "));
        }
        // The two names differ, so the loop checked two different patients and not the same
        // patient twice.
        assertNotEquals(text(orders[0], R.id.tv_patient_name), text(orders[1], R.id.tv_patient_name));
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        MainActivity main = loginCertified();
        click(main, R.id.iv_my_server);
        // started consumes each intent, so every assertion sees only the start caused by the click
        // just before it.
        started(main, MyServiceActivity.class);
        click(main, R.id.iv_quick_reply);
        started(main, QuickReplyActivity.class);
        click(main, R.id.iv_my_account);
        started(main, MyAccountActivity.class);
    }

    @Test
    public void certificationGatesTheCertificationAndServiceEntries() {
        MainActivity certified = loginCertified();
        click(certified, R.id.iv_certification);
        // A certified doctor's certification entry starts nothing.
        assertNull(shadowOf(certified).getNextStartedActivity());

        // The second seeded account is not certified, so both gated entries behave differently for
        // it.
        MainActivity uncertified = login("13800000002", "654321");
        click(uncertified, R.id.iv_certification);
        started(uncertified, VerifyDoctorActivity.class);
        click(uncertified, R.id.iv_my_server);
        // The service shortcut shows a toast saying the doctor is not certified, and starts no
        // activity.
        assertEquals("医生未认证，无法开启服务", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(uncertified).getNextStartedActivity());
        // Clears the recorded toasts so that the next assertion can only pass on a toast raised by
        // the Mine tab's entry, not on the one the home shortcut left.
        ShadowToast.reset();
        MineTest.mineTab(uncertified).findViewById(R.id.layout_my_service).performClick();
        assertEquals("医生未认证，无法开启服务", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(uncertified).getNextStartedActivity());
    }
}
