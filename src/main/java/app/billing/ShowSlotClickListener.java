/*
 * Opens a popup anchored at the view viewId that lists screen.slotLabels, with each item ID equal
 * to its list index. The choice goes to ShowMenuItemListener, which reads screen and slot back
 * from this object.
 */
package app.billing;

import android.view.View;
import android.widget.PopupMenu;

import style_7.kitanalogclocklivewallpaper_7.SetShow;

public final class ShowSlotClickListener implements View.OnClickListener {
	public final SetShow screen;
	/**
	 * The popup's anchor is this view, which can differ from the clicked view.
	 */
	public final int viewId;
	public final int slot;

	public ShowSlotClickListener(SetShow screen, int viewId, int slot) {
		this.screen = screen;
		this.viewId = viewId;
		this.slot = slot;
	}

	@Override
	public void onClick(View view) {
		// A new popup is built on every click from the labels as they are at that moment.
		PopupMenu popup = new PopupMenu(screen.getApplicationContext(), screen.findViewById(viewId));
		for (int i = 0; i < screen.slotLabels.size(); ++i) {
			popup.getMenu().add(0, i, 0, screen.slotLabels.get(i));
		}
		popup.setOnMenuItemClickListener(new ShowMenuItemListener(this));
		popup.show();
	}
}
