// Stand-in for Google Play Billing (no network; the store answers unpaid).
package com.android.billingclient.api;

/** The fixed results. Codes: 0 OK, -1 disconnected, -2 feature not supported, -3 timeout, 5 developer error. */
public final class z {
    public static final j_2 k = new j_2(0, "");
    public static final j_2 l = new j_2(-1, "Service connection is disconnected.");
    public static final j_2 m = new j_2(-3, "Timeout communicating with service.");
    public static final j_2 i = new j_2(5, "Invalid purchase token.");
    public static final j_2 b = new j_2(-2, "Client does not support acknowledging purchases.");
    public static final j_2 h = new j_2(-2, "Client does not support extra params.");
    public static final j_2 n = new j_2(-2, "Client does not support subscriptions.");
    public static final j_2 p = new j_2(-2, "Client does not support multi-item purchases.");
    public static final j_2 q = new j_2(-2, "Client does not support offer id token.");
    public static final j_2 r = new j_2(-2, "Client does not support ProductDetails.");
}
