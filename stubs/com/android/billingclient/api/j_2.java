// Stand-in for Google Play Billing (no network; the store answers unpaid).
package com.android.billingclient.api;

/** A billing result: response code a (0 = OK) and debug message b. */
public final class j_2 {
    public final int a;
    public final String b;

    j_2(int a, String b) {
        this.a = a;
        this.b = b;
    }

    public static i_2 b() {
        return new i_2();
    }
}
