package style_7.kitanalogclocklivewallpaper_7;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.Calendar;

import app.billing.ClockDrawer;
import app.billing.WallpaperSettings;

/** The home-screen clock: a bitmap drawn by ClockDrawer, redrawn once a minute by an alarm. */
public class AppWidgetProviderMy extends AppWidgetProvider {

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        WallpaperSettings settings = new WallpaperSettings();
        settings.loadSettings(context, false);
        Calendar now = Calendar.getInstance();
        float density = context.getResources().getDisplayMetrics().density;
        PendingIntent open = PendingIntent.getActivity(context, 0,
                new Intent(context, Main.class), PendingIntent.FLAG_IMMUTABLE);

        for (int id : appWidgetIds) {
            // The options give the widget's size in dp; a host that has not reported it yet gives 0.
            Bundle options = appWidgetManager.getAppWidgetOptions(id);
            int size = (int) (density * Math.min(
                    options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH),
                    options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)));
            if (size <= 0) size = ClockDrawer.minClockSize;
            if (size <= 0) size = context.getResources().getDimensionPixelSize(R.dimen.clock_min_size);

            ClockDrawer drawer = new ClockDrawer();
            drawer.setSize(size, size);
            drawer.reload(context, 0, settings, false);
            drawer.minute = now.get(Calendar.MINUTE);
            drawer.second = now.get(Calendar.SECOND);
            Bitmap dial = drawer.renderDial(settings);
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            ClockDrawer.drawFace(new Canvas(bitmap), settings, dial);

            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
            views.setImageViewBitmap(R.id.image, bitmap);
            views.setOnClickPendingIntent(R.id.image, open);
            appWidgetManager.updateAppWidget(id, views);
        }

        // Re-armed on every update, so the chain of minute alarms keeps itself going. Every id is
        // passed, not only the ones updated now, so no widget drops out of the chain.
        long nextMinute = (System.currentTimeMillis() / 60000 + 1) * 60000;
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC,
                nextMinute, updateIntent(context, appWidgetManager));
    }

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager,
                                                int appWidgetId, Bundle newOptions) {
        // A new size needs a new bitmap.
        onUpdate(context, appWidgetManager, new int[]{appWidgetId});
    }

    @Override
    public final void onDisabled(Context context) {
        // The last widget is gone: stop the minute alarm.
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
                .cancel(updateIntent(context, AppWidgetManager.getInstance(context)));
    }

    /** The broadcast that makes this provider redraw all its widgets. */
    public static PendingIntent updateIntent(Context context, AppWidgetManager appWidgetManager) {
        ComponentName provider = new ComponentName(context, AppWidgetProviderMy.class);
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetManager.getAppWidgetIds(provider));
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
