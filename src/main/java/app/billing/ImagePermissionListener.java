package app.billing;

import android.content.DialogInterface;

import io.appmetrica.analytics.impl.jg;

import style_7.kitanalogclocklivewallpaper_7.SetImage;

/**
 * Dialog button listener that passes the stored string, as a one-element
 * array, together with the image screen to jg.q.
 */
public final class ImagePermissionListener implements DialogInterface.OnClickListener {
	public final SetImage screen;
	public final String path;

	public ImagePermissionListener(SetImage screen, String path) {
		this.screen = screen;
		this.path = path;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SetImage activity = screen;
		String[] files = {path};
		jg.q(activity, files);
	}
}
