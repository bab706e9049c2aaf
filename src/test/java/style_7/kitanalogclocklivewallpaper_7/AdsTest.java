/*
 * Robolectric checks of the ad flow: the banner's visibility and unit id on SetTopmost, the
 * interstitial being replaced after a save on SetDial, and the rewarded screen's result. Idling
 * the main looper lets posted ad callbacks run before each assertion.
 */
package style_7.kitanalogclocklivewallpaper_7;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.yandex.mobile.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.billing.InterstitialLoader;
import app.billing.WallpaperSettings;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * The PRO flag and the held interstitial are static, so they outlive a single test and are
     * cleared before each one.
     */
    @Before
    public void reset() {
        WallpaperSettings.proUnlocked = false;
        InterstitialLoader.interstitialAd = null;
    }

    @Test
    public void bannerShowsAndLoadsOnlyWithoutPro() {
        View banner = Robolectric.buildActivity(SetTopmost.class).setup().get().findViewById(R.id.yandex_view);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The stand-in keeps the unit id it was asked to load.
        assertEquals(banner.getContext().getString(R.string.yandex_banner_id),
                ReflectionHelpers.getField(banner, "adUnitId"));

        // A new screen is built after setting PRO so that its banner setup sees the flag and hides
        // the banner.
        WallpaperSettings.proUnlocked = true;
        banner = Robolectric.buildActivity(SetTopmost.class).setup().get().findViewById(R.id.yandex_view);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void saveShowsTheInterstitialAndLoadsTheNextOnlyWithoutPro() {
        // ApplicationMy started the ads SDK, which loads the first interstitial.
        SetDial screen = Robolectric.buildActivity(SetDial.class).setup().get();
        idle();
        InterstitialAd first = InterstitialLoader.interstitialAd;
        assertNotNull(first);
        // Without PRO, afterSave shows the held ad and starts a new load; once idle, onAdLoaded
        // has stored a different ad object.
        screen.findViewById(R.id.ok).performClick();
        idle();
        assertNotNull(InterstitialLoader.interstitialAd);
        assertNotSame(first, InterstitialLoader.interstitialAd);

        // With PRO, afterSave returns at once: nothing is shown or loaded, so the same ad object
        // remains.
        WallpaperSettings.proUnlocked = true;
        first = InterstitialLoader.interstitialAd;
        Robolectric.buildActivity(SetDial.class).setup().get().findViewById(R.id.ok).performClick();
        idle();
        assertSame(first, InterstitialLoader.interstitialAd);
    }

    @Test
    public void rewardedScreenAnswersOk() {
        Activity screen = Robolectric.buildActivity(AdsVideoYandex.class).setup().get();
        idle();
        // The screen must answer RESULT_OK and close by itself, with no user action, once the
        // looper is idle.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    /**
     * Runs every task queued on the main looper, including SDK callbacks such as onAdLoaded.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
