/*
 * Covers the services screens of a certified doctor. MyServiceActivity lists the saved services,
 * and AddMyServiceActivity edits all three units, writing rows to the services table of the test
 * server on save. The helpers wait for a list to reach a row count, render rows fresh, and flatten
 * each row into one line of name, state and fee, so a whole list is compared as one string. Tests
 * reach the list from the Mine tab and from the home shortcut, and they check that an uncertified
 * doctor is refused on both paths. They also check that the edit screen offers all three units
 * even when it is given no list.
 */
package com.hk1949.aiodoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;

import com.alibaba.fastjson.JSONObject;
import com.hk1949.aiodoctor.base.widget.CommonTitle;
import com.hk1949.aiodoctor.module.mine.ui.activity.AddMyServiceActivity;
import com.hk1949.aiodoctor.module.mine.ui.activity.MyServiceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** My services: the list per unit, turning services on and off with their fees, and who may open them. */
public class MyServiceTest extends AppTestSupport {

    private static ListView loaded(Activity screen, int rows) {
        ListView list = screen.findViewById(R.id.listview);
        // Waits until an adapter is set and has exactly the expected number of rows, so callers
        // never read a list mid-load.
        waitFor(rows + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    private static View row(ListView list, int position) {
        // A null convertView makes the adapter build a new row view on each call.
        return list.getAdapter().getView(position, null, list);
    }

    /** Name, state and fee of each row of the services list. */
    private static String shown(ListView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = row(list, i);
            // Writes one line per row as name, state and fee, so two rows give two lines and a
            // whole list is checked in one assert.
            rows.append(text(row, R.id.tv_name)).append(' ').append(text(row, R.id.tv_status)).append(' ')
                    .append(text(row, R.id.tv_price)).append('\n');
        }
        return rows.toString();
    }

    /**
     * Edits a freshly rendered row's Switch and fee field. The tests expect these edits to reach
     * the data that is saved, since they are never made on views shown in the list.
     */
    private static void turn(View row, boolean on, String fee) {
        ((Switch) row.findViewById(R.id.tv_status)).setChecked(on);
        ((EditText) row.findViewById(R.id.et_price)).setText(fee);
    }

    /**
     * Keeps the rows of one doctor in the server's table order, so index 2 is the row added after
     * the two seeded ones.
     */
    private List<JSONObject> servicesOf(String doctorId) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : server.table("services")) {
            if (doctorId.equals(((JSONObject) o).getString("doctorId"))) {
                rows.add((JSONObject) o);
            }
        }
        return rows;
    }

    @Test
    public void myServicesListsEachUnitWithItsStateAndFee() {
        MainActivity main = loginCertified();
        click(main, R.id.main_tab_mine);
        click(main, R.id.layout_my_service);
        MyServiceActivity screen = next(main, MyServiceActivity.class);
        ListView list = loaded(screen, 2);
        assertEquals("次服务 已开启 服务金额：30.0\n月服务 已关闭 服务金额：200.0\n", shown(list));
        assertEquals("单次图文咨询，24小时内有效", text(row(list, 0), R.id.tv_service_detail));
    }

    @Test
    public void turnServicesOnAndOffAndSetTheirFees() {
        MainActivity main = loginCertified();
        click(main, R.id.main_tab_home);
        click(main, R.id.iv_my_server);
        // Built through a controller, so the list screen can be paused and resumed later, which is
        // what makes it reload after the edit.
        ActivityController<MyServiceActivity> services =
                Robolectric.buildActivity(MyServiceActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        loaded(services.get(), 2);
        click(services.get(), R.id.ig_add);
        AddMyServiceActivity edit = next(services.get(), AddMyServiceActivity.class);
        ListView units = loaded(edit, 3);
        View week = row(units, 1);
        assertEquals("周服务", text(week, R.id.tv_name));
        assertEquals("一周内不限次数图文咨询", text(week, R.id.tv_descrip));
        assertFalse(((Switch) week.findViewById(R.id.tv_status)).isChecked());
        // Unit 0 is turned off at 30, the week unit on at 80 and the month unit on at 150.5, with
        // fees typed as text.
        turn(row(units, 0), false, "30");
        turn(week, true, "80");
        turn(row(units, 2), true, "150.5");
        ((CommonTitle) edit.findViewById(R.id.ct_title)).getRightView().performClick();
        waitForToast("服务设置成功");
        assertTrue(edit.isFinishing());

        // Pausing and resuming brings the list screen back to the front, and it reloads with all
        // three units.
        services.pause().resume();
        ListView list = loaded(services.get(), 3);
        assertEquals("次服务 已关闭 服务金额：30.0\n周服务 已开启 服务金额：80.0\n月服务 已开启 服务金额：150.5\n",
                shown(list));
        // Three rows for doctor 1001: the two seeded ones updated and the week unit added, with
        // none duplicated.
        assertEquals(3, servicesOf("1001").size());
    }

    @Test
    public void uncertifiedDoctorsCannotOpenTheirServices() {
        MainActivity main = login("13800000002", "654321");
        click(main, R.id.iv_my_server);
        waitForToast("医生未认证，无法开启服务");
        click(main, R.id.main_tab_mine);
        // Clears the toast record, so the second wait needs a new toast from the Mine entry and
        // not the one left by the home shortcut.
        ShadowToast.reset();
        click(main, R.id.layout_my_service);
        waitForToast("医生未认证，无法开启服务");
        // Neither path started a screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void beforeTheListHasLoadedAllThreeUnitsAreOfferedAndOnlyThoseTurnedOnAreSaved() {
        loginCertified();
        // A null service_list extra is the state before the list has loaded. All three units are
        // then offered, switched off.
        Intent intent = new Intent(app, AddMyServiceActivity.class).putExtra("service_list", (Serializable) null);
        AddMyServiceActivity edit = start(AddMyServiceActivity.class, intent);
        ListView units = loaded(edit, 3);
        for (int i = 0; i < 3; i++) {
            assertFalse(((Switch) row(units, i).findViewById(R.id.tv_status)).isChecked());
        }
        assertEquals("次服务", text(row(units, 0), R.id.tv_name));
        assertEquals("月服务", text(row(units, 2), R.id.tv_name));
        turn(row(units, 1), true, "60");
        ((CommonTitle) edit.findViewById(R.id.ct_title)).getRightView().performClick();
        waitForToast("服务设置成功");
        List<JSONObject> saved = servicesOf("1001");
        assertEquals(3, saved.size());
        // Only the unit turned on is saved. It is appended after the two seeded rows with
        // serviceUnit "2" and fee 60.0.
        assertEquals("2", saved.get(2).getString("serviceUnit"));
        assertEquals(60.0, saved.get(2).getDoubleValue("fee"), 0);
    }
}
