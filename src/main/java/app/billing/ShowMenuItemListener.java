/*
 * Stores the chosen popup item's ID, which is the index of its label, into the slot that opened
 * the menu. It then clears any other slot holding the same value and refreshes the slot labels.
 */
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
		parent.screen.captureClockBackground();
		int selectedItem = item.getItemId();
		parent.screen.clockView.settings.slots[parent.slot] = selectedItem;
		// Clear any other slot that now shows the same item
		for (int i = 0; i < parent.screen.clockView.settings.slots.length; ++i) {
			// For example, slots {3,1,4,2} with 4 chosen for slot 0 become {4,1,0,2}.
			if (parent.slot != i && parent.screen.clockView.settings.slots[parent.slot] == parent.screen.clockView.settings.slots[i]) {
				parent.screen.clockView.settings.slots[i] = 0;
			}
		}
		parent.screen.updateSlotLabels();
		return false;
	}
}
