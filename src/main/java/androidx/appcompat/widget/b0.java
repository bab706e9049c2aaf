package androidx.appcompat.widget;

import android.content.Context;
import android.preference.PreferenceManager;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.j_2;
import com.android.billingclient.api.o_2;

import java.util.List;

import app.billing.WallpaperSettings;

/**
 * Billing helper selected by kind. Kinds 6 (product-details params: c = product details, d = offer
 * token) and 7 (product: c = id, d = type) only carry fields for the billing builders. Kind 20
 * (c = billing client, d = context) checks at start-up that the store still holds "pro".
 */
public final class b0 implements d_2, o_2 {
    public final int kind;
    public Object c, d;

    public b0(int kind) {
        this.kind = kind;
    }

    public b0(int kind, Object c, Object d) {
        this.kind = kind;
        this.c = c;
        this.d = d;
    }

    @Override
    public final void onBillingServiceDisconnected() {
        // Nothing: without an answer from the store the stored flag stays.
    }

    @Override
    public final void onBillingSetupFinished(j_2 billingResult) {
        if (kind == 20 && billingResult.a == 0) {
            ((c_2) c).k("inapp", this);
        }
    }

    @Override
    public final void onQueryPurchasesResponse(j_2 billingResult, List purchases) {
        if (kind != 20) {
            return;
        }
        // Only a real answer can take PRO away, so offline users keep it.
        if (billingResult.a == 0 && !holdsPro(purchases)) {
            // Cleared first: the removal runs the clocks' preference listeners at once, and they
            // reload with this flag.
            WallpaperSettings.proUnlocked = false;
            PreferenceManager.getDefaultSharedPreferences((Context) d).edit().remove("pro").apply();
        }
        ((c_2) c).a();
    }

    private static boolean holdsPro(List purchases) {
        if (purchases != null) {
            for (Object purchase : purchases) {
                if (((Purchase) purchase).d().contains("pro")) {
                    return true;
                }
            }
        }
        return false;
    }
}
