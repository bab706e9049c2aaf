/*
 * Listens to transition callbacks in one of two modes, fixed by the constructor that was used.
 * Mode 0 keeps an overlay view in a container's ViewGroupOverlay while a RunningTransition runs:
 * it removes the view on pause and end, and re-adds it on resume. Mode 1 stores a ViewTransition,
 * a div root view and its data; on end it checks them for null and detaches from the stored
 * transition. Pause and resume do nothing in mode 1. The untyped fields hold different types in
 * each mode.
 */
package app.transition;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import checks.NullChecks;

import com.yandex.mobile.ads.R;

import divdata.DivDataModel;

import divtransition.DefaultTransitionHandler;
import divtransition.TransitionHandler;

import divview.DivRootView;

import java.util.ArrayList;

public final class OverlayTransitionListener extends TransitionAdapter {
    /**
     * The first constructor sets 0 and the second sets 1. Every switch treats any value other than
     * 0 as mode 1.
     */
    public final int kind;
    public final Object overlayView;
    public final View target;
    /**
     * In mode 0 this holds the RunningTransition; in mode 1 it holds the DivDataModel.
     */
    public final Object transition;
    /**
     * In mode 0 this holds the ViewGroup whose overlay is used; in mode 1 it holds the
     * ViewTransition.
     */
    public final Object container;

    public OverlayTransitionListener(RunningTransition transition, ViewGroup container, View overlayView, View target) {
        this.kind = 0;
        this.transition = transition;
        this.container = container;
        this.overlayView = overlayView;
        this.target = target;
    }

    public OverlayTransitionListener(ViewTransition viewTransition, DivRootView divView, DivDataModel data) {
        this.kind = 1;
        this.container = viewTransition;
        this.overlayView = TransitionHandler.DEFAULT;
        this.target = divView;
        this.transition = data;
    }

    @Override
    public final void onTransitionEnd(BaseTransition transition) {
        switch (this.kind) {
            case 0:
                // Order on end: clear the save_overlay_view tag on the target, take the overlay
                // view out of the container's overlay, then detach from the ending transition.
                this.target.setTag(R.id.save_overlay_view, null);
                ((ViewGroup) this.container).getOverlay().remove((View) this.overlayView);
                transition.removeListener(this);
                return;
            default:
                // In mode 1 the listener is removed from the stored ViewTransition, not from the
                // transition argument, which is only null-checked.
                NullChecks.checkNotNullParameter(transition, "transition");
                TransitionHandler handler = (TransitionHandler) this.overlayView;
                DivRootView divView = (DivRootView) this.target;
                DivDataModel data = (DivDataModel) this.transition;
                ((DefaultTransitionHandler) handler).getClass();
                NullChecks.checkNotNullParameter(divView, "divView");
                NullChecks.checkNotNullParameter(data, "data");
                ((BaseTransition) this.container).removeListener(this);
                return;
        }
    }

    @Override
    public final void onTransitionPause(BaseTransition transition) {
        switch (this.kind) {
            case 0:
                ((ViewGroup) this.container).getOverlay().remove((View) this.overlayView);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTransitionResume(BaseTransition transition) {
        switch (this.kind) {
            case 0:
                View view2 = (View) this.overlayView;
                if (view2.getParent() == null) {
                    ((ViewGroup) this.container).getOverlay().add(view2);
                    return;
                }
                // the overlay view was attached elsewhere: cancel the running transition instead
                RunningTransition running = (RunningTransition) this.transition;
                // Cancels the current animators from last to first. With an empty list the index
                // starts at -1 and the loop is skipped.
                int sizeMinusOne = running.currentAnimators.size() - 1;
                while (sizeMinusOne >= 0) {
                    ((Animator) running.currentAnimators.get(sizeMinusOne)).cancel();
                    sizeMinusOne--;
                }
                ArrayList arrayList = running.listeners;
                if (arrayList != null && arrayList.size() > 0) {
                    // Iterates a copy, so listeners added or removed during the callbacks do not
                    // disturb the loop. Each listener gets onTransitionStart with the running
                    // transition; a null or empty list notifies no one.
                    ArrayList clone = (ArrayList) running.listeners.clone();
                    int size = clone.size();
                    for (int index = 0; index < size; index++) {
                        ((TransitionObserver) clone.get(index)).onTransitionStart(running);
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
