/*
 * Exercises the SetHands screen. Tapping a preview picks a hands type, and three check boxes
 * toggle the hand marker, second hand and tail. Every preview mirrors those options, and OK writes
 * all four values to the default shared preferences and closes. The assertions read the live
 * choice from the screen's clockView.settings.
 */
package style_7.kitanalogclocklivewallpaper_7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.billing.InterstitialLoader;
import app.billing.WallpaperSettings;

/** Job 4: the hands screen and its three options. */
@RunWith(RobolectricTestRunner.class)
public class HandsTest {

    @Before
    public void reset() {
        // Both fields are static, so they are reset to keep earlier tests from changing this
        // screen's state.
        WallpaperSettings.proUnlocked = false;
        InterstitialLoader.interstitialAd = null;
    }

    @Test
    public void previewAndOptionsChangeTheClockAndOkStoresThem() {
        SetHands screen = Robolectric.buildActivity(SetHands.class).setup().get();
        WallpaperSettings clock = screen.clockView.settings;

        // Child 3 of previewLayout is the preview for hands type 3; clicking it sets the type and
        // highlights that preview with the accent colour.
        screen.previewLayout.getChildAt(3).performClick();
        assertEquals(3, clock.handsType);
        assertEquals(screen.getResources().getColor(R.color.colorAccent),
                ((ColorDrawable) screen.previewLayout.getChildAt(3).getBackground()).getColor());

        // All three are on by default; each box turns off only its own option.
        screen.findViewById(R.id.hand_marker).performClick();
        assertFalse(clock.showHandMarker);
        assertTrue(clock.handTail);
        screen.findViewById(R.id.second_hand).performClick();
        assertFalse(clock.showSecondHand);
        assertTrue(clock.handTail);

        // All seven previews are checked. Each keeps its own index as hands type while copying the
        // three options just chosen.
        for (int i = 0; i < 7; i++) {
            WallpaperSettings preview = ((ViewClock) screen.previewLayout.getChildAt(i)).settings;
            assertEquals(i, preview.handsType);
            assertFalse(preview.showHandMarker);
            assertTrue(preview.handTail);
            assertFalse(preview.showSecondHand);
        }

        // In each get call the default is the opposite of the expected value, so a key that OK
        // failed to write makes the assertion fail.
        screen.findViewById(R.id.ok).performClick();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen);
        assertEquals(3, prefs.getInt("hands_type", -1));
        assertFalse(prefs.getBoolean("show_hand_marker", true));
        assertTrue(prefs.getBoolean("hand_tail", false));
        assertFalse(prefs.getBoolean("show_second_hand", true));
        assertTrue(screen.isFinishing());
    }
}
