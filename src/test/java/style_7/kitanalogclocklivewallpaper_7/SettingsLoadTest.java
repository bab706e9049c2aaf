/*
 * Checks how WallpaperSettings.loadSettings turns stored preferences into a clock's settings. With
 * empty preferences it gives the defaults, a stored theme fills in the colours that are not
 * stored, and stored colours are made opaque. Dial size and offsets are read only when the
 * position flag is set, and the digital clock shows only when it is enabled or the PRO flag is on.
 * Each check loads a fresh object, so its values come only from preferences and the static
 * proUnlocked flag.
 */
package style_7.kitanalogclocklivewallpaper_7;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.billing.WallpaperSettings;

/** The rules every clock's settings load by. */
@RunWith(RobolectricTestRunner.class)
public class SettingsLoadTest {

    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // proUnlocked is static, so a value left by another test would change whether
        // showDigitalClock loads as true.
        WallpaperSettings.proUnlocked = false;
        context = RuntimeEnvironment.getApplication();
        // loadSettings is expected to read these default preferences, so each case is written here
        // before loading.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * A new object per call keeps earlier loads from leaking fields; loadPosition decides whether
     * size and offsets come from preferences.
     */
    private WallpaperSettings load(boolean loadPosition) {
        WallpaperSettings s = new WallpaperSettings();
        s.loadSettings(context, loadPosition);
        return s;
    }

    @Test
    public void loadSettingsDefaultsAndRules() {
        // Defaults: dial 5, distinct slots, theme 0's colours.
        WallpaperSettings s = load(true);
        // The expected colours come from applying the theme to a separate object, so the test
        // follows the theme table rather than literal values.
        WallpaperSettings theme = new WallpaperSettings();
        SetTheme.applyTheme(0, theme);
        assertEquals(5, s.dialType);
        assertArrayEquals(new int[]{3, 1, 4, 2}, s.slots);
        assertEquals(theme.color1, s.color1);
        assertEquals(theme.colorDial, s.colorDial);
        assertEquals(97, s.dialSize);

        // A stored theme gives the defaults of the missing colours; stored colours win and are made opaque.
        prefs.edit().putInt("theme", 3).putInt("color2", 0x00123456).putInt("color_back", 0x00654321)
                .putBoolean("show_digital_clock", true)
                .putInt("size", 50).putInt("dx", 5).putInt("dy", -5).commit();
        // The same expected-theme object is reused; applyTheme(3) sets the colours compared below.
        SetTheme.applyTheme(3, theme);
        s = load(true);
        assertEquals(3, s.themeIndex);
        assertEquals(theme.color1, s.color1);
        // 0x00123456 was stored with alpha 0, and loading sets the top byte to give 0xff123456.
        assertEquals(0xff123456, s.color2);
        assertEquals(theme.color3, s.color3);
        assertEquals(0xff654321, s.colorBack);
        // The digital clock shows only once it is enabled.
        assertFalse(s.showDigitalClock);
        assertEquals(50, s.dialSize);
        assertEquals(5, s.dialDx);
        assertEquals(-5, s.dialDy);

        // With loadPosition false, the stored size 50 and offsets 5 and -5 are ignored, and the
        // defaults 97, 0 and 0 come back.
        s = load(false);
        assertEquals(97, s.dialSize);
        assertEquals(0, s.dialDx);
        assertEquals(0, s.dialDy);

        prefs.edit().putBoolean("digital_clock_enable", true).commit();
        assertTrue(load(false).showDigitalClock);
        prefs.edit().putBoolean("digital_clock_enable", false).commit();
        // digital_clock_enable is false again, so only the PRO flag turns the digital clock on
        // here, with show_digital_clock still stored true.
        WallpaperSettings.proUnlocked = true;
        assertTrue(load(false).showDigitalClock);
    }
}
