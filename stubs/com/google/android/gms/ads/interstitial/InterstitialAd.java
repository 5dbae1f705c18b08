/*
 * Unlike the SDK, load succeeds synchronously, never reports a failure, and show displays nothing
 * on screen.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Stand-in for the Google Mobile Ads SDK's interstitial, which is not rebuilt: a load hands the
 * callback a blank ad, and showing it reports it shown, then closed.
 */
public class InterstitialAd {
    private FullScreenContentCallback fullScreenCallback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        loadCallback.onAdLoaded(new InterstitialAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenCallback) {
        this.fullScreenCallback = fullScreenCallback;
    }

    public void show(Activity activity) {
        if (fullScreenCallback != null) {
            fullScreenCallback.onAdShowedFullScreenContent();
            fullScreenCallback.onAdDismissedFullScreenContent();
        }
    }
}
