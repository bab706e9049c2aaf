// Stand-in for Google Play Billing (no network; the store answers unpaid).
package com.android.billingclient.api;

import androidx.appcompat.widget.b0;

/** A product to query: id and type, from a b0 kind 7 builder. */
public final class q_2 {
    public final String a, b;

    public q_2(b0 builder) {
        a = (String) builder.c;
        b = (String) builder.d;
    }
}
