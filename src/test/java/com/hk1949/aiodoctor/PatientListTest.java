/*
 * Tests the patient tab's order list through the UI: log in, switch to the tab, then read rows
 * from the app's adapter inside the list's header and footer wrapper. names waits until the list
 * has stopped refreshing and holds the expected number of rows before reading them, so every
 * assertion runs on a finished load. Paging is driven by synthetic touch drags in pull, with the
 * main looper idled before and after each drag.
 */
package com.hk1949.aiodoctor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hk1949.aiodoctor.module.patient.ui.activity.PatientDetailActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.data.PatientOrderBean;

import org.junit.Test;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;

/** The patient tab: its rows, status tabs, name search, paging and the way to a patient's detail. */
public class PatientListTest extends AppTestSupport {

    /**
     * Set by patientTab, which every test calls first; list and rows both read through it.
     */
    private MainActivity main;

    private MainActivity patientTab() {
        main = loginCertified();
        click(main, R.id.main_tab_patient);
        return main;
    }

    private PullToRefreshListView list() {
        return main.findViewById(R.id.refresh_list);
    }

    /** The app's adapter behind the list's header and footer rows. */
    private ListAdapter rows() {
        // A ListView with header or footer views hands back a HeaderViewListAdapter. Unwrapping it
        // gives rows indexed from 0, without the header offset used for list-view positions.
        return ((HeaderViewListAdapter) list().getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    /** The names in the list once it shows count patients. */
    private String names(int count) {
        // Both conditions must hold. A matching count seen mid-refresh does not pass, and neither
        // does a refresh that has not yet finished.
        waitFor(count + " patients", () -> !list().isRefreshing() && rows().getCount() == count);
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            // Builds a fresh view for each row (no convert view) and reads its name field.
            names[i] = text(rows().getView(i, null, list()), R.id.tv_name);
        }
        // Arrays.toString gives the "[a, b]" form that the tests compare against.
        return Arrays.toString(names);
    }

    /** Drags the list by dy pixels (positive pulls down) and lets go, as a finger would. */
    private void pull(float dy) {
        PullToRefreshListView view = list();
        ListView rows = view.getRefreshableView();
        // Puts the list at the end the drag starts from: the top for a pull down, or the last row
        // above the footers for a pull up. For example, 22 entries with one footer select position
        // 20.
        rows.setSelection(dy > 0 ? 0 : rows.getCount() - rows.getFooterViewsCount() - 1);
        // Gives the selection 100 ms of looper time to settle before the drag starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        // The gesture starts at mid-height, at x 240.
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 240, y, 0));
        // Sends ten MOVE events, one millisecond apart, each a tenth of dy further. For dy -600
        // the last move lands 600 pixels above the start.
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + step, MotionEvent.ACTION_MOVE, 240, y + dy * step / 10, 0));
        }
        // UP at the full distance releases the pull. Idling the looper then runs the refresh or
        // the page load that the release triggered.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, 240, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rowsShowThePatientsAndATapOpensThatPatientsDetail() {
        patientTab();
        // The server starts with seven orders.
        names(7);
        ListView rows = list().getRefreshableView();
        // List-view position 1 is the first patient row, one past the header that rows() hides.
        View first = rows.getAdapter().getView(1, null, rows);
        assertEquals("刘洋", text(first, R.id.tv_name));
        assertEquals("男  63岁", text(first, R.id.tv_sex));
        // The cut-off date is today plus the 20 remaining days, printed by LocalDate in yyyy-MM-dd
        // form.
        assertEquals("截止日期：" + LocalDate.now().plusDays(20), text(first, R.id.tv_date));
        assertEquals("剩余20天", text(first, R.id.tv_time_left));

        rows.performItemClick(first, 1, 1);
        // The tap starts the detail screen with the tapped row's order as its "order_bean" extra.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(PatientDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("刘洋", ((PatientOrderBean) detail.getSerializableExtra("order_bean")).getPatientName());
    }
    @Test
    public void statusTabsFilterTheOrders() {
        patientTab();
        names(7);
        click(main, R.id.tv_wait_service);
        // Each filter keeps only orders of that status, in the server's order.
        assertEquals("[王芳, 张伟]", names(2));
        click(main, R.id.tv_servicing);
        assertEquals("[刘洋, 陈静, 杨磊]", names(3));
        click(main, R.id.tv_finish);
        assertEquals("[赵敏, 周强]", names(2));
        click(main, R.id.tv_all);
        names(7);
    }

    @Test
    public void searchFindsByNameAndAnUnknownNameShowsNone() {
        patientTab();
        names(7);
        // A single character matches any name containing it; here only one patient matches.
        type(main, R.id.et_search_content, "王");
        click(main, R.id.iv_search);
        assertEquals("[王芳]", names(1));
        type(main, R.id.et_search_content, "无此人");
        click(main, R.id.iv_search);
        // An unknown name leaves the list empty rather than keeping the previous result.
        names(0);
    }

    @Test
    public void pullingUpLoadsTheNextPageAndPullingDownStartsAgain() {
        // Adds 25 copies of order 5006 with ids "590" to "5924", for 7 + 25 = 32 orders in all.
        for (int i = 0; i < 25; i++) {
            JSONObject order = (JSONObject) server.row("orders", "orderId", "5006").clone();
            order.put("orderId", "59" + i);
            server.table("orders").add(order);
        }
        patientTab();
        // The first load stops at a page of 20 and leaves both pull directions open.
        names(20);
        assertEquals(PullToRefreshBase.Mode.BOTH, list().getMode());
        pull(-600);
        // Pulling up loads the remaining 12 rows. With nothing left, loading more is turned off
        // and the mode drops to PULL_FROM_START.
        names(32);
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, list().getMode());
        pull(600);
        // Pulling down reloads from the first page, so the list goes back to 20 rows.
        names(20);
    }
}
