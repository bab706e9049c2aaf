/*
 * Drives the floating clock end to end under Robolectric: the SetTopmost screen's switch and size
 * bar, the ServiceTopmost window's placement and dragging, its reaction to a configuration change,
 * and the start-up check in ApplicationMy. The parts share state through the default shared
 * preferences (topmost_on, topmost_x, topmost_y, topmost_size). The tests write these before
 * creating the service and read them after destroying it. Overlay permission is faked with
 * ShadowSettings. The service's own fields are read directly to check where the window sits.
 */
package style_7.kitanalogclocklivewallpaper_7;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class FloatingClockTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void reset() {
        // running is a static field, so it outlives each test; clearing it gives every test the
        // same starting value.
        ServiceTopmost.running = false;
    }

    @Test
    public void switchAsksForOverlayPermissionThenStartsTheClockAndSizeIsStored() {
        SetTopmost screen = Robolectric.buildActivity(SetTopmost.class).setup().get();
        // Without overlay permission, the first switch-on must open the system permission screen
        // and turn the switch back off. It must neither store topmost_on nor start the service.
        screen.onSwitch.setChecked(true);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                shadowOf(screen).getNextStartedActivity().getAction());
        assertFalse(screen.onSwitch.isChecked());
        assertFalse(prefs.getBoolean("topmost_on", false));
        assertNull(shadowOf(app).getNextStartedService());

        // Once permission is granted, the same switch-on stores the choice and starts
        // ServiceTopmost. getNextStartedService pops the queue, so the earlier null check does not
        // hide this start.
        ShadowSettings.setCanDrawOverlays(true);
        screen.onSwitch.setChecked(true);
        assertTrue(prefs.getBoolean("topmost_on", false));
        assertEquals(ServiceTopmost.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Progress 100 is stored as 148, so topmost_size is derived from the bar's progress rather
        // than copied from it.
        screen.sizeSeekBar.setProgress(100);
        assertEquals(148, prefs.getInt("topmost_size", 0));
    }

    @Test
    public void windowOpensAtSavedPlaceIsDraggedWithinTheScreenAndSavesItsPlace() {
        // The saved place and size are written before create, so the window should open at (50,
        // 60).
        prefs.edit().putInt("topmost_x", 50).putInt("topmost_y", 60).putInt("topmost_size", 64).commit();
        ServiceController<ServiceTopmost> controller = Robolectric.buildService(ServiceTopmost.class).create();
        ServiceTopmost clock = controller.get();
        WindowManager.LayoutParams params = clock.layoutParams;
        // create alone must add the clock view to the window manager.
        assertTrue(windowViews(clock).contains(clock.clockView));
        assertEquals(50, params.x);
        assertEquals(60, params.y);

        // Down at (100, 100) then a move to (130, 120) shifts the window by (30, 20): 50+30=80 and
        // 60+20=80. The params attached to the view carry the same x, so the change reached the
        // view and not only the service's copy.
        touch(clock, MotionEvent.ACTION_DOWN, 100, 100);
        touch(clock, MotionEvent.ACTION_MOVE, 130, 120);
        assertEquals(80, params.x);
        assertEquals(80, params.y);
        assertEquals(80, ((WindowManager.LayoutParams) clock.clockView.getLayoutParams()).x);
        // Dragged past the edges, the window stays on screen.
        touch(clock, MotionEvent.ACTION_MOVE, 100000, 100000);
        // Clamping keeps the whole window visible. x stops at screenWidth minus the window width
        // and y at screenHeight minus its height; on the far side both stop at 0.
        assertEquals(clock.screenWidth - params.width, params.x);
        assertEquals(clock.screenHeight - params.height, params.y);
        touch(clock, MotionEvent.ACTION_MOVE, -100000, -100000);
        assertEquals(0, params.x);
        assertEquals(0, params.y);
        // The place is the one held at ACTION_DOWN plus the finger's travel since then, so earlier
        // clamping does not carry over: 50+(110-100)=60 and 60+(105-100)=65, the values destroy is
        // expected to save.
        touch(clock, MotionEvent.ACTION_MOVE, 110, 105);

        // Destroying the service saves the current place and removes the clock view from the
        // window manager.
        controller.destroy();
        assertEquals(60, prefs.getInt("topmost_x", -1));
        assertEquals(65, prefs.getInt("topmost_y", -1));
        assertFalse(windowViews(clock).contains(clock.clockView));
    }

    @Test
    public void rotationMovesTheWindowBackOnScreen() {
        // A y of 100000 puts the window far down; portraitY records where it opened so the
        // landscape height can be compared with it.
        prefs.edit().putInt("topmost_x", 0).putInt("topmost_y", 100000).putInt("topmost_size", 64).commit();
        ServiceTopmost clock = Robolectric.buildService(ServiceTopmost.class).create().get();
        int portraitY = clock.layoutParams.y;
        // setQualifiers changes the reported screen, and the receiver is called by hand with a
        // configuration-change intent.
        RuntimeEnvironment.setQualifiers("+land");
        clock.screenReceiver.onReceive(clock, new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
        // The window itself (not only the service's params) moves up inside the shorter screen.
        WindowManager.LayoutParams window = clock.clockView.getViewRootImpl().mWindowAttributes;
        // The landscape height is below the portrait y, so the window must have moved up to end at
        // screenHeight minus its height.
        assertTrue(clock.screenHeight < portraitY);
        assertEquals(clock.screenHeight - clock.layoutParams.height, window.y);
    }

    @Test
    public void processStartRunsTheClockOnlyWithOverlayPermission() {
        prefs.edit().putBoolean("topmost_on", true).commit();
        ShadowSettings.setCanDrawOverlays(true);
        // A boot broadcast starts the process, and ApplicationMy.onCreate starts the clock.
        ((ApplicationMy) app).onCreate();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ServiceTopmost.class.getName(), started.getComponent().getClassName());

        // Without permission, the start-up path starts nothing and clears topmost_on, so the
        // stored choice does not outlast a lost permission.
        ShadowSettings.setCanDrawOverlays(false);
        ((ApplicationMy) app).onCreate();
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(prefs.getBoolean("topmost_on", true));
    }

    /**
     * Lists the views Robolectric's window manager shadow holds for the service's windowManager,
     * which is how the tests see whether the clock window is added.
     */
    private static java.util.List<android.view.View> windowViews(ServiceTopmost clock) {
        return ((ShadowWindowManagerImpl) Shadow.extract(clock.windowManager)).getViews();
    }

    private static void touch(ServiceTopmost clock, int action, float rawX, float rawY) {
        // Each event gets the current uptime as both down time and event time, with one pointer
        // and no meta state; the given coordinates become the event's position.
        long t = android.os.SystemClock.uptimeMillis();
        clock.clockView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, rawX, rawY, 0));
    }
}
