// Stand-in for the Yandex Mobile Ads SDK: no network, only what this app calls.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

public final class InterstitialAd {
    /** A plain stand-in shows nothing. */
    public void show(Activity activity) {}
}
