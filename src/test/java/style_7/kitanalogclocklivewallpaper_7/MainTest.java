/*
 * Covers Main: its clock view, the menu items that open other screens or the store page, and the
 * share intent kept by the share action provider. It also covers redrawing after a preference
 * change, and the set-as-wallpaper path that depends on ApplicationMy.liveWallpaperSupported. Menu
 * items run through the window's options panel, so Main builds and handles its menu as at run
 * time. Each started intent is read from the activity's shadow.
 */
package style_7.kitanalogclocklivewallpaper_7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.ActivityChooserModel;
import android.widget.ShareActionProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.billing.WallpaperSettings;

/** Job 1: the main screen and its menu. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * The store details page for this package, which both the rate intent and the share text are
     * expected to carry.
     */
    private static final String STORE =
            "https://play.google.com/store/apps/details?id=style_7.kitanalogclocklivewallpaper_7";

    private Main main;
    private ShadowActivity shadow;

    @Before
    public void setUp() {
        // Static flags are set before Main is built, so its menu sees widgets supported but
        // pinning not, which sends the widget item to WidgetHelp.
        WallpaperSettings.proUnlocked = false;
        ApplicationMy.appWidgetsSupported = true;
        ApplicationMy.pinAppWidgetSupported = false;
        main = Robolectric.buildActivity(Main.class).setup().get();
        shadow = shadowOf(main);
    }

    /** Picks a menu item as the action bar does: the window builds Main's menu, then runs the item. */
    private void select(int id) {
        // performPanelIdentifierAction returns false when no item with that id was run, so a
        // missing or unhandled item fails here.
        assertTrue(main.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, id, 0));
    }

    private String click(int id) {
        select(id);
        // Returns the class name of the next started activity. The call pops it from the shadow's
        // queue, so each click reads only its own start.
        return shadow.getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void clockAndMenuOpenTheirScreens() {
        assertTrue(main.clockView.isShown());
        assertEquals(ActivityFullScreen.class.getName(), click(R.id.full_screen));
        // Without pin support the user is told how to add the widget by hand.
        assertEquals(WidgetHelp.class.getName(), click(R.id.set_app_widget));
        assertEquals(SetTopmost.class.getName(), click(R.id.set_floating));

        select(R.id.rate_us);
        Intent rate = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());

        // The share entry's provider keeps its intent in the shared chooser model.
        Intent share = ActivityChooserModel.get(main,
                ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME).getIntent();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The share text is the app name and the store link on two lines.
        assertEquals(main.getString(R.string.app_name) + "\n" + STORE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void settingChangedWhileShownIsDrawnAtOnce() {
        ViewClock clock = main.clockView;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        prefs.edit().putBoolean("show_second_hand", false).commit();
        Bitmap shown = Bitmap.createBitmap(clock.getWidth(), clock.getHeight(), Bitmap.Config.ARGB_8888);
        // The first draw happens before color1 changes, so the second draw shows whether the view
        // picked up the new value without being rebuilt.
        clock.draw(new Canvas(shown));

        prefs.edit().putInt("color1", 0xFF00FFFF).commit();
        clock.draw(new Canvas(shown));
        // The hands' centre cap is drawn in the new colour.
        assertEquals(0xFF00FFFF, shown.getPixel(clock.getWidth() / 2, clock.getHeight() / 2));
    }

    @Test
    public void setAsWallpaperOpensThePreviewOrSaysNotSupported() {
        // liveWallpaperSupported is static and decides between the live-wallpaper preview and a
        // toast.
        ApplicationMy.liveWallpaperSupported = true;
        select(R.id.set_as_wallpaper);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        // The preview intent names WallpaperServiceGL as the live wallpaper component.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.intent.getAction());
        assertEquals(new ComponentName(main, WallpaperServiceGL.class), started.intent
                .getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // Request code 1 is the one onActivityResult refreshes the clocks for.
        assertEquals(1, started.requestCode);

        ApplicationMy.liveWallpaperSupported = false;
        select(R.id.set_as_wallpaper);
        // When unsupported, only a toast appears and no activity is started for result.
        assertEquals(main.getString(R.string.feature_not_supported), ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivityForResult());
    }
}
