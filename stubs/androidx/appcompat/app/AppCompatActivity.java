package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;

/** Stand-in for androidx.appcompat's AppCompatActivity (not served here), on the platform's Activity. */
public class AppCompatActivity extends Activity {
    /**
     * Returns the platform ActionBar; androidx returns its own ActionBar type.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
