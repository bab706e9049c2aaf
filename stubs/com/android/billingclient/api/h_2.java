// Stand-in for Google Play Billing (no network; the store answers unpaid).
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.t2_2;

import java.util.ArrayList;

import update.UpdateParams;

/** Billing flow params. */
public final class h_2 {
    public boolean a;
    public String b, c;
    public UpdateParams d;
    public t2_2 e;
    public ArrayList f;
    public boolean g;
}
