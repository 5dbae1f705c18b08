/*
 * Runs a mixer screen for looping ambient sounds in two ways: a master mute, and a sleep timer
 * that cycles through set durations. onCreate must run first: it builds one looping MediaPlayer
 * per sound, finds the Croller dials, and passes this activity to the touch and change listeners
 * for each dial, so those listeners share the public fields below. A content observer keeps the
 * volume icon in step with the music stream until onDestroy, which also releases every player.
 * Whenever an interstitial ad object is present, prev, next, set_timer and exit show the ad
 * instead of doing their usual action.
 */
package ir.lanrevex.sleepinnature;

import android.content.Context;
import android.content.DialogInterface;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.sdsmdg.harjot.crollerTest.Croller;

import app.sleep.ui.BeachTouchListener;
import app.sleep.ui.BeachVolumeListener;
import app.sleep.ui.Birds2TouchListener;
import app.sleep.ui.Birds2VolumeListener;
import app.sleep.ui.Birds3TouchListener;
import app.sleep.ui.Birds3VolumeListener;
import app.sleep.ui.BirdsTouchListener;
import app.sleep.ui.BirdsVolumeListener;
import app.sleep.ui.CricketTouchListener;
import app.sleep.ui.CricketVolumeListener;
import app.sleep.ui.FireTouchListener;
import app.sleep.ui.FireVolumeListener;
import app.sleep.ui.FrogTouchListener;
import app.sleep.ui.FrogVolumeListener;
import app.sleep.ui.GestureListener;
import app.sleep.ui.InterstitialLoadCallback;
import app.sleep.ui.MeditationFluteTouchListener;
import app.sleep.ui.MeditationFluteVolumeListener;
import app.sleep.ui.MeditationPianoTouchListener;
import app.sleep.ui.MeditationPianoVolumeListener;
import app.sleep.ui.MusicBoxTouchListener;
import app.sleep.ui.MusicBoxVolumeListener;
import app.sleep.ui.OceanTouchListener;
import app.sleep.ui.OceanVolumeListener;
import app.sleep.ui.Rain22TouchListener;
import app.sleep.ui.Rain22VolumeListener;
import app.sleep.ui.Rain2TouchListener;
import app.sleep.ui.Rain2VolumeListener;
import app.sleep.ui.RainOnLeaves2TouchListener;
import app.sleep.ui.RainOnLeaves2VolumeListener;
import app.sleep.ui.RainOnLeavesTouchListener;
import app.sleep.ui.RainOnLeavesVolumeListener;
import app.sleep.ui.RainOnRoofTouchListener;
import app.sleep.ui.RainOnRoofVolumeListener;
import app.sleep.ui.RainOnWindowTouchListener;
import app.sleep.ui.RainOnWindowVolumeListener;
import app.sleep.ui.RainTouchListener;
import app.sleep.ui.RainVolumeListener;
import app.sleep.ui.RiverTouchListener;
import app.sleep.ui.RiverVolumeListener;
import app.sleep.ui.Seagull2TouchListener;
import app.sleep.ui.Seagull2VolumeListener;
import app.sleep.ui.SeagullTouchListener;
import app.sleep.ui.SeagullVolumeListener;
import app.sleep.ui.SleepCountdownTimer;
import app.sleep.ui.ThunderstormTouchListener;
import app.sleep.ui.ThunderstormVolumeListener;

/**
 * Fields are public so that the listener objects, each built with this activity, can reach the
 * players, dials and flags. The methods that take a single View have the shape of layout onClick
 * handlers; nothing in this class calls them.
 */
public class Main2Activity extends AppCompatActivity {

    /**
     * The four arrow images are resized in onCreate to the same square params. volumeImage shows
     * the stream level, and visualizerImage shows the equalizer animation.
     */
    public ImageView prevImage, nextImage,
            prev2Image, next2Image, volumeImage, visualizerImage;
    /**
     * onCreate looks up each dial except extraSlider, gives it a touch listener and a change
     * listener, and sizes it with the shared params. onResume switches rain22Slider and
     * rainOnLeaves2Slider on and off through the extramode preference.
     */
    public Croller rainSlider, birdsSlider, cricketSlider, beachSlider,
            fireSlider, riverSlider, frogSlider, oceanSlider,
            seagullSlider, birds2Slider, rain2Slider, thunderstormSlider,
            rain22Slider, birds3Slider, rainOnLeavesSlider, rainOnLeaves2Slider, rainOnRoofSlider,
            rainOnWindowSlider, meditationFluteSlider, meditationPianoSlider, musicBoxSlider,
            seagull2Slider, extraSlider;

