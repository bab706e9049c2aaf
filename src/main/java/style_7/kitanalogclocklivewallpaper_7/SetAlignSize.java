/*
 * Screen for moving and resizing the dial. The seek bar and the two centring buttons change the
 * live preview's settings, and each change is wrapped between captureClockBackground and
 * fadeOutPreview. Only OK writes size, dx and dy to preferences, refreshes the clocks and closes
 * the screen.
 */
package style_7.kitanalogclocklivewallpaper_7;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import app.billing.ClockConfigActivity;

import util.SpeechController;

public class SetAlignSize extends ClockConfigActivity
        implements SeekBar.OnSeekBarChangeListener {

    public SeekBar sizeSeekBar;

    public int sizeOffset;

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.center_horizontal:
                captureClockBackground();
                clockView.settings.dialDx = 0;
                fadeOutPreview();
                break;
            case R.id.center_vertical:
                captureClockBackground();
                clockView.settings.dialDy = 0;
                fadeOutPreview();
                break;
            case R.id.ok:
                SharedPreferences.Editor editor =
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                // The saved size is recomputed from the bar and equals dialSize as set by
                // onProgressChanged.
                editor.putInt("size",
                        sizeSeekBar.getProgress() + sizeOffset);
                editor.putInt("dx",
                        clockView.settings.dialDx);
                editor.putInt("dy",
                        clockView.settings.dialDy);
                editor.apply();
                SpeechController.refreshClocks(this);
                finish();
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar,
                                        int progress, boolean fromUser) {
        captureClockBackground();
        clockView.settings.dialSize =
                sizeSeekBar.getProgress() + sizeOffset;
        fadeOutPreview();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.set_align_size);
        super.onCreate(savedInstanceState);
        sizeSeekBar = findViewById(R.id.seekBarSize);
        // The bar maps to sizes ending at 100. With a max of 70 the offset is 30, so progress 0 to
        // 70 means size 30 to 100, and a stored size of 85 shows as progress 55.
        sizeOffset = 100 - sizeSeekBar.getMax();
        sizeSeekBar.setOnSeekBarChangeListener(this);
        // Set after the listener is attached, so if the progress changes from its initial value,
        // onProgressChanged runs once and writes the same size back.
        sizeSeekBar.setProgress(clockView.settings.dialSize - sizeOffset);
        SpeechController.showHint(this, "align_hint");
    }
}
