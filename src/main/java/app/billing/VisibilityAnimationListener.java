package app.billing;

import android.view.animation.Animation;

/**
 * backgroundView is shown only while an animation runs. 0 is VISIBLE; 4 is INVISIBLE, which keeps
 * its layout space.
 */
public final class VisibilityAnimationListener implements Animation.AnimationListener {
    public final ClockConfigActivity owner;

    public VisibilityAnimationListener(ClockConfigActivity clockConfigActivity) {
        this.owner = clockConfigActivity;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.owner.backgroundView.setVisibility(0);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.owner.backgroundView.setVisibility(4);
    }
}
