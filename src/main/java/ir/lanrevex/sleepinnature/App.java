/*
 * Holds process-wide state in statics that onCreate fills: this instance, its context, a
 * main-looper Handler and the default SharedPreferences. It also holds the savedVolume pair that
 * Main2Activity consumes on resume.
 */
package ir.lanrevex.sleepinnature;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

/** The application: what Main2Activity reads beyond its own life. */
public class App extends Application {
    /**
     * Null until onCreate runs; Android creates the Application before any activity.
     */
    public static App instance;
    public static Context appContext;
    // VolumeObserver's callbacks run on it.
    public static Handler handler;
    // When set, the next onResume puts the music stream back to savedVolume.
    public static boolean restoreVolume;
    public static int savedVolume;

    public SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
    }
}
