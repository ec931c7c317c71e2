/*
 * Base for instrument screens that share one KeySoundPlayer singleton and drive it through the
 * activity lifecycle. onCreate fetches the player, routes volume keys to the music stream and
 * requests audio focus. onStart fetches and attaches the player again, calls the onLoadSounds
 * hook, pushes the stored reverb, distortion and echo levels, and has the subclass build its
 * keyboards. onResume sets the master volume before the onInstrumentResume hook; onStop drops the
 * keep-screen-on flag and closes any audio session; onDestroy releases the player and abandons
 * focus. Effect and pedal settings come from the "settings" preferences.
 */
package com.fendavo.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.fendavo.app.keyboard.KeyBoards;

import java.util.ArrayList;

import sound.AudioSession;
import sound.KeySoundPlayer;

public abstract class BaseInstrumentActivity extends BaseActivity {

    public boolean active = false;
    public KeySoundPlayer synth;
    /**
     * addKeyboards appends to this list without checking for duplicates.
     */
    public final ArrayList<KeyBoards> keyboards = new ArrayList<KeyBoards>();

    public AudioSession session;

    /**
     * Fixed at 10 for every context; getDefaultKeysNumber returns the same value.
     */
    public static int getMaxPolyphony(Context context) {
        return 10;
    }

    public static int getDefaultKeysNumber(Context context) {
        return getMaxPolyphony(context);
    }


    public void addKeyboards(KeyBoards kb) {
        keyboards.add(kb);
    }

    public abstract void setupKeyboards();

    public void onInstrumentInit() {

    }

    public void loadEffectSettings() {

        // Each effect's on/off flag is always applied, but its parameters are read and sent only
        // while it is enabled. The defaults are, for example, intensity 15, band width 2400 and
        // low pass 8000 for distortion.
        if (synth != null) {
            SharedPreferences pref = getSharedPreferences("settings", 0);

            final Boolean distortion = pref.getBoolean("fx_distortion", false);
            synth.setDistortionEnabled(distortion.booleanValue());
            if (distortion.booleanValue()) {
                final int intensity = pref.getInt("fx_d_i", 15);
                final float bandWidth = pref.getFloat("fx_d_b_w", 2400);
                final float lowPass = pref.getFloat("fx_d_l_p", 8000);
                synth.setDistortion(intensity, bandWidth, lowPass);
            }

            final Boolean reverb = pref.getBoolean("fx_reverb", false);
            synth.setReverbEnabled(reverb.booleanValue());
            if (reverb.booleanValue()) {
                final int mix = pref.getInt("fx_r_m", 0);
                final float time = pref.getFloat("fx_r_t", 1000);
                final float highFreqDamping = pref.getFloat("fx_r_h_f", 0.001f);
                synth.setReverb(mix, time, highFreqDamping);
            }

            final Boolean echo = pref.getBoolean("fx_echo", false);
            synth.setEchoEnabled(echo.booleanValue());
            if (echo.booleanValue()) {
                final int dryWet = pref.getInt("fx_e_d_w", 20);
                final float feedback = pref.getFloat("fx_e_f", 15);
                final float delay = pref.getFloat("fx_e_d", 350);
                synth.setEcho(dryWet, feedback, delay);
            }
        }
    }

    public void onInstrumentResume() {

    }

    public void setSustainPedal(boolean enable) {
        if (synth == null) {
            return;
        }
        // When the pedal is on, both effect controllers get 64. When it is off, they get fd_time
        // (default 64) if fd_on is set, and 64 otherwise, so they differ from 64 only when a
        // stored fd_time does.
        if (enable) {
            int p = 64;

            synth.setController(72/*MusicSynthesizer.CTRL_EFFECT_1*/, p);
            synth.setController(75/*MusicSynthesizer.CTRL_EFFECT_4*/, p);
        } else {
            int p = 0;

            SharedPreferences pref = getSharedPreferences("settings", 0);
            boolean on = pref.getBoolean("fd_on", false);
            if (on) {
                p = pref.getInt("fd_time", 64);
            } else {
                p = 64;
            }
            synth.setController(72/*MusicSynthesizer.CTRL_EFFECT_1*/, p);
            synth.setController(75/*MusicSynthesizer.CTRL_EFFECT_4*/, p);
        }
        // The hold value is 127 when the pedal is engaged and 0 when it is released, and it is
        // sent after the two effect controllers.
        synth.setController(64/*MusicSynthesizer.CTRL_HOLD_PEDAL*/, enable ? 127 : 0);
    }


