package app.sleep.ui;

public class PlayerResetCallback extends b3.i_2 {
	public final InterstitialLoadCallback host;

	public PlayerResetCallback(InterstitialLoadCallback host) {
		this.host = host;
	}

	@Override
	public void c() {

	}

	@Override
	public void b(b3.a_2 interstitialError) {
		host.activity.interstitialAd = null;
	}

	@Override
	public void a() {
		// Like the error path, this clears interstitialAd, so either outcome leaves it null.
		host.activity.interstitialAd = null;
	}
}
