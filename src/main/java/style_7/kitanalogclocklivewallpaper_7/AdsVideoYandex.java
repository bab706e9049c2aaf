/*
 * Loads a rewarded ad as soon as the screen is created, shows it when the loader calls back, and
 * closes when loading fails or the ad is dismissed.
 */
package style_7.kitanalogclocklivewallpaper_7;

import android.app.Activity;
import android.os.Bundle;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoader;

/** Shows a rewarded ad; the result is RESULT_OK once the reward comes, else RESULT_CANCELED. */
public class AdsVideoYandex extends Activity implements RewardedAdLoadListener, RewardedAdEventListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_video);
        // Set first, so leaving before any reward arrives returns a cancel.
        setResult(RESULT_CANCELED);
        RewardedAdLoader loader = new RewardedAdLoader(this);
        loader.setAdLoadListener(this);
        loader.loadAd(new AdRequestConfiguration.Builder(getString(R.string.yandex_rewarded_id)).build());
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        // The load can end after the user has left, and then no ad is shown.
        if (isFinishing() || isDestroyed()) return;
        ad.setAdEventListener(this);
        ad.show(this);
    }

    @Override
    public void onAdFailedToLoad(AdRequestError error) {
        // Without an ad, the screen closes at once with the cancel result.
        finish();
    }

    @Override
    public void onRewarded(Reward reward) {
        // The screen stays open until the ad's dismissal closes it.
        setResult(RESULT_OK);
    }

    @Override
    public void onAdDismissed() {
        finish();
    }
}
