/*
 * Drives the PRO purchase flow: UpgradeToPRO's buy button, handlePurchases for each kind of
 * purchase, and the start-up check in ApplicationMy that confirms or withdraws PRO. Purchases are
 * added with c_2.addPurchase. The outcome is read from the pro preference, the static
 * WallpaperSettings.proUnlocked flag and the latest toast. Billing answers arrive as posted
 * callbacks, so each step idles the main looper before asserting.
 */
package style_7.kitanalogclocklivewallpaper_7;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.c_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.billing.WallpaperSettings;

@RunWith(RobolectricTestRunner.class)
public class ProPurchaseTest {
    /**
     * A purchase of product pro with purchaseState 1 that is not yet acknowledged; handlePurchases
     * must ask the store to acknowledge it before unlocking.
     */
    private static final String UNACKNOWLEDGED =
            "{\"productId\":\"pro\",\"purchaseState\":1,\"acknowledged\":false,\"purchaseToken\":\"t1\"}";

    @Before
    public void reset() {
        WallpaperSettings.proUnlocked = false;
        // proUnlocked and c_2.purchases are static, so both are cleared to keep one test's unlock
        // and purchases out of the next.
        c_2.purchases.clear();
    }

    @Test
    public void buyRunsToTheStoresRefusal() {
        UpgradeToPRO screen = openScreen();
        // The layout starts with buy disabled; the store's setup answer enables it.
        View buy = screen.findViewById(R.id.buy);
        // Checked after the idle in openScreen, since the setup answer only runs once the looper
        // is idled.
        assertTrue(buy.isEnabled());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.progress).getVisibility());

        // With no purchase added, buying ends in the error toast, the screen closing and no pro
        // flag.
        buy.performClick();
        idle();
        assertEquals(screen.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertFalse(prefs().getBoolean("pro", false));
    }

    @Test
    public void buyAcknowledgesAnOwnedPurchaseAndUnlocks() throws Exception {
        // Only the unacknowledged purchase is added; buying finds it, acknowledges it, stores pro
        // and unlocks.
        c_2.addPurchase(new Purchase(UNACKNOWLEDGED));
        UpgradeToPRO screen = openScreen();
        screen.findViewById(R.id.buy).performClick();
        idle();
        assertTrue(prefs().getBoolean("pro", false));
        assertTrue(WallpaperSettings.proUnlocked);
        assertEquals(screen.getString(R.string.pro_ok), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void startCheckClearsProOnlyWhenTheStoreNoLongerHoldsIt() throws Exception {
        ApplicationMy app = (ApplicationMy) RuntimeEnvironment.getApplication();
        prefs().edit().putBoolean("pro", true).putBoolean("show_digital_clock", true).commit();
        // With pro stored, onCreate unlocks at once, before any answer from the store.
        app.onCreate();
        assertTrue(WallpaperSettings.proUnlocked);
        // Opening a clock screen runs the store's pending answer while the screen listens.
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        idle();
        // The store holds no purchase, so the key is removed rather than set to false.
        assertFalse(prefs().contains("pro"));
        assertFalse(WallpaperSettings.proUnlocked);
        // The open clock reloaded without PRO, so its PRO-only digital clock is gone.
        assertFalse(main.clockView.settings.showDigitalClock);

        // With an unacknowledged purchase in the store, the same start-up check keeps pro stored
        // and unlocked.
        c_2.addPurchase(new Purchase(UNACKNOWLEDGED));
        prefs().edit().putBoolean("pro", true).commit();
        app.onCreate();
        idle();
        assertTrue(prefs().getBoolean("pro", false));
        assertTrue(WallpaperSettings.proUnlocked);
    }

    @Test
    public void handlePurchasesBranches() throws Exception {
        UpgradeToPRO screen = openScreen();
        // Pending: handled, tells the user, unlocks nothing.
        assertTrue(screen.handlePurchases(list("{\"productId\":\"pro\",\"purchaseState\":4}")));
        assertEquals(screen.getString(R.string.pending_payment), ShadowToast.getTextOfLatestToast());
        assertFalse(WallpaperSettings.proUnlocked);
        // Another product is not ours.
        assertFalse(screen.handlePurchases(list("{\"productId\":\"other\",\"purchaseState\":1}")));
        // Unacknowledged but unknown to the store: the acknowledge fails, nothing unlocks.
        assertTrue(screen.handlePurchases(list(UNACKNOWLEDGED)));
        // The acknowledge answer arrives only after idling, which is when the error toast is
        // shown.
        idle();
        assertFalse(WallpaperSettings.proUnlocked);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(screen.getString(R.string.acknowledge_error)));
        // Acknowledged: unlocked at once, without asking the store.
        assertTrue(screen.handlePurchases(list("{\"productId\":\"pro\",\"purchaseState\":1,\"acknowledged\":true}")));
        assertTrue(WallpaperSettings.proUnlocked);
        assertTrue(prefs().getBoolean("pro", false));
    }

    /**
     * Idles once after setup so the store's setup answer has enabled buy before the test uses the
     * screen.
     */
    private static UpgradeToPRO openScreen() {
        UpgradeToPRO screen = Robolectric.buildActivity(UpgradeToPRO.class).setup().get();
        idle();
        return screen;
    }

    /**
     * Wraps one JSON purchase in a single-element list, the shape handlePurchases takes.
     */
    private static java.util.List<Purchase> list(String json) throws Exception {
        return Collections.singletonList(new Purchase(json));
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
