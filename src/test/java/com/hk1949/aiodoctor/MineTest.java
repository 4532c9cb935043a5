/*
 * Drives the Mine tab of MainActivity under Robolectric. mineTab switches to the tab and returns
 * the view of the fragment tagged tab_mine. open clicks an entry, drains the main looper and then
 * asks HomeTest.started for the intent that launched the expected screen. One test checks that the
 * header shows title, hospital and badge for a certified doctor, and that it hides them once the
 * stored status changes and MainActivity is started anew. The other test walks each entry,
 * including the type extra that tells the two rule pages apart.
 */
package com.hk1949.aiodoctor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.hk1949.aiodoctor.base.user.UserManager;
import com.hk1949.aiodoctor.module.mine.ui.activity.MyServiceActivity;
import com.hk1949.aiodoctor.module.mine.ui.activity.QuickReplyActivity;
import com.hk1949.aiodoctor.module.mine.ui.activity.SettingActivity;
import com.hk1949.aiodoctor.module.mine.ui.activity.help.HelpAndFeedBackActivity;
import com.hk1949.aiodoctor.module.mine.ui.activity.myaccount.MyAccountActivity;
import com.hk1949.aiodoctor.module.mine.ui.activity.myaccount.TypeRuleDetailActivity;
import com.hk1949.aiodoctor.module.mine.ui.activity.myinfo.EditDoctorInfoActivity;

import org.junit.Test;

/** The Mine tab: the doctor's header and the entries to the doctor's own screens. */
public class MineTest extends AppTestSupport {

    /**
     * Clicks the tab before the lookup, so the fragment tagged tab_mine has a view to return by
     * the time it is read.
     */
    static View mineTab(MainActivity main) {
        click(main, R.id.main_tab_mine);
        return main.getSupportFragmentManager().findFragmentByTag("tab_mine").getView();
    }

    private static Intent open(MainActivity main, View mine, int id, Class<?> type) {
        mine.findViewById(id).performClick();
        // Idling the main looper runs work that the click posted, so the start is recorded before
        // HomeTest.started looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return HomeTest.started(main, type);
    }

    @Test
    public void headerShowsTheDoctorOnlyWhenCertified() {
        View mine = mineTab(loginCertified());
        assertEquals("李明", text(mine, R.id.tv_username));
        assertEquals("主治医师", text(mine, R.id.tv_job_title));
        assertEquals("市第一人民医院|心内科", text(mine, R.id.tv_hospital_dept));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_certification).getVisibility());

        // Changes the status in UserManager and starts a fresh MainActivity, so the header is
        // built again from the new status instead of the first screen being reread.
        UserManager.getInstance().setAuthenticationStatus("2");
        View again = mineTab(start(MainActivity.class, new Intent(app, MainActivity.class)));
        assertEquals("", text(again, R.id.tv_job_title));
        assertEquals("未认证，无法开展健康服务", text(again, R.id.tv_hospital_dept));
        assertEquals(View.GONE, again.findViewById(R.id.iv_certification).getVisibility());
    }

    @Test
    public void entriesOpenTheirScreens() {
        MainActivity main = loginCertified();
        View mine = mineTab(main);
        // The edit entry is started for a result, so it is read with
        // getNextStartedActivityForResult instead of through open.
        mine.findViewById(R.id.iv_edit_info).performClick();
        Intent edit = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(EditDoctorInfoActivity.class.getName(), edit.getComponent().getClassName());
        open(main, mine, R.id.layout_my_account, MyAccountActivity.class);
        open(main, mine, R.id.layout_my_service, MyServiceActivity.class);
        open(main, mine, R.id.layout_quick_reply, QuickReplyActivity.class);
        open(main, mine, R.id.layout_help_and_feedback, HelpAndFeedBackActivity.class);
        open(main, mine, R.id.layout_setting, SettingActivity.class);
        // Both links open TypeRuleDetailActivity, and only the KEY_TYPE extra tells them apart; 0
        // is what getIntExtra gives when the extra is missing.
        assertEquals(TypeRuleDetailActivity.KEY_REGISTRATION_PROTOCOL,
                open(main, mine, R.id.tv_user_agreement, TypeRuleDetailActivity.class).getIntExtra(TypeRuleDetailActivity.KEY_TYPE, 0));
        assertEquals(TypeRuleDetailActivity.KEY_PRIVACY_POLICY,
                open(main, mine, R.id.tv_privacy_policy, TypeRuleDetailActivity.class).getIntExtra(TypeRuleDetailActivity.KEY_TYPE, 0));
    }
}
