/*
 * Handles broadcasts for one of two targets, chosen by kind. Kind 0 passes each broadcast to
 * SpeechController with the target cast to Main. Any other kind casts the target to ServiceTopmost
 * and acts on the action. Screen on posts the tick runnable, and screen off removes it. A time or
 * time zone change resets the drawer's minute and invalidates the clock view. Any other action
 * re-reads the display size, clamps the position and reapplies the window layout.
 */
package app.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import util.SpeechController;

import style_7.kitanalogclocklivewallpaper_7.Main;
import style_7.kitanalogclocklivewallpaper_7.ServiceTopmost;

public final class ScreenEventReceiver extends BroadcastReceiver {

    public final int kind;
    public final ContextWrapper target;

    public ScreenEventReceiver(ContextWrapper target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The default label comes first in the source, but kind 0 still goes to its own case.
        switch(kind) {
            default:
                // equals is called on the action, so the intent must carry one.
                if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                    ServiceTopmost serviceTopmost = (ServiceTopmost) target;
                    serviceTopmost.handler.post(serviceTopmost.tickRunnable);
                } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                    ServiceTopmost serviceTopmost = (ServiceTopmost) target;
                    serviceTopmost.handler.removeCallbacks(serviceTopmost.tickRunnable);
                } else if (intent.getAction().equals(Intent.ACTION_TIME_CHANGED) || intent.getAction().equals(Intent.ACTION_TIMEZONE_CHANGED)) {
                    ServiceTopmost serviceTopmost = (ServiceTopmost) target;
                    // -1 differs from every real minute (0 to 59), and the view is invalidated
                    // right after.
                    serviceTopmost.clockView.drawer.minute = -1;
                    serviceTopmost.clockView.invalidate();
                } else {
                    // Every action not matched above is treated as a display size change.
                    ServiceTopmost serviceTopmost = (ServiceTopmost) target;
                    serviceTopmost.screenHeight = serviceTopmost.windowManager.getDefaultDisplay().getHeight();
                    serviceTopmost.screenWidth = serviceTopmost.windowManager.getDefaultDisplay().getWidth();
                    // The position is clamped to the new bounds before the layout is pushed to the
                    // window manager.
                    serviceTopmost.clampToScreen();
                    serviceTopmost.windowManager.updateViewLayout(serviceTopmost.clockView, serviceTopmost.layoutParams);
                }
                break;
            case 0:
                SpeechController.handleBroadcast((Main) target);
                break;
        }

    }
}
