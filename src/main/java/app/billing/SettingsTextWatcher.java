/*
 * After each edit, copies the field's whole text into logoText when pos is 0, or into ringText for
 * any other pos. captureClockBackground runs before the write and fadeOutPreview after it, so this
 * runs on every keystroke.
 */
package app.billing;

import android.text.Editable;
import android.text.TextWatcher;

import style_7.kitanalogclocklivewallpaper_7.SetShow;

public final class SettingsTextWatcher implements TextWatcher {
	public final int pos;
	public final SetShow screen;

	public SettingsTextWatcher(SetShow screen, int pos) {
		this.pos = pos;
		this.screen = screen;
	}

	/**
	 * Only the final text is used, so the before and during callbacks do nothing.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		switch (pos) {
			case 0:
				screen.captureClockBackground();
				screen.clockView.settings.logoText = s.toString();
				screen.fadeOutPreview();
				return;
			default:
				screen.captureClockBackground();
				screen.clockView.settings.ringText = s.toString();
				screen.fadeOutPreview();
				return;
		}
	}
}
