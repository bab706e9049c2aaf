/*
 * Settings screen built from R.xml.preferences. Each navigation entry gets a
 * SettingsNavigationListener whose number, 0 to 8, selects what that entry opens, and the
 * full-screen launcher switch gets its own change listener. Entries that do not apply are removed:
 * the live wallpaper entry when the device lacks the feature, and the ad entries when pro is
 * unlocked. The ad entries are checked both on creation and after any activity returns a result.
 */
package style_7.kitanalogclocklivewallpaper_7;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.Menu;
import android.view.MenuItem;

import app.billing.FullScreenToggleListener;
import app.billing.SettingsNavigationListener;
import app.billing.WallpaperSettings;

public class PreferenceActivityMy extends PreferenceActivity {

    /**
     * Removes each ad entry only if it is still present, so repeated calls, as from
     * onActivityResult, do nothing once both are gone; without pro it leaves the screen unchanged.
     */
    public final void removeAdPreferences() {
        if (WallpaperSettings.proUnlocked) {
            Preference preference = findPreference("ads");
            if (preference != null)
                getPreferenceScreen().removePreference(preference);
            preference = findPreference("ad_mob");
            if (preference != null)
                getPreferenceScreen().removePreference(preference);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The activity that returned may have unlocked pro, so the ad entries are checked again
        // without rebuilding the screen.
        removeAdPreferences();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any items; the up arrow is handled separately in
        // onOptionsItemSelected.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Every key below except upgrade_to_pro is used without a null check, so each must exist
        // in R.xml.preferences or onCreate throws NullPointerException.
        super.onCreate(savedInstanceState);
        //noinspection deprecation
        addPreferencesFromResource(R.xml.preferences);
        //noinspection deprecation
        findPreference("dial")
                .setOnPreferenceClickListener(
                        new SettingsNavigationListener(this, 0));
        //noinspection deprecation
        findPreference("hands")
                .setOnPreferenceClickListener(
                        new SettingsNavigationListener(this, 1));
        //noinspection deprecation
        findPreference("show")
                .setOnPreferenceClickListener(
                        new SettingsNavigationListener(this, 2));
        //noinspection deprecation
        findPreference("theme")
                .setOnPreferenceClickListener(
                        new SettingsNavigationListener(this, 3));
        //noinspection deprecation
        findPreference("align_size")
                .setOnPreferenceClickListener(
                        new SettingsNavigationListener(this, 4));
        //noinspection deprecation
        findPreference("time_to_speech")
                .setOnPreferenceClickListener(
                        new SettingsNavigationListener(this, 5));
        //noinspection deprecation
        Preference preference = findPreference("upgrade_to_pro");
        // upgrade_to_pro is the one entry allowed to be missing from the XML.
        if (preference != null)
            preference.setOnPreferenceClickListener(
                    new SettingsNavigationListener(this, 6));
        //noinspection deprecation
        findPreference("colors")
                .setOnPreferenceClickListener(
                        new SettingsNavigationListener(this, 7));
        //noinspection deprecation
        findPreference("background_image")
                .setOnPreferenceClickListener(
                        new SettingsNavigationListener(this, 8));
        //noinspection deprecation
        findPreference("add_full_screen_launcher")
                .setOnPreferenceChangeListener(
                        new FullScreenToggleListener(this));
        if (!ApplicationMy.liveWallpaperSupported)
            //noinspection deprecation
            getPreferenceScreen().removePreference(
                    findPreference("live_wallpaper"));
        ActionBar actionBar = getActionBar();
        // getActionBar returns null when the theme has no action bar; in that case no up arrow is
        // shown.
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        removeAdPreferences();
    }
}
