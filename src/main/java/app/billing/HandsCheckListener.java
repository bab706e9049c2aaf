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
		SetHands screen = this.screen;
		// Index 0 sets the marker, 1 sets the tail, and any other index sets the second hand.
		// Unlike the slot listeners, this commits before refreshing.
		switch (index) {
			case 1:
				screen.beginChange();
				screen.clock.settings.handTail = isChecked;
				screen.commitChange();
				screen.refreshSelection();
				return;
			case 0:
				screen.beginChange();
				screen.clock.settings.showHandMarker = isChecked;
				screen.commitChange();
				screen.refreshSelection();
				return;
			default:
				screen.beginChange();
				screen.clock.settings.showSecondHand = isChecked;
				screen.commitChange();
				screen.refreshSelection();
				return;
		}
	}
}
