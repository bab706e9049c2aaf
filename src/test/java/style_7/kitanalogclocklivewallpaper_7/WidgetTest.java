/*
 * Tests the app widget in three parts. ActivityWidgetConfig saves the chosen theme's colours and
 * the second-hand choice, returning RESULT_OK with the widget id, or RESULT_CANCELED with the id
 * on back. AppWidgetProviderMy draws a face into the widget's ImageView and sets an alarm for the
 * next whole minute that sends the update broadcast again. Main's menu item pins a widget and
 * confirms it with a toast. The PRO flag and ApplicationMy's widget flag are static, so they are
 * set before each test.
 */
package style_7.kitanalogclocklivewallpaper_7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import app.billing.WallpaperSettings;

/** Job 16: the widget's configure screen, its drawing and minute alarm, and the pin callback. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetTest {

    @Before
    public void setUp() {
        WallpaperSettings.proUnlocked = false;
        // This static flag is set to true for every test, whatever an earlier test left in it.
        ApplicationMy.appWidgetsSupported = true;
    }

    private static ActivityWidgetConfig startConfig(int widgetId) {
        // The configure screen gets the widget id from EXTRA_APPWIDGET_ID, the way a launcher
        // starts it, and returns it in its result.
        Intent intent = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        return Robolectric.buildActivity(ActivityWidgetConfig.class, intent).setup().get();
    }

    @Test
    public void configStoresThemeAndSecondHandOrCancels() {
        ActivityWidgetConfig config = startConfig(7);
        ((RadioGroup) config.findViewById(R.id.themes)).getChildAt(2).performClick();
        // One click on the second-hand box makes it save show_second_hand as false.
        config.findViewById(R.id.second_hand).performClick();
        config.findViewById(R.id.ok).performClick();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(config);
        WallpaperSettings theme = new WallpaperSettings();
        SetTheme.applyTheme(2, theme);
        assertEquals(2, prefs.getInt("theme", -1));
        assertEquals(theme.color1, prefs.getInt("color1", 0));
        assertEquals(theme.color2, prefs.getInt("color2", 0));
        assertEquals(theme.color3, prefs.getInt("color3", 0));
        assertEquals(theme.colorDial, prefs.getInt("color_dial", 0));
        assertFalse(prefs.getBoolean("show_second_hand", true));
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        assertEquals(7, shadowOf(config).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertTrue(config.isFinishing());

        // Backing out tells the launcher to drop the new widget.
        config = startConfig(8);
        // Back gives RESULT_CANCELED but still carries the widget id, so the launcher knows which
        // widget to drop.
        config.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(config).getResultCode());
        assertEquals(8, shadowOf(config).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
    }

    @Test
    public void widgetShowsTheClockAndSchedulesTheNextMinute() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        // before and after bracket the widget's creation, so the alarm time can be bounded.
        long before = System.currentTimeMillis();
        int id = widgets.createWidget(AppWidgetProviderMy.class, R.layout.widget);
        long after = System.currentTimeMillis();

        Bitmap face = ((BitmapDrawable) ((ImageView) widgets.getViewFor(id).findViewById(R.id.image))
                .getDrawable()).getBitmap();
        // A blank bitmap of the same size and config is made, and the face differing from it shows
        // that something was drawn.
        Bitmap blank = Bitmap.createBitmap(face.getWidth(), face.getHeight(), face.getConfig());
        assertFalse(face.sameAs(blank));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm next = alarms.getNextScheduledAlarm();
        // The next whole minute.
        assertEquals(0, next.getTriggerAtMs() % 60000);
        assertTrue(next.getTriggerAtMs() > before && next.getTriggerAtMs() <= after + 60000);
        // The alarm's PendingIntent carries an APPWIDGET_UPDATE broadcast to the provider, so each
        // alarm runs the same update path that set it.
        Intent update = shadowOf(next.operation).getSavedIntent();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, update.getAction());
        assertEquals(new ComponentName(context, AppWidgetProviderMy.class), update.getComponent());
    }

    @Test
    public void pinningFromTheMenuAddsTheWidgetAndSaysSo() {
        // Both the platform's answer and ApplicationMy's static flag say that pinning is
        // supported.
        shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))
                .setRequestPinAppWidgetSupported(true);
        ApplicationMy.pinAppWidgetSupported = true;
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // The options-menu item is run as if it had been tapped.
        main.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.set_app_widget, 0);
        // The pin callback and the toast go through the main looper, so it is idled before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, AppWidgetManager.getInstance(main)
                .getAppWidgetIds(new ComponentName(main, AppWidgetProviderMy.class)).length);
        // The launcher's callback reaches Main's "ACTION_SET_WIDGET" receiver.
        assertEquals(main.getString(R.string.widget_added), ShadowToast.getTextOfLatestToast());
    }
}
