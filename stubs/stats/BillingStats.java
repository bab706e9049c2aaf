// Stand-in for Google Play Billing (no network; the store answers unpaid).
package stats;

import android.util.Log;

import com.android.billingclient.api.j_2;

/** Billing event log. */
public final class BillingStats {
    public static void logResult(int event, int operation, j_2 result) {
        Log.i("BillingStats", event + "/" + operation + ": " + result.a + " " + result.b);
    }
}
