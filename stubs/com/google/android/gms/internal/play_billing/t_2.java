// Stand-in for Google Play Billing (no network; the store answers unpaid).
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

/** Logging and reply-bundle helpers. */
public final class t_2 {
    public static void f(String tag, String message) {
        Log.w(tag, message);
    }

    public static void g(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    public static int a(Bundle bundle, String tag) {
        return bundle.getInt("RESPONSE_CODE");
    }

    public static String d(Bundle bundle, String tag) {
        return bundle.getString("DEBUG_MESSAGE", "");
    }
}
