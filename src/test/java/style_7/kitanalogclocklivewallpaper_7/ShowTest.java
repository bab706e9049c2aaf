/*
 * Drives the SetShow screen through Robolectric. The test picks values for the four slot buttons
 * from their popups, unlocks the digital clock with an ad result, and saves with OK. Choosing a
 * value that another slot holds clears that slot to 0, shown as a line, but 0 itself may repeat.
 * The logo field is enabled and saved only with the static PRO flag, so each test resets it and
 * the interstitial ad first.
 */
package style_7.kitanalogclocklivewallpaper_7;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import app.billing.InterstitialLoader;
import app.billing.WallpaperSettings;

/** Job 5: what the face shows, and the slot de-duplication rule. */
@RunWith(RobolectricTestRunner.class)
public class ShowTest {

    @Before
    public void reset() {
        // Both fields are static and outlive an activity, so a previous test's unlock or loaded ad
        // would change what the screen enables.
        WallpaperSettings.proUnlocked = false;
        InterstitialLoader.interstitialAd = null;
    }

    /** Taps slot button i and picks item value from its popup. */
    private static void choose(SetShow screen, int slot, int value) {
        // Slot buttons are looked up by the resource name slot_N at run time, so slot must name
        // one of the existing slot ids.
        screen.findViewById(screen.getResources().getIdentifier("slot_" + slot, "id",
                screen.getPackageName())).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Each slot's popup offers five values, and findItem(value) picks the one whose item id is
        // that value.
        assertEquals(5, popup.getMenu().size());
        // The shadow exposes the popup's listener, so the choice is delivered without a rendered
        // menu.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(value));
    }

    @Test
    public void slotsDigitalClockUnlockFontAndTextsAreSaved() {
        SetShow screen = Robolectric.buildActivity(SetShow.class).setup().get();
        CheckBox digital = screen.findViewById(R.id.digital_clock);
        EditText logo = screen.findViewById(R.id.logo_text);
        // Without PRO and before the ad, both the digital-clock checkbox and the logo field start
        // disabled.
        assertFalse(digital.isEnabled());
        assertFalse(logo.isEnabled());

        choose(screen, 0, 1);
        assertEquals(screen.getString(R.string.day), ((Button) screen.findViewById(R.id.slot_0)).getText());

        // The enable button starts AdsVideoYandex, and feeding back RESULT_OK is what checks and
        // enables the digital clock and hides the button.
        screen.findViewById(R.id.digital_clock_enable).performClick();
        Intent ads = shadowOf(screen).getNextStartedActivity();
        assertEquals(AdsVideoYandex.class.getName(), ads.getComponent().getClassName());
        shadowOf(screen).receiveResult(ads, Activity.RESULT_OK, null);
        assertTrue(digital.isEnabled() && digital.isChecked());
        assertTrue(screen.clockView.settings.showDigitalClock);
        assertEquals(View.GONE, screen.findViewById(R.id.digital_clock_enable).getVisibility());

        screen.findViewById(R.id.serif_font).performClick();
        logo.setText("LOGO");
        ((EditText) screen.findViewById(R.id.ring_text)).setText("RING");
        screen.findViewById(R.id.ok).performClick();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen);
        assertEquals(1, prefs.getInt("slot_0", -1));
        // Slot 1 held 1 by default, so choosing 1 for slot 0 cleared it, and that 0 is what is
        // saved.
        assertEquals(0, prefs.getInt("slot_1", -1));
        assertTrue(prefs.getBoolean("digital_clock_enable", false));
        assertTrue(prefs.getBoolean("show_digital_clock", false));
        assertTrue(prefs.getBoolean("serif_font", false));
        assertEquals("RING", prefs.getString("ring_text", null));
        // Without PRO the logo is not saved.
        assertFalse(prefs.contains("logo_text"));
        assertTrue(screen.isFinishing());

        // A second screen built with PRO set reads the same preferences; its logo field is enabled
        // and OK now saves the text.
        WallpaperSettings.proUnlocked = true;
        screen = Robolectric.buildActivity(SetShow.class).setup().get();
        logo = screen.findViewById(R.id.logo_text);
        assertTrue(logo.isEnabled());
        logo.setText("LOGO");
        screen.findViewById(R.id.ok).performClick();
        assertEquals("LOGO", prefs.getString("logo_text", null));
    }

    @Test
    public void choosingAValueClearsTheOtherSlotHoldingIt() {
        SetShow screen = Robolectric.buildActivity(SetShow.class).setup().get();
        // This is the live array that the screen edits, so the checks after each choice see the
        // changes without reloading.
        int[] slots = screen.clockView.settings.slots;
        assertArrayEquals(new int[] {3, 1, 4, 2}, slots);

        choose(screen, 0, 1);
        // From the default {3,1,4,2}, choosing 1 for slot 0 finds 1 in slot 1 and sets it to 0,
        // whose button then shows the line character.
        assertArrayEquals(new int[] {1, 0, 4, 2}, slots);
        assertEquals("\u2500", ((Button) screen.findViewById(R.id.slot_1)).getText());
        // Several slots may show the line: choosing it clears nothing else.
        choose(screen, 2, 0);
        assertArrayEquals(new int[] {1, 0, 0, 2}, slots);
        choose(screen, 3, 1);
        // Choosing 1 for slot 3 clears slot 0, which held 1, while the zeros in slots 1 and 2
        // stay.
        assertArrayEquals(new int[] {0, 0, 0, 1}, slots);
    }
}
