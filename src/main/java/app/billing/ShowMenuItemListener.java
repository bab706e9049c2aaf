package app.billing;

import android.view.MenuItem;
import android.widget.PopupMenu;

public final class ShowMenuItemListener implements PopupMenu.OnMenuItemClickListener {
	public final ShowSlotClickListener parent;

	public ShowMenuItemListener(ShowSlotClickListener listener) {
		this.parent = listener;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		ShowSlotClickListener listener = parent;
		listener.screen.captureClockBackground();
		// The item id is the label index set in ShowSlotClickListener.
		int selectedItem = item.getItemId();
		listener.screen.clockView.settings.slots[listener.slot] = selectedItem;
		// Clear any other slot that now shows the same item
		for (int i = 0; i < listener.screen.clockView.settings.slots.length; ++i) {
			if (listener.slot != i && listener.screen.clockView.settings.slots[listener.slot] == listener.screen.clockView.settings.slots[i]) {
				listener.screen.clockView.settings.slots[i] = 0;
			}
		}
		listener.screen.updateSlotLabels();
		return false;
	}
}
