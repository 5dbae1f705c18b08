/*
 * Exercises Main2Activity end to end under Robolectric. Dials are turned with synthetic
 * MotionEvents, buttons are clicked and the main looper runs in simulated time. Results are read
 * from the activity's public fields, the AudioManager, the MediaPlayer, Toast and AlertDialog
 * shadows, and the images Glide sets. start() runs before every test: it resets Glide and gives
 * every media source a one-day length, then builds a resumed activity. Many tests first spend the
 * interstitial ad loaded at start-up, because a loaded ad takes over a button press. Image checks
 * poll, since Glide delivers results off the main thread.
 */
package ir.lanrevex.sleepinnature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.sdsmdg.harjot.crollerTest.Croller;

import java.lang.reflect.Method;
import java.security.Permission;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import app.sleep.ui.InterstitialLoadCallback;
import app.sleep.ui.PlayerResetCallback;

/** Starts the app as Android does (App from the manifest, then Main2Activity) and uses it as a person would. */
@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {
    private ActivityController<Main2Activity> controller;
    private Main2Activity activity;
    /**
     * The device's audio service, read and set on STREAM_MUSIC to check the levels the activity
     * applies.
     */
    private AudioManager audio;

    @Before
    public void start() throws Exception {
        // Each start is a new process to Android, so Glide starts anew: a load that an earlier test
        // left unfinished must not hold later ones.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        // The media host's part: every raw resource is playable media, a day long so no loop restarts under test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(86_400_000, 0));
        // setup() runs create, start, postCreate, resume and visible, so every test begins with a
        // resumed, visible activity.
        controller = Robolectric.buildActivity(Main2Activity.class).setup();
        activity = controller.get();
        audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    }

    @Test
    public void startShowsTheFirstPageWithEveryPlayerReady() {
        assertTrue(activity.isResumed());
        assertEquals(View.VISIBLE, activity.firstLayout.getVisibility());
        assertEquals(View.GONE, activity.secondLayout.getVisibility());
        // Sizes are whole percentages of the screen width with integer division: a width of 1080
        // gives a dial of 280 by 291 and a next arrow of 216.
        int width = Main2Activity.screenWidth;
        LinearLayout.LayoutParams dial = (LinearLayout.LayoutParams) activity.rainSlider.getLayoutParams();
        assertEquals(width * 26 / 100, dial.width);
        assertEquals(width * 27 / 100, dial.height);
        assertEquals(width * 20 / 100, activity.nextImage.getLayoutParams().width);
        // Start-up puts the music stream at 95% of its maximum, rounded down: a maximum of 15
        // gives 14.
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        assertEquals(max * 95 / 100, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(shows(activity.volumeImage, R.drawable.v24));
        MediaPlayer[] players = {activity.rainLightPlayer, activity.birdsPlayer, activity.cricketPlayer,
                activity.beachPlayer, activity.firePlayer, activity.riverPlayer, activity.frogPlayer,
                activity.oceanPlayer, activity.seagullPlayer, activity.birds2Player, activity.rainPlayer,
                activity.thunderstormPlayer, activity.birds3Player, activity.rainOnLeavesPlayer,
                activity.rainOnRoofPlayer, activity.rainOnWindowPlayer, activity.meditationFlutePlayer,
                activity.meditationPianoPlayer, activity.musicBoxPlayer, activity.seagull2Player};
        for (MediaPlayer player : players) {
            assertTrue(player.isLooping());
            assertFalse(player.isPlaying());
        }
        assertNotNull(activity.interstitialAd);
        // ShadowMediaPlayer reports END only after release(), so destroying the activity must
        // release all twenty players.
        controller.pause().stop().destroy();
        for (MediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }

    @Test
    public void eachDialDrivesItsOwnPlayer() {
        Main2Activity a = activity;
        Croller[] dials = {a.rainSlider, a.birdsSlider, a.cricketSlider, a.beachSlider, a.fireSlider,
                a.riverSlider, a.frogSlider, a.oceanSlider, a.seagullSlider, a.birds2Slider, a.rain2Slider,
                a.rain22Slider, a.thunderstormSlider, a.birds3Slider, a.rainOnLeavesSlider,
                a.rainOnLeaves2Slider, a.rainOnRoofSlider, a.rainOnWindowSlider, a.meditationFluteSlider,
                a.meditationPianoSlider, a.musicBoxSlider, a.seagull2Slider};
        // Dials and players pair by index. rain2 and rain22 share rainPlayer, and rainOnLeaves and
        // rainOnLeaves2 share rainOnLeavesPlayer, so 22 dials map to 20 players.
        MediaPlayer[] players = {a.rainLightPlayer, a.birdsPlayer, a.cricketPlayer, a.beachPlayer,
                a.firePlayer, a.riverPlayer, a.frogPlayer, a.oceanPlayer, a.seagullPlayer, a.birds2Player,
                a.rainPlayer, a.rainPlayer, a.thunderstormPlayer, a.birds3Player, a.rainOnLeavesPlayer,
                a.rainOnLeavesPlayer, a.rainOnRoofPlayer, a.rainOnWindowPlayer, a.meditationFlutePlayer,
                a.meditationPianoPlayer, a.musicBoxPlayer, a.seagull2Player};
        for (int i = 0; i < dials.length; i++) {
            // Progress 60 + i is distinct per dial and above volumeStep, so each player starts at
            // (60 + i) / 100; the last dial, i = 21, expects 0.81.
            turn(dials[i], 60 + i);
            assertTrue(players[i].isPlaying());
            assertEquals((60 + i) / 100f, shadowOf(players[i]).getLeftVolume(), 1e-6);
        }
        assertTrue(animated(a.visualizerImage));
        assertTrue(a.soundOnA && a.soundOnB && a.soundOnC && a.soundOnD && a.soundOnE && a.soundOnF
                && a.soundOnG && a.soundOnH && a.soundOnI && a.soundOnJ && a.soundOnK && a.soundOnL && a.soundOnM);
        for (int i = 0; i < dials.length; i++) {
            // 2 is at or below volumeStep, so each player keeps playing with its volume at 0.
            turn(dials[i], 2);
            assertTrue(players[i].isPlaying());
            assertEquals(0f, shadowOf(players[i]).getLeftVolume(), 0);
        }
        // Only when the last dial is muted do all the flags clear and the static equalizer come
        // back.
        assertFalse(a.isAnySoundOn() || a.soundOnM);
        assertTrue(shows(a.visualizerImage, R.drawable.eq3));
    }

    @Test
    public void doubleTapTurnsTheDialsSoundOff() {
        turn(activity.birdsSlider, 50);
        // The double tap passes through the dial's touch listener, which records the dial as
        // extraSlider before the gesture detector acts.
        doubleTap(activity.birdsSlider);
        assertEquals(activity.birdsSlider, activity.extraSlider);
        assertTrue(activity.birdsPlayer.isPlaying());
        assertEquals(0f, shadowOf(activity.birdsPlayer).getLeftVolume(), 0);
        assertFalse(activity.soundOnB);
        // Turning the dial after a double-tap mute plays again at the new level, 40 giving 0.4.
        turn(activity.birdsSlider, 40);
        assertEquals(0.4f, shadowOf(activity.birdsPlayer).getLeftVolume(), 1e-6);
    }

    // Unmute brings back the volume kept at mute, not the start-up level.
    @Test
    public void muteKeepsTheVolumeAndUnmuteBringsItBack() {
        ImageView button = activity.findViewById(R.id.ivplaypause);
        button.performClick();
        assertEquals(activity.getString(R.string.no_sound), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isMuted);

        turn(activity.rainSlider, 50);
        // 9 differs from the start-up level, so seeing 9 after unmute shows that the kept value is
        // used.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
        button.performClick();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(shows(activity.volumeImage, R.drawable.v0));
        assertTrue(shows(button, R.drawable.voff));
        // Muting also freezes the equalizer, although the rain dial is still up.
        assertTrue(shows(activity.visualizerImage, R.drawable.eq3));

        button.performClick();
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(shows(button, R.drawable.von));
        assertTrue(animated(activity.visualizerImage));
    }

    @Test
    public void sleepTimerCountsDownAndMutesAtTheEnd() {
        turn(activity.oceanSlider, 70);
        // Spends the start-up ad, which would otherwise take the timer press.
        dismissAd();
        ImageView timer = activity.findViewById(R.id.ivtimer);
        // One press selects the first step of the cycle, 5 minutes, as the next test shows.
        timer.performClick();
        assertEquals("TIMER ON", activity.timerTitleText.getText().toString());
        assertTrue(shows(timer, R.drawable.ton));
        // 56 s into a 300 s countdown leaves 244 s, shown as 4:04; the pattern accepts 4:00 to
        // 4:09 however the display rounds.
        idleFor(56);
        assertTrue(activity.timerText.getText().toString().matches("4:0\\d"));
        // 56 + 250 = 306 s passes the 300 s mark, when the timer sets isMuted and zeroes the
        // stream.
        idleFor(250);
        assertTrue(activity.isMuted);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    // The cycle wraps to off, and off or leaving the activity stops the countdown.
    @Test
    public void timerCyclesBackToOffAndOffOrLeavingCancelsIt() {
        turn(activity.frogSlider, 70);
        dismissAd();
        ImageView timer = activity.findViewById(R.id.ivtimer);
        int[] cycle = {5, 15, 30, 60, 0};
        for (int minutes : cycle) {
            timer.performClick();
            assertEquals(minutes, activity.timerMinutes);
        }
        assertEquals("TIMER OFF", activity.timerTitleText.getText().toString());
        assertEquals("0:00", activity.timerText.getText().toString());
        assertTrue(shows(timer, R.drawable.toff));
        // 3700 s passes even the 60-minute step of 3600 s, so a countdown left running after the
        // cycle wrapped to off would have muted by now.
        idleFor(3700);
        assertFalse(activity.isMuted);

        // This press arms the 5-minute step; destroying the activity must cancel it, since 400 s
        // passes its 300 s end without muting.
        timer.performClick();
        controller.pause().stop().destroy();
        idleFor(400);
        assertFalse(activity.isMuted);
    }

    @Test
    public void nextAndPrevSwitchThePages() {
        dismissAd();
        // ivnet on the first page and ivprev2 on the second switch which layout is visible.
        activity.findViewById(R.id.ivnet).performClick();
        assertEquals(View.GONE, activity.firstLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.secondLayout.getVisibility());
        activity.findViewById(R.id.ivprev2).performClick();
        assertEquals(View.VISIBLE, activity.firstLayout.getVisibility());
        assertEquals(View.GONE, activity.secondLayout.getVisibility());
    }

    @Test
    public void exitAsksFirstAndYesEndsTheProcess() {
        dismissAd();
        activity.findViewById(R.id.exit).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.doyouexit), shadowOf(dialog).getMessage().toString());
        assertEquals(activity.getString(R.string.no), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // AlertDialog button clicks dismiss through a posted message, so the looper is run before
        // isShowing is checked.
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.exit).performClick();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.yes), again.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Yes must call finish and then System.exit, which assertEndsTheProcess traps.
        assertEndsTheProcess(() -> again.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
    }

    @Test
    public void backTwiceWithinTwoSecondsEndsTheProcess() {
        pressBack();
        assertEquals(activity.getString(R.string.press_back_again), ShadowToast.getTextOfLatestToast());
        // After 2 s the next press counts as a first press again: it toasts and does not finish.
        idleFor(2);
        ShadowToast.reset();
        pressBack();
        assertEquals(activity.getString(R.string.press_back_again), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A third press right away falls inside the two-second window and ends the process.
        assertEndsTheProcess(this::pressBack);
    }

    @Test
    public void helpExplainsTheControls() {
        activity.findViewById(R.id.help).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The three help strings are joined into one dialog message.
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message.contains(activity.getString(R.string.h0)));
        assertTrue(message.contains(activity.getString(R.string.h1)));
        assertTrue(message.contains(activity.getString(R.string.h2)));
        assertEquals(activity.getString(R.string.ok), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    // The icon's scale is checked at both ends.
    @Test
    public void volumeIconFollowsTheSettingsAndResumeRestoresTheKeptVolume() {
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        // Announces the change on the URI the activity observes, so the icon is recomputed from
        // the new stream level.
        activity.getApplicationContext().getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        assertTrue(shows(activity.volumeImage, R.drawable.v0));
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
        activity.getApplicationContext().getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        assertTrue(shows(activity.volumeImage, R.drawable.v26));

        // Arms the restore: the next onResume must apply 3 and clear the flag.
        App.savedVolume = 3;
        App.restoreVolume = true;
        // Pause then resume reruns onResume on the same activity without recreating it.
        controller.pause().resume();
        assertFalse(App.restoreVolume);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(shows(activity.volumeImage, R.drawable.v5));
        controller.pause().stop().destroy();
        // Destroy must unregister the observer, so no observer remains on the settings URI.
        assertTrue(shadowOf(activity.getApplicationContext().getContentResolver())
                .getContentObservers(Settings.System.CONTENT_URI).isEmpty());
    }

    @Test
    public void extraModeOffShowsTheExtraDialsInPlaceOfTheArrows() {
        assertEquals(View.GONE, activity.rain22Slider.getVisibility());
        assertEquals(View.VISIBLE, activity.nextImage.getVisibility());
        assertEquals(View.GONE, activity.rainOnLeaves2Slider.getVisibility());
        assertEquals(View.VISIBLE, activity.prevImage.getVisibility());
        // commit writes synchronously, so the onResume below already reads extramode as false.
        App.instance.preferences.edit().putBoolean("extramode", false).commit();
        // The extra-mode layout is chosen in onResume, so pausing and resuming is enough to apply
        // it.
        controller.pause().resume();
        assertEquals(View.VISIBLE, activity.rain22Slider.getVisibility());
        assertEquals(View.GONE, activity.nextImage.getVisibility());
        assertEquals(View.VISIBLE, activity.rainOnLeaves2Slider.getVisibility());
        assertEquals(View.GONE, activity.prevImage.getVisibility());
    }

    // The ad takes over one press of each of next, prev, timer and exit.
    @Test
    public void loadedAdTakesOverTheNextPressOnly() {
        int[] buttons = {R.id.ivnet, R.id.ivprev, R.id.ivtimer, R.id.exit};
        for (int button : buttons) {
            InterstitialAd.load(activity, activity.adUnitId, new AdRequest.Builder().build(),
                    new InterstitialLoadCallback(activity));
            activity.findViewById(button).performClick();
            // Showing the ad clears interstitialAd, so every press uses up the ad loaded just
            // before it.
            assertNull(activity.interstitialAd);
        }
        // None of the four presses did its own work: the first page is still shown, the timer is
        // still at 0 and there is no exit dialog.
        assertEquals(View.VISIBLE, activity.firstLayout.getVisibility());
        assertEquals(0, activity.timerMinutes);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // With no ad loaded, the same next press now switches pages.
        activity.findViewById(R.id.ivnet).performClick();
        assertEquals(View.VISIBLE, activity.secondLayout.getVisibility());
    }

    // An ad that fails to load or to show is dropped too.
    @Test
    public void failedAdIsDropped() {
        InterstitialLoadCallback loads = new InterstitialLoadCallback(activity);
        loads.onAdFailedToLoad(new LoadAdError());
        assertNull(activity.interstitialAd);
        loads.onAdLoaded(new InterstitialAd());
        assertNotNull(activity.interstitialAd);
        // A show failure reported through PlayerResetCallback, built on the load callback, drops
        // the ad that was just loaded.
        new PlayerResetCallback(loads).onAdFailedToShowFullScreenContent(new AdError());
        assertNull(activity.interstitialAd);
    }

    // At volumeStep a dial mutes, one above it plays, and another flagged sound keeps the animation.
    @Test
    public void volumeStepMutesAndAnotherSoundKeepsTheEqualizerMoving() {
        // 3 is one step above volumeStep, so the cricket plays at 0.03.
        turn(activity.cricketSlider, 3);
        assertEquals(0.03f, shadowOf(activity.cricketPlayer).getLeftVolume(), 1e-6);
        turn(activity.seagullSlider, 40);
        // At 2 the cricket is muted yet still playing, while the seagull at 40 keeps soundOnM and
        // the animation.
        turn(activity.cricketSlider, 2);
        assertEquals(0f, shadowOf(activity.cricketPlayer).getLeftVolume(), 0);
        assertTrue(activity.cricketPlayer.isPlaying());
        assertTrue(activity.soundOnM);
        assertTrue(animated(activity.visualizerImage));
        // 1 mutes the last audible dial, so soundOnM clears and the static equalizer returns.
        turn(activity.seagullSlider, 1);
        assertFalse(activity.soundOnM);
        assertTrue(shows(activity.visualizerImage, R.drawable.eq3));
    }

    /** Turns the dial around its centre to the given progress, as a finger does. */
    private void turn(Croller dial, int progress) {
        // Progress 100 is a full turn, so each unit is 3.6°. Progress 25 is 90°, a point 30 px
        // right of the centre, and 50 is 180°, straight below.
        double angle = Math.toRadians(progress * 3.6);
        float cx = dial.getWidth() / 2f, cy = dial.getHeight() / 2f;
        // The angle runs clockwise from twelve o'clock: y subtracts the cosine because screen y
        // grows downward.
        float x = cx + (float) (30 * Math.sin(angle)), y = cy - (float) (30 * Math.cos(angle));
        long now = SystemClock.uptimeMillis();
        touch(dial, now, MotionEvent.ACTION_DOWN, x, y);
        touch(dial, now + 10, MotionEvent.ACTION_MOVE, x, y);
        touch(dial, now + 20, MotionEvent.ACTION_UP, x, y);
    }

    private void doubleTap(Croller dial) {
        long now = SystemClock.uptimeMillis();
        // Each tap is 50 ms long and the second starts 100 ms after the first ends, inside the
        // platform's 300 ms double-tap timeout.
        touch(dial, now, MotionEvent.ACTION_DOWN, 5, 5);
        touch(dial, now + 50, MotionEvent.ACTION_UP, 5, 5);
        touch(dial, now + 150, MotionEvent.ACTION_DOWN, 5, 5);
        touch(dial, now + 200, MotionEvent.ACTION_UP, 5, 5);
    }

    private static void touch(View view, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private void pressBack() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** The ad loaded at start-up takes the first press; this spends it. */
    private void dismissAd() {
        activity.findViewById(R.id.ivnext2).performClick();
        assertNull(activity.interstitialAd);
    }

    /** System.exit is trapped so that the test run survives it. */
    private void assertEndsTheProcess(Runnable press) {
        SecurityManager before = System.getSecurityManager();
        // checkPermission allows everything, so only checkExit blocks; its exception unwinds
        // System.exit back into this method.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            press.run();
            idle();
            fail("the process was not ended");
        } catch (SecurityException expected) {
            // The activity must already be finishing when exit is called.
            assertTrue(activity.isFinishing());
        } finally {
            // The earlier manager is restored even when an assertion fails, so later tests are not
            // trapped.
            System.setSecurityManager(before);
        }
    }

    private static void idle() {
        // Runs every task already due on the paused main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(int seconds) {
        // Moves the simulated clock forward, running each task as it comes due; no real time
        // passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Glide sets images off the main thread: waits briefly for the view to show the drawable. */
    private boolean shows(ImageView view, int drawable) {
        // Only pixel (2, 2) is compared, and the expected one is decoded from the resource
        // directly, without Glide.
        int expected = BitmapFactory.decodeResource(activity.getResources(), drawable).getPixel(2, 2);
        // Up to 100 polls of at least 20 ms each, so about 2 s before giving up.
        for (int i = 0; i < 100; i++) {
            Drawable shown = shown(view);
            // Glide may give its own GlideBitmapDrawable or a plain BitmapDrawable; anything else,
            // such as a GIF, never matches.
            Bitmap bitmap = shown instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) shown).getBitmap()
                    : shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap() : null;
            if (bitmap != null && near(bitmap.getPixel(2, 2), expected)) {
                return true;
            }
        }
        return false;
    }

    /** Glide decodes to RGB_565 and caches as JPEG: a colour comes back close, not exact. */
    private static boolean near(int shown, int expected) {
        // Shifts 0, 8 and 16 take blue, green and red, leaving alpha out. Each may differ by up to
        // 12, so 0x80 against 0x8C passes and 0x8D fails.
        for (int shift = 0; shift < 24; shift += 8) {
            if (Math.abs((shown >> shift & 0xff) - (expected >> shift & 0xff)) > 12) {
                return false;
            }
        }
        return true;
    }

    private boolean animated(ImageView view) {
        for (int i = 0; i < 100; i++) {
            if (shown(view) instanceof GifDrawable) {
                return true;
            }
        }
        return false;
    }

    /** What the view shows once Glide's cross-fade and squaring wrappers are taken off. */
    private static Drawable shown(ImageView view) {
        // Runs posted main-thread work, then sleeps 20 ms of real time so Glide's background
        // decode can finish and post its result.
        idle();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        Drawable shown = view.getDrawable();
        if (shown instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) shown;
            // In a cross-fade the last layer is the incoming image, the one that stays.
            shown = layers.getDrawable(layers.getNumberOfLayers() - 1);
        }
        // getCurrent unwraps container drawables to the one now drawn; a plain drawable returns
        // itself.
        return shown == null ? null : shown.getCurrent();
    }
}
