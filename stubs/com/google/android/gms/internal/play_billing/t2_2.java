// Stand-in for Google Play Billing (no network; the store answers unpaid).
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.List;

/** A list copied once and not changed afterwards. */
public final class t2_2<E> extends ArrayList<E> {
    private t2_2(List<E> list) {
        super(list);
    }

    public static <E> t2_2<E> h(List<E> list) {
        return new t2_2<>(list);
    }
}
