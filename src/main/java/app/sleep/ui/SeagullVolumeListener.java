/*
 * Turns the seagull dial's progress into the seagull player's volume, progress/100 on both
 * channels. It keeps soundOnI in step with whether the seagull is audible, which means progress
 * above activity.volumeStep. soundOnM records whether the shared equalizer image shows the
 * animation, so that image is reloaded only when sound starts or when the last audible track falls
 * silent.
 */
package app.sleep.ui;

import com.bumptech.glide.Glide;
import com.sdsmdg.harjot.crollerTest.Croller;

import ir.lanrevex.sleepinnature.Main2Activity;
import ir.lanrevex.sleepinnature.R;

public class SeagullVolumeListener  implements v5.a_2{

	public SeagullVolumeListener(Main2Activity activity) {
		this.activity = activity;
	}

	public final Main2Activity activity;

	@Override
	public void a(Croller croller,int progress) {
		// Progress 50 gives 0.5f, the same level on both channels.
		float volumeLeft = ((float) progress / 100f);
		// At or below volumeStep the track is only muted, never paused.
		if (progress > activity.volumeStep) {
			if (!activity.seagullPlayer.isPlaying()){
				activity.seagullPlayer.setVolume(volumeLeft, volumeLeft);
				// Volume is set before start so playback begins at the knob level.
				activity.seagullPlayer.start();
				activity.soundOnI = true;
			}else {
				activity.seagullPlayer.setVolume(volumeLeft, volumeLeft);
				activity.soundOnI = true;
				// Avoids reloading the animation on every drag step.
				if (activity.soundOnM){
					return;
				}
			}
			// The not-playing branch falls through to here even when soundOnM is already true, so
			// starting the player always reloads the animation.
			activity.soundOnM = true;
			// animated equalizer while something is audible
			Glide.with(activity).load(R.raw.eq3).into(activity.visualizerImage);

		} else {
			activity.seagullPlayer.setVolume(0, 0);
			activity.soundOnI = false;
			// Another audible track keeps the animation running.
			if (activity.isAnySoundOn()){
				return;
			}
			activity.soundOnM = false;
			// static equalizer once everything is silent
			Glide.with(activity).load(R.drawable.eq3).into(activity.visualizerImage);

		}
	}

	@Override
	public void b(Croller croller) {

	}

	@Override
	public void c(Croller croller) {

	}

}
