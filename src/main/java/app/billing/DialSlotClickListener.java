package app.billing;

import android.view.View;

import style_7.kitanalogclocklivewallpaper_7.SetDial;

public final class DialSlotClickListener implements View.OnClickListener {
	public final SetDial screen;

	public DialSlotClickListener(SetDial screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View view) {
		screen.captureClockBackground();
		// dialType is the clicked view's position in previewLayout, so child order must match dial
		// numbering. A non-child gives -1.
		screen.clockView.settings.dialType = screen.previewLayout.indexOfChild(view);
		screen.refreshSelection();
		screen.fadeOutPreview();
	}
}
