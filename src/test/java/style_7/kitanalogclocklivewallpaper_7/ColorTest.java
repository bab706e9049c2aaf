/*
 * Walks the colour screen from start to finish. Colour 3 is free, and the other buttons stay
 * disabled until the rewarded screen answers RESULT_OK. The picker opens at the current colour,
 * and a preset sets the RGB bars and a gradient row. Confirming updates the preview settings and
 * the button's swatch. OK then saves all five colours; the stored values other than color1 are the
 * untouched defaults.
 */
package style_7.kitanalogclocklivewallpaper_7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import app.billing.ColorPickerDialog;
import app.billing.InterstitialLoader;
import app.billing.WallpaperSettings;

/** Job 8: colours, the picker and the unlock. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorTest {

    @Before
    public void reset() {
        WallpaperSettings.proUnlocked = false;
        InterstitialLoader.interstitialAd = null;
    }

    /** Lets the picker's 500 ms animators run to their end. */
    private static void animate() {
        // idleFor moves the main looper's clock ahead by 600 ms, past the 500 ms animations, and
        // runs every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void unlockPickAPresetAndSaveAllColours() {
        SetColor screen = Robolectric.buildActivity(SetColor.class).setup().get();
        assertFalse(screen.findViewById(R.id.color1).isEnabled());
        assertFalse(screen.findViewById(R.id.color2).isEnabled());
        assertFalse(screen.findViewById(R.id.color_dial).isEnabled());
        assertTrue(screen.findViewById(R.id.color3).isEnabled());
        // The unlock button is visible only while the locked colours are disabled.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.unlock_colors).getVisibility());

        screen.findViewById(R.id.unlock_colors).performClick();
        // The unlock button must start AdsVideoYandex; the test then delivers RESULT_OK directly,
        // and that result is what enables the buttons.
        Intent ads = shadowOf(screen).getNextStartedActivity();
        assertEquals(AdsVideoYandex.class.getName(), ads.getComponent().getClassName());
        shadowOf(screen).receiveResult(ads, Activity.RESULT_OK, null);
        assertTrue(screen.findViewById(R.id.color1).isEnabled());
        assertTrue(screen.findViewById(R.id.color2).isEnabled());
        assertTrue(screen.findViewById(R.id.color_dial).isEnabled());
        assertEquals(View.GONE, screen.findViewById(R.id.unlock_colors).getVisibility());

        screen.findViewById(R.id.color1).performClick();
        animate();
        // The picker is a fragment, found through the screen's fragment manager by its tag
        // "color".
        ColorPickerDialog picker = (ColorPickerDialog) screen.getFragmentManager().findFragmentByTag("color");
        // The bars start at colour 1 (theme 0: 0x0080ff).
        assertEquals(0x00, picker.redBar.getProgress());
        assertEquals(0x80, picker.greenBar.getProgress());
        assertEquals(0xff, picker.blueBar.getProgress());

        ViewGroup presets = picker.dialogView.findViewById(R.id.preset);
        presets.getChildAt(4).performClick(); // 0x00ff00
        animate();
        // A preset click moves all three bars to that preset's channels after the animation ends.
        assertEquals(0x00, picker.redBar.getProgress());
        assertEquals(0xff, picker.greenBar.getProgress());
        assertEquals(0x00, picker.blueBar.getProgress());
        // The gradient row runs from black through the preset to white.
        ViewGroup gradient = picker.dialogView.findViewById(R.id.gradient);
        // Each gradient cell keeps its ARGB colour in its tag. The mask 0xffc0c0c0 keeps the alpha
        // and the top two bits of every channel, so the end cells only need to be near black or
        // near white.
        assertEquals(0xff000000, (int) (Integer) gradient.getChildAt(0).getTag() & 0xffc0c0c0); // near black
        // Cell 6 is the middle of the 13 cells (0 to 12) and holds the preset itself.
        assertEquals(0xff00ff00, (int) (Integer) gradient.getChildAt(6).getTag());
        assertEquals(0xffc0c0c0, (int) (Integer) gradient.getChildAt(12).getTag() & 0xffc0c0c0); // near white

        ((AlertDialog) picker.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's result reach the screen before its settings are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xff00ff00, screen.clockView.settings.color1);
        // The button's swatch is drawn in the new colour.
        Drawable swatch = ((Button) screen.findViewById(R.id.color1)).getCompoundDrawables()[0];
        Bitmap pixel = Bitmap.createBitmap(swatch.getIntrinsicWidth(), swatch.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        swatch.setBounds(0, 0, pixel.getWidth(), pixel.getHeight());
        swatch.draw(new Canvas(pixel));
        assertEquals(0xff00ff00, pixel.getPixel(pixel.getWidth() / 2, pixel.getHeight() / 2));

        // OK writes every colour, whether or not it was changed, and then finishes the screen.
        screen.findViewById(R.id.ok).performClick();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen);
        assertEquals(0xff00ff00, prefs.getInt("color1", 0));
        assertEquals(0xff004080, prefs.getInt("color2", 0));
        assertEquals(0xffff0000, prefs.getInt("color3", 0));
        assertEquals(0xffc4e2ff, prefs.getInt("color_back", 0));
        assertEquals(0xffffffff, prefs.getInt("color_dial", 0));
        assertTrue(screen.isFinishing());
    }
}
