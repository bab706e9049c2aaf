package androidx.appcompat.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import style_7.kitanalogclocklivewallpaper_7.SetImage;
import util.SpeechController;

/**
 * Deferred actions picked by kind: 14 SetImage's save (background thread; arg its ProgressDialog),
 * 15 UpgradeToPRO's toast (UI thread; arg the message), 16 the end of 14 (UI thread).
 */
public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public DeferredAction(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 14:
                SetImage screen = (SetImage) target;
                String path = screen.clockView.settings.imagePath;
                File file = SpeechController.getBackgroundFile(screen);
                if (path.isEmpty()) file.delete();
                else copy(screen, path, file);
                // A new value each time, so every listener of "image_update" hears it and reloads.
                PreferenceManager.getDefaultSharedPreferences(screen).edit()
                        .putLong("image_update", System.currentTimeMillis()).apply();
                screen.runOnUiThread(new DeferredAction(16, screen, arg));
                return;
            case 15:
                Toast.makeText((Context) target, (String) arg, Toast.LENGTH_LONG).show();
                return;
            case 16:
                ((ProgressDialog) arg).dismiss();
                ((Activity) target).finish();
                return;
        }
    }

    /** Copies the picked image to the background file; an image that can't be read is skipped. */
    private static void copy(Context context, String uri, File file) {
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(uri));
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[65536];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException | SecurityException e) {
            // The URI grant can be gone by now.
        }
    }
}
