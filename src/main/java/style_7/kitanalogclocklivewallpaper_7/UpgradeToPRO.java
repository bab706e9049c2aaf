/*
 * Shows a PRO preview clock and runs the in-app purchase of the product with id pro. onCreate
 * paints the preview with a fixed PRO look, builds the billing client with a ProBillingListener
 * and calls its e method with another listener. Buy calls k with the type inapp, and the results
 * come back through ProBillingListener. handlePurchases walks the returned purchases: a pending
 * pro purchase shows a message, an unacknowledged one is sent for acknowledgement, and an
 * acknowledged one unlocks PRO. onPurchaseSuccess stores the unlock with the showcase colours and
 * closes the screen, and onDestroy calls the client's a method.
 */
package style_7.kitanalogclocklivewallpaper_7;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.DeferredAction;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.j_2;
import com.android.billingclient.api.v_2;
import com.android.billingclient.api.z;
import com.google.android.gms.internal.play_billing.t_2;

import app.dispatch.DispatchRunnable;

import java.util.ArrayList;
import java.util.List;

import app.billing.ProBillingListener;
import app.billing.ClockConfigActivity;
import app.billing.WallpaperSettings;

import org.json.JSONObject;

public class UpgradeToPRO extends ClockConfigActivity {

    public static final int DEFAULT_FLAG = 0;
    public c_2 billingClient;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.upgrade_to_pro);
        super.onCreate(savedInstanceState);

        // These values only style the preview here; onPurchaseSuccess later saves the dial and
        // three hand colours, and the digital clock flag, from this same settings object.
        clockView.settings.showDigitalClock = true;
        clockView.settings.logoText = "ANDROID";
        clockView.settings.color1 = 0xffffd080;
        clockView.settings.color2 = 0xff000000;
        clockView.settings.color3 = 0xffffd080;
        clockView.settings.colorDial = 0xffffffff;
        clockView.settings.colorBack = 0;
        clockView.settings.ringText = "PRO";
        clockView.settings.dialSize = 97;

        billingClient = new c_2(this,
                new ProBillingListener(this), true);

        billingClient.e(new ProBillingListener(this));
    }

    public void onClick(View view) {
        if (view.getId() == R.id.buy) {
            // The button is disabled at once so a second tap cannot start a second purchase flow
            // while the first is open.
            view.setEnabled(false);
            billingClient.k("inapp",
                    new ProBillingListener(this));
        }
    }

    /**
     * Returns true if any purchase lists the product id pro, whatever its state; null or empty
     * input returns false.
     */
    public final boolean handlePurchases(List allPurchases) {
        boolean contains = false;

        if (allPurchases != null) {
            for (Purchase purchase : (List<Purchase>) allPurchases) {
                for (String productId : (ArrayList<String>) purchase.d()) {
                    if (productId.equals("pro")) {
                        JSONObject jsonObject = purchase.c;
                        // purchaseState 4 marks a pending purchase
                        if ((jsonObject.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {
                            // A missing acknowledged field counts as true, so such a purchase goes
                            // straight to onPurchaseSuccess.
                            if (!jsonObject.optBoolean("acknowledged", true)) {
                                String purchaseToken =
                                        jsonObject.optString("token",
                                                jsonObject.optString("purchaseToken"));

                                if (purchaseToken == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }

                                a_2 acknowledgePurchaseParams = new a_2();
                                acknowledgePurchaseParams.a = purchaseToken;

                                c_2 client = billingClient;
                                ProBillingListener listener = new ProBillingListener(this);

                                // Each failed precondition reports a fixed result to the listener
                                // instead of throwing: client state b false, an empty token, then
                                // k false, are tested in that order.
                                if (!client.b()) {
                                    listener.onAcknowledgeResponse(z.l);
                                } else {
                                    j_2 result;
                                    if (TextUtils.isEmpty(acknowledgePurchaseParams.a)) {
                                        t_2.f("BillingClient", "Please provide a valid purchase token.");
                                        result = z.i;
                                        listener.onAcknowledgeResponse(result);
                                    } else if (!client.k) {
                                        result = z.b;
                                        listener.onAcknowledgeResponse(result);
                                    } else if (client.j(new v_2(client, acknowledgePurchaseParams, listener, 4),
                                            30000L, new DispatchRunnable(11, listener), client.f()) == null) {
                                        result = client.h();
                                        listener.onAcknowledgeResponse(result);
                                    }
                                }
                            } else {
                                onPurchaseSuccess();
                            }
                        } else {
                            if (jsonObject.optInt("purchaseState", 1) != 4) {
                                continue;
                            }
                            // A pending purchase only shows a message; it does not unlock PRO.
                            showMessage(getString(R.string.pending_payment));
                        }
                        contains = true;
                    }
                }
            }
        }

        return contains;
    }

    public final void onPurchaseSuccess() {
        // The static flag unlocks PRO for this process at once, and the preference keeps the
        // unlock stored.
        WallpaperSettings.proUnlocked = true;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.edit()
                .putBoolean("pro", true)
                .putBoolean("show_digital_clock", true)
                .putInt("color_dial", clockView.settings.colorDial)
                .putInt("color1", clockView.settings.color1)
                .putInt("color2", clockView.settings.color2)
                .putInt("color3", clockView.settings.color3)
                .apply();

        showMessage(getString(R.string.pro_ok));
        finish();
    }

    public final void showMessage(String message) {
        // Posted to the UI thread so billing callbacks on other threads can show messages too.
        runOnUiThread(new DeferredAction(15, this, message));
    }

    @Override
    public final void onDestroy() {
        // Called before super.onDestroy so the client is shut down while the activity is still
        // valid.
        billingClient.a();
        super.onDestroy();
    }
}
