// Stand-in for Google Play Billing (no network; the store answers unpaid).
package com.android.billingclient.api;

/** Connection state listener. */
public interface d_2 {
    void onBillingServiceDisconnected();

    void onBillingSetupFinished(j_2 billingResult);
}
