/*
 * Screen for choosing the five clock colours. Each colour button shows its current value as a tint
 * and opens a ColorPickerDialog whose request code is the button id. OK saves all five colours to
 * preferences and refreshes the clocks. Without pro, colour 1, colour 2 and the dial colour start
 * disabled; they are enabled for this activity instance only once the unlock activity returns
 * RESULT_OK.
 */
package style_7.kitanalogclocklivewallpaper_7;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import app.billing.ClockConfigActivity;
import app.billing.HostActivity;
import app.billing.ColorPickerDialog;
import app.billing.WallpaperSettings;

import util.SpeechController;

public class SetColor extends ClockConfigActivity implements HostActivity {

    /**
     * ORing with Color.BLACK forces full alpha, so 0x0033CC66 tints as 0xFF33CC66. SRC_IN keeps
     * each drawable's shape and replaces its colour, and null compound drawable slots are skipped.
     */
    public final void tintButton(int id, int color) {
        Button button = findViewById(id);
        Drawable[] drawables = button.getCompoundDrawables();
        for (Drawable drawable : drawables) {
            if (drawable != null)
                drawable.setColorFilter(
                        new PorterDuffColorFilter(
                                Color.BLACK | color,
                                PorterDuff.Mode.SRC_IN
                        )
                );
        }
    }

    public final void tintAllButtons() {
        tintButton(R.id.color1, clockView.settings.color1);
        tintButton(R.id.color2, clockView.settings.color2);
        tintButton(R.id.color3, clockView.settings.color3);
        tintButton(R.id.color_back, clockView.settings.colorBack);
        tintButton(R.id.color_dial, clockView.settings.colorDial);
    }

    /**
     * The dialog receives the title, starting colour and request code through its arguments and is
     * shown with the tag "color" on the platform fragment manager.
     */
    public final void showColorPicker(int id,
                                      int color, String name) {
        ColorPickerDialog colorPicker = new ColorPickerDialog();
        Bundle arguments = new Bundle();
        arguments.putString("title", name);
        arguments.putInt("color", color);
        arguments.putInt("request_code", id);
        colorPicker.setArguments(arguments);
        colorPicker.show(getFragmentManager(), "color");
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.putInt("color1",
                        clockView.settings.color1);
                editor.putInt("color2",
                        clockView.settings.color2);
                editor.putInt("color3",
                        clockView.settings.color3);
                editor.putInt("color_back",
                        clockView.settings.colorBack);
                editor.putInt("color_dial",
                        clockView.settings.colorDial);
                editor.apply();
                SpeechController.refreshClocks(this);
                SpeechController.afterSave(
                        this,
                        0);
                finish();
                break;
            case R.id.unlock_colors:
                // Uses request code 1; onActivityResult does not check the code because this is
                // the only request started here.
                startActivityForResult(
                        new Intent(this, AdsVideoYandex.class), 1);
                break;
            case R.id.color1:
                showColorPicker(
                        v.getId(),
                        clockView.settings.color1, "1");
                break;
            case R.id.color2:
                showColorPicker(
                        v.getId(),
                        clockView.settings.color2, "2");
                break;
            case R.id.color3:
                showColorPicker(
                        v.getId(),
                        clockView.settings.color3, "3");
                break;
            case R.id.color_back:
                showColorPicker(
                        v.getId(),
                        clockView.settings.colorBack,
                        getString(R.string.color_back));
                break;
            case R.id.color_dial:
                showColorPicker(
                        v.getId(),
                        clockView.settings.colorDial,
                        getString(R.string.dial));
                break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing is saved here, so the unlock lasts until the activity is recreated; colour 3 and
        // the background colour are never disabled.
        if (resultCode == RESULT_OK) {
            findViewById(R.id.color1).setEnabled(true);
            findViewById(R.id.color2).setEnabled(true);
            findViewById(R.id.color_dial).setEnabled(true);
            findViewById(R.id.unlock_colors).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.set_color);
        super.onCreate(savedInstanceState);
        tintAllButtons();
        // Only these three buttons depend on pro, and the unlock button shows only while pro is
        // missing.
        findViewById(R.id.color1).setEnabled(WallpaperSettings.proUnlocked);
        findViewById(R.id.color2).setEnabled(WallpaperSettings.proUnlocked);
        findViewById(R.id.color_dial).setEnabled(WallpaperSettings.proUnlocked);
        findViewById(R.id.unlock_colors).setVisibility(WallpaperSettings.proUnlocked ? View.GONE : View.VISIBLE);
    }
}
