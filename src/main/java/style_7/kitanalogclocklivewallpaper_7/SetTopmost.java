/*
 * Configures the topmost clock: an on/off switch and a size from 48 to 256 set with a seek bar. It
 * is a plain Activity that reads a fresh WallpaperSettings, shows a banner and a one-time style
 * hint through SpeechController, and hands changes to CheckChangeListener and TopmostSizeListener.
 * The Up button returns to Main, starting it in a new task when this screen is the task root.
 */
package style_7.kitanalogclocklivewallpaper_7;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SeekBar;
import android.widget.Switch;

import app.billing.TopmostSizeListener;
import app.billing.CheckChangeListener;
import app.billing.WallpaperSettings;

import util.SpeechController;

public class SetTopmost extends Activity {

    public static final int BASE_VALUE = 0;

    public Switch onSwitch;
    public SeekBar sizeSeekBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_topmost);
        SpeechController.loadBanner(findViewById(R.id.yandex_view), false);

        WallpaperSettings settings = new WallpaperSettings();
        settings.loadSettings(this, false);

        onSwitch = findViewById(R.id.on);
        onSwitch.setChecked(settings.topmostOn);
        onSwitch.setOnCheckedChangeListener(new CheckChangeListener(this, 2));

        // the seek bar covers sizes 48..256
        sizeSeekBar = findViewById(R.id.size);
        // The seek bar's 0 to 208 range shifted by 48 spans 48 to 256; a stored size of 100 shows
        // as progress 52.
        sizeSeekBar.setMax(208);
        sizeSeekBar.setProgress(settings.topmostSize - 48);
        sizeSeekBar.setOnSeekBarChangeListener(new TopmostSizeListener(this));

        // The size controls follow the switch state only at creation; later toggles are left to
        // the switch's listener.
        sizeSeekBar.setEnabled(onSwitch.isChecked());
        findViewById(R.id.tv_size).setEnabled(onSwitch.isChecked());

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }

        SpeechController.showHint(this, "topmost_help");
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the menu holds no items of its own and only
        // the action bar's Up button acts.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // When this screen is the only one in its task, finishing alone would leave no app
            // screen, so Main is started first.
            if (isTaskRoot()) {
                startActivity(new Intent(this, Main.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }

            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
