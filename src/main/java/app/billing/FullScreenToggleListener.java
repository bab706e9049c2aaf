/*
 * Maps the preference's new boolean to an enabled or disabled state for the
 * ActivityFullScreenLauncher component and applies it at once.
 */
package app.billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.preference.Preference;

import style_7.kitanalogclocklivewallpaper_7.ActivityFullScreenLauncher;
import style_7.kitanalogclocklivewallpaper_7.PreferenceActivityMy;

/**
 * Listener for the full screen launcher toggle preference.
 * Enables or disables the ActivityFullScreenLauncher component
 * through PackageManager according to the new value.
 */
public final class FullScreenToggleListener implements Preference.OnPreferenceChangeListener {
	public final PreferenceActivityMy activity;

	public FullScreenToggleListener(PreferenceActivityMy activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceChange(Preference pref, Object newValue) {
		Context context = activity.getApplicationContext();
		// newValue must be a Boolean, or the cast throws.
		boolean isEnabled = (boolean) newValue;
		int state = isEnabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
		// DONT_KILL_APP lets the app's process keep running after the component state changes.
		context.getPackageManager().setComponentEnabledSetting(
				new ComponentName(context, ActivityFullScreenLauncher.class),
				state,
				PackageManager.DONT_KILL_APP
		);
		// Returning true accepts the change, so the preference keeps the new value.
		return true;
	}
}
