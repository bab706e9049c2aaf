/*
 * Opens a settings screen chosen by index for each preference click. Every branch builds its
 * Intent on the application context and returns false, which reports the click as not handled.
 * Index 6 alone starts its screen for a result, with request code 1.
 */
package app.billing;

import android.content.Intent;
import android.preference.Preference;

import style_7.kitanalogclocklivewallpaper_7.PreferenceActivityMy;
import style_7.kitanalogclocklivewallpaper_7.SetAlignSize;
import style_7.kitanalogclocklivewallpaper_7.SetColor;
import style_7.kitanalogclocklivewallpaper_7.SetDial;
import style_7.kitanalogclocklivewallpaper_7.SetHands;
import style_7.kitanalogclocklivewallpaper_7.SetImage;
import style_7.kitanalogclocklivewallpaper_7.SetShow;
import style_7.kitanalogclocklivewallpaper_7.SetTheme;
import style_7.kitanalogclocklivewallpaper_7.SetTimeToSpeech;
import style_7.kitanalogclocklivewallpaper_7.UpgradeToPRO;

/**
 * Listener for preference items that navigate to other settings screens.
 * Each instance handles a click on a specific settings category,
 * opening the corresponding Activity screen.
 */
public final class SettingsNavigationListener implements Preference.OnPreferenceClickListener {
	/**
	 * 0 is dial, 1 hands, 2 show, 3 theme, 4 align and size, 5 time to speech, 6 upgrade, 7 color,
	 * and any other value is image.
	 */
	public final int index;
	public final PreferenceActivityMy activity;

	public SettingsNavigationListener(PreferenceActivityMy activity, int index) {
		this.index = index;
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		switch (index) {
			case 0:
				activity.startActivity(new Intent(activity.getApplicationContext(), SetDial.class));
				return false;
			case 1:
				activity.startActivity(new Intent(activity.getApplicationContext(), SetHands.class));
				return false;
			case 2:
				activity.startActivity(new Intent(activity.getApplicationContext(), SetShow.class));
				return false;
			case 3:
				activity.startActivity(new Intent(activity.getApplicationContext(), SetTheme.class));
				return false;
			case 4:
				activity.startActivity(new Intent(activity.getApplicationContext(), SetAlignSize.class));
				return false;
			case 5:
				activity.startActivity(new Intent(activity.getApplicationContext(), SetTimeToSpeech.class));
				return false;
			case 6:
				// The result comes back to the preference activity under request code 1.
				activity.startActivityForResult(new Intent(activity.getApplicationContext(), UpgradeToPRO.class), 1);
				return false;
			case 7:
				activity.startActivity(new Intent(activity.getApplicationContext(), SetColor.class));
				return false;
			// Index 8, and any index not listed above, opens SetImage.
			default:
				activity.startActivity(new Intent(activity.getApplicationContext(), SetImage.class));
				return false;
		}
	}
}
