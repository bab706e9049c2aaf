/*
 * Checks DreamServiceMy, the screensaver. Once dreaming starts, it redraws its clock through a
 * handler callback repeated each second. It removes that callback when dreaming stops. It keeps
 * the screen bright only when the ss_high_brightness preference is on. The dream is given a real
 * activity window before it is attached.
 */
package style_7.kitanalogclocklivewallpaper_7;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.dreams.DreamService;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensaverTest {

    @Test
    public void dreamTicksTheClockEverySecondUntilStopped() {
        DreamServiceMy dream = attachedDream();
        assertFalse(dream.isScreenBright());

        dream.onDreamingStarted();
        // Idling runs the refresher posted at start, which invalidates the clock and leaves itself
        // scheduled on the handler.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(dream.clock).wasInvalidated());
        assertTrue(dream.handler.hasCallbacks(dream.refresher));
        shadowOf(dream.clock).clearWasInvalidated();
        // After the flag is cleared, one more second of looper time must invalidate the clock
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(dream.clock).wasInvalidated());

        dream.onDreamingStopped();
        assertFalse(dream.handler.hasCallbacks(dream.refresher));
    }

    @Test
    public void highBrightnessKeepsTheScreenBright() {
        // The preference is written before the dream is built and attached, so it is in place when
        // the dream sets itself up.
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
                .edit().putBoolean("ss_high_brightness", true).commit();
        assertTrue(attachedDream().isScreenBright());
    }

    /**
     * The system hands the dream the window of its DreamActivity (here a plain activity's window
     * on screen) through the hidden onWindowCreated, and the window then reports it attached.
     */
    private static DreamServiceMy attachedDream() {
        DreamServiceMy dream = Robolectric.buildService(DreamServiceMy.class).create().get();
        Window window = Robolectric.buildActivity(Activity.class).setup().get().getWindow();
        // onWindowCreated is hidden, so it is called by reflection on DreamService, the class that
        // declares it.
        ReflectionHelpers.callInstanceMethod(DreamService.class, dream, "onWindowCreated",
                ClassParameter.from(Window.class, window));
        dream.onAttachedToWindow();
        return dream;
    }
}