    public TextView timerText, timerTitleText;
    /**
     * onCreate makes each of the twenty players from a raw resource and sets it to loop, and
     * onDestroy releases them; a released player cannot be used again.
     */
    public MediaPlayer rainLightPlayer, birdsPlayer, cricketPlayer, beachPlayer,
            firePlayer, riverPlayer, frogPlayer, oceanPlayer,
            seagullPlayer, birds2Player, rainPlayer, thunderstormPlayer,
            birds3Player, rainOnLeavesPlayer, rainOnRoofPlayer, rainOnWindowPlayer,
            meditationFlutePlayer, meditationPianoPlayer, musicBoxPlayer, seagull2Player;
    public AudioManager audioManager;
    /**
     * Holds the music-stream level that playpause saved just before muting, and restores it on the
     * next press. This is separate from App.savedVolume, which onResume uses.
     */
    public int savedVolume;
    /**
     * Holds the sleep timer that is running now; set_timer replaces it for each nonzero duration
     * and cancels it when the timer is turned off, and onDestroy also cancels it.
     */
    public CountDownTimer countDownTimer;
    /**
     * The instance is kept so that onDestroy can unregister the same object that onCreate
     * registered.
     */
    public VolumeObserver volumeObserver;

    public View firstView, secondView, thirdView, fourthView;
    /**
     * Whenever this is non-null, the navigation, timer and exit handlers call show instead of
     * their normal action, so the user has to tap again once the field no longer holds an ad.
     */
    public InterstitialAd interstitialAd;
    /**
     * InterstitialAd.load in onCreate uses this id for its request.
     */
    public String adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";


    /**
     * isAnySoundOn reads these per-sound flags; no code in this class ever writes them.
     */
    public boolean soundOnA = false, soundOnB = false, soundOnC = false,
            soundOnD = false, soundOnE = false, soundOnF = false, soundOnG = false,
            soundOnH = false, soundOnI = false,
            soundOnJ = false, soundOnK = false, soundOnL = false, soundOnM = false;

    public int volumeStep = 2;

    /**
     * Set to true when playpause has set the music stream to zero, and back to false when it
     * restores savedVolume.
     */
    public boolean isMuted = false;
    /**
     * Holds one of 0, 5, 15, 30 or 60, where 0 means the timer is off; only set_timer advances it,
     * using its switch.
     */
    public int timerMinutes = 0;
    /**
     * Arms the double-press exit; a delayed runnable in onBackPressed clears it again after 2000
     * ms.
     */
    public boolean backPressedOnce = false;


    /**
     * These are the two pages of dials; prev shows firstLayout and hides secondLayout, next does
     * the reverse, and onCreate starts on firstLayout.
     */
    public LinearLayout firstLayout, secondLayout;

    /**
     * The field is static, so all instances share it, and it holds the pixel width that the most
     * recent onCreate measured.
     */
    public static int screenWidth;


