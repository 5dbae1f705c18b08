package app.sleep.ui;

import b3.j_2;
import ir.lanrevex.sleepinnature.Main2Activity;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import j3.b_2;

public class InterstitialLoadCallback extends b_2 {
    public final Main2Activity activity;

    public InterstitialLoadCallback(Main2Activity activity) {
        this.activity = activity;
    }

    // Ad loaded
    @Override
    public void b(Object o) {
        InterstitialAd interstitialAd = (InterstitialAd) o;
        activity.interstitialAd = interstitialAd;
        // The cast throws ClassCastException if an object of another type arrives here.
        interstitialAd.b(new PlayerResetCallback(this));
    }

    // Ad failed to load
    @Override
    public void a(j_2 loadAdError) {
        // Cleared on failure so an ad from an earlier load does not stay stored.
        activity.interstitialAd = null;
    }
}
