// Stand-in for Google Play Billing (no network; the store answers unpaid).
package com.android.billingclient.api;

import java.util.ArrayList;

/** Told the result of a product-details query. */
public interface ProductDetailsListener {
    void launchBillingFlow(j_2 billingResult, ArrayList<m_2> productDetails);
}
