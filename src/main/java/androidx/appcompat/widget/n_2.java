package androidx.appcompat.widget;

import com.android.billingclient.api.j_2;
import com.android.billingclient.api.p_2;

import java.util.List;

/** ApplicationMy's purchases listener. */
public final class n_2 implements p_2 {
    @Override
    public final void onPurchasesUpdated(j_2 billingResult, List purchases) {
        // Only a purchase flow reports here, and the app-level client never launches one.
    }
}
