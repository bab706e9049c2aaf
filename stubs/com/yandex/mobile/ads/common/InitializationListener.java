// Stand-in for the Yandex Mobile Ads SDK: no network, only what this app calls.
package com.yandex.mobile.ads.common;

public interface InitializationListener {
    void onInitializationCompleted();
}
