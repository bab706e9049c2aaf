package style_7.kitanalogclocklivewallpaper_7;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Exists only so the broadcast brings the process up; it keeps no state.
 */
public class BroadcastReceiverBoot extends BroadcastReceiver {

    // Receiving the broadcast starts the application; ApplicationMy.onCreate does the work.
    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
