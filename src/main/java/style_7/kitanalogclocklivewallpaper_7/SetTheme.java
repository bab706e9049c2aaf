/*
 * Offers seven colour themes as clock previews and saves the chosen one. applyTheme writes a fixed
 * set of four ARGB colours into a WallpaperSettings for a theme index, and onCreate uses it to
 * paint the i-th preview with theme i. Clicks on the previews go to ThemeClickListener. OK stores
 * the four colours held by the activity's own clockView.settings.
 */
package style_7.kitanalogclocklivewallpaper_7;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import app.billing.ClockConfigActivity;
import app.billing.ThemeClickListener;
import app.billing.WallpaperSettings;

import util.SpeechController;

public class SetTheme extends ClockConfigActivity {

    public final ThemeClickListener clickListener = new ThemeClickListener(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.set_theme);
        super.onCreate(savedInstanceState);

        // Needs seven ViewClock children; the local clockView shadows the activity field, so only
        // the previews are themed here.
        for (int i = 0; i < 7; i++) {
            ViewClock clockView = (ViewClock) previewLayout.getChildAt(i);
            applyTheme(i, clockView.settings);
            clockView.setOnClickListener(clickListener);
            clockView.setSoundEffectsEnabled(true);
        }
    }

    /**
     * Static and stateless, so it can recolour any settings object; every colour has full alpha
     * 0xff, and the four fields are always overwritten together.
     */
    public static void applyTheme(int type, WallpaperSettings settings) {
        switch (type) {
            case 0: {
                settings.color1 = 0xff0080ff;
                settings.color2 = 0xff004080;
                settings.color3 = 0xffff0000;
                settings.colorDial = 0xffffffff;
                break;
            }
            case 1: {
                settings.color1 = 0xffa0a0a0;
                settings.color2 = 0xffffffff;
                settings.color3 = 0xff0080ff;
                settings.colorDial = 0xff000000;
                break;
            }
            case 2: {
                settings.color1 = 0xff808080;
                settings.color2 = 0xff303030;
                settings.color3 = 0xffffffff;
                settings.colorDial = 0xffffffff;
                break;
            }
            case 3: {
                settings.color1 = 0xffff00ff;
                settings.color2 = 0xff800080;
                settings.color3 = 0xffffffff;
                settings.colorDial = 0xffffffff;
                break;
            }
            case 4: {
                settings.color1 = 0xff00ff00;
                settings.color2 = 0xff008000;
                settings.color3 = 0xffff0000;
                settings.colorDial = 0xfff0fff0;
                break;
            }
            case 5: {
                settings.color1 = 0xff404040;
                settings.color2 = 0xffff6060;
                settings.color3 = 0xffffa0a0;
                settings.colorDial = 0xff000000;
                break;
            }
            // Any index outside 0 to 5, such as 7 or -1, falls through to the same colours as
            // theme 6.
            case 6:
            default: {
                settings.color1 = 0xffff8000;
                settings.color2 = 0xff804000;
                settings.color3 = 0xff0080ff;
                settings.colorDial = 0xfffff8f0;
                break;
            }
        }
    }

    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.ok) {
            SharedPreferences prefs =
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            SharedPreferences.Editor editor = prefs.edit();
            // Only the four theme colours are stored; other settings such as the dial type are
            // left untouched in preferences.
            editor.putInt("color1", clockView.settings.color1);
            editor.putInt("color2", clockView.settings.color2);
            editor.putInt("color3", clockView.settings.color3);
            editor.putInt("color_dial", clockView.settings.colorDial);
            editor.apply();

            SpeechController.refreshClocks(this);
            SpeechController.afterSave(this, 0);
            finish();
        }
    }
}
