/*
 * Checks two ways into the full-screen clock. One is a swipe gesture that closes
 * ActivityFullScreen. The other is the ActivityFullScreenLauncher entry: ApplicationMy enables it
 * from the add_full_screen_launcher preference at process start, and it forwards to
 * ActivityFullScreen. Gestures are built from MotionEvents dispatched to the activity, and closing
 * is read from isFinishing.
 */
package style_7.kitanalogclocklivewallpaper_7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.billing.WallpaperSettings;

/** Job 17: the full-screen clock and its launcher entry. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenTest {

    @Before
    public void setUp() {
        // proUnlocked is static and would otherwise keep whatever an earlier test left in it.
        WallpaperSettings.proUnlocked = false;
    }

    /** A quick swipe from (x0, y0) to (x1, y1), delivered to the window as a finger would. */
    private static boolean swipe(Activity activity, float x0, float y0, float x1, float y1) {
        // The three events span 20 ms with one midpoint move, so the gesture is a quick swipe; the
        // result is whether the activity started finishing.
        long t = 1000;
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE,
                (x0 + x1) / 2, (y0 + y1) / 2, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
        return activity.isFinishing();
    }

    @Test
    public void horizontalSwipeOverAQuarterClosesTheFullScreenClock() {
        ActivityFullScreen full = Robolectric.buildActivity(ActivityFullScreen.class).setup().get();
        assertTrue(full.clockView.isShown());
        // The decor width is the reference for the quarter-width threshold, so it must be laid out
        // and non-zero first.
        int width = full.getWindow().getDecorView().getWidth();
        assertTrue(width > 0);

        // Mostly vertical, though wider than a quarter; then horizontal but narrower than a quarter.
        assertFalse(swipe(full, 10, 10, 10 + width * 0.3f, 400));
        assertFalse(swipe(full, 10, 100, 10 + width * 0.2f, 100));
        // The same swipe does not close the main screen, which does not fade.
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        assertFalse(swipe(main, 10, 100, width - 10, 100));
        // The full-width horizontal swipe closes it. It runs last because a finishing activity
        // stays finished for the rest of the test.
        assertTrue(swipe(full, 10, 100, width - 10, 100));
    }

    @Test
    public void launcherEntryFollowsThePreferenceAndOpensTheClock() {
        ApplicationMy app = (ApplicationMy) RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        ComponentName entry = new ComponentName(app, ActivityFullScreenLauncher.class);
        // The launcher entry starts disabled until the preference asks for it.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(entry));
        // The next process start reads the stored choice.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("add_full_screen_launcher", true).commit();
        // Calling onCreate again runs the start-up code that turns the component on.
        app.onCreate();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(entry));

        // Opening the launcher entry only forwards: it starts ActivityFullScreen and finishes
        // itself.
        Activity launcher = Robolectric.buildActivity(ActivityFullScreenLauncher.class).setup().get();
        assertEquals(ActivityFullScreen.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }
}
