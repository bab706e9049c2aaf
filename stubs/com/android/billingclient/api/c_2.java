// Stand-in for Google Play Billing (no network; the store answers unpaid).
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/** The billing client. Its store holds no purchases, so every user is unpaid. */
public final class c_2 {
    /** The purchases the store holds (all "inapp"). Test-only: tests may clear it. */
    public static final ArrayList<Purchase> purchases = new ArrayList<>();

    /** Test-only: the store now holds this purchase. */
    public static void addPurchase(Purchase purchase) {
        purchases.add(purchase);
    }

    public String b = "stand-in";
    public Handler c = new Handler(Looper.getMainLooper());
    public Context e;
    /** Feature flags; set in e() to what a current store supports. */
    public boolean h, j, k, m, n, o, p, q, r, s, t;
    private final p_2 listener;
    private boolean ready;

    public c_2(Context context, p_2 purchasesUpdatedListener, boolean enablePendingPurchases) {
        e = context;
        listener = purchasesUpdatedListener;
        r = enablePendingPurchases;
    }

    /** endConnection. */
    public final void a() {
        ready = false;
    }

    /** isReady. */
    public final boolean b() {
        return ready;
    }

    /** startConnection: connects at once and reports OK. */
    public final void e(final d_2 stateListener) {
        ready = true;
        h = j = k = m = n = o = p = q = true;
        c.post(() -> stateListener.onBillingSetupFinished(z.k));
    }

    public final Handler f() {
        return c;
    }

    /** Reports a launch result the way a finished purchase flow would. */
    public final void g(final j_2 result) {
        c.post(() -> listener.onPurchasesUpdated(result, null));
    }

    public final j_2 h() {
        return ready ? z.k : z.l;
    }

    /** Runs the request at once (deterministic for tests), so it never times out. */
    public final Future j(Callable callable, long timeoutMs, Runnable onTimeout, Handler handler) {
        FutureTask task = new FutureTask(callable);
        task.run();
        return task;
    }

    /** queryPurchasesAsync. */
    public final void k(String productType, final o_2 purchasesListener) {
        final j_2 result = h();
        // The store lists only "inapp" products, so any other type holds nothing.
        final ArrayList<Purchase> list = ready && "inapp".equals(productType) ? new ArrayList<>(purchases) : new ArrayList<>();
        c.post(() -> purchasesListener.onQueryPurchasesResponse(result, list));
    }
}
