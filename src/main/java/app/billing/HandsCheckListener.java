/*
 * Copies one checkbox into a hand option chosen by index. Index 0 sets the hand marker, 1 the
 * tail, and any other index the second hand. Each branch runs captureClockBackground first, then
 * fadeOutPreview, then refreshSelection.
 */
package app.billing;

import android.widget.CompoundButton;

import style_7.kitanalogclocklivewallpaper_7.SetHands;

public final class HandsCheckListener implements CompoundButton.OnCheckedChangeListener {
	public final int index;
	public final SetHands screen;

	public HandsCheckListener(SetHands screen, int index) {
		this.index = index;
		this.screen = screen;
	}

	@Override
	public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
		switch (index) {
			case 1:
				screen.captureClockBackground();
				screen.clockView.settings.handTail = isChecked;
				screen.fadeOutPreview();
				screen.refreshSelection();
				return;
			case 0:
				screen.captureClockBackground();
				screen.clockView.settings.showHandMarker = isChecked;
				screen.fadeOutPreview();
				screen.refreshSelection();
				return;
			// Every index other than 0 and 1 lands here.
			default:
				screen.captureClockBackground();
				screen.clockView.settings.showSecondHand = isChecked;
				screen.fadeOutPreview();
				screen.refreshSelection();
				return;
		}
	}
}
