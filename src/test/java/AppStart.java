/*
 * Drives one end-to-end start of the app inside the JVM. The server, the app's saved address and
 * the keystore provider are set up before SplashActivity is built, so they are in place when it
 * runs. The test then advances three seconds of main-looper time and follows at most one started
 * activity. Finally it walks that screen's window, and any showing dialog, printing each visible
 * non-empty text depth first.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hk1949.aiodoctor.module.login.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.security.Security;
import java.time.Duration;

import stubkeystore.StandInKeyStore;
import stubserver.StandInServer;

/**
 * Starts the app under Robolectric, its host: runs the stand-in server, points the app's server
 * setting at it, installs the stand-in Android Keystore, starts the manifest's launcher activity, lets the splash run and prints the
 * screen that comes up. Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer().start();
        Application app = RuntimeEnvironment.getApplication();
        // The preferences are written with commit, which is synchronous, so the values are stored
        // before any activity is created. The port is saved as a string.
        app.getSharedPreferences("DDEVICE_SET", Context.MODE_PRIVATE).edit()
                .putString("set_ip", "127.0.0.1").putString("set_port", "" + server.getPort()).commit();
        Security.addProvider(new StandInKeyStore());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs create, start, resume and the first layout, and the launch intent is passed
        // along as the activity's starting intent.
        Activity screen = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The looper clock is moved 3 seconds ahead, so tasks the splash posts with delays inside
        // that window run now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Only one hop is followed; if the next screen starts yet another activity, that one is
        // not built.
        if (next != null) {
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        System.out.println("Screen: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog on it:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        server.stop();
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are included because they extend TextView; views with empty text
        // print nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Children print at the same indent, so the output is a flat list in tree order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
