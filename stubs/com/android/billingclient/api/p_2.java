// Stand-in for Google Play Billing (no network; the store answers unpaid).
package com.android.billingclient.api;

import java.util.List;

/** Purchases-updated listener: told the result of a purchase flow. */
public interface p_2 {
    void onPurchasesUpdated(j_2 billingResult, List purchases);
}
