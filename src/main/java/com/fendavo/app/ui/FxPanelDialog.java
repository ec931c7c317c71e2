/*
 * Builds a dialog with three effect panels (distortion, reverb and echo) and keeps their settings
 * in the private "settings" SharedPreferences file. Each panel is filled from the same set of
 * child ids inside its own ViewGroup, and its switch and bars start from the stored values. Labels
 * follow the bars while dragging, but a value is written only when a switch is clicked or a drag
 * ends. After each write, the matching apply method reads that effect's values back from the
 * preferences and sends them to the KeySoundPlayer, so the preferences are the state shared
 * between the widgets and the player.
 */
package com.fendavo.app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.fendavo.app.R;

import me.tankery.lib.circularseekbar.CircularSeekBar;

import sound.KeySoundPlayer;

public class FxPanelDialog extends AppCompatDialog {

	/**
	 * Preference keys. The default paired with each key is repeated in the setup, reset and apply
	 * methods, so a changed default must be changed in all three places.
	 */
	public static final String KEY_ECHO_ENABLED = "fx_echo";

	public static final String KEY_ECHO_DELAY = "fx_e_d";

	public static final String KEY_ECHO_FEEDBACK = "fx_e_f";

	public static final String KEY_ECHO_DRY_WET = "fx_e_d_w";

	public static final String KEY_REVERB_ENABLED = "fx_reverb";

	public static final String KEY_REVERB_HIGH_FREQUENCY = "fx_r_h_f";

	public static final String KEY_REVERB_TIME = "fx_r_t";

	public static final String KEY_REVERB_MIX = "fx_r_m";

	public static final String KEY_DISTORTION_ENABLED = "fx_distortion";

	public static final String KEY_DISTORTION_INTENSITY = "fx_d_i";

	public static final String KEY_DISTORTION_BAND_WIDTH = "fx_d_b_w";

	public static final String KEY_DISTORTION_LOW_PASS = "fx_d_l_p";

	public final Context context;

	/**
	 * May be null. In that case the apply methods do nothing and changes are only stored.
	 */
	public final KeySoundPlayer listener;

	/**
	 * Bars and labels are kept in fields because the reset methods run later from a click and must
	 * move them back to their defaults.
	 */
	public SeekBar echoDryWetBar;

	public CircularSeekBar echoFeedbackBar;

	public TextView echoFeedbackValue;

	public CircularSeekBar echoDelayBar;

	public TextView echoDelayValue;

	public CircularSeekBar reverbHighFrequencyBar;

	public TextView reverbHighFrequencyValue;

	public CircularSeekBar reverbTimeBar;

	public TextView reverbTimeValue;

	public SeekBar reverbMixBar;

	public CircularSeekBar distortionBandWidthBar;

	public TextView distortionBandWidthValue;

	public CircularSeekBar distortionLowPassBar;

	public TextView distortionLowPassValue;

	public SeekBar distortionIntensityBar;

	/**
	 * Builds the whole dialog at construction: sets the layout, styles the window, then wires the
	 * distortion, reverb and echo panels.
	 */
	public FxPanelDialog(Context context, KeySoundPlayer listener) {
		super(context);

		this.context = context;
		this.listener = listener;

		// The layout must be set before the findViewById calls below, which look up views inside
		// it.
		setContentView(R.layout.fx_panel_layout);

		// Clearing the window background and decor padding lets the layout's own background fill
		// the window instead of the theme's dialog background and inset. onStart repeats this.
		Window window = getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			window.getDecorView().setPadding(0, 0, 0, 0);
		}

		// One preferences instance is passed to every setup method and captured by their
		// listeners.
		SharedPreferences preferences = getPreferences();

		// All panel groups use the same child ids, so each setup method looks children up inside
		// its own group rather than in the whole dialog.
		ViewGroup ds = findViewById(R.id.distortion_settings);
		setupDistortion(ds, preferences);

		ViewGroup rs = findViewById(R.id.reverb_settings);
		setupReverb(rs, preferences);

