package app.billing;

import android.view.View;

import style_7.kitanalogclocklivewallpaper_7.SetHands;

public final class HandsSlotClickListener implements View.OnClickListener {
	public final SetHands screen;

	public HandsSlotClickListener(SetHands screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View view) {
		SetHands screen = this.screen;
		screen.beginChange();
		// handsType is the clicked view's position in handsLayout, so child order must match hands
		// numbering.
		screen.clock.settings.handsType = screen.handsLayout.indexOfChild(view);
		screen.refreshSelection();
		screen.commitChange();
	}
}
