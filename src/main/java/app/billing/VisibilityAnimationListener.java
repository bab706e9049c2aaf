/*
 * Shows the configuration activity's background view when an animation starts and hides it when
 * the animation ends. Repeats change nothing.
 */
package app.billing;

import android.view.View;
import android.view.animation.Animation;

/**
 * backgroundView is shown only while an animation runs; INVISIBLE keeps its layout space.
 */
public final class VisibilityAnimationListener implements Animation.AnimationListener {
    /**
     * The activity whose background view is toggled. It must have a backgroundView before any
     * animation runs.
     */
    public final ClockConfigActivity owner;

    public VisibilityAnimationListener(ClockConfigActivity clockConfigActivity) {
        this.owner = clockConfigActivity;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.owner.backgroundView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.owner.backgroundView.setVisibility(View.INVISIBLE);
    }
}
