/*
 * Each animation frame sets the SeekBar's progress to the animator's current value, which is cast
 * to Integer, so the animator driving it must produce int values.
 */
package app.billing;

import android.animation.ValueAnimator;
import android.widget.SeekBar;

/** Moves a colour bar along an int animation (ColorPickerDialog.animateToColor). */
public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final SeekBar bar;

    public ProgressAnimatorListener(SeekBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        bar.setProgress((Integer) animation.getAnimatedValue());
    }
}
