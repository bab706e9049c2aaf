// Stand-in for Google Play Billing (no network; the store answers unpaid).
package com.android.billingclient.api;

import org.json.JSONObject;

/** Product details: JSON b, productId c, type d, details token f, serialized docid g (unused, null). */
public final class m_2 {
    public final JSONObject b;
    public final String c, d;
    public String f = "", g;
    final l_2 offer = new l_2();

    public m_2(JSONObject json) {
        b = json;
        c = json.optString("productId");
        d = json.optString("type");
    }

    /** The one-time purchase offer. */
    public final l_2 a() {
        return offer;
    }
}
