/*
 * Sends each touch on the rain2 dial to the given gesture detector after storing that dial in the
 * activity's extraSlider, the field GestureListener.onDoubleTap reads.
 */
package app.sleep.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import ir.lanrevex.sleepinnature.Main2Activity;

public class Rain2TouchListener implements View.OnTouchListener {
    /**
     * Shared activity whose extraSlider is overwritten on every touch of this dial.
     */
    public final Main2Activity activity;
    public final GestureDetector gestureDetector;

    public Rain2TouchListener(Main2Activity activity, GestureDetector gestureDetector) {
        this.activity = activity;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // extraSlider is set before the gesture detector runs, so callbacks it fires for this
        // touch already see this slider.
        activity.extraSlider = activity.rain2Slider;
        return gestureDetector.onTouchEvent(motionEvent);
    }
}
