package util;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Toast;

import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.billing.ClockDrawer;
import app.billing.InterstitialLoader;
import app.billing.WallpaperSettings;
import style_7.kitanalogclocklivewallpaper_7.AppWidgetProviderMy;
import style_7.kitanalogclocklivewallpaper_7.ApplicationMy;
import style_7.kitanalogclocklivewallpaper_7.Main;
import style_7.kitanalogclocklivewallpaper_7.R;

/** App-wide helpers: the spoken time, widget refresh, ads after a save, hints, the background file. */
public abstract class SpeechController {
    /** Made by ApplicationMy; TtsInitListener sets ttsReady and speaks a pending request. */
    public static TextToSpeech textToSpeech;
    public static boolean ttsReady, pendingSpeak;

    /** Absolute minute (epoch millis / 60000) last spoken by updateTime, so several clocks speak once. */
    public static long lastSpokenMinute = -1;

    /** Says the time now; before the engine is ready the request waits in pendingSpeak. */
    public static void speak() {
        if (textToSpeech == null || !ttsReady) {
            pendingSpeak = true;
            return;
        }
        pendingSpeak = false;
        String text = new SimpleDateFormat(ClockDrawer.is24HourFormat ? "H:mm" : "h:mm a",
                Locale.getDefault()).format(new Date());
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "time");
    }

    /** The TTS screen's test item. */
    public static void testSpeech() {
        speak();
    }

    /** Called every second by each running clock: speaks at each whole multiple of ttsInterval minutes. */
    public static void updateTime(WallpaperSettings settings) {
        int interval = settings.ttsInterval;
        if (interval <= 0) return;
        Calendar now = Calendar.getInstance();
        int minuteOfDay = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        long minute = now.getTimeInMillis() / 60000;
        if (minuteOfDay % interval != 0 || minute == lastSpokenMinute) return;
        lastSpokenMinute = minute;
        speak();
    }

    /** Redraws the home-screen widgets after a save. */
    public static void refreshClocks(Context context) {
        // Without the widget feature there is no AppWidgetManager to ask.
        if (!ApplicationMy.appWidgetsSupported) return;
        int[] ids = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(new ComponentName(context, AppWidgetProviderMy.class));
        context.sendBroadcast(new Intent(context, AppWidgetProviderMy.class)
                .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
    }

    /** Without PRO, shows the loaded interstitial and loads the next one. Every caller passes 0. */
    public static void afterSave(Activity activity, int unused) {
        if (WallpaperSettings.proUnlocked) return;
        if (InterstitialLoader.interstitialAd != null)
            InterstitialLoader.interstitialAd.show(activity);
        // The application context: the activity finishes right after a save.
        InterstitialLoader.loadInterstitialAd(activity.getApplicationContext());
    }

    /** PRO hides the banner; otherwise it is shown and loaded. Every caller passes false. */
    public static void loadBanner(BannerAdView banner, boolean unused) {
        if (WallpaperSettings.proUnlocked) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        banner.setAdUnitId(banner.getContext().getString(R.string.yandex_banner_id));
        banner.loadAd(new AdRequest.Builder().build());
    }

    /** Shows the string resource named key once; the flag is stored under the key itself. */
    public static void showHint(Activity activity, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        if (prefs.getBoolean(key, false)) return;
        prefs.edit().putBoolean(key, true).apply();
        new AlertDialog.Builder(activity)
                .setMessage(activity.getResources().getIdentifier(key, "string", activity.getPackageName()))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** The copy of the picked background image (written by DeferredAction kind 14). */
    public static File getBackgroundFile(Context context) {
        return new File(context.getFilesDir(), "background");
    }

    /** path null: the saved background; "": none (reset); else a content URI string. Null on failure. */
    public static Bitmap loadBitmap(Context context, String path) {
        if (path == null) return BitmapFactory.decodeFile(getBackgroundFile(context).getPath());
        if (path.isEmpty()) return null;
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path))) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            // The URI grant can be gone or the file deleted.
            return null;
        }
    }

    /** The pinned-widget callback. */
    public static void handleBroadcast(Main main) {
        Toast.makeText(main, R.string.widget_added, Toast.LENGTH_SHORT).show();
    }
}
