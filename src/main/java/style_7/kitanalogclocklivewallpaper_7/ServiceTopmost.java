/*
 * Keeps a floating clock window above other apps as a started service, which startIfEnabled starts
 * or stops from the "topmost_on" preference. onCreate goes foreground on API 26+ and sizes and
 * places an overlay window from saved settings. It then adds the ViewClock, registers for screen,
 * time and configuration broadcasts, sets up gestures and posts the tick runnable. onDestroy
 * undoes those steps and saves the window position. The touch, gesture, receiver and tick helpers
 * are given the service itself, so they can reach its public fields such as layoutParams and the
 * screen size.
 */
package style_7.kitanalogclocklivewallpaper_7;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.appcompat.widget.DragTouchListener;

import app.dispatch.DispatchRunnable;

import app.transition.ApiCompat;

import util.PlatformHelper;

import app.billing.ActivityGestureListener;
import app.billing.ClockDrawer;
import app.billing.DoubleTapListener;
import app.billing.ScreenEventReceiver;
import app.billing.WallpaperSettings;

public class ServiceTopmost extends Service
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final Handler handler = new Handler();
    public Notification.Builder notificationBuilder;
    public WindowManager windowManager;
    public ViewClock clockView;
    public WindowManager.LayoutParams layoutParams;
    public int dragOffsetY;
    public int dragOffsetX;
    public int screenHeight;
    public int screenWidth;
    public GestureDetector gestureDetector;
    public final ScreenEventReceiver screenReceiver = new ScreenEventReceiver(this, 1);
    public final DispatchRunnable tickRunnable = new DispatchRunnable(19, this);

    /**
     * Set in onCreate and cleared in onDestroy; startIfEnabled uses it to avoid starting the
     * service a second time.
     */
    public static boolean running;

    /**
     * When the preference is off, this always calls stopService, which does nothing if the service
     * is not running. When it is on and the service is not yet running, overlay permission is
     * needed from API 23. Without that permission, the preference is switched back off, so the
     * setting does not read as on while no clock appears.
     */
    public static void startIfEnabled(Context c) {
        if (PreferenceManager.getDefaultSharedPreferences(c)
                .getBoolean("topmost_on", false)) {
            if (!running) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    if (!Settings.canDrawOverlays(c)) {
                        PreferenceManager.getDefaultSharedPreferences(c)
                                .edit()
                                .putBoolean("topmost_on", false)
                                .apply();
                        return;
                    }
                }
                // startForegroundService obliges the service to call startForeground soon after,
                // and onCreate does so on the same API levels.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    PlatformHelper.startForegroundService(c, new Intent(c, ServiceTopmost.class));
                else c.startService(new Intent(c, ServiceTopmost.class));
            }
        } else {
            c.stopService(new Intent(c, ServiceTopmost.class));
        }
    }

    /**
     * Keeps the window inside the screen, clamping the left and top edges first, then the right
     * and bottom. With screenWidth 1080 and width 176, an x of 1000 becomes 904 and an x of -30
     * becomes 0. A window larger than the screen ends at a negative position, because the min step
     * runs last.
     */
    public final void clampToScreen() {
        layoutParams.x = Math.max(0, layoutParams.x);
        layoutParams.y = Math.max(0, layoutParams.y);
        layoutParams.x = Math.min(screenWidth - layoutParams.width, layoutParams.x);
        layoutParams.y = Math.min(screenHeight - layoutParams.height, layoutParams.y);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null makes the service unbindable; it is only started and stopped.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        running = true;
        PreferenceManager.getDefaultSharedPreferences(this)
                .registerOnSharedPreferenceChangeListener(this);
        int api = Build.VERSION.SDK_INT;
        if (api >= Build.VERSION_CODES.O) {
            PlatformHelper.prepareNotificationChannel();
            NotificationChannel notificationChannel =
                    PlatformHelper.newNotificationChannel(getString(R.string.topmost_clock));
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder = PlatformHelper.newNotificationBuilder(this);
        } else notificationBuilder = new Notification.Builder(this);
        notificationBuilder.setContentText(getString(R.string.topmost_clock));
        // On API 26+ the service enters the foreground. On API 34 this goes through ApiCompat;
        // below that, notification id 5 is used.
        if (api >= Build.VERSION_CODES.O) {
            Notification notification = notificationBuilder.build();
            if (api >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                ApiCompat.startForegroundCompat(this, notification);
            else startForeground(5, notification);
        }
        // WRAP_CONTENT is replaced by the computed size below. Overlay windows use
        // TYPE_APPLICATION_OVERLAY from API 26, which no longer allows TYPE_PHONE.
        // FLAG_NOT_FOCUSABLE leaves key input to the app underneath, and TRANSLUCENT allows
        // transparent pixels around the dial.
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        clockView = new ViewClock(this);
        clockView.settings = new WallpaperSettings();
        clockView.drawer = new ClockDrawer();
        clockView.settings.loadSettings(this, clockView.preview);
        // The dial fills the whole window here, while the preview in Main uses 97.
        clockView.settings.dialSize = 100;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.x = clockView.settings.topmostX;
        layoutParams.y = clockView.settings.topmostY;
        // The stored size is in dp; for example, 64 dp at density 2.75 gives 176 px.
        int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                clockView.settings.topmostSize,
                getResources().getDisplayMetrics()));
        layoutParams.width = size;
        layoutParams.height = size;
        // An x of -1 puts the window against the right edge, for example 1080 - 176 = 904; y has
        // no such value and is only clamped.
        if (layoutParams.x == -1)
            layoutParams.x = screenWidth - size;
        clampToScreen();
        windowManager.addView(clockView, layoutParams);
        clockView.setOnTouchListener(new DragTouchListener(1, this));
        IntentFilter filter = new IntentFilter();
        // Screen on and off broadcasts reach only receivers registered at run time, so the filter
        // is registered here.
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        if (api >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            PlatformHelper.registerSystemReceiver(this,
                    screenReceiver, filter);
        else registerReceiver(screenReceiver, filter);
        gestureDetector = new GestureDetector(getApplicationContext(),
                new ActivityGestureListener(1, this));
        gestureDetector.setOnDoubleTapListener(new DoubleTapListener(1, this));
        handler.post(this.tickRunnable);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        running = false;
        unregisterReceiver(screenReceiver);
        handler.removeCallbacks(tickRunnable);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The listener is removed before the position is written, so saving topmost_x and
        // topmost_y does not call back into onSharedPreferenceChanged.
        preferences.unregisterOnSharedPreferenceChangeListener(this);
        preferences.edit()
                .putInt("topmost_x", layoutParams.x)
                .putInt("topmost_y", layoutParams.y)
                .apply();
        if (windowManager != null) {
            if (clockView != null)
                windowManager.removeView(clockView);
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A size change only resizes and re-clamps the existing window, with 64 dp as the
        // fallback. Every other key reloads the drawing settings, restores the full-window dial
        // size and forces a redraw.
        if (key.equals("topmost_size")) {
            int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    sharedPreferences.getInt("topmost_size", 64),
                    getResources().getDisplayMetrics()));
            layoutParams.width = size;
            layoutParams.height = size;
            clampToScreen();
            windowManager.updateViewLayout(clockView, layoutParams);
        } else {
            clockView.settings.loadSettings(this, false);
            clockView.settings.dialSize = 100;
            clockView.drawer.minute = -1;
            clockView.invalidate();
        }
    }
}
