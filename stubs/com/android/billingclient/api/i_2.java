// Stand-in for Google Play Billing (no network; the store answers unpaid).
package com.android.billingclient.api;

/** Builder of j_2. */
public final class i_2 {
    public int a;
    public String b;

    public final j_2 a() {
        return new j_2(a, b);
    }
}
