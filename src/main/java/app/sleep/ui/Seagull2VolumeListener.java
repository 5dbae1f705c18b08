/*
 * Maps a volume knob onto the activity's seagull2Player. It updates only the shared soundOnM flag,
 * not a sound-specific one. A value above activity.volumeStep plays the sound and shows the raw
 * eq3 resource. A value at or below it mutes the sound and restores the drawable eq3 when
 * activity.isAnySoundOn() is false.
 */
package app.sleep.ui;

import com.sdsmdg.harjot.crollerTest.Croller;

import ir.lanrevex.sleepinnature.Main2Activity;
import ir.lanrevex.sleepinnature.R;

import v5.a_2;
import com.bumptech.glide.Glide;

public class Seagull2VolumeListener implements a_2 {
    public final Main2Activity activity;

    public Seagull2VolumeListener(Main2Activity activity) {
        this.activity = activity;
    }

    // Knob moved: starts or mutes the sound and swaps the equalizer image
    @Override
    public void a(Croller croller, int i) {

        // The value is divided by 100 as a float, so 45 gives 0.45.
        float outVol = (float) i / 100;
        // The test is strictly greater, so a value equal to volumeStep mutes.
        if (i > activity.volumeStep) {
            if (!activity.seagull2Player.isPlaying()) {
                // The volume is set first so the sound starts at the knob's level.
                activity.seagull2Player.setVolume(outVol, outVol);
                activity.seagull2Player.start();
                activity.soundOnM = true;
            } else {
                activity.seagull2Player.setVolume(outVol, outVol);
                // Returns early if soundOnM is already true, skipping the image load.
                if(activity.soundOnM){return;}
                activity.soundOnM = true;
            }
            Glide.with(activity).load(R.raw.eq3).into(activity.visualizerImage);
        } else {
            // Zero volume silences the player without stopping it.
            activity.seagull2Player.setVolume(0, 0);
            // If other sounds are on, soundOnM and the image are not touched.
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
