/*
 * Builds the keyboard's side menu from a layout and keeps its switches and key-count control in
 * step with the "settings" preferences file. It also sends the settings entry to the host window.
 * initViews must run after construction and before any callback. It inflates the children, loads
 * the stored values into them, attaches this object as their listener and registers it for
 * preference changes. User actions write through SidebarPreferences, and the change callback then
 * refreshes the matching widget, so writes from elsewhere show up here too.
 */
package com.fendavo.app.keyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fendavo.app.BaseInstrumentActivity;
import com.fendavo.app.R;
import com.fendavo.app.ui.AddAndSubPreference;
import com.fendavo.app.ui.SwitchPreference;
import com.fendavo.app.ui.TextPreference;

public class FendaVoSidebar extends LinearLayout
    implements
    View.OnClickListener,
    SwitchPreference.OnSwitchChangeListener,
    AddAndSubPreference.AddAndSubClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener {
  public TextPreference recordListItem;  //声音记录
  public TextPreference settingsItem;  //设置
  public SwitchPreference reverbSwitch;  //回声
  public SwitchPreference sustainSwitch;
  public SwitchPreference vibratorSwitch; //震动
  public SwitchPreference lockSwitch;  //锁定
  public AddAndSubPreference keysNumberPreference;
  /**
   * Set only when the constructing context is a MainWindow; every preference call and callback
   * below goes through it.
   */
  public MainWindow mainWindow;

  public FendaVoSidebar(Context context) {
    super(context);

    if (context instanceof MainWindow) {
      mainWindow = (MainWindow) context;

    }
  }

  /**
   * Lowers the stored key count by one, stopping at 6. From 7 it writes 6 and retitles the control
   * "<keys_num> : 6"; at 6 or below nothing is written or redrawn.
   */
  @Override public void onSubClick() {
    int keysNumber = SidebarPreferences.getKeysNumber(mainWindow);
    if (keysNumber > 6) {
      --keysNumber;
      SidebarPreferences.setKeysNumber(mainWindow, keysNumber);
      keysNumberPreference.setTitle(
          mainWindow.getResources().getString(R.string.keys_num) + " : " + keysNumber);
    }
  }

  /**
   * Raises the stored key count by one, up to 52, which is the number of white-key slots the
   * overview bar divides its width into; at 52 a click does nothing.
   */
  @Override public void onAddClick() {
    int keysNumber = SidebarPreferences.getKeysNumber(mainWindow);

    if (keysNumber < 52) {
      ++keysNumber;
      SidebarPreferences.setKeysNumber(mainWindow, keysNumber);
      keysNumberPreference.setTitle(
          mainWindow.getResources().getString(R.string.keys_num) + " : " + keysNumber);
    }
  }

  /**
   * The prefIds compared here are the same view ids initViews looks the switches up by; an id that
   * matches none of them is ignored.
   */
  @Override public void onSwitchChanged(SwitchPreference preference, boolean newState) {
    int prefId = preference.getPrefId();
    if (prefId == R.id.menu_is_lock) {
      SidebarPreferences.setKeyboardLocked(mainWindow, newState);
    } else if (prefId == R.id.menu_is_shake) {
      SidebarPreferences.setVibratorEnabled(mainWindow, newState);
    } else if (prefId == R.id.menu_open_reverb) {
      SidebarPreferences.setReverbEnabled(mainWindow, newState);
    } else if (prefId == R.id.menu_open_sustain) {
      SidebarPreferences.setSustainEnabled(mainWindow, newState);
    }
  }

  public void initViews() {
    ViewGroup.LayoutParams params =
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    setLayoutParams(params);
    this.setOrientation(VERTICAL);
    // Inflating with this as root attaches the layout's children directly, so the findViewById
    // calls below work only after this line.
    LayoutInflater.from(getContext()).inflate(R.layout.keyboard_sidebar_layout, this);

    recordListItem = findViewById(R.id.menu_record_list);
    settingsItem = findViewById(R.id.menu_setting);
    reverbSwitch = findViewById(R.id.menu_open_reverb);
    vibratorSwitch = findViewById(R.id.menu_is_shake);
    sustainSwitch = findViewById(R.id.menu_open_sustain);
    lockSwitch = findViewById(R.id.menu_is_lock);
    keysNumberPreference = findViewById(R.id.control_key_num);

    // Switch states are set from storage before this object becomes their listener, so these calls
    // cannot reach onSwitchChanged here.
    reverbSwitch.setChecked(SidebarPreferences.isReverbEnabled(mainWindow));
    vibratorSwitch.setChecked(SidebarPreferences.isVibratorEnabled(mainWindow));
    sustainSwitch.setChecked(SidebarPreferences.isSustainEnabled(mainWindow));
    lockSwitch.setChecked(SidebarPreferences.isKeyboardLocked(mainWindow));

    // the record list entry is hidden
    recordListItem.setVisibility(GONE);
    recordListItem.setOnClickListener(null);

    settingsItem.setOnClickListener(this);
    reverbSwitch.setOnSwitchChangeListener(this);
    sustainSwitch.setOnSwitchChangeListener(this);
    vibratorSwitch.setOnSwitchChangeListener(this);
    lockSwitch.setOnSwitchChangeListener(this);
    keysNumberPreference.setAddAndSubClickListener(this);
    keysNumberPreference.setTitle(
        mainWindow.getResources().getString(R.string.keys_num) + " : "
            + SidebarPreferences.getKeysNumber(mainWindow));

    // Registers on the same file SidebarPreferences writes, which is what lets
    // onSharedPreferenceChanged mirror each write back into the widgets.
    SharedPreferences prefs = mainWindow.getSharedPreferences("settings", Context.MODE_PRIVATE);
    prefs.registerOnSharedPreferenceChangeListener(this);
  }

  /**
   * Clicks arrive only from views that have this object as their listener; each handled branch
   * marks the sidebar shown on the host before opening the next screen.
   */
  @Override public void onClick(View v) {
    int id = v.getId();

    if (id == R.id.menu_record_list) {
      mainWindow.setSidebarShown(true);
      mainWindow.startRecordingFromMyWork();
    } else if (id == R.id.menu_setting) {
      mainWindow.setSidebarShown(true);
      mainWindow.openSettings();
    }
  }

  /**
   * While the host's sidebarShown flag is false, returning true takes every touch for this view,
   * so the menu items cannot be pressed.
   */
  @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (mainWindow.sidebarShown) {
      return super.onInterceptTouchEvent(ev);
    } else {
      return true;
    }
  }

  @Override public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    // A null key, which Android reports when the file is cleared, is skipped. The case strings
    // must match the keys used in SidebarPreferences.
    if (key != null) {
      switch (key) {
        case "keyboard_lock":
          lockSwitch.setChecked(SidebarPreferences.isKeyboardLocked(mainWindow));
          break;
        case "reverb":
          reverbSwitch.setChecked(SidebarPreferences.isReverbEnabled(mainWindow));
          break;
        case "VIBRATOR_STATE":
          vibratorSwitch.setChecked(SidebarPreferences.isVibratorEnabled(mainWindow));
          break;
        case "fd_on":
          sustainSwitch.setChecked(SidebarPreferences.isSustainEnabled(mainWindow));
          break;
        case "KEYSNUMBER":
          keysNumberPreference.setTitle(
              mainWindow.getResources().getString(R.string.keys_num) + " : " + SidebarPreferences
                  .getKeysNumber(mainWindow));
          break;
        default:
      }
    }
  }

  /**
   * Each getter supplies its own default when the key is absent: reverb and sustain on, lock and
   * vibration off, and the key count from getMaxPolyphony.
   */
  public static class SidebarPreferences {

    public static SharedPreferences getPreferences(Context context) {
      return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    // reading

    public static int getKeysNumber(Context ctx) {
      return getPreferences(ctx)
          .getInt("KEYSNUMBER", BaseInstrumentActivity.getMaxPolyphony(ctx));
    }

    public static boolean isKeyboardLocked(Context ctx) {
      return getPreferences(ctx).getBoolean("keyboard_lock", false);
    }

    public static boolean isReverbEnabled(Context ctx) {
      return getPreferences(ctx).getBoolean("reverb", true);
    }

    public static boolean isSustainEnabled(Context ctx) {
      return getPreferences(ctx)
          .getBoolean("fd_on", true);
    }

    public static boolean isVibratorEnabled(Context ctx) {
      return getPreferences(ctx).getBoolean("VIBRATOR_STATE", false);
    }

    // writing

    public static void setKeysNumber(Context ctx, int keysNumber) {
      getPreferences(ctx).edit().putInt("KEYSNUMBER", keysNumber).apply();
    }

    public static void setKeyboardLocked(Context ctx, boolean locked) {
      getPreferences(ctx).edit().putBoolean("keyboard_lock", locked).apply();
    }

    public static void setReverbEnabled(Context ctx, boolean enabled) {
      getPreferences(ctx).edit().putBoolean("reverb", enabled).apply();
    }

    public static void setSustainEnabled(Context ctx, boolean enabled) {
      getPreferences(ctx).edit().putBoolean("fd_on", enabled).apply();
    }

    public static void setVibratorEnabled(Context ctx, boolean enable) {
      getPreferences(ctx).edit().putBoolean("VIBRATOR_STATE", enable).apply();
    }
  }
}
