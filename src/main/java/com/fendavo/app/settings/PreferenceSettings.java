/*
 * Inflates preference_settings_list into the page and binds each row to one key of the private
 * "settings" preferences. Each bind call reads the stored value, or its default, to set up the
 * row, and the row's listener writes every change back with apply(), so the next read already sees
 * it.
 */
package com.fendavo.app.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fendavo.app.BaseInstrumentActivity;
import com.fendavo.app.R;
import com.fendavo.app.ui.AddAndSubPreference;
import com.fendavo.app.ui.SwitchPreference;

/**
 * Settings screen: switches for the keyboard's boolean settings and steppers for the key count
 * (6..52) and the pedal release time (0..127, steps of 8), all in the "settings" file.
 */
public class PreferenceSettings extends AppCompatActivity {
    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preference_settings);
        // Must be set before the bind calls below, which read it at once and again inside their
        // listeners.
        prefs = getSharedPreferences("settings", MODE_PRIVATE);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.settings);
        findViewById(R.id.page_finish).setOnClickListener(v -> finish());
        // The rows looked up by id in the bind calls live in this inflated list, so it has to be
        // added first.
        LayoutInflater.from(this).inflate(R.layout.preference_settings_list, (ViewGroup) findViewById(R.id.main_content));
        bindSwitch(R.id.pref_sustain, "fd_on", true);
        bindSwitch(R.id.pref_vibrate, "VIBRATOR_STATE", false);
        bindSwitch(R.id.pref_lock, "keyboard_lock", false);
        bindSwitch(R.id.pref_pressure, "PRESSURESTATUS", true);
        bindStepper(R.id.pref_keys_number, R.string.keys_num, "KEYSNUMBER", BaseInstrumentActivity.getMaxPolyphony(this), 6, 52, 1);
        // With default 64 and step 8, eight presses of minus reach 0, and eight presses of plus
        // would reach 128, which is clamped to 127.
        bindStepper(R.id.pref_release_time, R.string.release_time, "fd_time", 64, 0, 127, 8);
    }

    public void bindSwitch(int id, String key, boolean defaultValue) {
        SwitchPreference preference = findViewById(id);
        preference.setChecked(prefs.getBoolean(key, defaultValue));
        preference.setOnSwitchChangeListener((p, on) -> prefs.edit().putBoolean(key, on).apply());
    }

    public void bindStepper(int id, int titleRes, String key, int defaultValue, int min, int max, int step) {
        AddAndSubPreference preference = findViewById(id);
        preference.setTitle(getString(titleRes) + " : " + prefs.getInt(key, defaultValue));
        preference.setAddAndSubClickListener(new AddAndSubPreference.AddAndSubClickListener() {
            @Override public void onSubClick() { change(-step); }
            @Override public void onAddClick() { change(step); }

            void change(int delta) {
                // The value is re-read from prefs on each press and clamped to min..max, so from
                // 127 a minus press stores 119, not 120.
                int value = Math.max(min, Math.min(max, prefs.getInt(key, defaultValue) + delta));
                prefs.edit().putInt(key, value).apply();
                preference.setTitle(getString(titleRes) + " : " + value);
            }
        });
    }
}
