package app.sleep.ui;

import com.sdsmdg.harjot.crollerTest.Croller;

import ir.lanrevex.sleepinnature.Main2Activity;
import ir.lanrevex.sleepinnature.R;

public class TrackVolumeListener9  implements v5.a_2{

	public TrackVolumeListener9(Main2Activity activity) {
		this.activity = activity;
	}

	public final Main2Activity activity;

	@Override
	public void a(Croller croller,int progress) {
		// Progress 50 gives 0.5f, the same level on both channels.
		float volumeLeft = ((float) progress / 100f);
		// At or below volumeStep the track is only muted, never paused.
		if (progress > activity.volumeStep) {
			if (!activity.rainOnRoofPlayer.isPlaying()){
				activity.rainOnRoofPlayer.setVolume(volumeLeft, volumeLeft);
				// Volume is set before start so playback begins at the knob level.
				activity.rainOnRoofPlayer.start();
			}else {
				activity.rainOnRoofPlayer.setVolume(volumeLeft, volumeLeft);
				// Avoids reloading the animation on every drag step.
				if (activity.visualizerActive){
					return;
				}
			}
			activity.visualizerActive = true;
			// animated equalizer while something is audible
			w1.c_2.d(activity).l(R.raw.eq3).s(activity.visualizerImage);

		} else {
			activity.rainOnRoofPlayer.setVolume(0, 0);
			// Another audible track keeps the animation running.
			if (activity.isAnySoundOn()){
				return;
			}
			activity.visualizerActive = false;
			// static equalizer once everything is silent
			w1.c_2.d(activity).l(R.drawable.eq3).s(activity.visualizerImage);

		}
	}

	@Override
	public void b(Croller croller) {

	}

	@Override
	public void c(Croller croller) {

	}

}
