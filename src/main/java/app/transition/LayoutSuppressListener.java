/*
 * Toggles layout suppression on one ViewGroup through SpeechController as transition callbacks
 * arrive. Start and pause lift suppression, and resume turns it back on. End lifts it only if
 * start never ran, then detaches this listener from the transition.
 */
package app.transition;

import android.view.ViewGroup;

import util.SpeechController;

public final class LayoutSuppressListener extends TransitionAdapter {
    public final ViewGroup container;
    /**
     * Set by onTransitionStart. When true, onTransitionEnd skips repeating the unsuppress call.
     */
    public boolean started;

    public LayoutSuppressListener(ViewGroup viewGroup) {
        this.container = viewGroup;
        this.started = false;
    }

    @Override
    public final void onTransitionStart(RunningTransition transition) {
        SpeechController.suppressLayout(this.container, false);
        this.started = true;
    }

    @Override
    public final void onTransitionEnd(BaseTransition transition) {
        if (!this.started) {
            SpeechController.suppressLayout(this.container, false);
        }
        transition.removeListener(this);
    }

    @Override
    public final void onTransitionPause(BaseTransition transition) {
        SpeechController.suppressLayout(this.container, false);
    }

    @Override
    public final void onTransitionResume(BaseTransition transition) {
        SpeechController.suppressLayout(this.container, true);
    }
}
