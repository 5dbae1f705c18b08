/*
 * Gives the gesture detector a single action: a double tap sets the dial that a touch listener
 * last stored in the activity's extraSlider to 0.
 */
package app.sleep.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import ir.lanrevex.sleepinnature.Main2Activity;

public class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final Main2Activity activity;

    public GestureListener(Main2Activity activity) {
        this.activity = activity;
    }

    // A double tap turns the dial touched last to 0 through the dial, so its volume listener mutes
    // the sound; every other gesture is left to the dial.
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        activity.extraSlider.setProgress(0);
        // Returning true marks the double tap as consumed.
        return true;
    }
}
