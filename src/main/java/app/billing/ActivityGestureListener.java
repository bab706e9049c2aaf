/*
 * Handles gestures for two hosts, chosen by kind: 0 for the clock configuration and size screens,
 * and 1 for the topmost overlay service. A long press in the service opens the topmost settings
 * screen. For kind 0, a horizontal fling closes the configuration activity while isFading is set,
 * and a scroll moves the dial of a SetAlignSize clock. Each boolean callback returns false.
 */
package app.billing;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import style_7.kitanalogclocklivewallpaper_7.ServiceTopmost;
import style_7.kitanalogclocklivewallpaper_7.SetAlignSize;
import style_7.kitanalogclocklivewallpaper_7.SetTopmost;
import style_7.kitanalogclocklivewallpaper_7.ViewClock;

public final class ActivityGestureListener implements GestureDetector.OnGestureListener {
    /**
     * Selects the branch in every callback. Codes with no matching case fall to default, which
     * does nothing.
     */
    public final int kind;
    /**
     * Cast to the host that kind expects. For kind 0, flings need a ClockConfigActivity or the
     * cast throws, while scrolls act only on a SetAlignSize.
     */
    public final Object target;

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        switch (this.kind) {
            case 1:
                ServiceTopmost serviceTopmost = (ServiceTopmost) this.target;
                // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a service
                // context.
                serviceTopmost.startActivity(new Intent(serviceTopmost.getApplicationContext(), SetTopmost.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            default:
                return;
        }
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        switch (this.kind) {
            default:
                return false;
        }
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        switch (this.kind) {
            case 0:
                ClockConfigActivity clockConfigActivity = (ClockConfigActivity) this.target;
                // Flings are ignored unless the activity is fading.
                if (!clockConfigActivity.isFading) {
                    return false;
                }
                View rootView = clockConfigActivity.getWindow().getDecorView().getRootView();
                // With no root view the width is 0, so any swipe that is wider than it is tall
                // closes the screen. Example: a width of 1080 needs more than 270 px of horizontal
                // travel.
                float width = rootView != null ? rootView.getWidth() : 0.0f;
                float absX = Math.abs(motionEvent.getX() - motionEvent2.getX());
                // a mostly horizontal swipe over a quarter of the screen closes the activity
                if (absX > Math.abs(motionEvent.getY() - motionEvent2.getY()) && absX > 0.25f * width) {
                    clockConfigActivity.finish();
                    return false;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        switch (this.kind) {
            case 0:
                // Size and position: the clock follows a drag over the preview; distanceX and
                // distanceY are scrolled since the last call, opposite to the finger's move.
                if (this.target instanceof SetAlignSize) {
                    ViewClock clock = ((SetAlignSize) this.target).clockView;
                    // Example: the finger moves 10 px right, distanceX is -10, and dialDx grows by
                    // 10.
                    clock.settings.dialDx -= Math.round(distanceX);
                    clock.settings.dialDy -= Math.round(distanceY);
                    // Redraws the clock with the new offsets.
                    clock.invalidate();
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void onShowPress(MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    public ActivityGestureListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
