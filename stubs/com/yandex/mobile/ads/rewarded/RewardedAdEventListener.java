// Stand-in for the Yandex Mobile Ads SDK: no network, only what this app calls.
package com.yandex.mobile.ads.rewarded;

public interface RewardedAdEventListener {
    void onRewarded(Reward reward);

    void onAdDismissed();
}
