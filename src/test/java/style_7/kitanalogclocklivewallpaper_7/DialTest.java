/*
 * Checks the dial screen. The preview row marks the selected dial with the accent colour and the
 * other dials with 0xfff0f0f0. A tap selects a dial in the live settings, and OK saves dial_type
 * and closes the screen.
 */
package style_7.kitanalogclocklivewallpaper_7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.billing.InterstitialLoader;
import app.billing.WallpaperSettings;

/** Job 3: the dial screen. */
@RunWith(RobolectricTestRunner.class)
public class DialTest {

    @Before
    public void reset() {
        WallpaperSettings.proUnlocked = false;
        InterstitialLoader.interstitialAd = null;
    }

    /**
     * The preview cells' backgrounds must be plain ColorDrawables; any other drawable type fails
     * the cast.
     */
    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void tappedPreviewSelectsTheDialAndOkStoresIt() {
        SetDial screen = Robolectric.buildActivity(SetDial.class).setup().get();
        int accent = screen.getResources().getColor(R.color.colorAccent);
        // The default dial 5 is marked first.
        assertEquals(accent, background(screen.previewLayout.getChildAt(5)));

        // Selecting a dial moves the highlight, so the previous cell goes back to the plain
        // colour.
        screen.previewLayout.getChildAt(2).performClick();

        assertEquals(2, screen.clockView.settings.dialType);
        assertEquals(accent, background(screen.previewLayout.getChildAt(2)));
        assertEquals(0xfff0f0f0, background(screen.previewLayout.getChildAt(5)));

        screen.findViewById(R.id.ok).performClick();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen);
        // The default of -1 tells a missing key apart from a saved dial 0.
        assertEquals(2, prefs.getInt("dial_type", -1));
        assertTrue(screen.isFinishing());
    }
}
