// Stand-in for Google Play Billing (no network; the store answers unpaid).
package com.android.billingclient.api;

import android.app.Activity;

/** Would show the purchase screen; never started, as every buy is refused. */
public class ProxyBillingActivity extends Activity {
}
