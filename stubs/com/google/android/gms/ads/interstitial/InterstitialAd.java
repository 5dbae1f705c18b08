package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import b3.i_2;
import j3.b_2;

/**
 * Stand-in for the Google Mobile Ads SDK's interstitial, which is not rebuilt: a load hands the
 * callback a blank ad, and showing it reports it shown, then closed.
 */
public class InterstitialAd {
    private i_2 fullScreenCallback;

    public static void load(Context context, String adUnitId, AdRequest request, b_2 loadCallback) {
        loadCallback.b(new InterstitialAd());
    }

    // sets the full-screen callback
    public void b(i_2 fullScreenCallback) {
        this.fullScreenCallback = fullScreenCallback;
    }

    public void show(Activity activity) {
        if (fullScreenCallback != null) {
            fullScreenCallback.c();
            fullScreenCallback.a();
        }
    }
}
