/*
 * Keeps the clock's look and behavior in mutable public fields, which loadSettings fills from the
 * default SharedPreferences. Setting screens and listeners write the fields directly. The order in
 * loadSettings matters: applyTheme receives this object before the four colors are read, and their
 * reads use the current field values as defaults. So whatever the theme leaves in those fields
 * stands when no color is stored.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import style_7.kitanalogclocklivewallpaper_7.SetTheme;

public final class WallpaperSettings {

    /**
     * Static, so every instance shares it; when true, loadSettings forces digitalClockEnable on.
     */
    public static boolean proUnlocked;

    public int dialType;
    public int handsType;

    public int color1, color2, color3, colorBack, colorDial;

    public boolean showDigitalClock, digitalClockEnable, handTail, showSecondHand, serifFont, showHandMarker;

    public boolean ttsDoubleTap;
    public int ttsInterval;

    /**
     * Four slots, each holding a label index; ShowMenuItemListener sets a slot to 0 when its value
     * moves to another slot.
     */
    public final int[] slots = {0,0,0,0};

    public String logoText = "";
    public String ringText = "";
    public int dialSize, dialDx, dialDy;

    public boolean topmostOn;
    public int topmostSize, topmostX, topmostY;

    /**
     * The picked background image as a URI string; not stored. Null leaves the saved image as it
     * is, and "" removes it.
     */
    public String imagePath;

    /**
     * Read from "theme" and passed to SetTheme.applyTheme.
     */
    public int themeIndex;

    /**
     * When loadPosition is false, the stored size and offsets are ignored.
     */
    public void loadSettings(Context context, boolean loadPosition) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        handsType = prefs.getInt("hands_type", 0);
        showSecondHand = prefs.getBoolean("show_second_hand", true);
        colorBack = prefs.getInt("color_back", 0xFFC4E2FF);
        // The stored value, or the default, is forced to full alpha.
        colorBack |= 0xFF000000;

        showHandMarker = prefs.getBoolean("show_hand_marker", true);
        dialType = prefs.getInt("dial_type", 5);
        logoText = prefs.getString("logo_text", "STYLE\u202f7");
        ringText = prefs.getString("ring_text", "");
        handTail = prefs.getBoolean("hand_tail", true);

        slots[0] = prefs.getInt("slot_0", 3);
        slots[1] = prefs.getInt("slot_1", 1);
        slots[2] = prefs.getInt("slot_2", 4);
        slots[3] = prefs.getInt("slot_3", 2);

        serifFont = prefs.getBoolean("serif_font", false);
        ttsDoubleTap = prefs.getBoolean("tts_double_tap", true);
        ttsInterval = prefs.getInt("tts_by_interval", 0);

        showDigitalClock = prefs.getBoolean("show_digital_clock", false);
        digitalClockEnable = prefs.getBoolean("digital_clock_enable", false);
        if (proUnlocked) {
            digitalClockEnable = true;
        }
        // The non-short-circuit & gives the same result here: the digital clock shows only when it
        // is also enabled.
        showDigitalClock = showDigitalClock & digitalClockEnable;

        themeIndex = prefs.getInt("theme", 0);
        SetTheme.applyTheme(themeIndex, this);

        // A missing key keeps the value applyTheme left, made opaque, and a stored value is made
        // opaque as well.
        color1 = 0xFF000000 | prefs.getInt("color1", color1);
        color2 = 0xFF000000 | prefs.getInt("color2", color2);
        color3 = 0xFF000000 | prefs.getInt("color3", color3);

        colorDial = 0xFF000000 | prefs.getInt("color_dial", colorDial);

        ttsDoubleTap = prefs.getBoolean("tts_double_tap", true);

        // Without a stored position, the defaults are size 97 and offsets 0 and 0.
        if (loadPosition) {
            dialSize = prefs.getInt("size", 97);
            dialDx = prefs.getInt("dx", 0);
            dialDy = prefs.getInt("dy", 0);
        } else {
            dialSize = 97;
            dialDx = 0;
            dialDy = 0;
        }

        topmostOn = prefs.getBoolean("topmost_on", false);
        topmostSize = prefs.getInt("topmost_size", 64);
        // Defaults to -1, unlike topmostY, which defaults to 0.
        topmostX = prefs.getInt("topmost_x", -1);
        topmostY = prefs.getInt("topmost_y", 0);
    }

    public int getOddSize(Bitmap dialBitmap) {
        // Takes dialSize percent of the bitmap width minus 2 and lowers even results by one. For
        // example, width 402 at size 97 gives 388, returned as 387, and width 102 gives 97, which
        // stays as it is. A width of 2 gives 0, returned as -1.
        int s = (dialBitmap.getWidth() - 2) * dialSize / 100;
        return (s & 1) == 0 ? s - 1 : s; // make it odd
    }

    public int pendingValue;
    public String pendingText;
}
