// Stand-in for Google Play Billing (no network; the store answers unpaid).
package com.android.billingclient.api;

import java.util.List;

/** Purchases query listener. */
public interface o_2 {
    void onQueryPurchasesResponse(j_2 billingResult, List purchases);
}
