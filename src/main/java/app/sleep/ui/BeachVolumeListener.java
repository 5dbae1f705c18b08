/*
 * Maps a volume knob's value onto the activity's beachPlayer, and keeps soundOnD, the shared
 * soundOnM flag and the visualizerImage in step with it. Above activity.volumeStep the sound plays
 * and the raw eq3 resource is shown. At or below it the sound is muted, and the drawable eq3 is
 * shown once no other sound is on. Only the value callback does any work.
 */
package app.sleep.ui;

import com.sdsmdg.harjot.crollerTest.Croller;

import ir.lanrevex.sleepinnature.Main2Activity;
import ir.lanrevex.sleepinnature.R;

import v5.a_2;
import com.bumptech.glide.Glide;

public class BeachVolumeListener implements a_2 {
    public final Main2Activity activity;

    public BeachVolumeListener(Main2Activity activity) {
        this.activity = activity;
    }

    // Knob moved: starts or mutes the sound and swaps the equalizer image
    @Override
    public void a(Croller croller, int i) {

        // Divides by 100 as a float, so 50 gives 0.5 and 100 gives 1.0.
        float outVol = (float) i / 100;
        // The test is strictly greater than, so a value equal to volumeStep takes the mute branch.
        if (i > activity.volumeStep) {
            if (!activity.beachPlayer.isPlaying()) {
                activity.beachPlayer.setVolume(outVol, outVol);
                activity.beachPlayer.start();
                activity.soundOnD = true;
                activity.soundOnM = true;
            } else {
                activity.beachPlayer.setVolume(outVol, outVol);
                activity.soundOnD = true;
                // If soundOnM is already true, it returns without loading the image again.
                if(activity.soundOnM){return;}
                activity.soundOnM = true;
            }
            Glide.with(activity).load(R.raw.eq3).into(activity.visualizerImage);
        } else {
            // The player is muted by zero volume; it is not paused or stopped here.
            activity.beachPlayer.setVolume(0, 0);
            activity.soundOnD = false;
            // While another sound is still on, soundOnM and the current image are left as they
            // are.
            if (activity.isAnySoundOn()){return;}
            activity.soundOnM = false;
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
