/*
 * Ties the thunderstorm dial to the activity's gesture handling. Each touch event stores
 * thunderstormSlider in the activity's shared extraSlider, then goes to the GestureDetector given
 * at construction. That detector's onTouchEvent result decides whether the view consumes the
 * touch.
 */
package app.sleep.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import ir.lanrevex.sleepinnature.Main2Activity;

public class ThunderstormTouchListener implements View.OnTouchListener {
    public final Main2Activity activity;
    public final GestureDetector gestureDetector;

    public ThunderstormTouchListener(Main2Activity activity, GestureDetector gestureDetector) {
        this.activity = activity;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // extraSlider is set before the gesture detector sees the event, so anything it calls back
        // for this touch reads this slider.
        activity.extraSlider = activity.thunderstormSlider;
        return gestureDetector.onTouchEvent(motionEvent);
    }
}
