/*
 * Copies one checkbox into a display option: index 0 sets showDigitalClock, and every other index
 * sets serifFont. Each change runs captureClockBackground first and fadeOutPreview after.
 */
package app.billing;

import android.widget.CompoundButton;

import style_7.kitanalogclocklivewallpaper_7.SetShow;

public final class ShowCheckListener implements CompoundButton.OnCheckedChangeListener {
	public final int index;
	public final SetShow screen;

	public ShowCheckListener(SetShow screen, int index) {
		this.index = index;
		this.screen = screen;
	}

	@Override
	public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
		switch (index) {
			// Written first but reached only when the index is not 0.
			default:
				screen.captureClockBackground();
				screen.clockView.settings.serifFont = isChecked;
				screen.fadeOutPreview();
				return;
			case 0:
				screen.captureClockBackground();
				screen.clockView.settings.showDigitalClock = isChecked;
				screen.fadeOutPreview();
				return;
		}
	}
}
