package b3;

/** Stand-in for the Google Mobile Ads SDK's full-screen content callback, under the project's short name. */
public abstract class i_2 {
    // ad closed
    public void a() {
    }

    // ad failed to show
    public void b(a_2 adError) {
    }

    // ad shown
    public void c() {
    }
}
