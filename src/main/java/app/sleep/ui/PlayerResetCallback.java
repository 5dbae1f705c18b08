/*
 * Clears the host activity's stored interstitial ad, via the load callback it holds, whenever that
 * ad fails to show or is dismissed.
 */
package app.sleep.ui;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class PlayerResetCallback extends FullScreenContentCallback {
	public final InterstitialLoadCallback host;

	public PlayerResetCallback(InterstitialLoadCallback host) {
		this.host = host;
	}

	/**
	 * Showing the ad deliberately changes nothing, so the reference stays set while the ad is on
	 * screen.
	 */
	@Override
	public void onAdShowedFullScreenContent() {

	}

	@Override
	public void onAdFailedToShowFullScreenContent(AdError interstitialError) {
		host.activity.interstitialAd = null;
	}

	@Override
	public void onAdDismissedFullScreenContent() {
		host.activity.interstitialAd = null;
	}
}
