// Stand-in for the Yandex Mobile Ads SDK: no network, only what this app calls.
package com.yandex.mobile.ads.rewarded;

/** The reward a shown rewarded ad gives; the app only needs that it came. */
public final class Reward {
}
