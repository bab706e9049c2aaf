/*
 * Edits what the clock face shows: the content of each info slot, the digital clock and serif font
 * switches, and the logo and ring texts. Each slot holds an int in settings.slots that indexes
 * slotLabels. Each slot button i is found by the resource name slot_i, cycles its value through
 * ShowSlotClickListener and shows its label through updateSlotLabels. The digital clock checkbox
 * stays disabled until digitalClockEnable is set, which happens after the AdsVideoYandex screen
 * returns RESULT_OK. OK writes the slots, switches and texts to default preferences; the logo text
 * is saved only when the PRO version is unlocked.
 */
package style_7.kitanalogclocklivewallpaper_7;

import text.Strings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.ArrayList;

import app.billing.ClockConfigActivity;
import app.billing.ShowCheckListener;
import app.billing.ShowSlotClickListener;
import app.billing.SettingsTextWatcher;
import app.billing.WallpaperSettings;

import util.SpeechController;

public class SetShow extends ClockConfigActivity {

    /**
     * Index equals slot value: 0 is a box-drawing horizontal line, 1 day, 2 battery, 3 month, 4
     * date; every slot value must stay between 0 and 4 or get() throws.
     */
    public final ArrayList<String> slotLabels = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.set_show);
        super.onCreate(savedInstanceState);

        slotLabels.add("\u2500");
        slotLabels.add(getString(R.string.day));
        slotLabels.add(getString(R.string.battery));
        slotLabels.add(getString(R.string.month));
        slotLabels.add(getString(R.string.date));

        for (int i = 0; i < clockView.settings.slots.length; i++) {
            // Button ids are looked up by name, so the layout needs a view named slot_0, slot_1
            // and so on for every slot index; the same names serve as preference keys when saving.
            int id = getResources().getIdentifier(Strings.concat("slot_", i), "id", getPackageName());
            Button button = findViewById(id);
            button.setOnClickListener(new ShowSlotClickListener(this, id, i));
        }

        updateSlotLabels();

        CheckBox digitalCheckBox = findViewById(R.id.digital_clock);
        digitalCheckBox.setChecked(clockView.settings.showDigitalClock);
        digitalCheckBox.setOnCheckedChangeListener(new ShowCheckListener(this, 0));

        CheckBox fontCheckBox = findViewById(R.id.serif_font);
        fontCheckBox.setChecked(clockView.settings.serifFont);
        fontCheckBox.setOnCheckedChangeListener(new ShowCheckListener(this, 1));

        EditText etLogoText = findViewById(R.id.logo_text);
        // Text is set before the watcher is attached, so filling in the stored value does not
        // reach SettingsTextWatcher.
        etLogoText.setText(clockView.settings.logoText);
        etLogoText.addTextChangedListener(new SettingsTextWatcher(this, 0));

        EditText etRingText = findViewById(R.id.ring_text);
        etRingText.setText(clockView.settings.ringText);
        etRingText.addTextChangedListener(new SettingsTextWatcher(this, 1));

        // The logo field is editable only with PRO unlocked, which matches the save path that
        // writes logo_text only in that case.
        findViewById(R.id.logo_text).setEnabled(WallpaperSettings.proUnlocked);
        updateDigitalClockState();
    }

    public final void updateSlotLabels() {
        for (int i = 0; i < clockView.settings.slots.length; i++) {
            int id = getResources().getIdentifier(Strings.concat("slot_", i), "id", getPackageName());
            Button button = findViewById(id);
            // A slot value of 2, for example, shows the battery label on that button.
            button.setText(slotLabels.get(clockView.settings.slots[i]));
        }

        fadeOutPreview();
    }

    public final void updateDigitalClockState() {
        boolean enabled = clockView.settings.digitalClockEnable;

        // Once the digital clock is enabled, the unlock button is hidden and the checkbox works;
        // before that, the button shows and the checkbox is greyed out.
        findViewById(R.id.digital_clock_enable).setVisibility(
                enabled ? View.GONE : View.VISIBLE);

        findViewById(R.id.digital_clock).setEnabled(enabled);
    }

    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.ok) {
            SharedPreferences prefs =
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            SharedPreferences.Editor editor = prefs.edit();

            for (int i = 0; i < clockView.settings.slots.length; i++) {
                editor.putInt(Strings.concat("slot_", i), clockView.settings.slots[i]);
            }

            editor.putBoolean("show_digital_clock", clockView.settings.showDigitalClock);
            editor.putBoolean("serif_font", clockView.settings.serifFont);
            editor.putString("ring_text", clockView.settings.ringText);

            // Without PRO, the stored logo_text is left as it was, even if the settings value
            // differs.
            if (WallpaperSettings.proUnlocked) {
                editor.putString("logo_text", clockView.settings.logoText);
            }

            editor.apply();
            SpeechController.refreshClocks(this);
            SpeechController.afterSave(this, 0);
            finish();
        } else if (id == R.id.digital_clock_enable) {
            startActivityForResult(new Intent(this, AdsVideoYandex.class), 1);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any OK result is taken as the unlock, because the request code is not checked; the flag
        // is saved first, then the in-memory settings and UI follow, and the checkbox is ticked
        // for the user.
        if (resultCode == RESULT_OK) {
            SharedPreferences prefs =
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            prefs.edit().putBoolean("digital_clock_enable", true).apply();
            clockView.settings.digitalClockEnable = true;
            updateDigitalClockState();
            ((CheckBox) findViewById(R.id.digital_clock)).setChecked(true);
        }
    }
}
