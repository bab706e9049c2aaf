/*
 * Main screen that shows the clock preview and routes the options menu to full screen, widget
 * pinning, live wallpaper setup, the floating clock and the store page. While it exists, it
 * listens for preference changes and reloads the preview settings on each one. It also holds
 * widgetReceiver, registered for the "ACTION_SET_WIDGET" broadcast that the pin request below
 * sends. onCreate registers both listeners and onDestroy removes both.
 */
package style_7.kitanalogclocklivewallpaper_7;

import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ShareActionProvider;
import android.widget.Toast;

import util.PlatformHelper;

import app.billing.ClockConfigActivity;
import app.billing.ScreenEventReceiver;

import util.SpeechController;

public class Main extends ClockConfigActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Created and registered in onCreate and unregistered in onDestroy.
     */
    public ScreenEventReceiver widgetReceiver;

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater()
                .inflate(R.menu.main, menu);

        MenuItem menuItem = menu.findItem(R.id.share);
        ShareActionProvider actionProvider =
                (ShareActionProvider) menuItem.getActionProvider();
        // When the menu item has no share provider, the menu still shows, just without a share
        // intent.
        if (actionProvider != null) {
            final Intent intent = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT,
                            getString(R.string.app_name) + "\n" + Uri.parse("https://play.google.com/store/apps/details?id="
                                    + getPackageName()));
            actionProvider.setShareIntent(intent);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Every branch, including ids not listed, reports the item as handled.
        switch (item.getItemId()) {
            case R.id.full_screen:
                startActivity(
                        new Intent(this, ActivityFullScreen.class));
                return true;
            case R.id.set_app_widget:
                if (ApplicationMy.appWidgetsSupported) {
                    // Pinning needs both the flag ApplicationMy filled and API 26; when either
                    // fails, WidgetHelp is opened instead. The PendingIntent states it is
                    // immutable, which the platform requires from Android 12, and
                    // FLAG_UPDATE_CURRENT reuses any existing one for request code 0.
                    if (ApplicationMy.pinAppWidgetSupported && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
                        PlatformHelper.requestPinAppWidget(appWidgetManager, new ComponentName(getPackageName(), AppWidgetProviderMy.class.getName()),
                                PendingIntent.getBroadcast(this, 0,
                                        new Intent("ACTION_SET_WIDGET"),
                                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
                        return true;
                    }
                    startActivity(
                            new Intent(this, WidgetHelp.class));
                } else {
                    Toast.makeText(this,
                            R.string.feature_not_supported, Toast.LENGTH_LONG).show();
                }
                return true;
            case R.id.set_as_wallpaper:
                if (ApplicationMy.liveWallpaperSupported) {
                    try {
                        // First tries the picker with this app's WallpaperServiceGL preselected,
                        // then the generic live wallpaper chooser, then a toast if neither
                        // activity exists. Request code 1 is the code onActivityResult reacts to.
                        Intent wallpaperIntent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                        wallpaperIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                new ComponentName(this, WallpaperServiceGL.class));
                        startActivityForResult(wallpaperIntent, 1);
                    } catch (ActivityNotFoundException e) {
                        try {
                            startActivityForResult(
                                    new Intent(WallpaperManager
                                            .ACTION_LIVE_WALLPAPER_CHOOSER)
                                    , 1);
                        } catch (ActivityNotFoundException ee) {
                            Toast.makeText(this,
                                    R.string.feature_not_supported, Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    Toast.makeText(this,
                            R.string.feature_not_supported, Toast.LENGTH_LONG).show();
                }
                return true;
            case R.id.set_floating:
                startActivity(
                        new Intent(this, SetTopmost.class));
                return true;
            case R.id.rate_us:
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, ":(",
                            Toast.LENGTH_LONG).show();
                }
                return true;
        }
        return true;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                                String key) {
        // Any preference change reloads all settings, then forces the preview back to the centre
        // at size 97, so stored offsets and size never show on this screen.
        clockView.settings.loadSettings(getApplicationContext(), false);
        clockView.settings.dialDy = 0;
        clockView.settings.dialDx = 0;
        clockView.settings.dialSize = 97;
        // The drawer still holds this minute: marked stale, the next tick draws the new look.
        clockView.drawer.minute = -1;
        // Only these two keys change the background, so only they trigger the image reload.
        if (key.equals("image_update")
                || key.equals("color_back"))
            loadBackgroundImage();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the wallpaper picker started with code 1 refreshes the
        // clocks.
        if (resultCode == RESULT_OK
                && requestCode == 1)
            SpeechController.refreshClocks(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                startActivity(
                        new Intent(this, PreferenceActivityMy.class));
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, the same order that SetAlignSize and SetColor
        // use.
        setContentView(R.layout.main);
        super.onCreate(savedInstanceState);
        PreferenceManager.getDefaultSharedPreferences(this)
                .registerOnSharedPreferenceChangeListener(this);
        widgetReceiver = new ScreenEventReceiver(this, 0);
        IntentFilter intentFilter = new IntentFilter("ACTION_SET_WIDGET");
        // From API 34 the platform requires runtime receivers of non-system broadcasts to declare
        // whether they are exported, so that case goes through PlatformHelper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            PlatformHelper.registerReceiverCompat(this,
                    widgetReceiver,
                    intentFilter);
        else registerReceiver(widgetReceiver, intentFilter);
    }

    @Override
    public final void onDestroy() {
        PreferenceManager.getDefaultSharedPreferences(this)
                .unregisterOnSharedPreferenceChangeListener(this);
        // widgetReceiver was set and registered in onCreate; unregistering a receiver that was
        // never registered would throw IllegalArgumentException.
        unregisterReceiver(widgetReceiver);
        super.onDestroy();
    }
}
