/*
 * Translates volume knob moves into playback on the activity's riverPlayer, and updates soundOnF,
 * the shared soundOnM flag and the visualizerImage. Above activity.volumeStep it plays and shows
 * the raw eq3 resource. At or below it, it mutes and switches to the drawable eq3 only if
 * activity.isAnySoundOn() is false.
 */
package app.sleep.ui;

import com.sdsmdg.harjot.crollerTest.Croller;

import ir.lanrevex.sleepinnature.Main2Activity;
import ir.lanrevex.sleepinnature.R;

import v5.a_2;
import com.bumptech.glide.Glide;

public class RiverVolumeListener implements a_2 {
    public final Main2Activity activity;

    public RiverVolumeListener(Main2Activity activity) {
        this.activity = activity;
    }

    // Knob moved: starts or mutes the sound and swaps the equalizer image
    @Override
    public void a(Croller croller, int i) {

        // The knob value is turned into a float fraction, so 80 becomes 0.8.
        float outVol = (float) i / 100;
        // Exactly volumeStep counts as off, because the test is strictly greater.
        if (i > activity.volumeStep) {
            if (!activity.riverPlayer.isPlaying()) {
                // Volume is set before start() so playback begins at the requested level.
                activity.riverPlayer.setVolume(outVol, outVol);
                activity.riverPlayer.start();
                activity.soundOnF = true;
                activity.soundOnM = true;
            } else {
                activity.riverPlayer.setVolume(outVol, outVol);
                activity.soundOnF = true;
                // If soundOnM is already true, the method returns without reloading the image.
                if(activity.soundOnM){return;}
                activity.soundOnM = true;
            }
            Glide.with(activity).load(R.raw.eq3).into(activity.visualizerImage);
        } else {
            // The river sound is muted by zero volume, and the player keeps running.
            activity.riverPlayer.setVolume(0, 0);
            activity.soundOnF = false;
            // While any sound is on, soundOnM and the image are left unchanged.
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
