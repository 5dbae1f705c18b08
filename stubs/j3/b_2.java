package j3;

import b3.j_2;

/** Stand-in for the Google Mobile Ads SDK's interstitial load callback, under the project's short name. */
public abstract class b_2 {
    // ad loaded
    public void b(Object ad) {
    }

    // ad failed to load
    public void a(j_2 loadAdError) {
    }
}
