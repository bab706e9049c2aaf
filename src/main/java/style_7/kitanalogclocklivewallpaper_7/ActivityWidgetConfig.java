package style_7.kitanalogclocklivewallpaper_7;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.billing.CheckChangeListener;
import app.billing.ClockConfigActivity;
import app.billing.ThemeRadioListener;
import app.billing.WallpaperSettings;

import util.SpeechController;

/** The widget's configure screen: a colour theme and the second hand. */
public class ActivityWidgetConfig extends ClockConfigActivity {

    /** The widget being configured. */
    public int widgetId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.widget_config);
        super.onCreate(savedInstanceState);

        // Until OK, leaving this screen tells the launcher to drop the new widget.
        widgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
        setResult(RESULT_CANCELED, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));

        // The listeners are set after the initial state, so setting it does not animate.
        RadioGroup group = findViewById(R.id.themes);
        ((RadioButton) group.getChildAt(clockView.settings.themeIndex)).setChecked(true);
        group.setOnCheckedChangeListener(new ThemeRadioListener(this, group));

        CheckBox secondHand = findViewById(R.id.second_hand);
        secondHand.setChecked(clockView.settings.showSecondHand);
        secondHand.setOnCheckedChangeListener(new CheckChangeListener(this, 0));
    }

    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.ok) {
            WallpaperSettings settings = clockView.settings;
            // The colours are stored too, because loadSettings lets stored colours override the
            // theme's.
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                    .putInt("theme", settings.themeIndex)
                    .putInt("color1", settings.color1)
                    .putInt("color2", settings.color2)
                    .putInt("color3", settings.color3)
                    .putInt("color_dial", settings.colorDial)
                    .putBoolean("show_second_hand", settings.showSecondHand)
                    .apply();

            // Redraws every widget, this new one included.
            SpeechController.refreshClocks(this);
            setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
            finish();
        }
    }
}