    /**
     * Builds the screen in order: window flags, content view, players, dials and listeners, then
     * sizes, the starting volume, the volume observer and finally the ad load. The listeners
     * receive this activity before the players have looping set, but listener construction does
     * not touch the players here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because the framework throws
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main2);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        // widthPixels is the width in the orientation the activity currently has, so layouts
        // scaled from it follow that orientation.
        display.getMetrics(displayMetrics);

        screenWidth = displayMetrics.widthPixels;


        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        // MediaPlayer.create returns an already prepared player, so the start calls elsewhere need
        // no prepare step; if a resource cannot be prepared it returns null, and the setLooping
        // calls below would then throw.
        rainLightPlayer = MediaPlayer.create(this.getBaseContext(), R.raw.rainlight);
        birdsPlayer = MediaPlayer.create(this.getBaseContext(), R.raw.birds);
        cricketPlayer = MediaPlayer.create(this.getBaseContext(), R.raw.cricket);
        beachPlayer = MediaPlayer.create(this.getBaseContext(), R.raw.beach);
        firePlayer = MediaPlayer.create(this.getBaseContext(), R.raw.fire);
        riverPlayer = MediaPlayer.create(this.getBaseContext(), R.raw.river);
        frogPlayer = MediaPlayer.create(this.getBaseContext(), R.raw.frog);
        oceanPlayer = MediaPlayer.create(this.getBaseContext(), R.raw.ocean);
        seagullPlayer = MediaPlayer.create(this.getBaseContext(), R.raw.seagull);


        birds2Player = MediaPlayer.create(this.getBaseContext(), R.raw.birds2);
        rainPlayer = MediaPlayer.create(this.getBaseContext(), R.raw.rainnormal);
        thunderstormPlayer = MediaPlayer.create(this.getBaseContext(), R.raw.thunderstorm);
        birds3Player = MediaPlayer.create(this.getBaseContext(), R.raw.birds3);
        rainOnLeavesPlayer = MediaPlayer.create(this.getBaseContext(), R.raw.rain_on_leaves);
        rainOnRoofPlayer = MediaPlayer.create(this.getBaseContext(), R.raw.rain_on_roof);
        rainOnWindowPlayer = MediaPlayer.create(this.getBaseContext(), R.raw.rain_on_window);
        meditationFlutePlayer = MediaPlayer.create(this.getBaseContext(), R.raw.meditation_flute);
        meditationPianoPlayer = MediaPlayer.create(this.getBaseContext(), R.raw.meditation_piano);
        musicBoxPlayer = MediaPlayer.create(this.getBaseContext(), R.raw.musicbox1);
        seagull2Player = MediaPlayer.create(this.getBaseContext(), R.raw.seagull2);

        prevImage = findViewById(R.id.ivprev);
        nextImage = findViewById(R.id.ivnet);
        prev2Image = findViewById(R.id.ivprev2);
        next2Image = findViewById(R.id.ivnext2);

        timerText = findViewById(R.id.tvtimer);
        timerTitleText = findViewById(R.id.tvtimertitle);
        TextView volTitleText = findViewById(R.id.tvvol);
        TextView visTitleText = findViewById(R.id.tvvis);
        visualizerImage = findViewById(R.id.ivv);
        volumeImage = findViewById(R.id.ivvol);

        Glide.with(this).load(R.drawable.eq3).into(visualizerImage);

        firstLayout = findViewById(R.id.lnfirst);
        firstLayout.setVisibility(View.VISIBLE);
        secondLayout = findViewById(R.id.lnseconds);
        secondLayout.setVisibility(View.GONE);

        rainSlider = findViewById(R.id.croller_rain);
        birdsSlider = findViewById(R.id.croller_birds);
        cricketSlider = findViewById(R.id.croller_cricket);
        beachSlider = findViewById(R.id.croller_beach);
        fireSlider = findViewById(R.id.croller_fire);
        riverSlider = findViewById(R.id.croller_river);
        frogSlider = findViewById(R.id.croller_frog);
        oceanSlider = findViewById(R.id.croller_ocean);
        seagullSlider = findViewById(R.id.croller_seagull);


        birds2Slider = findViewById(R.id.croller_birds2);
        rain2Slider = findViewById(R.id.croller_rain2);
        rain22Slider = findViewById(R.id.croller_rain22);
        thunderstormSlider = findViewById(R.id.croller_thunderstorm);
        birds3Slider = findViewById(R.id.croller_birds3);
        rainOnLeavesSlider = findViewById(R.id.croller_rain_on_leaves);
        rainOnLeaves2Slider = findViewById(R.id.croller_rain_on_leaves2);
        rainOnRoofSlider = findViewById(R.id.croller_rain_on_roof);
        rainOnWindowSlider=findViewById(R.id.croller_rain_on_window);
        meditationFluteSlider = findViewById(R.id.croller_meditation_flute);
        meditationPianoSlider = findViewById(R.id.croller_meditation_piano);
        musicBoxSlider = findViewById(R.id.croller_musicbox);
        seagull2Slider = findViewById(R.id.croller_seagull2);


        // Every touch listener gets this single GestureDetector, so gestures on any dial go
        // through one GestureListener that was built with this activity.
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureListener(this));

        thunderstormSlider.setOnTouchListener(new ThunderstormTouchListener(this, gestureDetector));
        birds2Slider.setOnTouchListener(new Birds2TouchListener(this, gestureDetector));
        birdsSlider.setOnTouchListener(new BirdsTouchListener(this, gestureDetector));
        rain2Slider.setOnTouchListener(new Rain2TouchListener(this, gestureDetector));
        rain22Slider.setOnTouchListener(new Rain22TouchListener(this, gestureDetector));
        rainSlider.setOnTouchListener(new RainTouchListener(this, gestureDetector));

        seagullSlider.setOnTouchListener(new SeagullTouchListener(this, gestureDetector));
        oceanSlider.setOnTouchListener(new OceanTouchListener(this, gestureDetector));
        frogSlider.setOnTouchListener(new FrogTouchListener(this, gestureDetector));
        riverSlider.setOnTouchListener(new RiverTouchListener(this, gestureDetector));
        fireSlider.setOnTouchListener(new FireTouchListener(this, gestureDetector));
        beachSlider.setOnTouchListener(new BeachTouchListener(this, gestureDetector));
        cricketSlider.setOnTouchListener(new CricketTouchListener(this, gestureDetector));
        birds3Slider.setOnTouchListener(new Birds3TouchListener(this, gestureDetector));
        rainOnLeavesSlider.setOnTouchListener(new RainOnLeavesTouchListener(this, gestureDetector));
        rainOnLeaves2Slider.setOnTouchListener(new RainOnLeaves2TouchListener(this, gestureDetector));
        rainOnRoofSlider.setOnTouchListener(new RainOnRoofTouchListener(this, gestureDetector));
        rainOnWindowSlider.setOnTouchListener(new RainOnWindowTouchListener(this, gestureDetector));
        meditationFluteSlider.setOnTouchListener(new MeditationFluteTouchListener(this, gestureDetector));
        meditationPianoSlider.setOnTouchListener(new MeditationPianoTouchListener(this, gestureDetector));
        musicBoxSlider.setOnTouchListener(new MusicBoxTouchListener(this, gestureDetector));
        seagull2Slider.setOnTouchListener(new Seagull2TouchListener(this, gestureDetector));

        // With looping on, each sound repeats without a gap until it is paused or released, which
        // is what lets the timer run for as long as the sleep duration.
        birdsPlayer.setLooping(true);
        rainLightPlayer.setLooping(true);
        cricketPlayer.setLooping(true);
        beachPlayer.setLooping(true);
        firePlayer.setLooping(true);
        riverPlayer.setLooping(true);
        frogPlayer.setLooping(true);
        oceanPlayer.setLooping(true);
        seagullPlayer.setLooping(true);

        birds2Player.setLooping(true);
        rainPlayer.setLooping(true);
        thunderstormPlayer.setLooping(true);
        birds3Player.setLooping(true);
        rainOnLeavesPlayer.setLooping(true);
        rainOnRoofPlayer.setLooping(true);
        rainOnWindowPlayer.setLooping(true);
        meditationFlutePlayer.setLooping(true);
        meditationPianoPlayer.setLooping(true);
        musicBoxPlayer.setLooping(true);
        seagull2Player.setLooping(true);


        // Integer math truncates: on a 1080 px wide screen the dial params come to 280 x 291 and
        // the arrow params to 216 x 216. All views of a kind share one params object, so changing
        // it later would resize every one of them.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth * 26 / 100, screenWidth * 27 / 100);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(screenWidth * 20 / 100, screenWidth * 20 / 100);


        nextImage.setLayoutParams(params2);
        prevImage.setLayoutParams(params2);
        next2Image.setLayoutParams(params2);
        prev2Image.setLayoutParams(params2);

        rainSlider.setLayoutParams(params);
        birdsSlider.setLayoutParams(params);
        cricketSlider.setLayoutParams(params);
        beachSlider.setLayoutParams(params);
        fireSlider.setLayoutParams(params);
        riverSlider.setLayoutParams(params);
        frogSlider.setLayoutParams(params);
        oceanSlider.setLayoutParams(params);
        seagullSlider.setLayoutParams(params);
        birds2Slider.setLayoutParams(params);
        rain2Slider.setLayoutParams(params);
        rain22Slider.setLayoutParams(params);
        thunderstormSlider.setLayoutParams(params);
        birds3Slider.setLayoutParams(params);
        rainOnLeavesSlider.setLayoutParams(params);
        rainOnLeaves2Slider.setLayoutParams(params);
        rainOnRoofSlider.setLayoutParams(params);
        rainOnWindowSlider.setLayoutParams(params);
        meditationFluteSlider.setLayoutParams(params);
        meditationPianoSlider.setLayoutParams(params);
        musicBoxSlider.setLayoutParams(params);
        seagull2Slider.setLayoutParams(params);

        // At launch the stream is forced to 95% of its maximum, whatever level the user had
        // before; with a maximum of 15 this gives 1425 / 100 = 14. Flag 0 means the system shows
        // no volume panel.
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = maxVolume * 95 / 100;
        this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);


        // The icon is drawn from the level the stream reports back, not from currentVolume.
        updateVolumeIcon(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), maxVolume);

        rainSlider.setOnCrollerChangeListener(new RainVolumeListener(this));
        birdsSlider.setOnCrollerChangeListener(new BirdsVolumeListener(this));
        cricketSlider.setOnCrollerChangeListener(new CricketVolumeListener(this));
        beachSlider.setOnCrollerChangeListener(new BeachVolumeListener(this));
        fireSlider.setOnCrollerChangeListener(new FireVolumeListener(this));
        riverSlider.setOnCrollerChangeListener(new RiverVolumeListener(this));
        frogSlider.setOnCrollerChangeListener(new FrogVolumeListener(this));
        oceanSlider.setOnCrollerChangeListener(new OceanVolumeListener(this));
        seagullSlider.setOnCrollerChangeListener(new SeagullVolumeListener(this));
        rain2Slider.setOnCrollerChangeListener(new Rain2VolumeListener(this));
        rain22Slider.setOnCrollerChangeListener(new Rain22VolumeListener(this));
        birds2Slider.setOnCrollerChangeListener(new Birds2VolumeListener(this));
        thunderstormSlider.setOnCrollerChangeListener(new ThunderstormVolumeListener(this));
        birds3Slider.setOnCrollerChangeListener(new Birds3VolumeListener(this));
        rainOnLeaves2Slider.setOnCrollerChangeListener(new RainOnLeaves2VolumeListener(this));
        rainOnLeavesSlider.setOnCrollerChangeListener(new RainOnLeavesVolumeListener(this));
        rainOnRoofSlider.setOnCrollerChangeListener(new RainOnRoofVolumeListener(this));
        rainOnWindowSlider.setOnCrollerChangeListener(new RainOnWindowVolumeListener(this));
        meditationFluteSlider.setOnCrollerChangeListener(new MeditationFluteVolumeListener(this));
        meditationPianoSlider.setOnCrollerChangeListener(new MeditationPianoVolumeListener(this));
        musicBoxSlider.setOnCrollerChangeListener(new MusicBoxVolumeListener(this));
        seagull2Slider.setOnCrollerChangeListener(new Seagull2VolumeListener(this));
        // The observer watches all of Settings.System, including descendants, so any system
        // setting change refreshes the volume icon; callbacks run on App.handler until onDestroy.
        getApplicationContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true,
                volumeObserver = new VolumeObserver(this, App.handler));

        // The initialization result is ignored, and the ad load below does not wait for it.
        OnInitializationCompleteListener initializationCompleteCallback = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        };

        MobileAds.initialize(this, initializationCompleteCallback);

        AdRequest adRequest = new AdRequest.Builder().build();
        // The load runs asynchronously, and its outcome arrives in InterstitialLoadCallback, which
        // holds this activity.
        InterstitialAd.load(this, adUnitId, adRequest,
                new InterstitialLoadCallback(this)

        );

        // At start the first two views are visible and the third and fourth are hidden; the code
        // here does not change them afterwards.
        firstView = findViewById(R.id.view1);
        firstView.setVisibility(View.VISIBLE);
        secondView = findViewById(R.id.view2);
        secondView.setVisibility(View.VISIBLE);
        thirdView = findViewById(R.id.view3);
        thirdView.setVisibility(View.GONE);
        fourthView = findViewById(R.id.view4);

        fourthView.setVisibility(View.GONE);


    }


    @Override
    public void onResume() {
        super.onResume();

        // App.restoreVolume is a one-shot flag: it is cleared before the saved level is applied,
        // so the restore happens only on the first resume after something sets it.
        if (App.restoreVolume) {
            App.restoreVolume = false;
            this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, App.savedVolume, 0);
            updateVolumeIcon(App.savedVolume, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        }

        App app = App.instance;
        // A missing App.instance is treated as fatal, because the preferences read below hang off
        // it.
        if (app == null) {
            throw new RuntimeException("Puzilla not instantiated yet");
        }
        // The "extramode" preference defaults to true. When false, the extra rain dials are shown
        // and the nextImage and prevImage arrows are hidden; when true, the reverse.
        if (!app.preferences.getBoolean("extramode", true)) {

            rain22Slider.setVisibility(View.VISIBLE);
            nextImage.setVisibility(View.GONE);
            rainOnLeaves2Slider.setVisibility(View.VISIBLE);
            prevImage.setVisibility(View.GONE);


        } else {
            rain22Slider.setVisibility(View.GONE);
            nextImage.setVisibility(View.VISIBLE);

            rainOnLeaves2Slider.setVisibility(View.GONE);
            prevImage.setVisibility(View.VISIBLE);


        }


    }

    /**
     * Three cases: if muted, restore savedVolume and the "on" icon; else if a sound is on, save
     * the level, set the stream to zero and show the "off" icons; else show a toast. Muting
     * changes only the stream volume, so the players keep running and playback resumes at the same
     * point. For example, a level of 12 becomes 0 on one press, and the next press sets it back to
     * 12.
     */
    public void playpause(View v) {
        if (isMuted) {

            isMuted = false;
            // The equalizer animation is reloaded only when a sound is flagged on, so unmuting
            // with nothing playing leaves the visualizer as it was.
            if (isAnySoundOn()) {


                Glide.with(this)
                        .load(R.raw.eq3)
                        .into(visualizerImage);
            }

            ImageView ivplaypause;
            ivplaypause = findViewById(R.id.ivplaypause);
            Glide.with(this).load(R.drawable.von).into(ivplaypause);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);

        } else if (isAnySoundOn()) {
            isMuted = true;
            // The volume icon is set straight to the zero image, so it shows mute at once without
            // waiting for the observer.
            Glide.with(this).load(R.drawable.v0).into(volumeImage);

            Glide.with(this)
                    .load(R.drawable.eq3)
                    .into(visualizerImage);

            // The level must be read before it is zeroed; if these two steps were swapped,
            // savedVolume would hold 0 and unmuting would stay silent.
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);

