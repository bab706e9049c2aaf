package util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import style_7.kitanalogclocklivewallpaper_7.R;

/** Calls of newer APIs, kept apart so callers only reach them behind their SDK_INT checks. */
public abstract class PlatformHelper {
    /** API 26+. */
    public static void requestPinAppWidget(AppWidgetManager manager, ComponentName provider, PendingIntent callback) {
        manager.requestPinAppWidget(provider, null, callback);
    }

    /**
     * API 34+: the app's own "ACTION_SET_WIDGET". Not exported: the launcher sends the callback
     * PendingIntent as this app, so it still arrives.
     */
    public static void registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /** API 34+: screen, time and configuration broadcasts come from the system. */
    public static void registerSystemReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    /** API 26+. */
    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    public static void prepareNotificationChannel() {
        // Nothing to prepare: the caller registers the channel from newNotificationChannel.
    }

    /** API 26+: low importance, so the floating clock's notification makes no sound. */
    public static NotificationChannel newNotificationChannel(String name) {
        return new NotificationChannel("topmost", name, NotificationManager.IMPORTANCE_LOW);
    }

    /** API 26+. */
    public static Notification.Builder newNotificationBuilder(Context context) {
        return new Notification.Builder(context, "topmost").setSmallIcon(R.drawable.ic_launcher);
    }
}
