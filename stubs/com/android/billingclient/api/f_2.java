// Stand-in for Google Play Billing (no network; the store answers unpaid).
package com.android.billingclient.api;

import androidx.appcompat.widget.b0;

/** Product-details params: the product and its offer token, from a b0 kind 6 builder. */
public final class f_2 {
    public final m_2 a;
    public final String b;

    public f_2(b0 builder) {
        a = (m_2) builder.c;
        b = (String) builder.d;
    }
}
