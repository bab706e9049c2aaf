// Stand-in for Google Play Billing (no network; the store answers unpaid).
package com.android.billingclient.api;

/** One-time purchase offer details: the offer token (empty for the stand-in's one offer). */
public final class l_2 {
    public String a = "";
}
