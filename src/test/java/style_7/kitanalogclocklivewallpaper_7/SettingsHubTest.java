/*
 * Checks PreferenceActivityMy, the settings hub. Each preference key opens its own screen. The
 * launcher check box switches the ActivityFullScreenLauncher component on and off. The ad entries
 * are removed once PRO is unlocked, both on return from the purchase screen and when the hub is
 * opened again. Entries are clicked through Preference.performClick with the hub's preference
 * screen.
 */
package style_7.kitanalogclocklivewallpaper_7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.billing.WallpaperSettings;

/** Job 2: the settings hub. */
@RunWith(RobolectricTestRunner.class)
public class SettingsHubTest {

    @Before
    public void setUp() {
        // proUnlocked is static; starting it false means the hub opens with its ad entries.
        WallpaperSettings.proUnlocked = false;
    }

    private static PreferenceActivityMy startHub() {
        return Robolectric.buildActivity(PreferenceActivityMy.class).setup().get();
    }

    private static void click(PreferenceActivityMy hub, String key) {
        // performClick with the hub's preference screen runs the entry's click handling, including
        // any intent it starts.
        hub.findPreference(key).performClick(hub.getPreferenceScreen());
    }

    @Test
    public void eachEntryOpensItsScreen() {
        PreferenceActivityMy hub = startHub();
        // keys and screens are parallel arrays: the entry at index i must open screens[i], and the
        // key is the failure message.
        String[] keys = {"dial", "hands", "show", "theme", "align_size", "time_to_speech",
                "upgrade_to_pro", "colors", "background_image"};
        Class<?>[] screens = {SetDial.class, SetHands.class, SetShow.class, SetTheme.class,
                SetAlignSize.class, SetTimeToSpeech.class, UpgradeToPRO.class, SetColor.class,
                SetImage.class};
        for (int i = 0; i < keys.length; i++) {
            click(hub, keys[i]);
            assertEquals(keys[i], screens[i].getName(),
                    shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void launcherCheckBoxSwitchesTheLauncherEntry() {
        PreferenceActivityMy hub = startHub();
        PackageManager pm = hub.getPackageManager();
        ComponentName launcher = new ComponentName(hub, ActivityFullScreenLauncher.class);
        // Each click flips the check box, so two clicks enable and then disable the component.
        click(hub, "add_full_screen_launcher");
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(launcher));
        click(hub, "add_full_screen_launcher");
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(launcher));
    }

    @Test
    public void adEntriesAreGoneForPro() {
        PreferenceActivityMy hub = startHub();
        assertNotNull(hub.findPreference("ads"));
        assertNotNull(hub.findPreference("ad_mob"));

        // Coming back from a purchase removes them at once.
        click(hub, "upgrade_to_pro");
        // PRO is set as if the purchase screen had unlocked it, then RESULT_OK is delivered for
        // the intent that started that screen.
        WallpaperSettings.proUnlocked = true;
        shadowOf(hub).receiveResult(shadowOf(hub).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertNull(hub.findPreference("ads"));
        assertNull(hub.findPreference("ad_mob"));

        // A newly opened hub has no ad entries either.
        hub = startHub();
        assertNull(hub.findPreference("ads"));
        assertNull(hub.findPreference("ad_mob"));
    }
}
