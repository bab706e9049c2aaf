/*
 * Tests the background image from pick to wallpaper. SetImage opens the document picker and shows
 * the chosen file. On OK it copies the file to SpeechController.getBackgroundFile on a background
 * thread, marks the change with the image_update preference and finishes; Main then updates its
 * iv_back. The reset menu item clears the preview, and the next save deletes the file. The
 * wallpaper engine loads the same file and scales it to its surface. Native graphics mode gives
 * real pixels, so bitmaps can be encoded, decoded and read pixel by pixel.
 */
package style_7.kitanalogclocklivewallpaper_7;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import app.billing.InterstitialLoader;
import app.billing.SimpleClockWallpaperEngine;
import app.billing.WallpaperSettings;
import util.SpeechController;

/** Job 9: the background image (pick, save, reset), and the wallpaper's centre crop of it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // Static state shared with other tests is reset so this screen starts without PRO and with
        // no interstitial object.
        WallpaperSettings.proUnlocked = false;
        InterstitialLoader.interstitialAd = null;
    }

    private static void writePng(Bitmap bitmap, File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so colours read back later are exactly the ones drawn; the quality
            // argument has no effect for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The bitmap an ImageView shows, or null. */
    private static Bitmap shown(ImageView view) {
        // Any drawable that is set is taken to be a BitmapDrawable; another drawable type would
        // throw ClassCastException.
        return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** OK saves on a background thread that ends by finishing the screen on the main thread. */
    private static void saveAndWait(SetImage screen) throws InterruptedException {
        screen.findViewById(R.id.ok).performClick();
        // Polls up to 500 times at 10 ms, about five seconds in all, idling the main looper each
        // round so the finish posted by the save thread can run.
        for (int i = 0; i < 500 && !screen.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pickedImageIsSavedShownOnMainAndResetDeletesIt() throws Exception {
        // A 4 by 2 image is used so that a shown width of 4 identifies it wherever it appears.
        File picked = new File(app.getCacheDir(), "picked.png");
        Bitmap image = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        writePng(image, picked);
        File background = SpeechController.getBackgroundFile(app);
        ImageView mainBack = Robolectric.buildActivity(Main.class).setup().get().findViewById(R.id.iv_back);
        assertNull(shown(mainBack));

        SetImage screen = Robolectric.buildActivity(SetImage.class).setup().get();
        // The image read permission is granted before Select is clicked; the next started activity
        // is then expected to be the document picker.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        screen.findViewById(R.id.select).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        // receiveResult hands back the picked file's URI as the picker's result, and the screen
        // loads it into its preview.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ImageView preview = screen.findViewById(R.id.iv_back);
        assertEquals(4, shown(preview).getWidth());

        saveAndWait(screen);
        // The saved file has the same bytes as the picked one, so the image is copied as is and
        // not re-encoded.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(background.toPath()));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).contains("image_update"));
        // Main hears "image_update" and shows the new background behind its clock.
        assertEquals(4, shown(mainBack).getWidth());

        // A fresh SetImage shows the saved background, and Reset clears its preview before
        // anything is saved.
        screen = Robolectric.buildActivity(SetImage.class).setup().get();
        preview = screen.findViewById(R.id.iv_back);
        // The screen opens on the saved background.
        assertEquals(4, shown(preview).getWidth());
        shadowOf(screen).clickMenuItem(R.id.reset);
        assertNull(shown(preview));
        saveAndWait(screen);
        // Saving after reset deletes the background file, and Main drops its image.
        assertFalse(background.exists());
        assertNull(shown(mainBack));
    }

    @Test
    public void wallpaperKeepsTheMiddleOfAWideImage() throws Exception {
        // 200x100: left quarter red, middle half green, right quarter blue.
        Bitmap wide = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(wide);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawRect(0, 0, 50, 100, paint);
        paint.setColor(Color.GREEN);
        canvas.drawRect(50, 0, 150, 100, paint);
        paint.setColor(Color.BLUE);
        canvas.drawRect(150, 0, 200, 100, paint);
        // The image is written straight to the background file, so the engine loads it just as if
        // SetImage had saved it.
        writePng(wide, SpeechController.getBackgroundFile(app));

        // onCreateEngine is cast to SimpleClockWallpaperEngine to reach its surfaceSize,
        // loadScaledBackground and scaledBitmap.
        SimpleClockWallpaperEngine engine = (SimpleClockWallpaperEngine)
                Robolectric.buildService(WallpaperServiceMy.class).create().get().onCreateEngine();
        // For a 100 by 100 surface, the 200 by 100 image scales by 100/100 = 1 on height. The
        // centre crop then keeps x from (200-100)/2 = 50 to 150, exactly the green band.
        engine.surfaceSize.set(100, 100);
        engine.loadScaledBackground();

        Bitmap square = engine.scaledBitmap;
        assertEquals(100, square.getWidth());
        // Both edge columns must be green, so neither the red nor the blue band has shifted in.
        assertEquals(Color.GREEN, square.getPixel(0, 50));
        assertEquals(Color.GREEN, square.getPixel(99, 50));
        // Every pixel must have red and blue below 0x20. This leaves room for slight blending from
        // filtering but no trace of the outer bands.
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                int pixel = square.getPixel(x, y);
                assertTrue(Color.red(pixel) < 0x20 && Color.blue(pixel) < 0x20);
            }
        }
    }
}
