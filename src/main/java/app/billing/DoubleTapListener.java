/*
 * Speaks the time on a double tap for four hosts, chosen by kind: 0 is the configuration activity,
 * 1 the topmost service, 2 ClockWallpaperEngine, and any other code SimpleClockWallpaperEngine.
 * Each host speaks only when its own settings enable ttsDoubleTap. The other tap callbacks do
 * nothing.
 */
package app.billing;

import android.view.GestureDetector;
import android.view.MotionEvent;

import util.SpeechController;
import style_7.kitanalogclocklivewallpaper_7.ServiceTopmost;

public final class DoubleTapListener implements GestureDetector.OnDoubleTapListener {
    /**
     * Unknown codes reach default, so target must then be a SimpleClockWallpaperEngine or the cast
     * throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    @Override
    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        switch (this.kind) {
            default:
                return false;
        }
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        // Returning false leaves single taps unconsumed.
        switch (this.kind) {
            default:
                return false;
        }
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        // Each branch speaks only when its own settings enable ttsDoubleTap. All branches
        // return false, so the double tap is never reported as consumed.
        switch (this.kind) {
            case 0:
                ClockConfigActivity clockConfigActivity = (ClockConfigActivity) this.target;
                // Settings are read on every tap, so changing ttsDoubleTap takes effect without
                // building a new listener.
                if (!clockConfigActivity.clockView.settings.ttsDoubleTap) {
                    return false;
                }
                SpeechController.speak();
                return false;
            case 1:
                ServiceTopmost serviceTopmost = (ServiceTopmost) this.target;
                if (!serviceTopmost.clockView.settings.ttsDoubleTap) {
                    return false;
                }
                SpeechController.speak();
                return false;
            case 2:
                ClockWallpaperEngine clockWallpaperEngine = (ClockWallpaperEngine) this.target;
                if (!clockWallpaperEngine.settings.ttsDoubleTap) {
                    return false;
                }
                SpeechController.speak();
                return false;
            default:
                SimpleClockWallpaperEngine simpleClockWallpaperEngine = (SimpleClockWallpaperEngine) this.target;
                if (!simpleClockWallpaperEngine.settings.ttsDoubleTap) {
                    return false;
                }
                SpeechController.speak();
                return false;
        }
    }

    public DoubleTapListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
