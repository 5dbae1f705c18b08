/*
 * Sends each touch on the rainOnLeaves2 dial to the given gesture detector after storing that dial
 * in the activity's extraSlider, where GestureListener.onDoubleTap reads it.
 */
package app.sleep.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import ir.lanrevex.sleepinnature.Main2Activity;

public class RainOnLeaves2TouchListener implements View.OnTouchListener {

	public final Main2Activity activity;
	/**
	 * Supplied by the caller, so whether dials share one detector is decided outside this class.
	 */
	public final GestureDetector detector;

	public RainOnLeaves2TouchListener(Main2Activity activity , GestureDetector detector) {
		this.activity = activity;
		this.detector = detector;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// remember the slider touched last
		activity.extraSlider = activity.rainOnLeaves2Slider;
		// The detector runs after the assignment, so anything it triggers already finds this
		// slider in extraSlider; its result is returned unchanged.
		return detector.onTouchEvent(event);
	}
}
