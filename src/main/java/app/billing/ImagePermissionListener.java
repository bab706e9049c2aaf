package app.billing;

import android.content.DialogInterface;

import style_7.kitanalogclocklivewallpaper_7.SetImage;

/**
 * Dialog button listener that asks the image screen's runtime permission, after the rationale.
 */
public final class ImagePermissionListener implements DialogInterface.OnClickListener {
	public final SetImage screen;
	public final String permission;

	public ImagePermissionListener(SetImage screen, String permission) {
		this.screen = screen;
		this.permission = permission;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		screen.requestPermissions(new String[] {permission}, 1);
	}
}
