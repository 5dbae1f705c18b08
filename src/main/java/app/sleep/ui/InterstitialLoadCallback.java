/*
 * Receives the interstitial ad load result and records it on Main2Activity. A loaded ad is stored
 * in activity.interstitialAd with a PlayerResetCallback attached. A failed load sets that field to
 * null.
 */
package app.sleep.ui;

import com.google.android.gms.ads.LoadAdError;
import ir.lanrevex.sleepinnature.Main2Activity;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Main2Activity activity;

    public InterstitialLoadCallback(Main2Activity activity) {
        this.activity = activity;
    }

    // Ad loaded
    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
        // The callback is attached before the ad could be shown, and it receives this listener.
        interstitialAd.setFullScreenContentCallback(new PlayerResetCallback(this));
    }

    // Ad failed to load
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Null, not the previous ad, is left in the field, so code reading it afterwards sees no
        // ad.
        activity.interstitialAd = null;
    }
}
