/*
 * Lets the user choose a background image from the system document picker and save it. The image
 * path lives in the activity's clockView.settings.imagePath, and previewBitmap is the decoded copy
 * shown in the iv_back view over colorBack. Selecting first makes sure the image read permission
 * is held: API 33 and up uses READ_MEDIA_IMAGES, older systems use READ_EXTERNAL_STORAGE. If it is
 * missing, the code shows a rationale dialog or asks for it, and a grant re-runs the select click.
 * A picked URI replaces the path and bitmap. Reset clears them, and OK saves in a background
 * thread behind a modal progress dialog.
 */
package style_7.kitanalogclocklivewallpaper_7;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.DeferredAction;

import app.billing.ClockConfigActivity;
import app.billing.ImagePermissionListener;

import util.SpeechController;

public class SetImage extends ClockConfigActivity {

    /**
     * Owned by this activity: it is recycled before every replacement or reset, so no other holder
     * may keep using it.
     */
    public Bitmap previewBitmap = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.set_image);
        super.onCreate(savedInstanceState);

        // Loaded from the path stored in settings, so a previously chosen image shows as soon as
        // the screen opens.
        previewBitmap = SpeechController.loadBitmap(this, clockView.settings.imagePath);
        updatePreview();
    }

    public final void updatePreview() {
        ImageView iv = findViewById(R.id.iv_back);
        iv.setImageBitmap(previewBitmap);
        // The background colour stays visible wherever the bitmap is transparent or absent, e.g.
        // after a reset leaves previewBitmap null.
        iv.setBackgroundColor(clockView.settings.colorBack);
        iv.invalidate();
    }

    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.ok) {
            // A reset stores an empty path rather than null, so OK still saves after a reset; with
            // a null path, OK does nothing.
            if (clockView.settings.imagePath != null) {
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getString(R.string.saving));
                // Not cancelable, so the dialog blocks input until the background work dismisses
                // it or the activity ends.
                progressDialog.setCancelable(false);
                progressDialog.show();

                SpeechController.refreshClocks(this);
                // The save runs on a new thread so the UI thread stays free while the progress
                // dialog is shown.
                new Thread(new DeferredAction(14, this, progressDialog)).start();
            }
        } else if (id == R.id.select) {
            if (Build.VERSION.SDK_INT >= 33) {
                String permission = "android.permission.READ_MEDIA_IMAGES";

                // Runtime permission checks exist only from API 23; below that, the code falls
                // through straight to the picker.
                if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(permission)
                        != PackageManager.PERMISSION_GRANTED) {

                    // When the system says a rationale is due, the explanation dialog comes first
                    // and its positive button hands the permission to ImagePermissionListener;
                    // otherwise the system prompt opens directly.
                    if (shouldShowRequestPermissionRationale(permission)) {
                        new AlertDialog.Builder(this)
                                .setTitle(R.string.app_name)
                                .setMessage(R.string.rationale)
                                .setPositiveButton(R.string.open_system_dialog,
                                        new ImagePermissionListener(this, permission))
                                .setNegativeButton(android.R.string.cancel, null)
                                .show();
                    } else {
                        requestPermissions(new String[] { permission }, 1);
                    }

                    // Returning here means the picker only opens once the permission is held; a
                    // later grant triggers onRequestPermissionsResult, which clicks select again.
                    return;
                }
            } else {

                String permission = "android.permission.READ_EXTERNAL_STORAGE";

                if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(permission)
                        != PackageManager.PERMISSION_GRANTED) {

                    if (shouldShowRequestPermissionRationale(permission)) {
                        new AlertDialog.Builder(this)
                                .setTitle(R.string.app_name)
                                .setMessage(R.string.rationale)
                                .setPositiveButton(R.string.open_system_dialog,
                                        new ImagePermissionListener(this, permission))
                                .setNegativeButton(android.R.string.cancel, null)
                                .show();
                    } else {
                        requestPermissions(new String[] { permission }, 1);
                    }

                    return;
                }
            }

            Intent intent = new Intent();
            // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE returns a content URI that can be opened
            // as a stream, and the read-grant flag is added to the intent; request code 1 is the
            // one onActivityResult checks.
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            intent.setType("image/*");
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.select_image, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.reset) {
            // The bitmap is recycled and nulled before updatePreview so the ImageView shows only
            // colorBack and never draws a recycled bitmap.
            clockView.settings.imagePath = "";

            if (previewBitmap != null) {
                previewBitmap.recycle();
                previewBitmap = null;
            }

            updatePreview();
        }

        // Returns true for any item, including ones other than reset.
        return true;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {

                Uri uri = data.getData();

                if (uri != null) {
                    // The URI string itself becomes the stored path, so later loads go through
                    // SpeechController.loadBitmap with the same value.
                    clockView.settings.imagePath = uri.toString();

                    if (previewBitmap != null) {
                        // Frees the old pixels before decoding the new image, so two full bitmaps
                        // are not held at once.
                        previewBitmap.recycle();
                        previewBitmap = null;
                    }

                    previewBitmap = SpeechController.loadBitmap(this, clockView.settings.imagePath);
                    updatePreview();
                }
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The request code is not checked; any first grant re-runs the select handler, which now
        // passes the permission check and opens the picker.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            findViewById(R.id.select).performClick();
        }
    }
}
