/*
 * Configures spoken time: how often the time is announced and whether a double tap announces it.
 * onCreate turns the time_interval string array into spinner labels and a parallel array of minute
 * values. It then preselects the entry whose value matches the stored ttsInterval. OK saves the
 * value behind the selected spinner position and the double-tap flag. The menu can test speech or
 * open the system text-to-speech settings.
 */
package style_7.kitanalogclocklivewallpaper_7;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;

import app.billing.ClockConfigActivity;
import app.billing.CheckChangeListener;

import util.SpeechController;

public class SetTimeToSpeech extends ClockConfigActivity {

    /**
     * Holds the spinner labels; index i matches intervalValues[i], so the two arrays must stay the
     * same length and order.
     */
    public String[] intervalLabels;
    /**
     * The value at index 0 is always 0, because the loop never parses the first label; later
     * entries hold whole minutes.
     */
    public int[] intervalValues;
    public Spinner intervalSpinner;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.set_time_to_speech);
        super.onCreate(savedInstanceState);

        intervalLabels = getResources().getStringArray(R.array.time_interval);
        intervalValues = new int[intervalLabels.length];
        String minuteS = getString(R.string.minutes);

        if (minuteS.length() > 0) {
            // Keeps only the first letter of the minutes word as an abbreviation; an empty string
            // is left as it is.
            minuteS = minuteS.substring(0, 1);
        }

        int index = 0;

        for (int i = 0; i < intervalLabels.length; i++) {
            if (i != 0) {
                // Every label after the first must be a plain integer or parseInt throws; for a
                // label of 15 and a minutes word starting with m, the value becomes 15 and the
                // label becomes 15 m. with a trailing dot.
                intervalValues[i] = Integer.parseInt(intervalLabels[i]);
                intervalLabels[i] = intervalLabels[i] + " " + minuteS + ".";
            }

            // The last matching index wins, and with no match the spinner falls back to index 0,
            // the first label.
            if (intervalValues[i] == clockView.settings.ttsInterval) {
                index = i;
            }
        }

        intervalSpinner = findViewById(R.id.interval);
        ArrayAdapter<String> spinnerAdapter =
                new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                        intervalLabels);

        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        intervalSpinner.setAdapter(spinnerAdapter);
        intervalSpinner.setSelection(index);

        CheckBox doubleTapCheckBox = findViewById(R.id.by_double_tap);
        doubleTapCheckBox.setChecked(clockView.settings.ttsDoubleTap);
        doubleTapCheckBox.setOnCheckedChangeListener(new CheckChangeListener(this, 1));
    }

    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.ok) {
            SharedPreferences prefs =
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            SharedPreferences.Editor editor = prefs.edit();

            // The spinner position indexes intervalValues directly, so the saved number is minutes
            // (or 0 for the first entry), not the display text.
            editor.putInt("tts_by_interval", intervalValues[intervalSpinner
                    .getSelectedItemPosition()]);

            editor.putBoolean("tts_double_tap", clockView.settings.ttsDoubleTap);
            editor.apply();

            SpeechController.refreshClocks(this);
            finish();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tts, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.test) {
            SpeechController.testSpeech();
        } else if (id == R.id.settings) {
            Intent intent = new Intent();
            intent.setAction("com.android.settings.TTS_SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Only some systems handle this settings action, so it is launched only when an
            // activity resolves it, which avoids ActivityNotFoundException.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }

        return super.onOptionsItemSelected(item);
    }
}