            ImageView ivplaypause;
            ivplaypause = findViewById(R.id.ivplaypause);
            Glide.with(this).load(R.drawable.voff).into(ivplaypause);
        } else {
            // The toast uses App.appContext, so the App instance is checked first, the same way
            // onResume does.
            App p = App.instance;
            if (p == null) {
                throw new RuntimeException("Puzilla not instantiated yet");
            }
            Toast.makeText(App.appContext, getString(R.string.no_sound), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * While an ad is present, this only shows the ad and does not change the page, so a second tap
     * is needed after the field is cleared.
     */
    public void prev(View v) {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {


            firstLayout.setVisibility(View.VISIBLE);
            secondLayout.setVisibility(View.GONE);
        }

    }

    public void next(View v) {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {

            firstLayout.setVisibility(View.GONE);
            secondLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Each tap moves timerMinutes one step round its cycle, sets the on or off icon and titles,
     * and then either starts a fresh SleepCountdownTimer or cancels the current one. A value
     * outside the cycle stays where it is through the default case.
     */
    public void set_timer(View v) {

        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            ImageView ivtimer = findViewById(R.id.ivtimer);
            // Cycle the sleep timer: off -> 5 -> 15 -> 30 -> 60 minutes -> off
            switch (timerMinutes) {
                case 0:
                    timerMinutes = 5;
                    break;
                case 5:
                    timerMinutes = 15;
                    break;
                case 15:
                    timerMinutes = 30;
                    break;
                case 30:
                    timerMinutes = 60;
                    break;
                case 60:
                    timerMinutes = 0;
                    break;
                default:
                    break;
            }
            if (timerMinutes == 0) {
                Glide.with(this).load(R.drawable.toff).into(ivtimer);
                timerTitleText.setText("TIMER OFF");
                // Only the off path resets the countdown text here; on the on path the text is
                // left for the timer's ticks to fill in.
                timerText.setText("0:00");

            } else {
                Glide.with(this).load(R.drawable.ton).into(ivtimer);

                timerTitleText.setText("TIMER ON");
            }
            if (timerMinutes != 0) {
                // One extra second is added before converting to milliseconds: 5 minutes gives
                // (300 + 1) * 1000 = 301000 ms. The cast to long comes after the int
                // multiplication, which stays small for these durations.
                long timerInMillis = (long) (timerMinutes * 60 + 1) * 1000;
                // The earlier timer is cancelled before the new one starts, so only one countdown
                // ticks, and it is the one stored in countDownTimer.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Ticks come every 1000 ms; the timer receives this activity, so it can act on the
                // fields above.
                countDownTimer = new SleepCountdownTimer(this, timerInMillis, 1000).start();
            } else {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        }
    }

    /**
     * Returns true as soon as one checked flag is set and false only when all the checked flags
     * are clear. The order of the checks affects speed only, not the result.
     */
    public final boolean isAnySoundOn() {
        if (soundOnI) {
            return true;
        }
        if (soundOnH) {
            return true;
        }
        if (soundOnG) {
            return true;
        }
        if (soundOnF) {
            return true;
        }
        if (soundOnE) {
            return true;
        }
        if (soundOnD) {
            return true;
        }
        if (soundOnC) {
            return true;
        }
        if (soundOnB) {
            return true;
        }
        if (soundOnA) {
            return true;
        }
        if (soundOnK) {
            return true;
        }
        if (soundOnL) {
            return true;
        }
        if (soundOnJ) {
            return true;
        }
        return false;
    }

    /**
     * Unless an ad is pending, asks for confirmation. On yes it finishes the activity and then
     * calls System.exit(0), which ends the whole process rather than just this screen.
     */
    public void exit(View v) {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);

            builder.setCancelable(true);
            builder.setMessage(R.string.doyouexit);

            builder.setPositiveButton(R.string.yes,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            System.exit(0);
                        }
                    });

            builder.setNegativeButton(R.string.no,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            AlertDialog alert = builder.create();

            alert.show();
        }
    }
@Override
    public void onBackPressed() {
        // A second press within 2000 ms of the first exits the same way as exit's yes button; any
        // other press just arms the flag and shows the hint.
        if (backPressedOnce) {
            finish();
            System.exit(0);
        } else {
            backPressedOnce = true;
            Toast.makeText(this, getString(R.string.press_back_again), Toast.LENGTH_SHORT).show();
            // Handler() with no arguments binds to the looper of the calling thread, here the main
            // thread, so the reset runs on the UI thread together with the flag's readers.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled first, so it cannot tick into an activity that has been torn
        // down, and it cannot reach players that are about to be released.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The observer and the players belong to this activity; a recreated one makes its own.
        getApplicationContext().getContentResolver().unregisterContentObserver(volumeObserver);
        // After release a player holds no native resources and throws IllegalStateException if it
        // is used, so nothing may touch these fields after onDestroy.
        rainLightPlayer.release();
        birdsPlayer.release();
        cricketPlayer.release();
        beachPlayer.release();
        firePlayer.release();
        riverPlayer.release();
        frogPlayer.release();
        oceanPlayer.release();
        seagullPlayer.release();
        birds2Player.release();
        rainPlayer.release();
        thunderstormPlayer.release();
        birds3Player.release();
        rainOnLeavesPlayer.release();
        rainOnRoofPlayer.release();
        rainOnWindowPlayer.release();
        meditationFlutePlayer.release();
        meditationPianoPlayer.release();
        musicBoxPlayer.release();
        seagull2Player.release();
    }


    /**
     * Because this is an inner class, onChange can call the enclosing activity's updateVolumeIcon
     * directly. It fetches its own AudioManager from the context it is given, which onCreate
     * passes in as this activity.
     */
    public class VolumeObserver extends ContentObserver {
        public AudioManager audioManager;


        public VolumeObserver(Context context, Handler handler) {
            super(handler);
            this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        }

        /**
         * Returning false means the observer receives no notifications that were caused by its own
         * changes.
         */
        @Override
        public boolean deliverSelfNotifications() {
            return false;
        }

        /**
         * This runs for any Settings.System change under the registered URI and ignores
         * selfChange, so it always re-reads the music stream and redraws the icon.
         */
        @Override
        public void onChange(boolean selfChange) {
            int currentVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            updateVolumeIcon(currentVolume, this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        }
    }

    /**
     * Scales currentVolume onto 0 to 26 with integer division and loads the matching image. For
     * example, 14 of 15 gives 364 / 15 = 24, so v24 is shown, and any full volume gives exactly
     * 26. If the result falls outside 0 to 26 no branch matches and the icon is left unchanged,
     * and a maxVolume of zero throws ArithmeticException.
     */
    public final void updateVolumeIcon(int currentVolume, int maxVolume) {
        int i = (currentVolume * 26) / maxVolume;
        if (i == 26) {
            Glide.with(this).load(R.drawable.v26).into(volumeImage);

        } else if (i == 25) {
            Glide.with(this).load(R.drawable.v25).into(volumeImage);
        } else if (i == 24) {
            Glide.with(this).load(R.drawable.v24).into(volumeImage);
        } else if (i == 23) {
            Glide.with(this).load(R.drawable.v23).into(volumeImage);
        } else if (i == 22) {
            Glide.with(this).load(R.drawable.v22).into(volumeImage);
        } else if (i == 21) {
            Glide.with(this).load(R.drawable.v21).into(volumeImage);
        } else if (i == 20) {
            Glide.with(this).load(R.drawable.v20).into(volumeImage);
        } else if (i == 19) {
            Glide.with(this).load(R.drawable.v19).into(volumeImage);
        } else if (i == 18) {
            Glide.with(this).load(R.drawable.v18).into(volumeImage);
        } else if (i == 17) {
            Glide.with(this).load(R.drawable.v17).into(volumeImage);
        } else if (i == 16) {
            Glide.with(this).load(R.drawable.v16).into(volumeImage);
        } else if (i == 15) {
            Glide.with(this).load(R.drawable.v15).into(volumeImage);
        } else if (i == 14) {
            Glide.with(this).load(R.drawable.v14).into(volumeImage);
        } else if (i == 13) {
            Glide.with(this).load(R.drawable.v13).into(volumeImage);
        } else if (i == 12) {
            Glide.with(this).load(R.drawable.v12).into(volumeImage);
        } else if (i == 11) {
            Glide.with(this).load(R.drawable.v11).into(volumeImage);
        } else if (i == 10) {
            Glide.with(this).load(R.drawable.v10).into(volumeImage);
        } else if (i == 9) {
            Glide.with(this).load(R.drawable.v9).into(volumeImage);
        } else if (i == 8) {
            Glide.with(this).load(R.drawable.v8).into(volumeImage);
        } else if (i == 7) {
            Glide.with(this).load(R.drawable.v7).into(volumeImage);
        } else if (i == 6) {
            Glide.with(this).load(R.drawable.v6).into(volumeImage);
        } else if (i == 5) {
            Glide.with(this).load(R.drawable.v5).into(volumeImage);
        } else if (i == 4) {
            Glide.with(this).load(R.drawable.v4).into(volumeImage);
        } else if (i == 3) {
            Glide.with(this).load(R.drawable.v3).into(volumeImage);
        } else if (i == 2) {
            Glide.with(this).load(R.drawable.v2).into(volumeImage);
        } else if (i == 1) {
            Glide.with(this).load(R.drawable.v1).into(volumeImage);
        } else if (i == 0) {
            Glide.with(this).load(R.drawable.v0).into(volumeImage);
        }
    }

    /**
     * Joins three help strings, each followed by a blank line, into one message for a cancelable
     * dialog whose only button closes it.
     */
    public void help(View v) {
        String message = getString(R.string.h0) + "\n\n" + getString(R.string.h1) + "\n\n" + getString(R.string.h2) + "\n\n";
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        builder.setCancelable(true)
                .setMessage(message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = builder.create();

        alertDialog.show();
    }


}
