// Stand-in for Google Play Billing (no network; the store answers unpaid).
package query;

import com.google.android.gms.internal.play_billing.t2_2;

/** Product-details query params: the products (q_2). */
public final class QueryParams {
    public t2_2 c;
}