		ViewGroup es = findViewById(R.id.echo_settings);
		setupEcho(es, preferences);

	}

	/**
	 * Wires the distortion panel: the switch, band width and low pass circular bars in hertz (both
	 * 0 to 8000), and an intensity bar from 0 to 100.
	 */
	public final void setupDistortion(
		ViewGroup settings, SharedPreferences preferences
	) {
		/*  Distortion switch */
		TextView switchLabel = settings.findViewById(R.id.switch_label);
		switchLabel.setText(R.string.fx_distortion);

		ImageView imageSwitch = settings.findViewById(R.id.switch1);
		// The switch state is the view's selected flag. It starts from the stored flag, or off
		// when nothing is stored.
		imageSwitch.setSelected(preferences.getBoolean(KEY_DISTORTION_ENABLED, false));
		imageSwitch.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	//  Invert isSelected state
		    	boolean isSelected = !v.isSelected();
		    	v.setSelected(isSelected);
				// The flag is stored before applyDistortion, which reads it back from the
				// preferences rather than from the view.
				preferences.edit().putBoolean(KEY_DISTORTION_ENABLED, isSelected).apply();
				applyDistortion();
		    }
		});

		/*  Distortion: Band width */
		TextView bandWidthName = settings.findViewById(R.id.circular_bar_name_1);
		bandWidthName.setText(R.string.fx_band_width);

		//  Distortion: Band width bar
		distortionBandWidthBar = settings.findViewById(R.id.circular_bar_1);
		distortionBandWidthBar.setMax(8000);
		// Stored as a float, with 2400 used when nothing is stored.
		float sWidth = preferences.getFloat(KEY_DISTORTION_BAND_WIDTH, 2400);
		distortionBandWidthBar.setProgress(sWidth);

		distortionBandWidthValue = settings.findViewById(R.id.circular_value1);
		// The cast drops the fraction, so a stored 2400.0 shows as 2400Hz.
		distortionBandWidthValue.setText((int) sWidth + "Hz");
		distortionBandWidthBar.setOnSeekBarChangeListener(new CircularSeekBar.OnCircularSeekBarChangeListener() {
			@Override
			public void onStartTrackingTouch(CircularSeekBar circularSeekBar) {

			}

			@Override
			public void onProgressChanged(
					CircularSeekBar circularSeekBar, float progress,
					boolean byUser
			) {
				// Only the label changes while dragging. For example, progress 2399.6 rounds to
				// 2400 and shows 2400Hz; nothing is stored or applied until the drag ends.
				float width = Math.round(progress);
				distortionBandWidthValue.setText((int) width + "Hz");
			}

			@Override
			public void onStopTrackingTouch(CircularSeekBar circularSeekBar) {
				// Reads the final position from the bar and rounds it to whole hertz before
				// storing, so stored values are whole numbers even though the bar reports
				// fractions.
				float width = Math.round(distortionBandWidthBar.getProgress());
				preferences.edit().putFloat(KEY_DISTORTION_BAND_WIDTH, width).apply();

				distortionBandWidthValue.setText((int) width + "Hz");
				applyDistortion();
			}
		});

		/*  Distortion: Low pass */
		TextView lowPassName = settings.findViewById(R.id.circular_bar_name_2);
		lowPassName.setText(R.string.fx_low_pass);

		//  Distortion: Low pass bar
		distortionLowPassBar = settings.findViewById(R.id.circular_bar_2);
		distortionLowPassBar.setMax(8000);
		// Defaults to 8000, which is the bar's maximum.
		float lowPass = preferences.getFloat(KEY_DISTORTION_LOW_PASS, 8000);
		distortionLowPassBar.setProgress(lowPass);

		distortionLowPassValue = settings.findViewById(R.id.circular_value2);
		distortionLowPassValue.setText((int) lowPass + "Hz");
		distortionLowPassBar.setOnSeekBarChangeListener(new CircularSeekBar.OnCircularSeekBarChangeListener() {
			@Override
			public void onStartTrackingTouch(CircularSeekBar circularSeekBar) {

			}

			@Override
			public void onProgressChanged(
					CircularSeekBar circularSeekBar, float progress,
					boolean byUser
			) {
				float width = Math.round(progress);
				distortionLowPassValue.setText((int) width + "Hz");
			}

			@Override
			public void onStopTrackingTouch(CircularSeekBar circularSeekBar) {
				float lowPass = Math.round(distortionLowPassBar.getProgress());
				preferences.edit().putFloat(KEY_DISTORTION_LOW_PASS, lowPass).apply();

				distortionLowPassValue.setText((int) lowPass + "Hz");
				applyDistortion();
			}
		});

		/*  Distortion: Intensity */
		TextView intensityName = settings.findViewById(R.id.seek_bar_name);
		intensityName.setText(R.string.fx_intensity);

		//  Distortion: Intensity bar
		distortionIntensityBar = settings.findViewById(R.id.seek_bar_1);
		distortionIntensityBar.setMax(100);
		// Intensity is an int, unlike the circular bars' floats, so it is read and written with
		// getInt and putInt.
		distortionIntensityBar.setProgress(
			preferences.getInt(KEY_DISTORTION_INTENSITY, 15)
		);
		distortionIntensityBar.setOnSeekBarChangeListener(
				new SeekBar.OnSeekBarChangeListener() {
			// Left empty because intensity has no value label; only the end of a drag matters.
			@Override
			public void onProgressChanged(
					SeekBar seekBar, int progress, boolean fromUser
			) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Stores the whole progress, from 0 to 100, then applies it.
				int intensity = distortionIntensityBar.getProgress();
				preferences.edit().putInt(KEY_DISTORTION_INTENSITY, intensity).apply();
				applyDistortion();
			}
		});

		View resetBtn = settings.findViewById(R.id.reset);
		resetBtn.setOnClickListener((v) -> resetDistortion(preferences, v));
	}

	/**
	 * Wires the echo panel in the same way as distortion. It has a delay bar from 0 to 2000 shown
	 * in Ms, a feedback bar from 0 to 100 shown as a percent, and a dry/wet bar from 0 to 100 with
	 * a default of 20.
	 */
	public final void setupEcho(
			ViewGroup settings, SharedPreferences preferences
	) {
		/*  Echo switch */
		TextView switchLabel = settings.findViewById(R.id.switch_label);
		switchLabel.setText(R.string.fx_echo);

		ImageView imageSwitch = settings.findViewById(R.id.switch1);
		imageSwitch.setSelected(preferences.getBoolean(KEY_ECHO_ENABLED, false));
		imageSwitch.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	//  Invert isSelected state
		    	boolean isSelected = !v.isSelected();
		    	v.setSelected(isSelected);
				preferences.edit().putBoolean(KEY_ECHO_ENABLED, isSelected).apply();
				applyEcho();
		    }
		});

		/*  Echo: Delay */
		TextView delayName = settings.findViewById(R.id.circular_bar_name_1);
		delayName.setText(R.string.fx_delay);

		//  Echo: Delay bar
		echoDelayBar = settings.findViewById(R.id.circular_bar_1);
		echoDelayBar.setMax(2000);
		// Default 350, stored as a float.
		float delay = preferences.getFloat(KEY_ECHO_DELAY, 350);
		echoDelayBar.setProgress(delay);

		echoDelayValue = settings.findViewById(R.id.circular_value1);
		echoDelayValue.setText((int) delay + "Ms");
		echoDelayBar.setOnSeekBarChangeListener(new CircularSeekBar.OnCircularSeekBarChangeListener() {
			@Override
			public void onStartTrackingTouch(CircularSeekBar circularSeekBar) {

			}

			@Override
			public void onProgressChanged(
					CircularSeekBar circularSeekBar, float progress,
					boolean byUser
			) {
				float delay = Math.round(progress);
				echoDelayValue.setText((int) delay + "Ms");
			}

			@Override
			public void onStopTrackingTouch(CircularSeekBar circularSeekBar) {
				// Rounded to a whole number before storing, so a drag ending at 350.4 stores 350.
				float delay = Math.round(echoDelayBar.getProgress());
				preferences.edit().putFloat(KEY_ECHO_DELAY, delay).apply();

				echoDelayValue.setText((int) delay + "Ms");
				applyEcho();
			}
		});

		/*  Echo: Feedback */
		TextView feedbackName = settings.findViewById(R.id.circular_bar_name_2);
		feedbackName.setText(R.string.fx_feedback);

		//  Echo: Feedback bar
		echoFeedbackBar = settings.findViewById(R.id.circular_bar_2);
		echoFeedbackBar.setMax(100);
		// Default 15. The label drops the fraction, so 15.0 shows as 15%.
		float feedback = preferences.getFloat(KEY_ECHO_FEEDBACK, 15f);
		echoFeedbackBar.setProgress(feedback);

		echoFeedbackValue = settings.findViewById(R.id.circular_value2);
		echoFeedbackValue.setText((int) feedback + "%");
		echoFeedbackBar.setOnSeekBarChangeListener(new CircularSeekBar.OnCircularSeekBarChangeListener() {
			@Override
			public void onStartTrackingTouch(CircularSeekBar circularSeekBar) {

			}

			@Override
			public void onProgressChanged(
					CircularSeekBar circularSeekBar, float progress,
					boolean byUser
			) {
				float feedback = Math.round(progress);
				echoFeedbackValue.setText((int) feedback + "%");
			}

			@Override
			public void onStopTrackingTouch(CircularSeekBar circularSeekBar) {
				float feedback = Math.round(echoFeedbackBar.getProgress());
				preferences.edit().putFloat(KEY_ECHO_FEEDBACK, feedback).apply();

				echoFeedbackValue.setText((int) feedback + "%");
				applyEcho();
			}
		});

		/*  Echo: Dry/Wet */
		TextView dryWetName = settings.findViewById(R.id.seek_bar_name);
		dryWetName.setText(R.string.fx_dry_wet);

		//  Echo: Dry/Wet bar
		echoDryWetBar = settings.findViewById(R.id.seek_bar_1);
		echoDryWetBar.setMax(100);
		// Read with getInt, so this key must hold an int; the stop listener and resetEcho both
		// write ints to it.
		echoDryWetBar.setProgress(preferences.getInt(KEY_ECHO_DRY_WET, 20));
		echoDryWetBar.setOnSeekBarChangeListener(
				new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(
					SeekBar seekBar, int progress, boolean fromUser
			) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				int dryWet = echoDryWetBar.getProgress();
				preferences.edit().putInt(KEY_ECHO_DRY_WET, dryWet).apply();
				applyEcho();
			}
		});

		View resetBtn = settings.findViewById(R.id.reset);
		resetBtn.setOnClickListener((v) -> resetEcho(preferences, v));
	}

	/**
	 * Wires the reverb panel: a time bar from 0 to 3000 in Ms, a high frequency bar from 0 to 1
	 * kept to three decimals, and a mix bar whose position is the stored value plus 96.
	 */
	public final void setupReverb(
		ViewGroup settings, SharedPreferences preferences
	) {
		/*  Reverb switch */
		TextView switchLabel = settings.findViewById(R.id.switch_label);
		switchLabel.setText(R.string.fx_reverb);

		ImageView imageSwitch = settings.findViewById(R.id.switch1);
		imageSwitch.setSelected(preferences.getBoolean(KEY_REVERB_ENABLED, false));
		imageSwitch.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	//  Invert isSelected state
		    	boolean isSelected = !v.isSelected();
		    	v.setSelected(isSelected);
				preferences.edit().putBoolean(KEY_REVERB_ENABLED, isSelected).apply();
				applyReverb();
		    }
		});

		/*  Reverb: Time */
		TextView timeName = settings.findViewById(R.id.circular_bar_name_1);
		timeName.setText(R.string.fx_time);

		//  Reverb: Time bar
		reverbTimeBar = settings.findViewById(R.id.circular_bar_1);
		reverbTimeBar.setMax(3000);
		// Default 1000.
		float rTime = preferences.getFloat(KEY_REVERB_TIME, 1_000.0f);
		reverbTimeBar.setProgress(rTime);

		reverbTimeValue = settings.findViewById(R.id.circular_value1);
		reverbTimeValue.setText((int) rTime + "Ms");
		reverbTimeBar.setOnSeekBarChangeListener(new CircularSeekBar.OnCircularSeekBarChangeListener() {
			@Override
			public void onStartTrackingTouch(CircularSeekBar circularSeekBar) {

			}

			@Override
			public void onProgressChanged(
					CircularSeekBar circularSeekBar, float progress,
					boolean byUser
			) {
				float time = Math.round(progress);
				reverbTimeValue.setText((int) time + "Ms");
			}

			@Override
			public void onStopTrackingTouch(CircularSeekBar circularSeekBar) {
				float time = Math.round(reverbTimeBar.getProgress());
				preferences.edit().putFloat(KEY_REVERB_TIME, time).apply();

				reverbTimeValue.setText((int) time + "Ms");
				applyReverb();
			}
		});

		/*  Reverb: High frequency */
		TextView hfName = settings.findViewById(R.id.circular_bar_name_2);
		hfName.setText(R.string.fx_high_frequency);

		//  Reverb: High frequency bar
		reverbHighFrequencyBar = settings.findViewById(R.id.circular_bar_2);
		// With a maximum of 1, the value is a fraction. For that reason its label shows the float
		// itself instead of an int with a unit.
		reverbHighFrequencyBar.setMax(1);
		float rHf = preferences.getFloat(KEY_REVERB_HIGH_FREQUENCY, .001f);
		reverbHighFrequencyBar.setProgress(rHf);

		reverbHighFrequencyValue = settings.findViewById(R.id.circular_value2);
		// String.valueOf shows the stored float as it is, for example 0.001.
		reverbHighFrequencyValue.setText(String.valueOf(rHf));
		reverbHighFrequencyBar.setOnSeekBarChangeListener(new CircularSeekBar.OnCircularSeekBarChangeListener() {
			@Override
			public void onStartTrackingTouch(CircularSeekBar circularSeekBar) {

			}

			@Override
			public void onProgressChanged(
					CircularSeekBar circularSeekBar, float progress,
					boolean byUser
			) {
				// Rounds to three decimals: progress 0.12345 gives round(123.45) = 123, and 123 /
				// 1000f = 0.123.
				float hf = Math.round(progress * 1000) / 1000f;
				reverbHighFrequencyValue.setText(String.valueOf(hf));
			}

			@Override
			public void onStopTrackingTouch(CircularSeekBar circularSeekBar) {
				float hf = Math.round(reverbHighFrequencyBar.getProgress() * 1000) / 1000f;
				preferences.edit().putFloat(KEY_REVERB_HIGH_FREQUENCY, hf).apply();

				reverbHighFrequencyValue.setText(String.valueOf(hf));
				applyReverb();
			}
		});

		/*  Reverb: Mix */
		TextView intensityName = settings.findViewById(R.id.seek_bar_name);
		intensityName.setText(R.string.fx_mix);

		//  Reverb: Mix bar, stored value is offset by -96
		reverbMixBar = settings.findViewById(R.id.seek_bar_1);
		reverbMixBar.setMax(96);
		// Stored mix runs from -96 to 0, and adding 96 maps it onto the bar's 0 to 96. The default
		// 0 puts the bar at its maximum, and a stored -20 puts it at 76.
		reverbMixBar.setProgress(preferences.getInt(KEY_REVERB_MIX, 0) + 96);

		reverbMixBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(
					SeekBar seekBar, int progress, boolean fromUser
			) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Removes the offset again: bar position 0 stores -96 and position 96 stores 0.
				int mix = reverbMixBar.getProgress() - 96;
				preferences.edit().putInt(KEY_REVERB_MIX, mix).apply();
				applyReverb();
			}
		});

		View resetBtn = settings.findViewById(R.id.reset);
		resetBtn.setOnClickListener((v) -> resetReverb(preferences, v));
	}

	/**
	 * Writes the distortion defaults in one editor, moves the widgets to them and applies the
	 * result. The enabled flag is not touched, so a switched-off effect stays off.
	 */
	public final void resetDistortion(SharedPreferences preferences, View view) {
		//  New values
		float bandWidth     = 2400;
		float lowPass       = 8000;
		int intensity       = 15;

		//  Update preferences
		SharedPreferences.Editor editor = preferences.edit();
		editor.putFloat(KEY_DISTORTION_BAND_WIDTH, bandWidth);
		editor.putFloat(KEY_DISTORTION_LOW_PASS, lowPass);
		editor.putInt(KEY_DISTORTION_INTENSITY, intensity);
		// A single apply() puts all three values into the in-memory preferences before
		// applyDistortion reads them back.
		editor.apply();

		//  Set widget values
		distortionBandWidthBar.setProgress(bandWidth);
		distortionBandWidthValue.setText((int) bandWidth + "Hz");

		distortionLowPassBar.setProgress(lowPass);
		distortionLowPassValue.setText((int) lowPass + "Hz");

		distortionIntensityBar.setProgress(intensity);

		applyDistortion();
	}

	/**
	 * Restores the echo defaults of 350, 15 and 20 in the same way as resetDistortion, leaving the
	 * echo switch as it is.
	 */
	public final void resetEcho(SharedPreferences preferences, View view) {
		//  New values
		float delay     = 350;
		float feedback  = 15;
		int dryWet      = 20;

		//  Update preferences
		SharedPreferences.Editor editor = preferences.edit();
		editor.putFloat(KEY_ECHO_DELAY, delay);
		editor.putFloat(KEY_ECHO_FEEDBACK, feedback);
		editor.putInt(KEY_ECHO_DRY_WET, dryWet);
		editor.apply();

		//  Set widget values
		echoDelayBar.setProgress(delay);
		echoDelayValue.setText((int) delay + "Ms");

		echoFeedbackBar.setProgress(feedback);
		echoFeedbackValue.setText((int) feedback + "%");

		echoDryWetBar.setProgress(dryWet);

		applyEcho();
	}

	/**
	 * Restores the reverb defaults. Mix is stored as 0, but the bar is set to 0 + 96, its maximum.
	 */
	public final void resetReverb(SharedPreferences preferences, View view) {
		//  New values
		float time      = 1_000.0f;
		float hf 		= .001f;
		int mix         = 0;

		//  Update preferences
		SharedPreferences.Editor editor = preferences.edit();
		editor.putFloat(KEY_REVERB_TIME, time);
		editor.putFloat(KEY_REVERB_HIGH_FREQUENCY, hf);
		editor.putInt(KEY_REVERB_MIX, mix);
		editor.apply();

		//  Set widget values
		reverbTimeBar.setProgress(time);
		reverbTimeValue.setText((int) time + "Ms");

		reverbHighFrequencyBar.setProgress(hf);
		reverbHighFrequencyValue.setText(String.valueOf(hf));

		reverbMixBar.setProgress(mix + 96);

		applyReverb();
	}

	/**
	 * Each call asks the context for the "settings" file in private mode. The apply methods call
	 * this again rather than using the instance captured by the listeners.
	 */
	public final SharedPreferences getPreferences() {
		return context.getSharedPreferences(
			"settings", Context.MODE_PRIVATE
		);
	}

	/**
	 * Reapplies the transparent background and zero padding each time the dialog starts, as the
	 * constructor does.
	 */
	@Override
	public void onStart() {
		super.onStart();

		Window window = getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			window.getDecorView().setPadding(0, 0, 0, 0);
		}
	}
	
	/**
	 * Always sends the enabled flag first. The intensity, band width and low pass values are read
	 * and sent only when the flag is on, so only the flag is sent when the effect is off.
	 */
	public final void applyDistortion() {
		if (listener != null) {
			SharedPreferences preferences = getPreferences();

		    boolean echo = preferences.getBoolean(KEY_DISTORTION_ENABLED, false);
		    listener.setDistortionEnabled(echo);

		    if (echo) {
			    int intensity = preferences.getInt(KEY_DISTORTION_INTENSITY, 15);
			    float bandWidth = preferences.getFloat(KEY_DISTORTION_BAND_WIDTH, 2400);
				float lowPass = preferences.getFloat(KEY_DISTORTION_LOW_PASS, 8000);
			    listener.setDistortion(intensity, bandWidth, lowPass);
		    }
		}
	}

	/**
	 * Follows the same pattern: flag first, then dry/wet, feedback and delay only when echo is
	 * enabled, with the same defaults as setupEcho.
	 */
	public final void applyEcho() {
		if (listener != null) {
			SharedPreferences preferences = getPreferences();

		    boolean echo = preferences.getBoolean(KEY_ECHO_ENABLED, false);
		    listener.setEchoEnabled(echo);

		    if (echo) {
			    int dryWet = preferences.getInt(KEY_ECHO_DRY_WET, 20);
			    float feedback = preferences.getFloat(KEY_ECHO_FEEDBACK, 15f);
			    float delay = preferences.getFloat(KEY_ECHO_DELAY, 350f);
			    listener.setEcho(dryWet, feedback, delay);
		    }
		}
	}

	/**
	 * Sends mix in its stored -96 to 0 form, not as the bar position; time and high frequency go
	 * as stored.
	 */
	private void applyReverb() {
		if (listener != null) {
			SharedPreferences preferences = getPreferences();

		    boolean reverb = preferences.getBoolean(KEY_REVERB_ENABLED, false);
		    listener.setReverbEnabled(reverb);

		    if (reverb) {
			    int mix = preferences.getInt(KEY_REVERB_MIX, 0);
			    float time = preferences.getFloat(KEY_REVERB_TIME, 1_000.0f);
			    float hf = preferences.getFloat(KEY_REVERB_HIGH_FREQUENCY, .001f);
			    listener.setReverb(mix, time, hf);
		    }
		}
	}

}
