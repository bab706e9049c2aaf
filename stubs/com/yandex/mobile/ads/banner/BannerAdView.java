// Stand-in for the Yandex Mobile Ads SDK: no network, only what this app calls.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.yandex.mobile.ads.common.AdRequest;

public class BannerAdView extends View {
    private String adUnitId;

    public BannerAdView(Context context) { super(context); }

    public BannerAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    /** No network: the banner stays empty. */
    public void loadAd(AdRequest request) {}
}
