package style_7.kitanalogclocklivewallpaper_7;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import app.billing.ClockConfigActivity;

/** The clock over the whole screen; a horizontal swipe closes it. */
public class ActivityFullScreen extends ClockConfigActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, and the layout must be in
        // place before super.onCreate looks the views up.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.full_screen);
        super.onCreate(savedInstanceState);
        // ActivityGestureListener closes the screen on a fling only while this is set.
        isFading = true;
    }
}
