/*
 * Drives the quick-reply screens through Robolectric against the server's "replies" table. Each
 * test logs in and opens the list from the Mine tab through quickReplies, then reads the screen
 * through shown, which renders every data row and collects its reply text. Rows are seeded with
 * addReply before the screen opens, or added later and brought in by a pull or by pausing and
 * resuming the controller. The tests check the list's order and paging, editing by tap, and
 * deletion by long press after a dialog. They also check the add screen's input rules for blank,
 * over-length and emoji input.
 */
package com.hk1949.aiodoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hk1949.aiodoctor.base.widget.CommonTitle;
import com.hk1949.aiodoctor.base.widget.NormalDialog;
import com.hk1949.aiodoctor.module.mine.ui.activity.AddQuickReplyActivity;
import com.hk1949.aiodoctor.module.mine.ui.activity.QuickReplyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Quick replies: the paged list, editing, deleting, and adding with the length checks. */
public class QuickReplyTest extends AppTestSupport {

    /** The quick replies screen, opened from the Mine tab, kept with its controller to resume it. */
    private ActivityController<QuickReplyActivity> quickReplies(int rows) {
        MainActivity main = loginCertified();
        click(main, R.id.main_tab_mine);
        click(main, R.id.layout_quick_reply);
        ActivityController<QuickReplyActivity> screen =
                Robolectric.buildActivity(QuickReplyActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        waitForRows(screen.get(), rows);
        return screen;
    }

    private static PullToRefreshListView list(QuickReplyActivity screen) {
        return screen.findViewById(R.id.listview);
    }

    private static List<String> shown(QuickReplyActivity screen) {
        // The list wraps its adapter because of its header, so unwrapping counts only reply rows;
        // getView with no recycled view inflates each row afresh to read its text.
        ListAdapter rows = ((HeaderViewListAdapter) list(screen).getRefreshableView().getAdapter()).getWrappedAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            texts.add(text(rows.getView(i, null, null), R.id.iv_reply));
        }
        return texts;
    }

    private static void waitForRows(QuickReplyActivity screen, int rows) {
        waitFor(rows + " replies", () -> shown(screen).size() == rows);
    }

    private void addReply(String content) {
        JSONObject reply = new JSONObject();
        // The id comes from the current table size, so if the table holds three rows the next
        // reply gets replyId "5003".
        reply.put("replyId", String.valueOf(5000 + server.table("replies").size()));
        reply.put("doctorId", "1001");
        reply.put("replyContent", content);
        server.table("replies").add(reply);
    }

    private static void save(AddQuickReplyActivity edit) {
        ((CommonTitle) edit.findViewById(R.id.ct_title)).getRightView().performClick();
    }

