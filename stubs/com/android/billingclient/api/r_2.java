// Stand-in for Google Play Billing (no network; the store answers unpaid).
package com.android.billingclient.api;

import query.QueryParams;

/** Product-details query request. */
public final class r_2 {
    public final QueryParams a;

    public r_2(QueryParams params) {
        a = params;
    }
}
