// Stand-in for Google Play Billing (no network; the store answers unpaid).
package com.android.billingclient.api;

import org.json.JSONObject;

/** Old-style product details; the app never has any. */
public final class SkuDetails {
    public JSONObject b;

    public final String g() {
        return b.optString("productId");
    }

    public final String i() {
        return b.optString("type");
    }
}
