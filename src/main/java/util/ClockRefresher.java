package util;

import java.util.Calendar;

import style_7.kitanalogclocklivewallpaper_7.DreamServiceMy;
import style_7.kitanalogclocklivewallpaper_7.ViewClock;

/** The screensaver's once-a-second tick, like DispatchRunnable 18/19. */
public final class ClockRefresher implements Runnable {
    public final DreamServiceMy dream;

    /** kind is always 17 (the screensaver); it has no other job. */
    public ClockRefresher(int kind, DreamServiceMy dream) {
        this.dream = dream;
    }

    @Override
    public final void run() {
        // Only one tick stays queued; the next one lands on the whole second.
        dream.handler.removeCallbacks(this);
        ViewClock clock = dream.clock;
        SpeechController.updateTime(clock.settings);
        Calendar now = Calendar.getInstance();
        dream.handler.postDelayed(this, 1000 - now.get(Calendar.MILLISECOND));
        // Without the second hand only a new minute needs a draw; minute -1 never matches.
        if (!clock.settings.showSecondHand && now.get(Calendar.MINUTE) == clock.drawer.minute) return;
        clock.invalidate();
    }
}
