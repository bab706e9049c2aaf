package util;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.InitializationListener;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;

import app.billing.InterstitialLoader;

/** Loads the interstitial once the ads SDK is ready and keeps the loaded ad for SpeechController.afterSave. */
public final class InterstitialAdListener implements InitializationListener, InterstitialAdLoadListener {
    private final Context context;

    public InterstitialAdListener(Context context) {
        this.context = context;
    }

    @Override
    public void onInitializationCompleted() {
        InterstitialLoader.loadInterstitialAd(context);
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        InterstitialLoader.interstitialAd = ad;
    }

    @Override
    public void onAdFailedToLoad(AdRequestError error) {
        // InterstitialLoader cleared the ad when the load began; it stays null.
    }
}
