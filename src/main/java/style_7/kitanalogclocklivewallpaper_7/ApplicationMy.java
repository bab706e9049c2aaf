/*
 * Sets up process-wide state once when the application starts, before any activity, service or
 * receiver runs. It reads the stored pro flag into WallpaperSettings.proUnlocked and starts ads
 * only when that flag is false. It records which platform features exist in static fields that
 * Main and PreferenceActivityMy read, and fills static fields of SpeechController and ClockDrawer.
 * It then shows or hides the full-screen launcher entry and starts or stops the floating clock
 * service to match the saved preferences.
 */
package style_7.kitanalogclocklivewallpaper_7;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.text.format.DateFormat;

import androidx.appcompat.widget.b0;
import androidx.appcompat.widget.n_2;

import com.android.billingclient.api.c_2;
import com.yandex.mobile.ads.common.MobileAds;

import util.InterstitialAdListener;

import app.billing.ClockDrawer;
import app.billing.TtsInitListener;
import app.billing.WallpaperSettings;

import util.SpeechController;

public class ApplicationMy extends Application {

    public static boolean liveWallpaperSupported;
    public static boolean appWidgetsSupported = true;
    public static boolean pinAppWidgetSupported;

    @Override
    public final void onCreate() {
        super.onCreate();
        final SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(this);
        // The assignment inside the condition stores the "pro" preference, false when absent, in
        // the shared static flag; the objects built below are created only when it is true.
        if (WallpaperSettings.proUnlocked = sharedPreferences.getBoolean("pro", false)) {
            final n_2 billingHelper = new n_2();
            c_2 billingClient = new c_2(this, billingHelper, true);
            billingClient.e(new b0(20, billingClient, this));
        }
        // Yandex ads get consent and are initialized only when pro is not unlocked.
        if (!WallpaperSettings.proUnlocked) {
            MobileAds.setUserConsent(true);
            MobileAds.initialize(this, new InterstitialAdListener(this));
        }
        liveWallpaperSupported = getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER);
        int api = Build.VERSION.SDK_INT;
        // The assignment records widget support; when the feature is missing, the pin flag keeps
        // its default false.
        if (appWidgetsSupported =
                getPackageManager()
                        .hasSystemFeature(PackageManager.FEATURE_APP_WIDGETS)) {
            // Pin support is asked from API 26 (O), where the call exists; on older releases
            // pinAppWidgetSupported stays false.
            if (api >= Build.VERSION_CODES.O) {
                pinAppWidgetSupported = AppWidgetManager.getInstance(this).isRequestPinAppWidgetSupported();
            }
        }
        SpeechController.textToSpeech = new TextToSpeech(this, new TtsInitListener(this));
        ClockDrawer.is24HourFormat = DateFormat.is24HourFormat(this);
        ClockDrawer.minClockSize = getResources().getDimensionPixelSize(
                R.dimen.clock_min_size);
        boolean addFullScreenLauncher = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("add_full_screen_launcher", false);
        // Runs on every start, so the launcher component always matches the saved
        // add_full_screen_launcher value; DONT_KILL_APP keeps the running process alive while the
        // component state changes.
        getPackageManager().setComponentEnabledSetting(
                new ComponentName(this, ActivityFullScreenLauncher.class),
                addFullScreenLauncher
                        ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                        : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        ServiceTopmost.startIfEnabled(this);
    }
}
