/*
 * Checks that tapping a preview in SetTheme's row applies that theme to the screen's clock, and
 * that OK writes the four colours to preferences and finishes. The PRO flag and any loaded
 * interstitial are static, so they are reset before the test and the screen starts in its plain
 * state.
 */
package style_7.kitanalogclocklivewallpaper_7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.billing.InterstitialLoader;
import app.billing.WallpaperSettings;

/** Job 6: the theme screen. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

    @Before
    public void reset() {
        WallpaperSettings.proUnlocked = false;
        InterstitialLoader.interstitialAd = null;
    }

    @Test
    public void tappedPreviewAppliesItsThemeAndOkStoresTheColours() {
        SetTheme screen = Robolectric.buildActivity(SetTheme.class).setup().get();
        // Theme 5 differs from the default theme 0 in all four colours.
        ViewClock preview = (ViewClock) screen.previewLayout.getChildAt(5);
        assertEquals(0xff404040, preview.settings.color1);

        // The tap copies the preview's colours to the screen's main clock, whose settings are
        // checked next.
        preview.performClick();

        WallpaperSettings clock = screen.clockView.settings;
        assertEquals(0xff404040, clock.color1);
        assertEquals(0xffff6060, clock.color2);
        assertEquals(0xffffa0a0, clock.color3);
        assertEquals(0xff000000, clock.colorDial);

        // OK stores the clock's current colours, so the saved values match the tapped theme rather
        // than the default.
        screen.findViewById(R.id.ok).performClick();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen);
        assertEquals(0xff404040, prefs.getInt("color1", 0));
        assertEquals(0xffff6060, prefs.getInt("color2", 0));
        assertEquals(0xffffa0a0, prefs.getInt("color3", 0));
        assertEquals(0xff000000, prefs.getInt("color_dial", 0));
        assertTrue(screen.isFinishing());
    }
}
