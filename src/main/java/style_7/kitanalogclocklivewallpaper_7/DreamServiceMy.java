/*
 * Runs a screensaver that shows a full-screen, non-interactive clock layout, with brightness set
 * by a stored preference. Starting the dream posts the shared refresher to the handler, and
 * stopping it removes any pending posts.
 */
package style_7.kitanalogclocklivewallpaper_7;

import android.os.Handler;
import android.service.dreams.DreamService;

import util.ClockRefresher;

public class DreamServiceMy extends DreamService {
    public ViewClock clock;
    public final Handler handler = new Handler();

    public final ClockRefresher refresher = new ClockRefresher(17, this);

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        setInteractive(false);
        setFullscreen(true);
        setContentView(R.layout.dream_service);

        // Reads the app's default-named preference file, so an unset key gives normal brightness.
        setScreenBright(getSharedPreferences(
                getPackageName() + "_preferences",
                MODE_PRIVATE
        ).getBoolean(
                "ss_high_brightness",
                false
        ));

        // Must run before onDreamingStarted, which dereferences clock.
        clock = findViewById(R.id.clock);
    }

    @Override
    public final void onDreamingStopped() {
        // Removed before super so no queued refresh runs after dreaming ends.
        handler.removeCallbacks(refresher);
        super.onDreamingStopped();
    }

    @Override
    public final void onDreamingStarted() {
        super.onDreamingStarted();

        // Reset the cached value so the clock is drawn afresh on the next tick
        clock.drawer.minute = -1;
        handler.post(refresher);
    }
}
