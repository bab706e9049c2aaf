/*
 * Routes a checkbox change to the activity it belongs to, chosen by type. Type 0 changes the
 * second-hand setting in a clock config activity with a fade preview. Type 1 sets the double-tap
 * speech flag. Any other type switches the topmost overlay, first asking for the overlay
 * permission above API 22 when it is missing.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.CompoundButton;

import style_7.kitanalogclocklivewallpaper_7.ActivityWidgetConfig;
import style_7.kitanalogclocklivewallpaper_7.R;
import style_7.kitanalogclocklivewallpaper_7.ServiceTopmost;
import style_7.kitanalogclocklivewallpaper_7.SetTimeToSpeech;
import style_7.kitanalogclocklivewallpaper_7.SetTopmost;

/** Обрабатывает изменения чекбоксов. */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	/** Тип исходного чекбокса. */
	public final int type;
	public final Activity activity;

	public CheckChangeListener(Activity activity, int type) {
		this.type = type;
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (type) {
		case 0:
			// The cast needs activity to be an ActivityWidgetConfig. The snapshot is taken before
			// the setting changes, so the fade runs from the old look to the new one.
			ClockConfigActivity act = (ActivityWidgetConfig) activity;
			act.captureClockBackground();
			act.clockView.settings.showSecondHand = isChecked;
			act.fadeOutPreview();
			break;
		case 1:
			((SetTimeToSpeech) activity).clockView.settings.ttsDoubleTap = isChecked;
			break;
		default:
			if (isChecked && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
				Context context = (SetTopmost) activity;
				// Without the permission, this opens the system screen and unchecks the box.
				// Unchecking fires this listener again with isChecked false, which skips this
				// check and stores false.
				if (!Settings.canDrawOverlays(context)) {
					Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
							Uri.parse("package:" + context.getPackageName()));
					context.startActivity(myIntent);
					buttonView.setChecked(false);
					break;
				}
			}
			SetTopmost topmost = (SetTopmost) activity;
			PreferenceManager.getDefaultSharedPreferences(topmost).edit().putBoolean("topmost_on", isChecked).apply();
			ServiceTopmost.startIfEnabled(topmost);
			// The size controls follow the onSwitch state rather than isChecked.
			topmost.sizeSeekBar.setEnabled(topmost.onSwitch.isChecked());
			topmost.findViewById(R.id.tv_size).setEnabled(topmost.onSwitch.isChecked());
			break;
		}
	}
}
