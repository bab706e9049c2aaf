/*
 * Clears the stored interstitial ad, then starts loading a new one. The result goes to a listener
 * built from the same context.
 */
package app.billing;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import util.InterstitialAdListener;
import style_7.kitanalogclocklivewallpaper_7.R;

public abstract class InterstitialLoader {

	public static InterstitialAd interstitialAd;

	public static void loadInterstitialAd(Context context) {
		interstitialAd = null;
		InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(context);
		interstitialAdLoader.setAdLoadListener(new InterstitialAdListener(context));
		// The ad unit id is read from a string resource.
		interstitialAdLoader.loadAd(new
				AdRequestConfiguration.Builder(context.getString(R.string.yandex_interstitial_id))
				.build());
	}
}
