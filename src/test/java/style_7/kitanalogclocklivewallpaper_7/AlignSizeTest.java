/*
 * Exercises the align-and-size screen. It starts from the stored size and offsets, and each centre
 * button zeroes one axis. The seek bar sets the size from 50 upward, and a drag moves the face by
 * the finger's travel. OK writes size, dx and dy back to the default preferences. The last test
 * calls WallpaperSettings.getOddSize directly and checks that it returns an odd size.
 */
package style_7.kitanalogclocklivewallpaper_7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.billing.WallpaperSettings;

/** Job 7: size and position of the face, and the odd drawing size. */
@RunWith(RobolectricTestRunner.class)
public class AlignSizeTest {

    @Test
    public void startsFromStoredValuesCentresResizesAndSaves() {
        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The values are stored before the activity is built, because the screen's layout-inflated
        // ViewClock loads its settings in its constructor.
        prefs.edit().putInt("size", 80).putInt("dx", 12).putInt("dy", -7).apply();

        SetAlignSize screen = Robolectric.buildActivity(SetAlignSize.class).setup().get();
        // clockView.settings is the live object the screen edits, so the assertions below see each
        // change at once, before anything is saved.
        WallpaperSettings clock = screen.clockView.settings;
        // The bar (max 50) covers sizes 50..100.
        assertEquals(30, screen.sizeSeekBar.getProgress());
        assertEquals(80, clock.dialSize);

        // Centring horizontally resets only dx; dy keeps its stored -7 until the vertical button
        // is pressed.
        screen.findViewById(R.id.center_horizontal).performClick();
        assertEquals(0, clock.dialDx);
        assertEquals(-7, clock.dialDy);
        screen.findViewById(R.id.center_vertical).performClick();
        assertEquals(0, clock.dialDy);

        // Progress 40 maps to 50 + 40 = 90.
        screen.sizeSeekBar.setProgress(40);
        assertEquals(90, clock.dialSize);

        screen.findViewById(R.id.ok).performClick();
        assertEquals(90, prefs.getInt("size", 0));
        assertEquals(0, prefs.getInt("dx", 1));
        assertEquals(0, prefs.getInt("dy", 1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void dragOverThePreviewMovesTheClockAndOkStoresIt() {
        SetAlignSize screen = Robolectric.buildActivity(SetAlignSize.class).setup().get();
        long t = SystemClock.uptimeMillis();
        // The offsets grow by each move's step, (30, 20) and then (30, 30); the UP event at the
        // same point adds nothing.
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 130, 120, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 160, 150, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 160, 150, 0));
        // The clock follows the finger: 60 px right and 50 px down.
        assertEquals(60, screen.clockView.settings.dialDx);
        assertEquals(50, screen.clockView.settings.dialDy);

        // OK stores the dragged offsets under the same keys the first test checks.
        screen.findViewById(R.id.ok).performClick();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen);
        assertEquals(60, prefs.getInt("dx", 0));
        assertEquals(50, prefs.getInt("dy", 0));
    }

    @Test
    public void oddSizeIsAlwaysOdd() {
        WallpaperSettings settings = new WallpaperSettings();
        settings.dialSize = 97;
        // 200 * 97 / 100 = 194, even: one less.
        assertEquals(193, settings.getOddSize(Bitmap.createBitmap(202, 202, Bitmap.Config.ARGB_8888)));
        // At full size on a 201-pixel dial the expected result, 199, is already odd.
        settings.dialSize = 100;
        assertEquals(199, settings.getOddSize(Bitmap.createBitmap(201, 201, Bitmap.Config.ARGB_8888)));
    }
}