    public void applyMasterVolume() {
        if (synth != null) {

            // Always 100; no preference is read.
            int progress = 100;

            synth.setMasterVolume(progress);
        }
    }

    public void applyInstrumentSettings() {
        SharedPreferences pref = getSharedPreferences("settings", 0);

        boolean reverb_on = pref.getBoolean("reverb", true);
        int reverb_va = pref.getInt("reverb_va", 100);
        int distortion = pref.getInt("distortion_va", 0);
        int echo = pref.getInt("echo_va", 0);

        if (synth != null) {
            // Controller 91 receives reverb_va (default 100) while reverb is on and 0 otherwise;
            // the distortion and echo levels default to 0.
            synth.setController(91, reverb_on ? reverb_va : 0);
            synth.setDistortionLevel(distortion);
            synth.setEchoLevel(echo);
        }
    }



    public KeySoundPlayer getSynth() {
        return synth;
    }

    public boolean isLocked() {
        // isLocked and setLocked share the active field as their lock state.
        return this.active;
    }

    public void setLocked(boolean active) {
        this.active = active;
    }

    public void onInstrumentStop() {

    }

    public void onLoadSounds() {

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onStart fetches the player again before using it, so this assignment only covers the
        // span between onCreate and onStart.
        synth = KeySoundPlayer.getInstance();

        int screenSizeClass = getScreenSizeClass(this);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);


        AudioManager am = (AudioManager)getSystemService(AUDIO_SERVICE);
        if (am != null) {
            // Focus is requested without a listener, so focus changes are not reported back to
            // this activity.
            am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    @Override
    public void onDestroy() {
        if (synth != null) {
            // The player is released before focus is abandoned and before super.onDestroy runs.
            synth.release();
        }

        AudioManager am = (AudioManager)getSystemService(AUDIO_SERVICE);
        if (am != null) {
            am.abandonAudioFocus(null);
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        applyMasterVolume();
        onInstrumentResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        synth = KeySoundPlayer.getInstance();
        // Attaching comes before sounds, settings and keyboards are set up, since each of those
        // steps works on the player.
        synth.attach(this);

        onLoadSounds();

        applyInstrumentSettings();

        setupKeyboards();
    }

    @Override
    public void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The session is closed and then cleared, so a later onStop does not close it again.
        if (session != null) {
            session.close();
            session = null;
        }

        super.onStop();
    }

    /*
     * Get the screen size represented as a number (0-4) representing
     * the approximate physical size of the viewing window (in inches)
     */
    public static int getScreenSizeClass(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Without a window manager, the smallest class is returned.
        if (windowManager == null) return 0;
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float x = size.x / metrics.xdpi;
        float y = size.y / metrics.ydpi;
        // Gives the diagonal in inches from pixel size divided by dpi. For example, 1080x1920 at
        // 420 dpi gives about 2.57 by 4.57, a 5.24-inch diagonal and class 0, while 1600x2560 at
        // 240 dpi gives about 12.6 and class 4.
        double screenSize = Math.sqrt(x * x + y * y);

        if (screenSize >= 12) {
            return 4;
        } else if (screenSize >= 10) {
            return 3;
        } else if (screenSize >= 7) {
            return 2;
        } else if (screenSize >= 5.5) {
            return 1;
        }

        return 0;
    }

    public void hideSystemUi() {
        View view = getWindow().getDecorView();

        int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        // Immersive sticky mode hides both bars, and a swipe shows them only briefly.
        view.setSystemUiVisibility(flag);
    }

    @Override
    public void updateWindowFlags() {
        // Ignores orientation and always applies the base class's landscape flags.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    public void setInstrument(int program, Object state) {
        if (synth != null) {
            // Only the program number is sent to the player, and only when a player exists.
            synth.selectProgram(program);
        }
    }
}
