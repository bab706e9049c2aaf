// Stand-in for the Yandex Mobile Ads SDK: no network, only what this app calls.
package com.yandex.mobile.ads.rewarded;

import android.app.Activity;

public final class RewardedAd {
    private RewardedAdEventListener listener;

    public void setAdEventListener(RewardedAdEventListener listener) { this.listener = listener; }

    /** A shown rewarded ad gives its reward, then is dismissed. */
    public void show(Activity activity) {
        if (listener == null) return;
        listener.onRewarded(new Reward());
        listener.onAdDismissed();
    }
}
