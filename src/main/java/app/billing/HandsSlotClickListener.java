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
		screen.captureClockBackground();
		// handsType is the clicked view's position in previewLayout, so child order must match hands
		// numbering.
		screen.clockView.settings.handsType = screen.previewLayout.indexOfChild(view);
		screen.refreshSelection();
		screen.fadeOutPreview();
	}
}
