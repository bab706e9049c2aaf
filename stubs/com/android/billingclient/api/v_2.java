// Stand-in for Google Play Billing (no network; the store answers unpaid).
package com.android.billingclient.api;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/** A store request by kind: 0 old-style buy (refused), 3 product-details query, 4 acknowledge. */
public final class v_2 implements Callable {
    public final c_2 client;
    public final Object x, y;
    public final int kind;

    public v_2(c_2 client, Object x, Object y, int kind) {
        this.client = client;
        this.x = x;
        this.y = y;
        this.kind = kind;
    }

    @Override
    public final Object call() throws Exception {
        switch (kind) {
            case 3: {
                // The store lists exactly one product: "pro", an in-app product of this app.
                final ArrayList<m_2> details = new ArrayList<>();
                for (Object o : ((r_2) x).a.c) {
                    q_2 product = (q_2) o;
                    if ("pro".equals(product.a) && "inapp".equals(product.b)) {
                        details.add(new m_2(new JSONObject().put("productId", "pro").put("type", "inapp")
                                .put("packageName", client.e.getPackageName())));
                    }
                }
                final ProductDetailsListener listener = (ProductDetailsListener) y;
                client.c.post(() -> listener.launchBillingFlow(z.k, details));
                return null;
            }
            case 4: {
                String token = ((a_2) x).a;
                j_2 result = null;
                // Unlike Play Billing, which sends the token to the store service, this stub only
                // sets acknowledged on every matching purchase in its in-memory list, and answers
                // code 8 when no purchase matches.
                for (Purchase purchase : c_2.purchases) {
                    if (token.equals(purchase.c.optString("token", purchase.c.optString("purchaseToken")))) {
                        purchase.c.put("acknowledged", true);
                        result = z.k;
                    }
                }
                if (result == null) {
                    i_2 builder = j_2.b();
                    builder.a = 8;
                    builder.b = "Item not owned.";
                    result = builder.a();
                }
                final j_2 answer = result;
                final AcknowledgeListener listener = (AcknowledgeListener) y;
                client.c.post(() -> listener.onAcknowledgeResponse(answer));
                return null;
            }
            default:
                return u_2.refused();
        }
    }
}
