/*
 * Runs the app's start under Robolectric, idling the main looper for set times to play its delays.
 * The splash screen stores privacy consent through GlobalConfigRequester, then shows the guide
 * pages on a first install or the login screen on a later start. The last test clicks through the
 * four tabs of the main screen and checks which fragment is visible and which tab view is
 * selected.
 */
package com.hk1949.aiodoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hk1949.aiodoctor.base.global.GlobalConfigRequester;
import com.hk1949.aiodoctor.base.widget.PrivacyRightsDialog;
import com.hk1949.aiodoctor.module.login.ui.activity.LoginActivity;
import com.hk1949.aiodoctor.module.login.ui.activity.SplashActivity;
import com.hk1949.aiodoctor.module.main.ui.fragment.HomeFragment;
import com.hk1949.aiodoctor.module.main.ui.fragment.MessageFragment;
import com.hk1949.aiodoctor.module.main.ui.fragment.MineFragment;
import com.hk1949.aiodoctor.module.main.ui.fragment.PatientFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The app's start: privacy consent, the guide, the splash, and the main screen's tabs. */
public class StartTest extends AppTestSupport {

    private SplashActivity splash() {
        return start(SplashActivity.class, new Intent(app, SplashActivity.class));
    }

    private static void waitMillis(long millis) {
        // Advances the main looper's clock so that delayed posts due within that time run without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void firstStartAsksForPrivacyConsent() {
        GlobalConfigRequester config = new GlobalConfigRequester();
        config.setConsentPrivacy(app, false);
        SplashActivity declined = splash();
        PrivacyRightsDialog dialog = (PrivacyRightsDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Declining closes the splash and leaves consent unset.
        dialog.getBtn_choice1().performClick();
        assertTrue(declined.isFinishing());
        assertFalse(config.isConsentPrivacy(app));

        SplashActivity agreed = splash();
        ((PrivacyRightsDialog) ShadowDialog.getLatestDialog()).getBtn_choice2().performClick();
        assertTrue(config.isConsentPrivacy(app));
        // After consent, idling 2000 ms brings up the guide.
        waitMillis(2000);
        assertEquals(View.VISIBLE, agreed.findViewById(R.id.layout_guide).getVisibility());
    }

    @Test
    public void firstInstallShowsTheGuideThenLogin() {
        SplashActivity splash = splash();
        waitMillis(2000);
        // After 2000 ms the splash view is gone and the guide's three pages take its place.
        assertEquals(View.GONE, splash.findViewById(R.id.splash).getVisibility());
        ViewPager pages = splash.findViewById(R.id.guide_images);
        assertEquals(3, pages.getAdapter().getCount());
        View go = splash.findViewById(R.id.lay_go);
        // The go button stays invisible until the last of the three pages, index 2.
        assertEquals(View.INVISIBLE, go.getVisibility());
        pages.setCurrentItem(1);
        assertEquals(View.INVISIBLE, go.getVisibility());
        pages.setCurrentItem(2);
        assertEquals(View.VISIBLE, go.getVisibility());
        go.performClick();
        next(splash, LoginActivity.class);
    }

    @Test
    public void laterStartWithoutTokenGoesToLogin() {
        splash();
        // The first start is idled past the 2000 ms at which the guide appears; the second start
        // then keeps the splash view and opens login after 1500 ms more.
        waitMillis(2500);
        SplashActivity second = splash();
        assertEquals(View.VISIBLE, second.findViewById(R.id.splash).getVisibility());
        waitMillis(1500);
        next(second, LoginActivity.class);
    }

    @Test
    public void mainScreenSwitchesBetweenItsFourTabs() {
        MainActivity main = loginCertified();
        Class<?>[] kinds = {HomeFragment.class, PatientFragment.class, MessageFragment.class, MineFragment.class};
        int[] tabs = {R.id.main_tab_home, R.id.main_tab_patient, R.id.main_tab_message, R.id.main_tab_mine};
        // Visits tab 0, then 3, 1 and 2, and back to 0, so each tab is both entered and left.
        for (int shown : new int[]{0, 3, 1, 2, 0}) {
            click(main, tabs[shown]);
            for (int i = 0; i < tabs.length; i++) {
                Fragment tab = fragmentOf(main, kinds[i]);
                // A missing fragment counts as not visible, and the fragment's class name labels a
                // failure.
                assertEquals(kinds[i].getSimpleName(), i == shown, tab != null && tab.isVisible());
                assertEquals(i == shown, main.findViewById(tabs[i]).isSelected());
            }
        }
    }

    private static Fragment fragmentOf(MainActivity main, Class<?> kind) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Returns the first fragment of that class, or null when the manager holds none.
            if (kind.isInstance(f)) {
                return f;
            }
        }
        return null;
    }
}
