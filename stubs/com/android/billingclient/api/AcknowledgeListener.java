// Stand-in for Google Play Billing (no network; the store answers unpaid).
package com.android.billingclient.api;

/** Told the result of an acknowledge request. */
public interface AcknowledgeListener {
    void onAcknowledgeResponse(j_2 billingResult);
}
