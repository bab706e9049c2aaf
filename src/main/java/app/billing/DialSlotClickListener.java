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
		screen.beginChange();
		// dialType is the clicked view's position in dialsLayout, so child order must match dial
		// numbering. A non-child gives -1.
		screen.clock.settings.dialType = screen.dialsLayout.indexOfChild(view);
		screen.refreshSelection();
		screen.commitChange();
	}
}
