// Stand-in for the Yandex Mobile Ads SDK: no network, only what this app calls.
package com.yandex.mobile.ads.common;

/** What a failed load carries; the stand-in's loads never fail. */
public final class AdRequestError {
}
