// Stand-in for Google Play Billing (no network; the store answers unpaid).
package com.android.billingclient.api;

/** Acknowledge request: the purchase token. */
public final class a_2 {
    public String a;
}
