/*
 * Drives the PRO in-app purchase for the UpgradeToPRO activity by answering the billing client's
 * callbacks. A successful setup posts a DispatchRunnable to the UI thread. A query-purchases reply
 * goes to activity.handlePurchases, and when that returns false a product-details query for "pro"
 * is sent with a fresh listener. That listener's launchBillingFlow builds flow parameters, checks
 * them against the client's feature flags, fetches a buy intent within a time limit and opens
 * ProxyBillingActivity. Purchase updates return to handlePurchases, and acknowledge replies end in
 * onPurchaseSuccess. The only shared state is the activity, whose billingClient serves every
 * billing call and whose showMessage and finish end the failure paths.
 */
package app.billing;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgeListener;
import com.android.billingclient.api.ProductDetailsListener;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.j_2;
import com.android.billingclient.api.m_2;
import com.android.billingclient.api.o_2;
import com.android.billingclient.api.p_2;
import com.android.billingclient.api.q_2;
import com.android.billingclient.api.r_2;
import com.android.billingclient.api.u_2;
import com.android.billingclient.api.v_2;
import com.android.billingclient.api.z;
import com.google.android.gms.internal.play_billing.t2_2;
import com.google.android.gms.internal.play_billing.t_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

import app.dispatch.DispatchRunnable;
import query.QueryParams;
import stats.BillingStats;
import style_7.kitanalogclocklivewallpaper_7.R;
import style_7.kitanalogclocklivewallpaper_7.UpgradeToPRO;
import update.UpdateParams;

/**
 * Handles the billing callbacks of the PRO upgrade purchase for the UpgradeToPRO activity.
 */
public final class ProBillingListener implements p_2, d_2, o_2, AcknowledgeListener, ProductDetailsListener {
    /**
     * Every callback reports to this activity, and its billingClient is the client that each query
     * and buy-intent request goes through.
     */
    public final UpgradeToPRO activity;

    /**
     * Holds nothing but the activity. A second instance over the same activity, as
     * onQueryPurchasesResponse creates, therefore shares all state with this one through it.
     */
    public ProBillingListener(UpgradeToPRO activity) {
        this.activity = activity;
    }

    /**
     * A zero billingResult.a calls activity.onPurchaseSuccess. Any other value shows the
     * acknowledge error plus the connection hint and then closes the activity.
     */
    public final void onAcknowledgeResponse(j_2 billingResult) {
        if (billingResult.a == 0) {
            activity.onPurchaseSuccess();
        } else {
            activity.showMessage(activity.getString(R.string.acknowledge_error) + ' ' + activity.getString(R.string.check_internet));
            activity.finish();
        }
    }

