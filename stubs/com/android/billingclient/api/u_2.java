// Stand-in for Google Play Billing (no network; the store answers unpaid).
package com.android.billingclient.api;

import android.os.Bundle;

import java.util.concurrent.Callable;

/** The buy-intent request. The stand-in refuses every buy, so no purchase screen opens. */
public final class u_2 implements Callable<Bundle> {
    public u_2(c_2 client, int apiVersion, String productId, String productType, h_2 params, Bundle extraParams) {
    }

    @Override
    public final Bundle call() {
        return refused();
    }

    /** Response code 3: billing unavailable. */
    static Bundle refused() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 3);
        bundle.putString("DEBUG_MESSAGE", "Billing is unavailable (stand-in store).");
        return bundle;
    }
}
