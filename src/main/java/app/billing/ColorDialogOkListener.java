/*
 * Turns the three RGB seek bars of the color picker into one opaque color and stores it in the
 * clock settings field picked by the dialog's request code. The background color also gets a 750
 * ms animation on the background image view, from the old color to the new one. The order is
 * fixed: captureClockBackground runs before any setting is written, and tintAllButtons and
 * fadeOutPreview run after it.
 */
package app.billing;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.ImageView;

import style_7.kitanalogclocklivewallpaper_7.R;
import style_7.kitanalogclocklivewallpaper_7.SetColor;

/**
 * Listener for the positive button of the color picker dialog.
 * Retrieves the selected color from the dialog and assigns it to the correct setting
 * based on the initiating button's view ID.
 */
public final class ColorDialogOkListener implements DialogInterface.OnClickListener {
	/**
	 * The dialog whose bars and requestCode are read when OK is pressed.
	 */
	public final ColorPickerDialog dialog;

	public ColorDialogOkListener(ColorPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		HostActivity hostActivity = (HostActivity) dialog.getActivity();
		// getActivity returns null once the fragment is detached, and then nothing is changed.
		if (hostActivity == null) return;

		int requestCode = dialog.requestCode;
		// Alpha is fixed at 255 and each bar's progress becomes one channel; for example, bars at
		// 255, 128 and 0 give 0xFFFF8000.
		int newColor = Color.argb(255,
				dialog.redBar.getProgress(),
				dialog.greenBar.getProgress(),
				dialog.blueBar.getProgress());

		// The host must be a SetColor, or this cast throws ClassCastException.
		SetColor colorActivity = (SetColor) hostActivity;
		colorActivity.captureClockBackground();
		// A request code that matches no case changes no setting, but the buttons are still
		// retinted and the preview still fades.
		switch (requestCode) {
			case R.id.color1:
				colorActivity.clockView.settings.color1 = newColor;
				break;
			case R.id.color2:
				colorActivity.clockView.settings.color2 = newColor;
				break;
			case R.id.color3:
				colorActivity.clockView.settings.color3 = newColor;
				break;
			case R.id.color_dial:
				colorActivity.clockView.settings.colorDial = newColor;
				break;
			case R.id.color_back:
				// The old value is read before it is overwritten, so the animation starts from the
				// previous background color.
				int currentColor = colorActivity.clockView.settings.colorBack;
				colorActivity.clockView.settings.colorBack = newColor;
				ImageView backImageView = colorActivity.findViewById(R.id.iv_back);
				Animator animator = ObjectAnimator.ofArgb(backImageView, "backgroundColor",
						currentColor, colorActivity.clockView.settings.colorBack);
				animator.setDuration(750);
				animator.start();
				break;
		}
		colorActivity.tintAllButtons();
		colorActivity.fadeOutPreview();
	}
}