    /**
     * For each entry whose c equals "pro", builds one-item flow parameters, validates them against
     * the client's capability flags and asks the billing service for a buy intent. A nonzero
     * billingResult.a skips the loop, shows the error with the connection hint and finishes.
     * Entries with any other c are ignored, so an empty list, or one without "pro", does nothing.
     */
    public final void launchBillingFlow(j_2 billingResult, ArrayList<m_2> productDetailsList) {
        if (billingResult.a == 0) {
            Iterator<m_2> e = productDetailsList.iterator();
            while (e.hasNext()) {
                m_2 productDetails = e.next();
                int defaultFlag = UpgradeToPRO.DEFAULT_FLAG;
                if ("pro".equals(productDetails.c)) {
                    // Both builder slots must be set before new f_2(m) below. If
                    // productDetails.a() is null, d stays unset and the second check throws
                    // NullPointerException with the offerToken message.
                    androidx.appcompat.widget.b0 m = new androidx.appcompat.widget.b0(6);
                    m.c = productDetails;
                    if (productDetails.a() != null) {
                        productDetails.a().getClass();
                        m.d = productDetails.a().a;
                    }
                    if ((m_2) m.c == null) {
                        throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                    }
                    if ((String) m.d == null) {
                        throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
                    }
                    // Wraps the single f_2 in a mutable list. Because the list holds exactly one
                    // entry, hasProducts is true.
                    List<f_2> paramsList = Arrays.asList(new f_2[] { new f_2(m) });
                    List<f_2> productParams = new ArrayList<>(paramsList);
                    boolean hasProducts = ! productParams.isEmpty();
                    if (hasProducts) {
                        f_2 firstParams = productParams.get(0);
                        // Rejects null entries. From the second entry on, each must have the same
                        // d as the first unless its d equals "play_pass_subs". With one entry,
                        // only the null check runs.
                        for (int i = 0; i < productParams.size(); i++) {
                            f_2 params = productParams.get(i);
                            if (params == null) {
                                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                            }
                            if (i != 0) {
                                m_2 productDetails1 = params.a;
                                if (!productDetails1.d.equals(firstParams.a.d) && !productDetails1.d.equals("play_pass_subs")) {
                                    throw new IllegalArgumentException("All products should have same ProductType.");
                                }
                            }
                        }
                        // Each entry must share the first entry's packageName, read from its JSON
                        // b, unless either side is "play_pass_subs". A missing key reads as an
                        // empty string through optString, so two entries that both lack it still
                        // match.
                        String str = firstParams.a.b.optString("packageName");
                        for (f_2 otherParams : productParams) {
                            if (!firstParams.a.d.equals("play_pass_subs") && !otherParams.a.d.equals("play_pass_subs") && !str.equals(otherParams.a.b.optString("packageName"))) {
                                throw new IllegalArgumentException("All products must have the same package name.");
                            }
                        }
                        h_2 flowParams = new h_2();
                        // flowParams.a becomes true when the first product's JSON has a non-empty
                        // packageName. That alone makes the extra-params check below require
                        // client.j.
                        flowParams.a = hasProducts && !productParams.get(0).a.b.optString("packageName").isEmpty();
                        flowParams.b = null;
                        flowParams.c = null;
                        // Both TextUtils.isEmpty(null) calls return true, so hasOldPurchase is 0,
                        // hasExternalTransactionId is false, and the mutual-exclusion throw does
                        // not fire.
                        int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
                        boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
                        if (hasOldPurchase != 0 && hasExternalTransactionId) {
                            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                        }
                        // The update parameters have c and d null and b zero. As a result, no old
                        // purchase token, no original transaction id and no prorationMode reach
                        // the bundle later.
                        UpdateParams updateParams = new UpdateParams();
                        updateParams.c = null;
                        updateParams.b = 0;
                        updateParams.d = null;
                        flowParams.d = updateParams;
                        // f is set to an empty list. Later, arrayList is therefore empty,
                        // skuDetails stays null, and the products in e supply the id, the type and
                        // the offer tokens.
                        flowParams.f = new ArrayList();
                        flowParams.g = false;
                        flowParams.e = t2_2.h(productParams);
                        c_2 client = activity.billingClient;
                        j_2 result;
                        // When client.b() returns false, the flow stops with z.l before any
                        // capability check. Each failing branch logs through
                        // BillingStats.logResult, passes the result to client.g and leaves it in
                        // result for the check at the end.
                        if (!client.b()) {
                            result = z.l;
                            BillingStats.logResult(2, 2, result);
                            client.g(result);
                        } else {
                            ArrayList<SkuDetails> arrayList = new ArrayList<>();
                            arrayList.addAll(flowParams.f);
                            t2_2 productList = flowParams.e;
                            Iterator<SkuDetails> it = arrayList.iterator();
                            // Each iterator yields only its first element, or null when it has
                            // none.
                            SkuDetails skuDetails = it.hasNext() ? it.next() : null;
                            Iterator<f_2> it2 = productList.iterator();
                            f_2 firstProduct = it2.hasNext() ? it2.next() : null;
                            String productId;
                            String productType;
                            // With f empty, the else branch takes productId and productType from c
                            // and d of the first product's details. For the "pro" entry, productId
                            // is "pro".
                            if (skuDetails != null) {
                                productId = skuDetails.g();
                                productType = skuDetails.i();
                            } else {
                                m_2 productDetails1 = firstProduct.a;
                                productId = productDetails1.c;
                                productType = productDetails1.d;
                            }
                            // Checks run in a fixed order and the first unmet one decides the
                            // result: subscriptions need client.h, extra params need client.j,
                            // several items need client.o, and product details need client.p.
                            if (productType.equals("subs") && !client.h) {
                                t_2.f("BillingClient", "Current client doesn't support subscriptions.");
                                result = z.n;
                                BillingStats.logResult(9, 2, result);
                                client.g(result);
                            } else {
                                UpdateParams updateParams2 = flowParams.d;
                                // An account id, profile id, original transaction id, nonzero b,
                                // true a or true g each counts as an extra param. Here only a can
                                // be set, from the package name above.
                                if ((flowParams.b != null || flowParams.c != null || ((String) updateParams2.d) != null || updateParams2.b != 0 || flowParams.a || flowParams.g) && !client.j) {
                                    t_2.f("BillingClient", "Current client doesn't support extra params for buy intent.");
                                    result = z.h;
                                    BillingStats.logResult(18, 2, result);
                                    client.g(result);
                                } else if (arrayList.size() > 1 && !client.o) {
                                    t_2.f("BillingClient", "Current client doesn't support multi-item purchases.");
                                    result = z.p;
                                    BillingStats.logResult(19, 2, result);
                                    client.g(result);
                                } else if (!productList.isEmpty() && !client.p) {
                                    t_2.f("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                    result = z.r;
                                    BillingStats.logResult(20, 2, result);
                                    client.g(result);
                                } else {
                                    // Ask the billing service for a buy intent and open the purchase screen.
                                    launch:
                                    {
                                        // The handler and the chosen callable go to client.j with
                                        // a 5000 ms limit. When client.j is set, u_2 receives the
                                        // full bundle; otherwise v_2 receives only the product id
                                        // and type.
                                        Handler handler = client.c;
                                        Callable callable;
                                        if (client.j) {
                                            boolean pendingSupported = client.k;
                                            boolean subsPendingSupported = client.q;
                                            boolean pendingEnabled = client.r;
                                            boolean subsPendingEnabled = client.s;
                                            boolean alternativeBilling = client.t;
                                            Bundle bundle = new Bundle();
                                            // Each option goes into the bundle only when it is
                                            // non-empty or enabled, so an unset option sends no
                                            // key rather than an empty value.
                                            bundle.putString("playBillingLibraryVersion", client.b);
                                            int prorationMode = flowParams.d.b;
                                            if (prorationMode != 0) {
                                                bundle.putInt("prorationMode", prorationMode);
                                            }
                                            if (!TextUtils.isEmpty(flowParams.b)) {
                                                bundle.putString("accountId", flowParams.b);
                                            }
                                            if (!TextUtils.isEmpty(flowParams.c)) {
                                                bundle.putString("obfuscatedProfileId", flowParams.c);
                                            }
                                            if (flowParams.g) {
                                                bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                List<String> skusToReplace = Arrays.asList(new String[] { null });
                                                bundle.putStringArrayList("skusToReplace", new ArrayList<>(skusToReplace));
                                            }
                                            if (!TextUtils.isEmpty((String) flowParams.d.c)) {
                                                bundle.putString("oldSkuPurchaseToken", (String) flowParams.d.c);
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                bundle.putString("oldSkuPurchaseId", null);
                                            }
                                            if (!TextUtils.isEmpty((String) flowParams.d.d)) {
                                                bundle.putString("originalExternalTransactionId", (String) flowParams.d.d);
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                bundle.putString("paymentsPurchaseParams", null);
                                            }
                                            // Each pending-purchase flag needs both the client's
                                            // supported switch and its enabled switch. Alternative
                                            // billing needs only client.t.
                                            if (pendingSupported && pendingEnabled) {
                                                bundle.putBoolean("enablePendingPurchases", true);
                                            }
                                            if (subsPendingSupported && subsPendingEnabled) {
                                                bundle.putBoolean("enablePendingPurchaseForSubscriptions", true);
                                            }
                                            if (alternativeBilling) {
                                                bundle.putBoolean("enableAlternativeBilling", true);
                                            }
                                            // Items from f go out as parallel lists with one slot
                                            // per item. Empty strings and zeros are kept so the
                                            // indexes line up. Each list is put only when at least
                                            // one item has a non-empty or nonzero value.
                                            if (!arrayList.isEmpty()) {
                                                ArrayList<String> arrayList2 = new ArrayList<>();
                                                ArrayList<String> arrayList3 = new ArrayList<>();
                                                ArrayList<String> arrayList4 = new ArrayList<>();
                                                ArrayList<Integer> arrayList5 = new ArrayList<>();
                                                ArrayList<String> arrayList6 = new ArrayList<>();
                                                boolean hasOfferIdToken = false;
                                                boolean hasOfferId = false;
                                                boolean hasOfferType = false;
                                                boolean hasSerializedDocid = false;
                                                for (SkuDetails skuDetails2 : arrayList) {
                                                    boolean noToken = skuDetails2.b.optString("skuDetailsToken").isEmpty();
                                                    JSONObject json = skuDetails2.b;
                                                    if (!noToken) {
                                                        arrayList2.add(json.optString("skuDetailsToken"));
                                                    }
                                                    String optString = json.optString("offerIdToken");
                                                    // Falls back to the offer_id_token key when
                                                    // offerIdToken is missing or empty.
                                                    if (optString.isEmpty()) {
                                                        optString = json.optString("offer_id_token");
                                                    }
                                                    String optString2 = json.optString("offer_id");
                                                    int optInt = json.optInt("offer_type");
                                                    String optString3 = json.optString("serializedDocid");
                                                    arrayList3.add(optString);
                                                    hasOfferIdToken |= !TextUtils.isEmpty(optString);
                                                    arrayList4.add(optString2);
                                                    hasOfferId |= !TextUtils.isEmpty(optString2);
                                                    arrayList5.add(Integer.valueOf(optInt));
                                                    hasOfferType |= optInt != 0;
                                                    hasSerializedDocid |= !TextUtils.isEmpty(optString3);
                                                    arrayList6.add(optString3);
                                                }
                                                if (!arrayList2.isEmpty()) {
                                                    bundle.putStringArrayList("skuDetailsTokens", arrayList2);
                                                }
                                                if (hasOfferIdToken) {
                                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", arrayList3);
                                                }
                                                if (hasOfferId) {
                                                    bundle.putStringArrayList("SKU_OFFER_ID_LIST", arrayList4);
                                                }
                                                if (hasOfferType) {
                                                    bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", arrayList5);
                                                }
                                                if (hasSerializedDocid) {
                                                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", arrayList6);
                                                }
                                                // The first item is the main purchase. The ids and
                                                // types of the remaining items go into
                                                // additionalSkus and additionalSkuTypes.
                                                if (arrayList.size() > 1) {
                                                    ArrayList<String> arrayList7 = new ArrayList<>(arrayList.size() - 1);
                                                    ArrayList<String> arrayList8 = new ArrayList<>(arrayList.size() - 1);
                                                    for (int i7 = 1; i7 < arrayList.size(); i7++) {
                                                        arrayList7.add(arrayList.get(i7).g());
                                                        arrayList8.add(arrayList.get(i7).i());
                                                    }
                                                    bundle.putStringArrayList("additionalSkus", arrayList7);
                                                    bundle.putStringArrayList("additionalSkuTypes", arrayList8);
                                                }
                                            } else {
                                                // On the product path, the b value of every f_2 is
                                                // sent under SKU_OFFER_ID_TOKEN_LIST. Non-empty f
                                                // and g values of the details are collected into
                                                // skuDetailsTokens and SKU_SERIALIZED_DOCID_LIST,
                                                // each put only when it is not empty.
                                                ArrayList<String> arrayList9 = new ArrayList<>(productList.size() - 1);
                                                ArrayList<String> arrayList10 = new ArrayList<>(productList.size() - 1);
                                                ArrayList<String> arrayList11 = new ArrayList<>();
                                                ArrayList<String> arrayList12 = new ArrayList<>();
                                                ArrayList<String> arrayList13 = new ArrayList<>();
                                                for (int i9 = 0; i9 < productList.size(); i9++) {
                                                    f_2 productParam = (f_2) productList.get(i9);
                                                    m_2 productDetails1 = productParam.a;
                                                    if (!productDetails1.f.isEmpty()) {
                                                        arrayList11.add(productDetails1.f);
                                                    }
                                                    arrayList12.add(productParam.b);
                                                    String str4 = productDetails1.g;
                                                    if (!TextUtils.isEmpty(str4)) {
                                                        arrayList13.add(str4);
                                                    }
                                                    // Entries after the first become additionalSkus.
                                                    // With the single "pro" product both lists stay
                                                    // empty, so neither key is put.
                                                    if (i9 > 0) {
                                                        arrayList9.add(((f_2) productList.get(i9)).a.c);
                                                        arrayList10.add(((f_2) productList.get(i9)).a.d);
                                                    }
                                                }
                                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", arrayList12);
                                                if (!arrayList11.isEmpty()) {
                                                    bundle.putStringArrayList("skuDetailsTokens", arrayList11);
                                                }
                                                if (!arrayList13.isEmpty()) {
                                                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", arrayList13);
                                                }
                                                if (!arrayList9.isEmpty()) {
                                                    bundle.putStringArrayList("additionalSkus", arrayList9);
                                                    bundle.putStringArrayList("additionalSkuTypes", arrayList10);
                                                }
                                            }
                                            // On the product path SKU_OFFER_ID_TOKEN_LIST is
                                            // always present, so the flow needs client.m or ends
                                            // here with z.q. break launch skips both the timed
                                            // request and the shared failure logging.
                                            if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.m) {
                                                result = z.q;
                                                BillingStats.logResult(21, 2, result);
                                                client.g(result);
                                                break launch;
                                            }
                                            boolean hasPackageName;
                                            // skuPackageName comes from the first SKU when it has
                                            // one, otherwise from the first product.
                                            // hasPackageName then allows the 15 choice below.
                                            if (skuDetails != null && !TextUtils.isEmpty(skuDetails.b.optString("packageName"))) {
                                                bundle.putString("skuPackageName", skuDetails.b.optString("packageName"));
                                                hasPackageName = true;
                                            } else if (firstProduct != null && !TextUtils.isEmpty(firstProduct.a.b.optString("packageName"))) {
                                                bundle.putString("skuPackageName", firstProduct.a.b.optString("packageName"));
                                                hasPackageName = true;
                                            } else {
                                                hasPackageName = false;
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                bundle.putString("accountName", null);
                                            }
                                            // A PROXY_PACKAGE extra on the activity's intent is
                                            // forwarded along with that package's versionName. If
                                            // the package manager cannot resolve the package,
                                            // "package not found" is sent instead. A null intent
                                            // is only logged.
                                            Intent intent = activity.getIntent();
                                            if (intent == null) {
                                                t_2.f("BillingClient", "Activity's intent is null.");
                                            } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                                String stringExtra = intent.getStringExtra("PROXY_PACKAGE");
                                                bundle.putString("proxyPackage", stringExtra);
                                                try {
                                                    bundle.putString("proxyPackageVersion", client.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                                } catch (PackageManager.NameNotFoundException unused) {
                                                    bundle.putString("proxyPackageVersion", "package not found");
                                                }
                                            }
                                            // Starts at 6 and takes the first rule that matches:
                                            // 17 needs client.p and products, 15 needs client.n
                                            // and a package name, and 9 needs client.k. For the
                                            // "pro" product with client.p set, 17 is used.
                                            int apiVersion = 6;
                                            if (client.p && !productList.isEmpty()) {
                                                apiVersion = 17;
                                            } else if (client.n && hasPackageName) {
                                                apiVersion = 15;
                                            } else if (client.k) {
                                                apiVersion = 9;
                                            }
                                            callable = new u_2(client, apiVersion, productId, productType, flowParams, bundle);
                                        } else {
                                            callable = new v_2(client, productId, productType, 0);
                                        }
                                        // Blocks on the returned future for up to 5000 ms. A
                                        // nonzero value read by t_2.a is combined with the string
                                        // from t_2.d into a new result, which is logged and passed
                                        // to client.g.
                                        Future future = client.j(callable, 5000L, null, handler);
                                        int failureCode;
                                        try {
                                            Bundle bundle2 = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                            int a = t_2.a(bundle2, "BillingClient");
                                            String string = t_2.d(bundle2, "BillingClient");
                                            if (a != 0) {
                                                t_2.f("BillingClient", "Unable to buy item, Error response code: " + a);
                                                i_2 newBuilder = j_2.b();
                                                newBuilder.a = a;
                                                newBuilder.b = string;
                                                result = newBuilder.a();
                                                BillingStats.logResult(3, 2, result);
                                                client.g(result);
                                                break launch;
                                            }
                                            // On success, the BUY_INTENT pending intent is handed
                                            // to ProxyBillingActivity, which is started from the
                                            // activity. result becomes z.k, and break launch skips
                                            // the failure logging.
                                            Intent intent2 = new Intent(activity, ProxyBillingActivity.class);
                                            intent2.putExtra("BUY_INTENT", (PendingIntent) bundle2.getParcelable("BUY_INTENT"));
                                            activity.startActivity(intent2);
                                            result = z.k;
                                            break launch;
                                        } catch (TimeoutException | CancellationException e1) {
                                            t_2.g("BillingClient", "Time out while launching billing flow. Try to reconnect", e1);
                                            result = z.m;
                                            failureCode = 4;
                                        } catch (Exception e2) {
                                            t_2.g("BillingClient", "Exception while launching billing flow. Try to reconnect", e2);
                                            result = z.l;
                                            failureCode = 5;
                                        }
                                        BillingStats.logResult(failureCode, 2, result);
                                        client.g(result);
                                    }
                                }
                            }
                        }
                        // Every branch above assigns result. A nonzero result.a shows the generic
                        // error and finishes the activity.
                        if (result.a != 0) {
                            activity.showMessage(activity.getString(R.string.error));
                            activity.finish();
                        }
                    } else {
                        // Only an empty parameter list reaches this throw.
                        throw new IllegalArgumentException("Details of the products must be provided.");
                    }
                }
            }
        } else {
            activity.showMessage(activity.getString(R.string.error) + ' ' + activity.getString(R.string.check_internet));
            activity.finish();
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        activity.showMessage(activity.getString(R.string.error) + ' ' + activity.getString(R.string.check_internet));
    }

    @Override
    public final void onBillingSetupFinished(j_2 billingResult) {
        if (billingResult.a == 0) {
            activity.runOnUiThread(new DispatchRunnable(20, this));
        } else {
            activity.showMessage(activity.getString(R.string.error) +
                    " There is no account on the device, please create and login!");
            activity.finish();
        }
    }

    @Override
    public final void onPurchasesUpdated(j_2 billingResult, List list) {
        if (billingResult.a == 0 && list != null) {
            activity.handlePurchases(list);
        } else {
            activity.finish();
        }
    }

    @Override
    public final void onQueryPurchasesResponse(j_2 billingResult, List list) {
        if (billingResult.a == 0) {
            if (!activity.handlePurchases(list)) {
                // new q_2(m) is built from a builder whose d is "inapp" and whose c is "pro".
                // productList holds just that one entry.
                androidx.appcompat.widget.b0 m = new androidx.appcompat.widget.b0(7);
                m.d = "inapp";
                m.c = "pro";
                List<q_2> productList = Arrays.asList(new q_2[] { new q_2(m) });
                QueryParams queryParams = new QueryParams();
                if (productList != null && !productList.isEmpty()) {
                    // Collects each product's b except "play_pass_subs", and more than one
                    // distinct value throws. With the single product built here, the set holds at
                    // most one entry, so the check passes.
                    HashSet<String> hashSet = new HashSet<>();
                    Iterator<q_2> it = productList.iterator();
                    while (it.hasNext()) {
                        q_2 product = it.next();
                        if (!"play_pass_subs".equals(product.b)) {
                            hashSet.add(product.b);
                        }
                    }
                    if (hashSet.size() > 1) {
                        throw new IllegalArgumentException("All products should be of the same product type.");
                    }

                    queryParams.c = t2_2.h((List) productList);
                    r_2 queryRequest = new r_2(queryParams);
                    c_2 client = activity.billingClient;
                    // A fresh listener over the same activity is given to the query, so its
                    // launchBillingFlow continues the purchase. The failures below also call it
                    // directly with an empty list.
                    ProBillingListener productDetailsListener = new ProBillingListener(activity);
                    j_2 result;
                    ArrayList<m_2> emptyDetails;
                    // When client.b() is false the result is z.l, and when client.p is false it is
                    // z.r. Either way, launchBillingFlow then receives that result with an empty
                    // list, so a nonzero value shows the error and finishes.
                    if (!client.b()) {
                        result = z.l;
                        emptyDetails = new ArrayList<>();
                    } else if (!client.p) {
                        t_2.f("BillingClient", "Querying product details is not supported.");
                        result = z.r;
                        emptyDetails = new ArrayList<>();
                    } else {
                        // client.j submits the v_2 task with a 30000 ms limit,
                        // DispatchRunnable(14, productDetailsListener) and the handler from
                        // client.f(). A non-null return ends this method. A null return falls back
                        // to client.h() as the result.
                        if (client.j(new v_2(client, queryRequest, productDetailsListener, 3), 30000L, new DispatchRunnable(14, productDetailsListener), client.f()) != null) {
                            return;
                        }
                        result = client.h();
                        emptyDetails = new ArrayList<>();
                    }
                    productDetailsListener.launchBillingFlow(result, emptyDetails);
                } else {
                    throw new IllegalArgumentException("Product list cannot be empty.");
                }
            }
        } else {
            activity.showMessage(activity.getString(R.string.error));
            activity.finish();
        }
    }
}
