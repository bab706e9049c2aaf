/*
 * Saves the topmost size to the default shared preferences on each seekbar change, whether or not
 * the user made it.
 */
package app.billing;

import android.preference.PreferenceManager;
import android.widget.SeekBar;

import style_7.kitanalogclocklivewallpaper_7.SetTopmost;

public final class TopmostSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final SetTopmost activity;

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public TopmostSizeListener(SetTopmost setTopmost) {
        this.activity = setTopmost;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Adds 48 to progress, so a progress of 0 stores 48. apply writes in the background.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("topmost_size", progress + 48).apply();
    }
}
