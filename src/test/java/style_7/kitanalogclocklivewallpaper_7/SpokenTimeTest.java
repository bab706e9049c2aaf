/*
 * Tests spoken time through SpeechController's static state. A test request made before the engine
 * is ready is queued and spoken on init. Double taps speak on the settings screen and on both live
 * wallpaper engines. Interval speech fires once per matching minute, even when several clocks
 * tick. The controller's flags and last-spoken minute are static, so each test resets them, and a
 * changed default time zone is restored afterwards.
 */
package style_7.kitanalogclocklivewallpaper_7;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.Consumer;

import app.billing.WallpaperSettings;
import util.SpeechController;

@RunWith(RobolectricTestRunner.class)
public class SpokenTimeTest {
    /**
     * This is captured when the instance is made, before a test changes the default, so
     * restoreZone can put it back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void reset() {
        // With ttsReady false, speak requests queue, and a lastSpokenMinute of -1 matches no real
        // minute, so the first matching minute speaks.
        SpeechController.ttsReady = false;
        SpeechController.pendingSpeak = false;
        SpeechController.lastSpokenMinute = -1;
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void testItemWaitsForInitThenDoubleTapAndOkFollowTheScreen() {
        SetTimeToSpeech screen = Robolectric.buildActivity(SetTimeToSpeech.class).setup().get();
        // The screen creates the shared engine; its shadow records what was spoken and holds the
        // init listener.
        ShadowTextToSpeech tts = shadowOf(SpeechController.textToSpeech);

        // Before the engine is ready the request is queued, then spoken on init.
        shadowOf(screen).clickMenuItem(R.id.test);
        assertTrue(SpeechController.pendingSpeak);
        assertNull(tts.getLastSpokenText());
        // Calling the init listener with SUCCESS plays the engine finishing its startup, and the
        // queued request is then spoken as a time such as 10:05.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertFalse(SpeechController.pendingSpeak);
        assertTrue(tts.getLastSpokenText().matches("\\d{1,2}:\\d\\d.*"));

        tts.clearLastSpokenText();
        doubleTap(screen::onTouchEvent);
        assertNotNull(tts.getLastSpokenText());
        CheckBox byDoubleTap = screen.findViewById(R.id.by_double_tap);
        // Unchecking the box stops double-tap speech at once, before OK is pressed.
        byDoubleTap.setChecked(false);
        tts.clearLastSpokenText();
        doubleTap(screen::onTouchEvent);
        assertNull(tts.getLastSpokenText());

        ((Spinner) screen.findViewById(R.id.interval)).setSelection(2); // "5 m."
        screen.findViewById(R.id.ok).performClick();
        assertEquals(5, prefs(screen).getInt("tts_by_interval", -1));
        assertFalse(prefs(screen).getBoolean("tts_double_tap", true));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void doubleTapOnEitherLiveWallpaperSpeaks() {
        SpeechController.ttsReady = true;
        ShadowTextToSpeech tts = shadowOf(SpeechController.textToSpeech);
        WallpaperService.Engine[] engines = {
                Robolectric.buildService(WallpaperServiceGL.class).create().get().onCreateEngine(),
                Robolectric.buildService(WallpaperServiceMy.class).create().get().onCreateEngine()};
        for (WallpaperService.Engine engine : engines) {
            // The engine must get onCreate with its holder before it handles touches or has window
            // flags.
            engine.onCreate(engine.getSurfaceHolder());
            // The system delivers touches only to a wallpaper window that is touchable.
            int flags = ReflectionHelpers.getField(engine, "mWindowFlags");
            // FLAG_NOT_TOUCHABLE must be clear, or the system would deliver no touches to the
            // wallpaper.
            assertEquals(0, flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            tts.clearLastSpokenText();
            doubleTap(engine::onTouchEvent);
            assertNotNull(tts.getLastSpokenText());
        }
    }

    @Test
    public void intervalSpeaksOncePerMatchingMinute() throws Exception {
        SpeechController.ttsReady = true;
        ShadowTextToSpeech tts = shadowOf(SpeechController.textToSpeech);
        // Keep clear of a minute boundary, then pin the local time to 10:05 (seconds as now).
        while (new Date().getTime() % 60000 > 58000) Thread.sleep(100);
        long now = new Date().getTime();
        // The offset is 605 minutes in ms, plus the current seconds, minus the time since UTC
        // midnight, so local time reads 10:05 with the same seconds. For example, at 14:37:20 UTC
        // the offset is 36,300,000 + 20,000 − 52,640,000 = −16,320,000 ms, and 14:37:20 − 4:32
        // gives 10:05:20.
        int offset = (int) (605 * 60000 + now % 60000 - now % 86400000);
        TimeZone.setDefault(new SimpleTimeZone(offset, "test"));

        WallpaperSettings first = new WallpaperSettings(), second = new WallpaperSettings();
        // At minute 5, neither interval 0 nor interval 10 speaks, since 5 is not a multiple of 10.
        first.ttsInterval = 0;
        SpeechController.updateTime(first);
        first.ttsInterval = second.ttsInterval = 10;
        SpeechController.updateTime(first);
        assertEquals(0, tts.getSpokenTextList().size());

        // Two clocks ticking several times in a matching minute speak once.
        first.ttsInterval = second.ttsInterval = 5;
        // Minute 5 is a multiple of 5, so the first call speaks; later calls from either object in
        // that minute find lastSpokenMinute already set and stay silent.
        SpeechController.updateTime(first);
        SpeechController.updateTime(second);
        SpeechController.updateTime(first);
        assertEquals(1, tts.getSpokenTextList().size());
    }

    /**
     * Two down/up pairs 150 ms apart at the same point fall within the platform's double-tap
     * timeout, so they count as one double tap.
     */
    private static void doubleTap(Consumer<MotionEvent> target) {
        long t = SystemClock.uptimeMillis();
        target.accept(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        target.accept(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        target.accept(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 50, 50, 0));
        target.accept(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, 50, 50, 0));
    }

    private static android.content.SharedPreferences prefs(SetTimeToSpeech screen) {
        return PreferenceManager.getDefaultSharedPreferences(screen);
    }
}
