package style_7.kitanalogclocklivewallpaper_7;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The optional second launcher entry (enabled by the "add_full_screen_launcher" preference): it
 * only opens the full-screen clock.
 */
public class ActivityFullScreenLauncher extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, ActivityFullScreen.class));
        finish();
    }
}
