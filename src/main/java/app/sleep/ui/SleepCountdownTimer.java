/*
 * Counts down the sleep timer, showing the remaining time on activity.timerText as minutes:seconds
 * at each tick. When the timer ends, it calls activity.playpause(null).
 */
package app.sleep.ui;

import android.os.CountDownTimer;

import ir.lanrevex.sleepinnature.Main2Activity;

public class SleepCountdownTimer extends CountDownTimer {
    public final Main2Activity activity;

    public SleepCountdownTimer(Main2Activity activity, long total, long interval) {
        super(total, interval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.playpause(null);
    }

    @Override
    public void onTick(long remaining) {
        // Whole minutes from milliseconds: 125000 ms gives 2.
        int minutes = (int) (remaining / 1000 / 60);
        // Subtracts the whole minutes and keeps the whole seconds left over: 125000 - 120000 gives
        // 5.
        int seconds = (int) ((remaining - minutes * 60 * 1000) / 1000);
        String text;

        String strMinutes = String.valueOf(minutes);

        // A one-digit seconds value gets a leading zero, so 2 minutes 5 seconds shows as "2:05"
        // and not "2:5".
        if (String.valueOf(seconds).length() == 1) {
            text = strMinutes + ":0" + seconds;
        } else {
            text = strMinutes + ":" + seconds;
        }
        activity.timerText.setText(text);
    }
}