    @Test
    public void quickRepliesListNewestFirstAndLoadPageByPage() {
        // The 22 added rows plus the 3 already in the table make 25, so the first page holds 20
        // and the second the remaining 5, newest first.
        for (int i = 1; i <= 22; i++) {
            addReply("回复" + i);
        }
        QuickReplyActivity screen = quickReplies(20).get();
        assertEquals(Arrays.asList("回复22", "回复21"), shown(screen).subList(0, 2));
        // While more pages remain the list can be pulled both ways; after the last page only a
        // refresh from the start is left.
        assertEquals(PullToRefreshBase.Mode.BOTH, list(screen).getMode());
        // Here true loads the next page and false refreshes from the first one, as the row counts
        // that follow show.
        pull(list(screen), true);
        waitForRows(screen, 25);
        assertEquals("您好，请问有什么可以帮您？", shown(screen).get(24));
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, list(screen).getMode());
        addReply("最新的回复");
        pull(list(screen), false);
        waitFor("the first page again", () -> "最新的回复".equals(shown(screen).get(0)));
        // The refresh replaces the list with one page of 20 rather than adding to the 25 rows
        // already shown.
        assertEquals(20, shown(screen).size());
    }

    @Test
    public void tapOpensAReplyForEditing() {
        ActivityController<QuickReplyActivity> screen = quickReplies(3);
        // Position 2 counts the header as position 0, so this taps the second reply, which is
        // index 1 in shown.
        list(screen.get()).getRefreshableView().performItemClick(null, 2, 0);
        AddQuickReplyActivity edit = next(screen.get(), AddQuickReplyActivity.class);
        assertEquals("请按时服药，注意休息。", text(edit.getWindow().getDecorView(), R.id.quick_reply));
        type(edit, R.id.quick_reply, "请按时服药，每周复查一次血压。");
        save(edit);
        waitForToast("添加成功");
        assertTrue(edit.isFinishing());
        // Pausing and resuming makes the list load again, which is how the edit reaches it.
        screen.pause().resume();
        waitFor("the edited reply", () -> shown(screen.get()).get(1).equals("请按时服药，每周复查一次血压。"));
        // Editing keeps the table at three rows instead of adding one.
        assertEquals(3, server.table("replies").size());
    }

    @Test
    public void longPressDeletesAReplyOnceConfirmed() {
        QuickReplyActivity screen = quickReplies(3).get();
        ListView rows = list(screen).getRefreshableView();
        // The first long press is cancelled with the first dialog button and removes nothing; the
        // second is confirmed with the second button.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 0);
        ((NormalDialog) ShadowDialog.getLatestDialog()).getBtn_choice1().performClick();
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 0);
        ((NormalDialog) ShadowDialog.getLatestDialog()).getBtn_choice2().performClick();
        waitForRows(screen, 2);
        assertEquals(Arrays.asList("请按时服药，注意休息。", "您好，请问有什么可以帮您？"), shown(screen));
        // Position 1 is the first reply under the header, the row whose replyId is "4003".
        assertNull(server.row("replies", "replyId", "4003"));
        assertEquals(2, server.table("replies").size());
    }

    @Test
    public void addAReplyOfAtMost500Characters() {
        ActivityController<QuickReplyActivity> screen = quickReplies(3);
        ((CommonTitle) screen.get().findViewById(R.id.ct_title)).getRightView().performClick();
        AddQuickReplyActivity add = next(screen.get(), AddQuickReplyActivity.class);
        // Input of spaces only counts as empty.
        type(add, R.id.quick_reply, "   ");
        save(add);
        waitForToast("请输入回复内容");
        String longest = "好".repeat(500);
        // 501 characters are refused.
        type(add, R.id.quick_reply, longest + "好");
        save(add);
        waitForToast("字数超出限制，请修改");
        // The content is trimmed before the length check: 504 characters with the spaces pass, and
        // the stored reply is the 500 without them.
        type(add, R.id.quick_reply, "  " + longest + "  ");
        save(add);
        waitForToast("添加成功");
        screen.pause().resume();
        waitForRows(screen.get(), 4);
        // Newest first, so the new reply is row 0.
        assertEquals(longest, shown(screen.get()).get(0));
    }

    @Test
    public void emojiAreRefusedWhereverTheyStandInTheInput() {
        ActivityController<QuickReplyActivity> screen = quickReplies(3);
        ((CommonTitle) screen.get().findViewById(R.id.ct_title)).getRightView().performClick();
        EditText reply = next(screen.get(), AddQuickReplyActivity.class).findViewById(R.id.quick_reply);
        // An emoji given as a surrogate pair is refused by the field: setting text that contains
        // it leaves the field empty.
        reply.setText("ab\uD83D\uDE00");
        assertEquals("", reply.getText().toString());
        assertEquals("不支持输入表情符号", ShadowToast.getTextOfLatestToast());
        // Clearing the toast record makes the next assertion see only a toast raised by the second
        // input.
        ShadowToast.reset();
        reply.setText("你好smile");
        reply.setSelection(reply.length());
        // Replacing "smile", characters 2 to 7 of the seven, with an emoji is refused too, and the
        // earlier text stays.
        reply.getText().replace(2, 7, "\uD83D\uDE00");
        assertEquals("你好smile", reply.getText().toString());
        assertEquals("不支持输入表情符号", ShadowToast.getTextOfLatestToast());
    }
}
