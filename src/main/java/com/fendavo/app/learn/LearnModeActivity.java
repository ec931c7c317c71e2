/*
 * Runs the learn-mode screen. It shows either a falling-note practice view (PracticeEngine) or a
 * sheet view (SheetView) above an on-screen keyboard, and drives that view from a SongPlayer plus
 * keyboard and MIDI callbacks. The listener callbacks post their work to uiHandler, so view and
 * state changes run on the main looper. Shared state such as isPlaying, playSpeed, handMode,
 * loopMode, recordMode and pressedNotes lives in fields, while user settings live in the
 * "settings" preferences, which the sidebar writes and onSharedPreferenceChanged mirrors back. The
 * order of work is: onCreate reads the extras and binds the views; setupKeyboards enables
 * autoStartSong, which posts startSong; startSong posts onSongLoaded, which calls startLesson;
 * onRestartRequest then schedules the end dialog, whose action calls startSong again.
 */
package com.fendavo.app.learn;

import gl.text.AssetPlistLoader;
import com.lxj.xpopup.XPopup;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowMetrics;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.elvivan.module.common.utils.AdFunctionHelper;
import com.fendavo.app.BaseInstrumentActivity;
import com.fendavo.app.R;
import com.fendavo.app.keyboard.KeyBoards;
import com.fendavo.app.keyboard.KeyHolder;
import com.fendavo.app.keyboard.KeyPressListener;
import com.fendavo.app.keyboard.MainWindow;
import com.fendavo.app.keyboard.Navigator;
import com.fendavo.app.keyboard.NoteLabelStylePopup;
import com.fendavo.app.keyboard.PianoView;
import com.fendavo.app.learn.internal.SongMeta;
import com.fendavo.app.popup.AutoPlayModePopup;
import com.fendavo.app.popup.LearnModeMenuPopup;
import com.fendavo.app.popup.SaveRecordingPopup;
import com.fendavo.app.popup.SpeedAdjustPopup;
import com.fendavo.app.settings.PreferenceSettings;
import com.fendavo.app.ui.AddAndSubPreference;
import com.fendavo.app.ui.FxPanelDialog;
import com.fendavo.app.ui.InstrumentGridDialog;
import com.fendavo.app.ui.SwitchPreference;
import com.fendavo.app.ui.TextPreference;

import java.io.File;
import java.util.HashSet;
import java.util.Locale;

import sheet.LoadingDialog;
import sheet.SheetView;

import sound.KeySoundPlayer;

import recording.RecordingFiles;

import player.MidiEventListener;
import player.PracticeEngine;
import player.SongPlayer;

import midi.ControlChangeEvent;
import midi.MidiEvent;
import midi.MidiNoteEvent;

import song.Song;
import song.TimeUtil;

import kotlin.Unit;

/**
 * Learn mode: falling-note practice view or sheet music, playback,
 * recording, hand/loop modes and instrument/FX pickers.
 */
public class LearnModeActivity extends BaseInstrumentActivity implements
        MidiEventListener, KeyHolder, KeyPressListener,
        SharedPreferences.OnSharedPreferenceChangeListener,
        View.OnClickListener {
    public static final boolean ENABLED = true;

    /**
     * Intent extra holding a serialized SongMeta; onCreate reads it first and builds a SongMeta
     * from the separate song_name, song_cover and song_difficulty extras only when this one is
     * absent.
     */
    public static final String SONG_META_EXTRA = "song_meta";
    /**
     * Intent extra with the song file path; when it is absent, onCreate derives a path from the
     * SongMeta asset file name and then falls back to the last_SONG_path preference.
     */
    public static final String MIDI_PATH_EXTRA = "midi_path";
    /**
     * Intent extra with a score path; setupSheetView uses it only if that file exists, and
     * otherwise builds a ./sheets/<songTitle>.mxl path.
     */
    public static final String XML_PATH_EXTRA = "xml_path";
    /**
     * Preference key for the number of keys shown; every reader defaults it to
     * getMaxPolyphony(this), and changeKeyNumber clamps what it writes to the range 6..52.
     */
    public static final String KEY_LM_KEYS_NUMBER = "LM_KEYSNUMBER";
    /**
     * Speed used for every autoplay mode except 1, which speedForMode maps to 1.0; playSpeed
     * starts from this value as well.
     */
    public static final float DEFAULT_SPEED = 0.83F;
    // Selected keyboard instrument.
    public static final String KEY_LAST_KEYBOARD_SOUND = "LASTKEYBOARDSOUNDS1";
    /**
     * Program value stored only when applyInstrument receives type 511; resolveKeySoundEnum
     * returns it when the saved type is 511.
     */
    public static final String KEY_LAST_KEYBOARD_PROGRAM = "la_ke_1_p_p";
    /**
     * Bank value written as 0 together with the program when the instrument type is 511.
     */
    public static final String KEY_LAST_KEYBOARD_BANK = "la_ke_1_p_b";
    public LinearLayout rootView;
    /**
     * Container whose single child is swapped between the practice engine's view and the sheet
     * view; each setup clears it before adding its own view.
     */
    public LinearLayout topLayout;
    /**
     * Upper pane whose weight or height toggleFullscreen and adjustPanelHeights set against
     * pianoView.
     */
    public RelativeLayout topPartLayout;
    public PianoView pianoView;
    /**
     * Taken from pianoView in bindViews; it stays null when the layout has no piano view, so every
     * use checks for null.
     */
    public KeyBoards keyboard;
    public Navigator navigator;
    public TextView songTitleView;
    /**
     * Set by startRecordingIndicator and cleared by hideRecordingIndicator, which uses the
     * non-null references to know what to stop and hide.
     */
    public View recordingIndicator;
    public Chronometer recordingTimer;

    /**
     * Loading dialog shown by startSong; every dismissal goes through dismissProgressDialog, which
     * also resets this to null.
     */
    public LoadingDialog progressDialog;
    public TextView seekTimeView;
    /**
     * Action-bar button with three roles: replay, play and pause. Each role change swaps both the
     * icon and the click listener, so the icon always matches what a click does.
     */
    public ImageView firstLeftKey;
    /**
     * Hidden in bindViews; stopRecording still resets its record icon when a take ends.
     */
    public ImageView secondLeftKey;
    public TextView speedView;
    public ImageButton handButton;
    public ImageButton loopButton;
    public ImageButton fullscreenButton;
    public ImageView instrumentIcon;
    public ImageView pedalIcon;
    public ImageView fxIcon;
    /**
     * Exists only in falling-note mode; setupSheetView releases it, so a non-null value also means
     * the practice view is active.
     */
    public PracticeEngine practiceEngine;
    public SwitchPreference vibratorPref;
    public SwitchPreference keyLockPref;
    public SwitchPreference assistLinePref;
    public SwitchPreference sheetScrollPref;
    public AddAndSubPreference keyCountPref;
    /**
     * Rebuilt on every startSong; its song may be null, which is why most callers check both
     * songPlayer and songPlayer.song.
     */
    public SongPlayer songPlayer;
    public SheetView sheetView;
    /**
     * Kept so that reopening the panel first dismisses the old one and so that onDestroy can close
     * it.
     */
    public FxPanelDialog fxDialog;
    public InstrumentGridDialog instrumentDialog;
    public SongMeta songMeta;
    public String midiPath;
    public String xmlPath;
    /**
     * Notes that sheet-mode wait mode is waiting for; onKeyPressed removes each correct key and
     * resumes the song once the set is empty.
     */
    public final HashSet<Integer> pressedNotes = new HashSet<>();
    public String songTitle;
    /**
     * True from startLesson until stopAll or onRestartRequest; resumePlayback and pausePlayback do
     * nothing while it is false.
     */
    public boolean isPlaying;
    /**
     * Value 3 means no loop; cycleLoopMode steps through 3 → 1 → 2 → 3, and updateLoopIcon shows
     * loop_a_ic for 1, loop_b_ic for 2 and loop_none_ic otherwise.
     */
    public int loopMode = 3;
    /**
     * updateHandIcon maps 2, 3 and 4 to lm_left_ic, lm_right_ic and lm_voice_ic; any other value
     * shows lm_both_ic. The same number is passed to the practice engine.
     */
    public int handMode = 3;
    /**
     * Read from the loaded song in startLesson; it decides which cycle cycleHandMode uses and
     * whether the hand button is shown.
     */
    public Song.HandsMode handsMode = Song.HandsMode.DOUBLE_HANDS;
    /**
     * Read once from the sheet_music preference in onCreate; it selects the sheet view or the
     * practice view and the lock preference key that applies.
     */
    public boolean isSheetMode;
    public MediaRecorder mediaRecorder;
    /**
     * Set in startLesson; togglePause and togglePlayPause ignore input until it is true.
     */
    public boolean isStarted;
    public float playSpeed = DEFAULT_SPEED;
    /**
     * Semitone shift added to notes from hardware keys; Z and X move it by 12 within -60..48.
     */
    public int transposeOffset = 0;
    public String recordFilePath;
    /**
     * A non-null value together with recordMode 1 means a MIDI take is in progress; isPressed and
     * getTag expose this to KeyHolder callers.
     */
    public MainWindow.MidiRecorder midiRecording;
    public boolean isFullscreen;
    /**
     * Window height minus the dp_45 action bar, computed once in onCreate; adjustPanelHeights
     * splits this total between the two panes.
     */
    public int contentHeight;
    /**
     * Half of the smallest keyboard height that adjustPanelHeights allows, taken from dp_40.
     */
    public int minPanelHeight;
    public long songStartTick;
    public boolean isPedalDown;
    /**
     * Value 3 means idle, 1 means MIDI recording and 4 means audio recording, as stopRecording
     * checks; each stop returns it to 3.
     */
    public int recordMode = 3;
    public int pendingRecordMode = 3;
    /**
     * Set only by setupKeyboards; autoStartSong does nothing until it is true.
     */
    public boolean pendingStart = false;
    /**
     * Handler on the main looper. MIDI and player callbacks post through it so that view work runs
     * on the UI thread, and it also holds the delayed autoStopTask.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks can cancel a pending end-of-song dialog
     * before a new start or a stop.
     */
    public final Runnable autoStopTask = this::showLearnOverDialog;


    /**
     * Build a file:// URI for a bundled song asset, or null if none.
     */
    public static String songFileUri(SongMeta song) {
        if (song == null || song.fileName == null || song.fileName.isEmpty()) {
            return null;
        }
        return "file:///android_asset/learning/" + song.fileName;
    }

    /**
     * Autoplay value 2 is wait mode. In wait mode the play button is disabled, togglePlayPause is
     * ignored and onRestartRequest waits for the engine to drain its notes.
     */
    public final boolean isAutoPlayWait() {
        return getSharedPreferences("settings", MODE_PRIVATE)
                .getInt("AUTOPLAY_S1", 0) == 2;
    }

    /**
     * Releases any sheet view, then builds the practice engine only once. Later calls just refresh
     * the existing engine, so the DROP_RECT preference and the initial key layout are read only
     * when the engine is created.
     */
    public final void setupPracticeView() {
        releaseSheetView();
        if (practiceEngine == null) {
            boolean useNoteRect = getSharedPreferences("settings", MODE_PRIVATE)
                    .getBoolean("DROP_RECT", false);
            practiceEngine = new PracticeEngine(this, this, useNoteRect);
            if (keyboard != null) {
                // In this mode onKeyPressed forwards presses to the engine, so the keyboard must
                // report to this activity.
                keyboard.setOnPressKeyListener(this);
                practiceEngine.keyboards = keyboard;
            }
            if (topLayout != null) {
                // Clearing first leaves the engine's view as the only child of topLayout.
                topLayout.removeAllViews();
                topLayout.addView(practiceEngine.getView(),
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            // Sync the falling-note layout with the keyboard's offset and key count.
            int keysCount = getSharedPreferences("settings", MODE_PRIVATE)
                    .getInt(KEY_LM_KEYS_NUMBER, getMaxPolyphony(this));
            if (keyboard != null) {
                // onKeyOffset keeps the layout in sync later; this call sets the initial layout
                // from the keyboard offset and the saved key count.
                practiceEngine.setKeyLayout(keyboard.offsetX, keysCount);
            }
        } else {
            // An engine already exists, for example on a replay, so it is refreshed rather than
            // rebuilt.
            practiceEngine.refresh();
        }
    }

    public boolean isSheetMode() {
        return isSheetMode;
    }

    /**
     * Releases the practice engine and clears pending wait-mode notes, then resolves the score
     * path: the xml extra if that file exists, otherwise ./sheets/<songTitle>.mxl, otherwise null.
     * A new SheetView receives a reload callback bound to that path, while an existing view loads
     * the path at once.
     */
    public final void setupSheetView() {
        releasePracticeEngine();
        // Leftover wait-mode notes would otherwise keep onKeyPressed from resuming the song.
        pressedNotes.clear();
        if (keyboard != null) {
            keyboard.setOnPressKeyListener(this);
        }
        String xmlRealPath = null;
        if (xmlPath != null && new File(xmlPath).exists()) {
            xmlRealPath = xmlPath;
        } else if (songTitle != null) {
            // Example: with songTitle "Minuet" and no usable xml file, the path becomes
            // ./sheets/Minuet.mxl.
            xmlRealPath = "./sheets/" + songTitle + ".mxl";
        }
        // The preference stores vertical scrolling with a default of true, so horizontal scrolling
        // is its negation.
        boolean horizontalScroll = !getSharedPreferences("settings", MODE_PRIVATE)
                .getBoolean("sheet_ver_scroll", true);
        if (sheetView == null) {
            sheetView = new SheetView(this, horizontalScroll);
            if (topLayout != null) {
                topLayout.removeAllViews();
                topLayout.addView(sheetView.getView(),
                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
            // Copied into a final local so the lambda reloads this exact path even if xmlPath or
            // songTitle change later.
            final String path = xmlRealPath;
            // For a new view no loadSheet call is made here; loading is left to this reload
            // callback.
            sheetView.setReloadCallback(() -> reloadSheet(path));
        } else {
            loadSheet(xmlRealPath);
        }
    }

    public final void onMenuButtonClick(View view) {
        onMenuAction(1);
    }

    @Override
    public void onClick(View v) {
        // Dispatches the action-bar and control buttons by view id; ids not listed here are
        // ignored.
        int id = v.getId();
        if (id == R.id.back_btn) {
            // With finish set to true, a pending take is saved under a generated name instead of
            // showing the save dialog.
            stopRecording(true);
            if (isPlaying) {
                stopAll();
            }
            finish();
        } else if (id == R.id.menu_key) {
            showLearnMenu();
        } else if (id == R.id.lm_hand_button) {
            cycleHandMode();
        } else if (id == R.id.lm_loop_button) {
            cycleLoopMode();
        } else if (id == R.id.lm_fullscreen_button) {
            toggleFullscreen();
        }
    }

    /**
     * Build the Learn-mode sidebar and hand it to the base activity's drawer.
     */
    public final void setupSidebar() {
        // Inflates the sidebar layout into a vertical LearnModeSidebar, finds the preference
        // widgets, sets each from the settings preferences and wires its listener. Any widget
        // missing from the layout is skipped.
        LearnModeSidebar sidebarTrigger = new LearnModeSidebar(this);
        sidebarTrigger.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        sidebarTrigger.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(this).inflate(R.layout.learn_mode_sidebar_layout, sidebarTrigger);
        vibratorPref = sidebarTrigger.findViewById(R.id.menu_is_shake);
        TextPreference labelPref = sidebarTrigger.findViewById(R.id.menu_choose_label);
        keyCountPref = sidebarTrigger.findViewById(R.id.control_key_num);
        keyLockPref = sidebarTrigger.findViewById(R.id.menu_is_lock);
        sheetScrollPref = sidebarTrigger.findViewById(R.id.menu_sheet_ver_scroll);
        assistLinePref = sidebarTrigger.findViewById(R.id.menu_assist_line);
        TextPreference settingPref = sidebarTrigger.findViewById(R.id.menu_setting);
        SharedPreferences prefs = getSharedPreferences("settings", MODE_PRIVATE);
        if (keyLockPref != null) {
            // The lock state is stored separately for each mode, so the sheet screen and the
            // falling-note screen keep their own values.
            boolean locked = isSheetMode ? prefs.getBoolean("sheet_keyboard_lock", false)
                    : prefs.getBoolean("lm_keyboard_lock", false);
            keyLockPref.setChecked(locked);
            keyLockPref.setOnSwitchChangeListener(this::onLockToggled);
        }
        if (vibratorPref != null) {
            vibratorPref.setChecked(prefs.getBoolean("VIBRATOR_STATE", false));
            vibratorPref.setOnSwitchChangeListener(this::onVibratorToggled);
        }
        if (assistLinePref != null) {
            assistLinePref.setChecked(prefs.getBoolean("menu_show_assist_line", true));
            assistLinePref.setOnSwitchChangeListener(this::onAssistLineToggled);
        }
        if (sheetScrollPref != null) {
            sheetScrollPref.setChecked(prefs.getBoolean("sheet_ver_scroll", false));
            sheetScrollPref.setOnSwitchChangeListener(this::onSheetScrollToggled);
        }
        if (keyCountPref != null) {
            int keysCount = prefs.getInt(KEY_LM_KEYS_NUMBER, getMaxPolyphony(this));
            // The title is the keys_num string followed by " : " and the saved count.
            keyCountPref.setTitle(getString(R.string.keys_num) + " : " + keysCount);
            // Each ±1 step goes through changeKeyNumber, which clamps and saves the count; the
            // title then updates through onSharedPreferenceChanged.
            keyCountPref.setAddAndSubClickListener(new AddAndSubPreference.AddAndSubClickListener() {
                @Override
                public void onSubClick() {
                    changeKeyNumber(-1);
                }

                @Override
                public void onAddClick() {
                    changeKeyNumber(1);
                }
            });
        }
        if (labelPref != null) {
            // The label item opens the note-label popup (menu action 6) and keeps the sidebar
            // shown.
            labelPref.setOnClickListener(this::onSettingsClick);
        }
        if (settingPref != null) {
            settingPref.setOnClickListener(this::openPreferences);
        }
        // Host the sidebar in the base activity's drawer.
        setSidebarContent(sidebarTrigger);
    }

    public final void openPreferences(View view) {
        startActivity(new Intent(this, PreferenceSettings.class));
    }

    /**
     * Dismisses and drops any previous panel so only one exists; the dismiss listener refreshes
     * the FX icon and clears the field again.
     */
    private void showFxPanel() {
        if (fxDialog != null) {
            if (fxDialog.isShowing()) {
                fxDialog.dismiss();
            }
            fxDialog = null;
        }
        FxPanelDialog dialog = new FxPanelDialog(this, KeySoundPlayer.getInstance());
        fxDialog = dialog;
        dialog.setOnDismissListener(this::onFxDismissed);
        dialog.show();
    }

    public final void showNoteLabelPopup() {
        // refreshKeyboard is handed to the popup as its callback, and it reapplies the keyboard
        // settings and the saved key count.
        new XPopup.Builder(this)
                .asCustom(new NoteLabelStylePopup(this, this::refreshKeyboard))
                .show();
    }

    public final void showAutoPlayPopup() {
        // No callback is passed; the activity reacts to autoplay changes only through
        // onSharedPreferenceChanged on AUTOPLAY_S1.
        new XPopup.Builder(this)
                .asCustom(new AutoPlayModePopup(this, null))
                .show();
    }

    /**
     * Dismisses the dialog only if it is showing and always clears the reference, so a repeated
     * call does nothing more.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public final void toggleFullscreen() {
        // In full mode the keyboard is hidden with weight 0 and the top pane gets weight 1; in
        // split mode both panes get weight 0.5.
        isFullscreen = !isFullscreen;
        if (fullscreenButton != null) {
            fullscreenButton.setImageResource(isFullscreen
                    ? R.drawable.ic_baseline_fullscreen_exit_24
                    : R.drawable.ic_baseline_fullscreen_24);
        }
        if (pianoView != null) {
            pianoView.setVisibility(isFullscreen ? View.GONE : View.VISIBLE);
            ViewGroup.LayoutParams params = pianoView.getLayoutParams();
            // The weight is set only when the keyboard sits in a LinearLayout.
            if (params instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) params).weight = isFullscreen ? 0 : 0.5F;
                pianoView.setLayoutParams(params);
            }
        }
        if (topPartLayout != null) {
            // Assumes topPartLayout's parent is a LinearLayout; any other params type would fail
            // this cast.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                    topPartLayout.getLayoutParams();
            if (params != null) {
                params.weight = isFullscreen ? 1 : 0.5F;
                topPartLayout.setLayoutParams(params);
            }
        }
    }

    public final void onLearnPauseNoop() {
    }

    public final void onLearnResumeNoop() {
    }

    public final void onLockToggled(SwitchPreference pref, boolean checked) {
        // Writes the key for the current mode and passes the checked state straight to
        // setNavigatorVisibility.
        SharedPreferences.Editor editor = getSharedPreferences("settings", MODE_PRIVATE).edit();
        if (isSheetMode) {
            editor.putBoolean("sheet_keyboard_lock", checked);
        } else {
            editor.putBoolean("lm_keyboard_lock", checked);
        }
        editor.apply();
        if (pianoView != null) {
            pianoView.setNavigatorVisibility(checked);
        }
    }

    /**
     * Menu-driven toggle that flips the stored lock for the current mode; the sidebar switch
     * catches up through onSharedPreferenceChanged for that mode's key.
     */
    public final void toggleKeyboardLock() {
        SharedPreferences prefs = getSharedPreferences("settings", MODE_PRIVATE);
        if (isSheetMode) {
            boolean locked = prefs.getBoolean("sheet_keyboard_lock", false);
            prefs.edit().putBoolean("sheet_keyboard_lock", !locked).apply();
            if (pianoView != null) {
                pianoView.setNavigatorVisibility(!locked);
            }
        } else {
            boolean locked = prefs.getBoolean("lm_keyboard_lock", false);
            prefs.edit().putBoolean("lm_keyboard_lock", !locked).apply();
            if (pianoView != null) {
                pianoView.setNavigatorVisibility(!locked);
            }
        }
    }

    public final void onVibratorToggled(SwitchPreference pref, boolean checked) {
        getSharedPreferences("settings", MODE_PRIVATE).edit()
                .putBoolean("VIBRATOR_STATE", checked).apply();
    }

    public final void onAssistLineToggled(SwitchPreference pref, boolean checked) {
        getSharedPreferences("settings", MODE_PRIVATE).edit()
                .putBoolean("menu_show_assist_line", checked).apply();
        if (practiceEngine != null) {
            practiceEngine.setAssistLineVisible(checked);
        }
    }

    /**
     * Unlike onAssistLineToggled, this does not save the choice.
     */
    public void setPracticeAssistLine(boolean show) {
        if (practiceEngine != null) {
            practiceEngine.setAssistLineVisible(show);
        }
    }

    public final void onSheetScrollToggled(SwitchPreference pref, boolean checked) {
        // Only saved here; an existing sheet view keeps its scroll direction, because
        // setupSheetView reads this value only when it creates a view.
        getSharedPreferences("settings", MODE_PRIVATE).edit()
                .putBoolean("sheet_ver_scroll", checked).apply();
    }

    public void setNavigatorVisible(boolean visible) {
        if (pianoView != null) {
            pianoView.setNavigatorVisibility(visible);
        }
    }

    /**
     * Split the available height between the note area and the keyboard;
     * more keys give the keyboard less height, down to a minimum.
     */
    public final void adjustPanelHeights() {
        // Runs only once both panes are bound; onResume posts this call with a 500 ms delay, and
        // it runs again after every key-count change.
        if (topPartLayout == null || pianoView == null) {
            return;
        }
        int keysCount = getSharedPreferences("settings", MODE_PRIVATE)
                .getInt(KEY_LM_KEYS_NUMBER, getMaxPolyphony(this));
        LinearLayout.LayoutParams pianoParams = (LinearLayout.LayoutParams) pianoView.getLayoutParams();
        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) topPartLayout.getLayoutParams();
        // Missing params are replaced with fresh ones so the heights can still be set.
        if (pianoParams == null) {
            pianoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        if (topParams == null) {
            topParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        // Example: total 1000 with 25 keys gives shift (25-15)*5 = 50 and half 500, so the piano
        // gets 450 and the top pane 550, provided 450 is above twice minPanelHeight.
        int total = contentHeight;
        // From 16 to 49 keys the keyboard loses 5 px of height for each key above 15.
        if (keysCount > 15 && keysCount < 50) {
            int shift = (keysCount - 15) * 5;
            int half = total / 2;
            int pianoHeight = half - shift;
            int topHeight = half + shift;
            int minHeight = minPanelHeight * 2;
            // If the shrunk keyboard would not exceed twice minPanelHeight, it is held at that
            // minimum and the top pane takes the rest.
            if (pianoHeight > minHeight) {
                pianoParams.height = pianoHeight;
                topParams.height = topHeight;
            } else {
                pianoParams.height = minHeight;
                topParams.height = total - minHeight;
            }
        } else if (keysCount <= 15) {
            // Up to 15 keys, both panes get equal halves.
            topParams.height = pianoParams.height = total / 2;
        } else {
            int half = total / 2;
            // The fixed 175 px shift equals the (50-15)*5 the formula above would give at 50 keys,
            // so heights do not jump at that boundary.
            int topHeight = half + 175;
            int pianoHeight = half - 175;
            int minHeight = minPanelHeight * 2;
            if (pianoHeight > minHeight) {
                pianoParams.height = pianoHeight;
                topParams.height = topHeight;
            } else {
                pianoParams.height = minHeight;
                topParams.height = total - minHeight;
            }
        }
        pianoView.setLayoutParams(pianoParams);
        topPartLayout.setLayoutParams(topParams);
    }

    public final void onRecordClick() {
        // When idle (mode 3), recording is refused in autoplay mode 1 or when there is no
        // recording directory; otherwise showRecordingStart is called. In any other mode the click
        // stops the current recording and offers the save dialog.
        if (recordMode == 3) {
            int autoPlay = getSharedPreferences("settings", MODE_PRIVATE)
                    .getInt("AUTOPLAY_S1", 0);
            if (autoPlay == 1) {
                Toast.makeText(this, R.string.learnmode_record_remind,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // A null directory means storage is unavailable, which matches the sdcard_not_exist
            // message.
            if (RecordingFiles.getDirectory() == null) {
                Toast.makeText(this, R.string.sdcard_not_exist, Toast.LENGTH_SHORT).show();
                return;
            }
            showRecordingStart();
            return;
        }
        stopRecording(false);
    }

    private void showRecordingStart() {
    }

    @Override
    public boolean isPressed() {
        // Reports to KeyHolder whether a MIDI take is in progress.
        return recordMode == 1 && midiRecording != null;
    }

    @Override
    public Object getTag() {
        // Hands out the live MIDI recorder, or null when there is none.
        return midiRecording;
    }

    /**
     * MIDI event listener: sustain pedal updates the pedal icon, note events
     * go to the sheet or the practice view.
     */
    @Override
    public void onMidiEvent(int device, MidiEvent event, MidiEvent extra, long timeMs) {
        if (event instanceof ControlChangeEvent) {
            ControlChangeEvent cc = (ControlChangeEvent) event;
            // Controller 64 is the sustain pedal; only values above 64 count as down, so 64 itself
            // reads as up.
            if (cc.getController() == 64) {
                boolean down = cc.getValue() > 64;
                if (isSheetMode) {
                    uiHandler.post(() -> onSustainDown(down));
                } else {
                    // In falling-note mode the icon update waits computeDelayMs, about 3614 ms at
                    // the default speed of 0.83.
                    uiHandler.postDelayed(() -> onSustainUp(down), computeDelayMs());
                }
            }
            // Control changes other than controller 64 are dropped, and so are events of any other
            // type.
            return;
        }
        if (event instanceof MidiNoteEvent) {
            MidiNoteEvent noteEvent = (MidiNoteEvent) event;
            // Each note event is handed to the UI thread, and routing by mode happens there.
            uiHandler.post(() -> handleSheetNote(noteEvent, event));
        }
    }

    /**
     * Sends a note to sheet handling or to the practice engine; in falling-note mode with no
     * engine the note is dropped.
     */
    public final void handleSheetNote(MidiNoteEvent noteEvent, MidiEvent event) {
        if (isSheetMode) {
            handleMidiNote(noteEvent);
        } else if (practiceEngine != null) {
            practiceEngine.onMidiNote(noteEvent, event);
        }
    }

    /**
     * The sheet view receives every note. Then autoplay mode 1 sounds the note on the keyboard,
     * and mode 2 pauses the song on note-on and marks the note to be played. Other modes only
     * update the sheet.
     */
    public final void handleMidiNote(MidiNoteEvent noteEvent) {
        if (sheetView != null) {
            sheetView.onMidiNote(noteEvent);
        }
        boolean noteOn = false;
        int autoPlay = getSharedPreferences("settings", MODE_PRIVATE).getInt("AUTOPLAY_S1", 0);
        int note = noteEvent.noteNumber;
        // Command 9 is note-on; anything else, including note-off, is treated as a release.
        if (noteEvent.getCommand() == 9) {
            noteOn = true;
        }
        if (autoPlay == 1) {
            if (keyboard != null) {
                if (noteOn) {
                    keyboard.startKeyWithVelocity(note, noteEvent.getVelocity());
                } else {
                    keyboard.stopKey(note);
                }
            }
        } else if (autoPlay == 2 && noteOn) {
            // Wait mode: hold playback until the user plays the marked keys.
            if (songPlayer != null && songPlayer.song != null && !songPlayer.song.isPaused()) {
                songPlayer.song.pause();
            }
            // A set drops duplicates, so a note that arrives twice before it is played needs only
            // one press.
            pressedNotes.add(note);
            if (keyboard != null) {
                keyboard.highlightKey(note);
            }
        }
    }

    /**
     * Three seconds scaled by the speed, with a non-positive speed treated as 1.0. Examples: 0.83
     * gives 3614 ms, 1.0 gives 3000 ms and 2.0 gives 1500 ms.
     */
    public final long computeDelayMs() {
        float speed = playSpeed > 0.0F ? playSpeed : 1.0F;
        return (long) (3000.0F / speed);
    }

    public final void onSustainDown(boolean down) {
        updatePedalIcon(down);
    }

    public final void onSustainUp(boolean down) {
        updatePedalIcon(down);
    }

    public final void updatePedalIcon(boolean down) {
        if (pedalIcon != null) {
            pedalIcon.setImageResource(down
                    ? R.mipmap.action_bar_pedal_down : R.mipmap.action_bar_pedal_up);
        }
    }

    /**
     * Parsing finished: hide the progress dialog and start the lesson.
     */
    public final void onSongLoaded() {
        // A null loadedSong means parsing failed, so the dialog closes, an error is shown and
        // nothing starts. songPlayer is not null here because startSong posts this right after
        // creating it.
        if (songPlayer.loadedSong == null) {
            dismissProgressDialog();
            Toast.makeText(this, R.string.open_file_failed_prompt, Toast.LENGTH_SHORT).show();
            return;
        }
        // In sheet mode the dialog stays open until onSheetOpenResult closes it after the sheet
        // load.
        if (!isSheetMode) {
            dismissProgressDialog();
        }
        startLesson();
    }

    /**
     * Starts the active view, prepares the player at playSpeed, and then reads the song's hands
     * mode and start tick and pushes them and handMode into the practice engine before the
     * controls show the playing state.
     */
    public final void startLesson() {
        if (songPlayer == null) {
            // Any missing piece aborts quietly and leaves isPlaying and isStarted unchanged.
            return;
        }
        if (isSheetMode) {
            if (sheetView == null) {
                return;
            }
            sheetView.play();
        } else {
            if (practiceEngine == null) {
                return;
            }
            practiceEngine.play();
            practiceEngine.setSpeed(playSpeed);
        }
        songPlayer.speed = playSpeed;
        songPlayer.prepare(this, false);
        // A missing song defaults to both hands, so cycleHandMode uses the three-step cycle.
        handsMode = songPlayer.song != null ? songPlayer.song.getHandsMode()
                : Song.HandsMode.DOUBLE_HANDS;
        updateControlVisibility();
        songStartTick = songPlayer.startTick;
        if (practiceEngine != null) {
            // Seeking the engine to the start tick lines the falling notes up with where the
            // player begins.
            practiceEngine.seek(songStartTick);
            practiceEngine.setHandMode(handMode);
        }
        updateHandIcon();
        showPauseIcon();
        isPlaying = true;
        isStarted = true;
        if (songTitle != null && songTitleView != null) {
            songTitleView.setText(songTitle);
        }
    }

    public final void onPlayerReady() {
        isPlaying = true;
        showPauseIcon();
    }

    public final void onPlaybackStateChanged(boolean state) {
        if (state) {
            pausePlayback();
        } else {
            resumePlayback();
        }
    }

    public final void onPlaybackFinished() {
        // resumePlayback does nothing unless isPlaying; the time label shown by a seek is hidden
        // again.
        resumePlayback();
        if (seekTimeView != null) {
            seekTimeView.setVisibility(View.GONE);
        }
    }

    public final void onTimeUpdate(double currentTime) {
        updateTimeLabel(currentTime);
    }

    public final void onSeekComplete(double currentTime) {
        // A seek pauses playback, cancels any loop by setting mode 3, and shows the time at the
        // new position.
        pausePlayback();
        setLoopMode(3);
        if (seekTimeView != null) {
            seekTimeView.setVisibility(View.VISIBLE);
        }
        updateTimeLabel(currentTime);
    }

    public final void onKeyCountStep(int direction) {
        changeKeyNumber(direction);
    }

    /**
     * Playback ended: show the replay button and, when the song finished,
     * stop recording and show the result dialog after a delay.
     */
    public final void onRestartRequest(boolean restart) {
        isPlaying = false;
        refreshReplayButton();
        if (restart) {
            // Cancels any end dialog scheduled earlier so that at most one is pending.
            uiHandler.removeCallbacks(autoStopTask);
            if (!isSheetMode && practiceEngine != null && isAutoPlayWait()) {
                // Wait mode: the notes still falling are held for the player, so the song (its
                // recording, then the dialog) ends once they have all been played.
                practiceEngine.onDrained = () -> {
                    stopRecording(false);
                    uiHandler.postDelayed(autoStopTask, 500L);
                };
            } else {
                stopRecording(false);
                // Without the wait-mode drain, the dialog follows after 500 ms in sheet mode, or
                // after 500 ms plus computeDelayMs in falling-note mode, for example 500 + 3614 =
                // 4114 ms at speed 0.83.
                uiHandler.postDelayed(autoStopTask, isSheetMode ? 500L : (500L + computeDelayMs()));
            }
        }
    }

    public final void resumePlayback() {
        // Acts only while isPlaying. It resumes the song clock, then the visible view, and
        // restores the title that pausePlayback replaced with a paused message.
        if (!isPlaying) {
            return;
        }
        if (songPlayer != null && songPlayer.song != null) {
            songPlayer.song.play();
        }
        if (isSheetMode) {
            if (sheetView != null) {
                sheetView.play();
            }
        } else if (practiceEngine != null) {
            practiceEngine.play();
        }
        if (songTitleView != null && songTitle != null) {
            songTitleView.setText(songTitle);
        }
        showPauseIcon();
    }

    public final void pausePlayback() {
        // Pauses the song and the view, replaces the title with the paused message for the current
        // mode, switches the button to play and stops every sounding key.
        if (!isPlaying) {
            return;
        }
        if (songPlayer != null && songPlayer.song != null) {
            songPlayer.song.pause();
        }
        if (isSheetMode) {
            if (sheetView != null) {
                sheetView.pause();
            }
        } else if (practiceEngine != null) {
            practiceEngine.pause();
        }
        if (songTitleView != null) {
            songTitleView.setText(isSheetMode ? getString(R.string.learn_play_pause)
                    : getString(R.string.paused_prompt));
        }
        showPlayIcon();
        if (keyboard != null) {
            keyboard.stopAllKeys();
        }
    }

    public final void togglePause() {
        // Uses the song's own paused flag to decide between pause and resume; it does nothing
        // before the first start or when the current mode's view is missing.
        if (!isStarted) {
            return;
        }
        if (isSheetMode ? sheetView != null : practiceEngine != null) {
            if (songPlayer != null && songPlayer.song != null && songPlayer.song.isPaused()) {
                resumePlayback();
                return;
            }
            pausePlayback();
        }
    }

    @Override
    public void onPlayPauseToggle() {
        // Like the other listener callbacks below, this only posts work to the main looper.
        uiHandler.post(this::togglePlayPause);
    }

    public final void togglePlayPause() {
        // Uses the practice engine's paused flag, so it does nothing in sheet mode; it is also
        // ignored in wait mode (autoplay 2).
        if (isStarted && practiceEngine != null && !isAutoPlayWait()) {
            if (practiceEngine.paused) {
                resumePlayback();
                return;
            }
            pausePlayback();
        }
    }

    @Override
    public void onZoomChanged(float zoom) {
        uiHandler.post(() -> applyKeyboardZoom(zoom));
    }

    public final void applyKeyboardZoom(float zoom) {
        if (keyboard != null) {
            keyboard.setZoom(zoom);
        }
    }

    public final void onLearnStartNoop() {
    }

    @Override
    public void onRestart(boolean restart) {
        uiHandler.post(() -> onRestartRequest(restart));
    }

    @Override
    public void onReady(boolean completed, int data) {
        uiHandler.post(this::onPlayerReady);
    }

    @Override
    public void onKeyOffset(float offset, int keysCount) {
        // Unlike the neighbouring callbacks this is not posted, so it runs on the caller's thread.
        if (practiceEngine != null) {
            practiceEngine.setKeyLayout(offset, keysCount);
        }
    }

    @Override
    public void onFinished() {
        uiHandler.post(this::onPlaybackFinished);
    }

    @Override
    public void onScrollToKey(int note) {
        uiHandler.post(() -> showKeyHighlight(note));
    }

    @Override
    public void onKeyCountChange(int direction) {
        uiHandler.post(() -> onKeyCountStep(direction));
    }

    @Override
    public void onProgress(double progress) {
        uiHandler.post(() -> onTimeUpdate(progress));
    }

    @Override
    public void onPlaybackState(boolean playing) {
        uiHandler.post(() -> onPlaybackStateChanged(playing));
    }

    @Override
    public void onSeek(double position) {
        uiHandler.post(() -> onSeekComplete(position));
    }

    @Override
    public void onTick(int phase) {
        // The phase is ignored; every tick advances the active view by one step.
        uiHandler.post(this::advanceTick);
    }

    public final void advanceTick() {
        if (isSheetMode) {
            if (sheetView != null) {
                sheetView.step();
            }
        } else if (practiceEngine != null) {
            practiceEngine.onClockTick();
        }
    }

    @Override
    public void setupKeyboards() {
        // This is the only place where pendingStart becomes true, so no song starts automatically
        // before this call.
        pendingStart = true;
        autoStartSong();
    }

    public final int resolveKeySoundEnum() {
        // Maps the saved instrument type to a sound number with the same table that
        // applyInstrument uses; for example, type 260 gives 38. Type 511 returns the stored
        // program instead, and any other type, including the default 257, gives 0.
        SharedPreferences prefs = getSharedPreferences("settings", MODE_PRIVATE);
        int selected = prefs.getInt(KEY_LAST_KEYBOARD_SOUND, 257);
        if (selected == 511) {
            return prefs.getInt(KEY_LAST_KEYBOARD_PROGRAM, 0);
        }
        switch (selected) {
            case 258:
                return 1;
            case 259:
                return 10;
            case 260:
                return 38;
            case 261:
                return 19;
            case 262:
                return 39;
            default:
                return 0;
        }
    }

    public final void updatePlayEnabled() {
        if (firstLeftKey == null) {
            return;
        }
        // In wait mode the play/pause button is disabled and drawn at 40% opacity.
        boolean blocked = isAutoPlayWait();
        firstLeftKey.setEnabled(!blocked);
        firstLeftKey.setAlpha(blocked ? 0.4F : 1.0F);
    }

    public final void showPauseIcon() {
        if (firstLeftKey == null) {
            return;
        }
        firstLeftKey.setImageResource(R.mipmap.actionbar_play_ctrl_pause);
        firstLeftKey.setOnClickListener(this::onPauseClick);
        updatePlayEnabled();
    }

    public final void showPlayIcon() {
        if (firstLeftKey == null) {
            return;
        }
        firstLeftKey.setImageResource(R.mipmap.actionbar_play_icn);
        firstLeftKey.setOnClickListener(this::onPlayClick);
        updatePlayEnabled();
    }

    @Override
    public int getKeyIndex() {
        return 1;
    }

    @Override
    public double getCurrentPosition() {
        if (songPlayer != null && songPlayer.song != null) {
            return songPlayer.song.getPosition();
        }
        // -1 serves as the answer when no song is loaded.
        return -1.0;
    }

    @Override
    public void seekTo(double beat) {
        if (songPlayer != null && songPlayer.song != null) {
            songPlayer.song.seekTo(beat);
        }
    }

    public final void loadSheet(String path) {
        // A missing view or path just closes the loading dialog. Otherwise the sheet loads with
        // songTitle (or an empty string) and 0.8F, and reports to onSheetOpenResult.
        if (sheetView == null || path == null) {
            dismissProgressDialog();
            return;
        }
        String assetsPath = songTitle == null ? "" : songTitle;
        sheetView.load(path, assetsPath, 0.8F, this::onSheetOpenResult);
    }

    public final void reloadSheet(String path) {
        loadSheet(path);
    }

    public final void onSheetOpenResult(boolean result) {
        // The dialog closes on success and failure alike; only a failure shows the error toast.
        dismissProgressDialog();
        if (!result) {
            Toast.makeText(this, R.string.open_file_failed_prompt, Toast.LENGTH_SHORT).show();
        }
    }

    public final void setLoopMode(int mode) {
        // The only place that stores the loop mode, refreshes its icon and informs the engine, so
        // these three stay consistent.
        loopMode = mode;
        updateLoopIcon();
        if (practiceEngine != null) {
            practiceEngine.setLoopMode(mode);
        }
    }

    public final void cycleLoopMode() {
        // Example: 3 → 1 → 2 → 3; any unexpected value also leads to 3.
        int mode = loopMode;
        if (mode == 3) {
            mode = 1;
        } else if (mode == 1) {
            mode = 2;
        } else {
            mode = 3;
        }
        setLoopMode(mode);
    }

    public final void cycleHandMode() {
        // For both-hands songs the cycle is 1 → 3 → 2 → 1, and any other value goes to 1. For
        // voice songs the cycle is 1 → 3 → 2 → 4 → 1. Other hands modes leave the button without
        // effect.
        if (handsMode == Song.HandsMode.DOUBLE_HANDS) {
            if (handMode == 1) {
                handMode = 3;
            } else if (handMode == 3) {
                handMode = 2;
            } else {
                handMode = 1;
            }
        } else {
            if (handsMode != Song.HandsMode.DOUBLE_HANDS_VOICE) {
                return;
            }
            if (handMode == 1) {
                handMode = 3;
            } else if (handMode == 3) {
                handMode = 2;
            } else if (handMode == 2) {
                handMode = 4;
            } else {
                handMode = 1;
            }
        }
        updateHandIcon();
        if (practiceEngine != null) {
            practiceEngine.setHandMode(handMode);
        }
    }

    public final void updateHandIcon() {
        if (handButton == null) {
            return;
        }
        switch (handMode) {
            case 2:
                handButton.setImageResource(R.drawable.lm_left_ic);
                break;
            case 3:
                handButton.setImageResource(R.drawable.lm_right_ic);
                break;
            case 4:
                handButton.setImageResource(R.drawable.lm_voice_ic);
                break;
            default:
                handButton.setImageResource(R.drawable.lm_both_ic);
                break;
        }
    }

    public final void updateControlVisibility() {
        // Sheet mode shows only the fullscreen button. Falling-note mode shows the loop button
        // always and the hand button unless the song's hands mode is NONE.
        if (isSheetMode) {
            if (handButton != null) {
                handButton.setVisibility(View.GONE);
            }
            if (loopButton != null) {
                loopButton.setVisibility(View.GONE);
            }
            if (fullscreenButton != null) {
                fullscreenButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (handButton != null) {
                handButton.setVisibility(handsMode == Song.HandsMode.NONE ? View.GONE : View.VISIBLE);
            }
            if (loopButton != null) {
                loopButton.setVisibility(View.VISIBLE);
            }
            if (fullscreenButton != null) {
                fullscreenButton.setVisibility(View.GONE);
            }
        }
    }

    public final void updateLoopIcon() {
        if (loopButton == null) {
            return;
        }
        if (loopMode == 1) {
            loopButton.setImageResource(R.drawable.loop_a_ic);
        } else if (loopMode == 2) {
            loopButton.setImageResource(R.drawable.loop_b_ic);
        } else {
            loopButton.setImageResource(R.drawable.loop_none_ic);
        }
    }

    public final void refreshKeyboard() {
        // Reapplies the keyboard settings and then the saved key count, which the popup callback
        // relies on.
        if (keyboard != null) {
            keyboard.refreshSettings();
            SharedPreferences prefs = getSharedPreferences("settings", MODE_PRIVATE);
            keyboard.setKeysNumber(prefs.getInt(KEY_LM_KEYS_NUMBER, getMaxPolyphony(this)));
        }
    }

    @Override
    public void onKeyPressed(int key, boolean press) {
        // In sheet mode only presses count, and only while wait-mode notes are pending. A matching
        // key clears its highlight, and once the set is empty a paused song resumes. A wrong key
        // changes nothing.
        if (isSheetMode) {
            if (press && !pressedNotes.isEmpty()) {
                if (pressedNotes.remove(key) && keyboard != null) {
                    keyboard.clearKeyHighlight(key);
                }
                if (pressedNotes.isEmpty() && songPlayer != null
                        && songPlayer.song != null && songPlayer.song.isPaused()) {
                    songPlayer.song.play();
                }
            }
        } else if (practiceEngine != null) {
            // In falling-note mode both presses and releases go to the engine.
            practiceEngine.pressKey(key, press);
        }
    }

    public final void releasePracticeEngine() {
        // Nulling the field after release makes setupPracticeView build a fresh engine next time.
        if (practiceEngine != null) {
            practiceEngine.release();
            practiceEngine = null;
        }
    }

    public final void releaseSheetView() {
        if (sheetView != null) {
            if (topLayout != null) {
                // Detached before release so topLayout never holds a released view.
                topLayout.removeView(sheetView.getView());
            }
            sheetView.release();
            sheetView = null;
        }
    }

    @Override
    public void onResume() {
        // Restores the hidden system UI, the replay button, the engine state and the pedal, and
        // then schedules the panel split 500 ms later.
        super.onResume();
        hideSystemUi();
        refreshReplayButton();
        if (practiceEngine != null) {
            practiceEngine.onResume();
        }
        setSustainPedal(isPedalDown);
        uiHandler.postDelayed(this::adjustPanelHeights, 500L);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (practiceEngine != null) {
            practiceEngine.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen stops playback and ends any recording without a save dialog.
        stopAll();
        stopRecording(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the extras and fallbacks set songTitle and midiPath, and the preferences
        // set isSheetMode and playSpeed, before bindViews reads all of them and setupSidebar picks
        // the lock key for the mode.
        super.onCreate(savedInstanceState);
        AssetPlistLoader.load(this, "images.plist");
        setContentView(R.layout.learn_layout);
        Intent intent = getIntent();
        if (intent != null) {
            songMeta = (SongMeta) intent.getSerializableExtra(SONG_META_EXTRA);
            midiPath = intent.getStringExtra(MIDI_PATH_EXTRA);
            xmlPath = intent.getStringExtra(XML_PATH_EXTRA);
            // Alternative launch with separate extras builds a SongMeta; difficulty defaults to 2.
            if (songMeta == null && intent.hasExtra("song_name")) {
                songMeta = new SongMeta();
                songMeta.name = intent.getStringExtra("song_name");
                songMeta.coverUrl = intent.getStringExtra("song_cover");
                songMeta.difficultyLevel = intent.getIntExtra("song_difficulty", 2);
            }
            // An explicit midi path takes precedence over the asset path derived from SongMeta.
            if (songMeta != null && midiPath == null) {
                midiPath = songFileUri(songMeta);
            }
            if (songMeta != null && songMeta.name != null) {
                songTitle = songMeta.name;
            }
        }
        // Last resort is the saved last song path; if it is still null, autoStartSong schedules
        // nothing.
        if (midiPath == null) {
            midiPath = getSharedPreferences("settings", MODE_PRIVATE)
                    .getString("last_SONG_path", null);
        }
        SharedPreferences prefs = getSharedPreferences("settings", MODE_PRIVATE);
        isSheetMode = prefs.getBoolean("sheet_music", false);
        int actionBarHeight = getResources().getDimensionPixelSize(me.charity.core.R.dimen.dp_45);
        minPanelHeight = (int) getResources().getDimension(me.charity.core.R.dimen.dp_40);
        contentHeight = windowHeight() - actionBarHeight;
        prefs.edit().putInt("diff_notes_hands_key", 1).apply();
        // Example: autoplay mode 1 starts at 1.0, and every other mode starts at 0.83.
        playSpeed = speedForMode(prefs.getInt("AUTOPLAY_S1", 0));
        bindViews();
        setupSidebar();
        // Registered here and unregistered in onDestroy.
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    public final int windowHeight() {
        // Uses the window bounds on Android R and later, falls back to display metrics when those
        // are unavailable or zero, and never returns less than the dp_320 dimension.
        int height = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics metrics = getWindowManager().getCurrentWindowMetrics();
            if (metrics != null && metrics.getBounds() != null) {
                height = metrics.getBounds().height();
            }
        }
        if (height <= 0) {
            height = getResources().getDisplayMetrics().heightPixels;
        }
        return Math.max(height, getResources().getDimensionPixelSize(me.charity.core.R.dimen.dp_320));
    }

    @Override
    public void onDestroy() {
        // Releases the player and both views, stops the keys, closes the dialogs and unregisters
        // the listener before super.onDestroy. A still-pending autoStopTask returns early because
        // showLearnOverDialog checks isDestroyed.
        if (songPlayer != null) {
            songPlayer.release();
            songPlayer = null;
        }
        releasePracticeEngine();
        releaseSheetView();
        if (keyboard != null) {
            keyboard.stopAllKeys();
        }
        dismissProgressDialog();
        if (fxDialog != null) {
            if (fxDialog.isShowing()) {
                fxDialog.dismiss();
            }
            fxDialog = null;
        }
        if (instrumentDialog != null) {
            if (instrumentDialog.isShowing()) {
                instrumentDialog.dismiss();
            }
            instrumentDialog = null;
        }
        getSharedPreferences("settings", MODE_PRIVATE)
                .unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first ends a recording and then stops playback, and either case consumes the key;
        // only a Back press with nothing to stop reaches super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (stopRecording(false)) {
                return true;
            }
            if (isPlaying) {
                stopAll();
                return true;
            }
        } else if (KeyBoards.getInputKeysDic().get(keyCode) != 0 && keyboard != null) {
            keyboard.pressKeyFromMidi(KeyBoards.getInputKeysDic().get(keyCode) + transposeOffset - 21);
        } else if (keyCode == KeyEvent.KEYCODE_Z) {
            // Example: starting at 0, five presses of Z give -12, -24, -36, -48 and -60, and a
            // sixth press stays at -60.
            transposeOffset = Math.max(-60, transposeOffset - 12);
        } else if (keyCode == KeyEvent.KEYCODE_X) {
            transposeOffset = Math.min(48, transposeOffset + 12);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releases the note with the same mapping onKeyDown uses, with the transposeOffset current
        // at release time.
        if (KeyBoards.getInputKeysDic().get(keyCode) != 0 && keyboard != null) {
            keyboard.releaseKeyFromMidi(KeyBoards.getInputKeysDic().get(keyCode) + transposeOffset - 21);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 122 is the microphone request; an empty or non-granted first result shows a
        // toast.
        if (requestCode == 122 && (grantResults.length <= 0 || grantResults[0] != 0)) {
            Toast.makeText(this, "Microphone permission denied", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // Keeps the sidebar widgets and the live components in step with settings written from
        // anywhere, including this activity's own toggles and the popups. Null keys are ignored.
        if (key == null) {
            return;
        }
        switch (key) {
            case "sheet_ver_scroll":
                if (sheetScrollPref != null) {
                    sheetScrollPref.setChecked(preferences.getBoolean(key, false));
                }
                break;
            case "AUTOPLAY_S1": {
                int mode = preferences.getInt(key, 0);
                // Leaving wait mode in sheet mode clears the highlighted pending notes and resumes
                // a paused song, so playback does not stay blocked.
                if (isSheetMode && mode != 2 && !pressedNotes.isEmpty()) {
                    if (keyboard != null) {
                        for (Integer note : pressedNotes) {
                            keyboard.clearKeyHighlight(note);
                        }
                    }
                    pressedNotes.clear();
                    if (songPlayer != null && songPlayer.song != null && songPlayer.song.isPaused()) {
                        songPlayer.song.play();
                    }
                }
                float speed = speedForMode(mode);
                // The speed is reset to the mode's default, for example 1.0 when switching to mode
                // 1, which replaces a speed chosen in the speed popup.
                if (speed != playSpeed) {
                    applySpeed(speed);
                }
                if (isPlaying) {
                    updatePlayEnabled();
                }
                break;
            }
            case "LM_KEYSNUMBER":
                if (keyCountPref != null) {
                    keyCountPref.setTitle(getString(R.string.keys_num) + " : "
                            + preferences.getInt(key, getMaxPolyphony(this)));
                }
                // A key-count change also recomputes the panel heights.
                adjustPanelHeights();
                break;
            case "lm_keyboard_lock":
                // Each lock key updates the switch only when it belongs to the current mode.
                if (!isSheetMode && keyLockPref != null) {
                    keyLockPref.setChecked(preferences.getBoolean(key, false));
                }
                break;
            case "VIBRATOR_STATE":
                if (vibratorPref != null) {
                    vibratorPref.setChecked(preferences.getBoolean(key, false));
                }
                break;
            case "sheet_keyboard_lock":
                if (isSheetMode && keyLockPref != null) {
                    keyLockPref.setChecked(preferences.getBoolean(key, false));
                }
                break;
            case "menu_show_assist_line": {
                boolean show = preferences.getBoolean(key, true);
                if (assistLinePref != null) {
                    assistLinePref.setChecked(show);
                }
                if (practiceEngine != null) {
                    practiceEngine.setAssistLineVisible(show);
                }
                break;
            }
            default:
                break;
        }
    }

    public final void refreshReplayButton() {
        // Turns the first button into replay. It is enabled only when a last song exists as a
        // bundled asset URI or as an existing file; the click restarts with midiPath and falls
        // back to that saved path.
        if (firstLeftKey == null) {
            return;
        }
        SharedPreferences prefs = getSharedPreferences("settings", MODE_PRIVATE);
        String lastSong = prefs.getString("last_SONG_path", null);
        boolean hasSong = lastSong != null && (lastSong.startsWith("file:///android_asset/") || new File(lastSong).exists());
        firstLeftKey.setEnabled(hasSong);
        firstLeftKey.setAlpha(1.0F);
        firstLeftKey.setImageResource(R.mipmap.actionbar_replay_icn);
        firstLeftKey.setOnClickListener(v -> onReplayClick(prefs, v));
    }

    public final void updateInstrumentIcon() {
        if (instrumentIcon == null) {
            return;
        }
        SharedPreferences prefs = getSharedPreferences("settings", MODE_PRIVATE);
        int selected = prefs.getInt(KEY_LAST_KEYBOARD_SOUND, 257);
        int resId;
        // Unknown types, including 257 and 511, show the same icon as 258.
        switch (selected) {
            case 258:
                resId = R.mipmap.actionbar_ins_grand_piano;
                break;
            case 259:
                resId = R.mipmap.actionbar_musicbox;
                break;
            case 260:
                resId = R.mipmap.actionbar_rhodes;
                break;
            case 261:
                resId = R.mipmap.actionbar_organ;
                break;
            case 262:
                resId = R.mipmap.actionbar_synth;
                break;
            default:
                resId = R.mipmap.actionbar_ins_grand_piano;
                break;
        }
        instrumentIcon.setImageResource(resId);
    }

    public final void showInstrumentDialog() {
        // Any earlier dialog is dismissed first. The saved type is passed as the initial
        // selection, and the choice goes to applyInstrument.
        if (instrumentDialog != null) {
            if (instrumentDialog.isShowing()) {
                instrumentDialog.dismiss();
            }
            instrumentDialog = null;
        }
        SharedPreferences prefs = getSharedPreferences("settings", MODE_PRIVATE);
        int selected = prefs.getInt(KEY_LAST_KEYBOARD_SOUND, 257);
        InstrumentGridDialog dialog = new InstrumentGridDialog(this, selected,
                type -> applyInstrument(type));
        dialog.setOnDismissListener(this::onInstrumentDismissed);
        instrumentDialog = dialog;
        dialog.show();
    }

    public final void applyInstrument(int instrumentType) {
        // Uses the same table as resolveKeySoundEnum; 257 and any unlisted type, including 511,
        // give 0. The sound player is released and then given the new sound.
        int resolvedSound;
        switch (instrumentType) {
            case 258:
                resolvedSound = 1;
                break;
            case 259:
                resolvedSound = 10;
                break;
            case 260:
                resolvedSound = 38;
                break;
            case 261:
                resolvedSound = 19;
                break;
            case 262:
                resolvedSound = 39;
                break;
            case 257:
            default:
                resolvedSound = 0;
                break;
        }
        KeySoundPlayer player = KeySoundPlayer.getInstance();
        if (player != null) {
            player.release();
            player.setInstrument(this, 0, resolvedSound);
        }
        SharedPreferences.Editor editor = getSharedPreferences("settings", MODE_PRIVATE).edit();
        if (instrumentType == 511) {
            editor.putInt(KEY_LAST_KEYBOARD_PROGRAM, resolvedSound);
            editor.putInt(KEY_LAST_KEYBOARD_BANK, 0);
        }
        // apply() updates the in-memory preferences at once, so updateInstrumentIcon reads the new
        // type.
        editor.putInt(KEY_LAST_KEYBOARD_SOUND, instrumentType).apply();
        updateInstrumentIcon();
    }

    public final void autoStartSong() {
        // Runs only after setupKeyboards. It calls AdFunctionHelper.updateProgress with a fixed
        // value, then schedules startSong 200 ms later when a path is known.
        if (!pendingStart) {
            return;
        }
        AdFunctionHelper.INSTANCE.updateProgress(2172L);
        if (midiPath != null) {
            uiHandler.postDelayed(this::startSong, 200L);
        }
    }

    public final void startSong() {
        // Each start cancels a pending end dialog, shows the loading dialog, discards the old
        // player, rebuilds the view for the mode and creates a new SongPlayer with the song's
        // leftKey (0 without SongMeta). The end dialog's action and the replay button also come
        // here.
        uiHandler.removeCallbacks(autoStopTask);
        String path = midiPath;
        if (path == null) {
            return;
        }
        int leftKey = songMeta != null ? songMeta.leftKey : 0;
        showProgressDialog(getString(R.string.pz_loading_msg));
        if (songPlayer != null) {
            songPlayer.release();
            songPlayer = null;
        }
        if (isSheetMode) {
            setupSheetView();
        } else {
            setupPracticeView();
        }
        songPlayer = new SongPlayer(this, path, leftKey);
        songPlayer.speed = playSpeed;
        // Posting defers onSongLoaded to a later turn of the main looper, and it checks loadedSong
        // there.
        uiHandler.post(this::onSongLoaded);
    }

    private void showProgressDialog(String message) {
        // Closes any earlier dialog first so only one is tracked; the user can cancel it.
        dismissProgressDialog();
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    public final void showKeyHighlight(int note) {
        // Moves the keyboard range to the note using the current count of visible white keys;
        // nothing happens when that count is not positive.
        int visible = keyboard == null ? -1 : keyboard.visibleWhiteKeys;
        if (keyboard != null && visible > 0) {
            keyboard.setKeyRange(note, visible);
        }
    }

    public final void clearLastNote() {
    }

    public final void bindViews() {
        // Binds every control and checks each for null, so a layout without an element still
        // works. The keyboard comes from pianoView, is registered with the base activity, linked
        // to the navigator and sized to the saved key count.
        rootView = findViewById(R.id.root_view);
        topLayout = findViewById(R.id.learn_top_layout);
        topPartLayout = findViewById(R.id.top_part_layout);
        pianoView = findViewById(R.id.piano);
        if (pianoView != null) {
            keyboard = pianoView.keyboards;
        }
        if (keyboard != null) {
            keyboard.setKeyboardChannel(0);
            keyboard.setOnPressKeyListener(this);
            addKeyboards(keyboard);
        }
        if (pianoView != null) {
            navigator = pianoView.findViewById(R.id.navigator);
            if (navigator != null && keyboard != null) {
                navigator.keyBoards = keyboard;
            }
        }
        if (pianoView != null) {
            SharedPreferences prefs = getSharedPreferences("settings", MODE_PRIVATE);
            if (isSheetMode) {
                pianoView.setNavigatorVisibility(prefs.getBoolean("sheet_keyboard_lock", false));
            } else {
                pianoView.setNavigatorVisibility(prefs.getBoolean("lm_keyboard_lock", false));
            }
            int keysCount = prefs.getInt(KEY_LM_KEYS_NUMBER, getMaxPolyphony(this));
            if (keyboard != null) {
                keyboard.setKeysNumber(keysCount);
            }
        }
        songTitleView = findViewById(R.id.song_title);
        if (songTitleView != null) {
            songTitleView.setText(songTitle != null ? songTitle : getString(R.string.default_title));
        }
        seekTimeView = findViewById(R.id.seek_bar_time);
        if (seekTimeView != null) {
            seekTimeView.setVisibility(View.GONE);
        }
        ImageView backButton = findViewById(R.id.back_btn);
        if (backButton != null) {
            backButton.setImageResource(R.mipmap.actionbar_back_icn);
            backButton.setOnClickListener(this);
        }
        firstLeftKey = findViewById(R.id.first_left_key);
        // The first button starts in its replay role.
        refreshReplayButton();
        secondLeftKey = findViewById(R.id.second_left_key);
        if (secondLeftKey != null) {
            secondLeftKey.setVisibility(View.GONE);
            secondLeftKey.setOnClickListener(null);
        }
        ImageView menuButton = findViewById(R.id.menu_key);
        if (menuButton != null) {
            menuButton.setImageResource(R.mipmap.actionbar_menu_icn);
            menuButton.setOnClickListener(this);
        }
        speedView = findViewById(R.id.tv_song_play_speed);
        if (speedView != null) {
            speedView.setVisibility(View.VISIBLE);
            speedView.setOnClickListener(this::onSpeedButtonClick);
            // playSpeed is already set in onCreate; for example 0.83 shows "0.8x".
            updateSpeedLabel(playSpeed);
        }
        View fourthRight = findViewById(R.id.fourth_right_key);
        if (fourthRight != null) {
            fourthRight.setVisibility(View.INVISIBLE);
        }
        ImageView playMode = findViewById(R.id.third_right_key);
        if (playMode != null) {
            playMode.setVisibility(View.VISIBLE);
            playMode.setImageResource(R.mipmap.actionbar_play_mode);
            playMode.setOnClickListener(this::onPlayModeClick);
        }
        instrumentIcon = findViewById(R.id.second_right_key);
        if (instrumentIcon != null) {
            instrumentIcon.setVisibility(View.VISIBLE);
            instrumentIcon.setOnClickListener(this::onSoundButtonClick);
            updateInstrumentIcon();
        }
        pedalIcon = findViewById(R.id.sixth_right_key);
        if (pedalIcon != null) {
            pedalIcon.setImageResource(isPedalDown
                    ? R.mipmap.action_bar_pedal_down : R.mipmap.action_bar_pedal_up);
            pedalIcon.setVisibility(View.VISIBLE);
            pedalIcon.setOnClickListener(this::onPedalClick);
        }
        fxIcon = findViewById(R.id.fifth_right_key);
        if (fxIcon != null) {
            SharedPreferences fxPrefs = getSharedPreferences("settings", MODE_PRIVATE);
            fxIcon.setImageResource(fxPrefs.getBoolean("fx_reverb", false)
                    ? R.mipmap.actionbar_fx_on : R.mipmap.actionbar_fx);
            fxIcon.setVisibility(View.VISIBLE);
            fxIcon.setOnClickListener(this::onFxClick);
        }
        handButton = findViewById(R.id.lm_hand_button);
        if (handButton != null) {
            handButton.setOnClickListener(this);
            updateHandIcon();
        }
        loopButton = findViewById(R.id.lm_loop_button);
        if (loopButton != null) {
            loopButton.setOnClickListener(this);
            updateLoopIcon();
        }
        fullscreenButton = findViewById(R.id.lm_fullscreen_button);
        if (fullscreenButton != null) {
            fullscreenButton.setOnClickListener(this);
        }
        // Visibility follows isSheetMode here, and startLesson updates it again once the song's
        // hands mode is known.
        updateControlVisibility();
    }

    public final Unit onNoteSelect(Integer note) {
        if (note.intValue() == 0) {
            onLearnStartNoop();
        } else {
            clearLastNote();
        }
        return Unit.INSTANCE;
    }

    public void changeKeyNumber(int delta) {
        SharedPreferences prefs = getSharedPreferences("settings", MODE_PRIVATE);
        int current = prefs.getInt(KEY_LM_KEYS_NUMBER, getMaxPolyphony(this));
        // Clamped to 6..52, so 52 + 1 stays 52 and nothing is written. A real change is saved and
        // applied to the keyboard, and the preference listener then updates the title and the
        // panel heights.
        int keysCount = Math.max(6, Math.min(52, delta + current));
        if (keysCount != current) {
            prefs.edit().putInt(KEY_LM_KEYS_NUMBER, keysCount).apply();
            if (keyboard != null) {
                keyboard.setKeysNumber(keysCount);
            }
        }
    }

    public void onMenuAction(int action) {
        // Central dispatcher by number: 2 opens preferences, 3 the instrument dialog, 4 autoplay,
        // 5 the lock, 6 note labels, 7 speed, 8 toggles the pedal and 9 opens FX. Other numbers
        // are ignored.
        switch (action) {
            case 2:
                startActivity(new Intent(this, PreferenceSettings.class));
                break;
            case 3:
                showInstrumentDialog();
                break;
            case 4:
                showAutoPlayPopup();
                break;
            case 5:
                toggleKeyboardLock();
                break;
            case 6:
                showNoteLabelPopup();
                break;
            case 7:
                showSpeedPopup();
                break;
            case 8:
                // Same pedal toggle as onPedalClick, but with a null check on the icon.
                isPedalDown = !isPedalDown;
                if (pedalIcon != null) {
                    pedalIcon.setImageResource(isPedalDown
                            ? R.mipmap.action_bar_pedal_down : R.mipmap.action_bar_pedal_up);
                }
                setSustainPedal(isPedalDown);
                break;
            case 9:
                showFxPanel();
                break;
            default:
                break;
        }
    }

    public final void onFocusLost() {
    }

    public final void updateSpeedLabel(float speed) {
        if (speedView == null) {
            return;
        }
        speedView.setText(formatSpeed(speed));
        // Speeds of 1.0 and above use c_8d643a for the text, slower speeds use c_e3bf9a.
        int color = speed >= 1.0F ? R.color.c_8d643a : R.color.c_e3bf9a;
        speedView.setTextColor(getResources().getColor(color));
    }

    private static String formatSpeed(float speed) {
        // Locale.US keeps a dot as the decimal separator; one decimal is kept, so 0.83 becomes
        // "0.8x".
        return String.format(Locale.US, "%.1fx", speed);
    }

    public static float speedForMode(int mode) {
        if (mode == 1) {
            return 1.0F;
        }
        return DEFAULT_SPEED;
    }

    private void hideRecordingIndicator() {
        // Stops the timer and hides the indicator, then drops both references so a second call
        // does nothing.
        if (recordingTimer != null) {
            recordingTimer.stop();
            recordingTimer = null;
        }
        if (recordingIndicator != null) {
            recordingIndicator.setVisibility(View.GONE);
            recordingIndicator = null;
        }
    }

    public final void startRecordingIndicator() {
        // Does nothing if the layout has no indicator. Otherwise it resets the chronometer to now
        // and formats the elapsed time itself as hh:mm:ss.
        View view = findViewById(R.id.recording_indicator);
        if (view == null) {
            return;
        }
        TextView label = findViewById(R.id.recording_label);
        recordingTimer = findViewById(R.id.recording_timer);
        if (label != null) {
            label.setText(R.string.rec_text_recording);
        }
        if (recordingTimer != null) {
            recordingTimer.setBase(SystemClock.elapsedRealtime());
            recordingTimer.setOnChronometerTickListener(timer -> {
                // Example: 3725 elapsed seconds gives 01:02:05.
                long elapsedSeconds = (SystemClock.elapsedRealtime() - timer.getBase()) / 1000L;
                timer.setText(String.format(Locale.US, "%02d:%02d:%02d",
                        Long.valueOf(elapsedSeconds / 3600L),
                        Long.valueOf(elapsedSeconds % 3600L / 60L),
                        Long.valueOf(elapsedSeconds % 60L)));
            });
            recordingTimer.setText("00:00:00");
            recordingTimer.start();
        }
        view.setVisibility(View.VISIBLE);
        recordingIndicator = view;
    }

    public final void onReplayClick(SharedPreferences prefs, View v) {
        // An existing midiPath is kept; the saved path is used only when midiPath is null.
        if (midiPath == null) {
            midiPath = prefs.getString("last_SONG_path", null);
        }
        startSong();
    }

    public final void onPlayClick(View v) {
        resumePlayback();
    }

    public final void onPauseClick(View v) {
        pausePlayback();
    }

    public final void onSoundButtonClick(View v) {
        onMenuAction(3);
    }

    public final void onPlayModeClick(View v) {
        onMenuAction(4);
    }

    public final void onPedalClick(View v) {
        // pedalIcon is the view that carries this listener, so it is not null here.
        isPedalDown = !isPedalDown;
        pedalIcon.setImageResource(isPedalDown
                ? R.mipmap.action_bar_pedal_down : R.mipmap.action_bar_pedal_up);
        setSustainPedal(isPedalDown);
    }

    public final void onFxClick(View v) {
        onMenuAction(9);
    }

    public final void onSettingsClick(View v) {
        onMenuAction(6);
        setSidebarShown(true);
    }

    public final void onSpeedButtonClick(View v) {
        showSpeedPopup();
    }

    private void showSpeedPopup() {
        // The popup starts from playSpeed, and the chosen speed goes through applySpeed.
        new XPopup.Builder(this)
                .asCustom(new SpeedAdjustPopup(this, playSpeed, this::applySpeed))
                .show();
    }

    public final void showLearnMenu() {
        new XPopup.Builder(this)
                .asCustom(new LearnModeMenuPopup(this, this))
                .show();
    }

    public final void applySpeed(float speed) {
        // Pushes one speed to every consumer: the field, the player's stored speed, the running
        // song and the practice engine, and then the label.
        playSpeed = speed;
        if (songPlayer != null) {
            songPlayer.speed = speed;
            if (songPlayer.song != null) {
                songPlayer.song.setSpeed(speed);
            }
        }
        if (practiceEngine != null) {
            practiceEngine.setSpeed(speed);
        }
        updateSpeedLabel(speed);
    }

    public final void updateTimeLabel(double currentTime) {
        // Converts the tick position to mm:ss using the song's ticks per beat and tempo; for
        // example 125000 ms gives "02:05". Minutes above 99 simply print more digits.
        if (seekTimeView == null || songPlayer == null || songPlayer.song == null) {
            return;
        }
        long millis = TimeUtil.ticksToMillis((long) currentTime,
                songPlayer.song.getTicksPerBeat(),
                songPlayer.song.getTempo());
        int minutes = (int) (millis / 60000L);
        int seconds = (int) (millis % 60000L / 1000L);
        String minText = minutes > 9 ? String.valueOf(minutes) : "0" + minutes;
        String secText = seconds > 9 ? String.valueOf(seconds) : "0" + seconds;
        seekTimeView.setText(minText + ":" + secText);
    }

    public final void showLearnOverDialog() {
        // Runs delayed, so it returns if the activity is finishing or destroyed. Back and outside
        // touches cannot close the dialog, and its action restarts the song through startSong.
        if (this.isFinishing() || this.isDestroyed()) {
            return;
        }
        new XPopup.Builder(this)
                .dismissOnBackPressed(Boolean.FALSE)
                .dismissOnTouchOutside(Boolean.FALSE)
                .asCustom(new LearnOverDialog(this, this::startSong))
                .show();
    }

    public final void onInstrumentDismissed(DialogInterface dialog) {
        hideSystemUi();
        // Clearing the field lets the next open create a fresh dialog.
        instrumentDialog = null;
    }

    public final void onFxDismissed(DialogInterface dialog) {
        updateFxIcon();
        fxDialog = null;
    }

    public final void updateFxIcon() {
        if (fxIcon == null) {
            return;
        }
        SharedPreferences prefs = getSharedPreferences("settings", MODE_PRIVATE);
        // FX counts as on when any one of distortion, reverb or echo is enabled.
        boolean isOpen = prefs.getBoolean("fx_distortion", false)
                || prefs.getBoolean("fx_reverb", false)
                || prefs.getBoolean("fx_echo", false);
        fxIcon.setImageResource(isOpen ? R.mipmap.actionbar_fx_on : R.mipmap.actionbar_fx);
    }

    /**
     * These return Unit so they fit the Kotlin function types of SaveRecordingPopup's callbacks.
     */
    public final Unit onSaveMidiName(String name) {
        saveMidiRecording(name);
        return Unit.INSTANCE;
    }

    public final Unit discardMidi() {
        clearMidiRecording();
        return Unit.INSTANCE;
    }

    public final Unit onSaveAacName(String name) {
        saveAacRecording(name);
        return Unit.INSTANCE;
    }

    public final Unit discardAac() {
        deleteAacRecording();
        return Unit.INSTANCE;
    }

    public final String recordingFilePath() {
        // A new path in the recording directory, used as the default name in save dialogs and as
        // the name for direct saves.
        return RecordingFiles.newRecordingPath(RecordingFiles.getDirectory());
    }

    public final void saveMidiRecording(String name) {
        // Hides the indicator even when nothing is saved. A null or empty name keeps midiRecording
        // for a later save, while any save attempt, successful or not, drops it.
        hideRecordingIndicator();
        if (midiRecording == null || name == null || name.isEmpty()) {
            return;
        }
        if (!midiRecording.saveMidiFile(name, "Learnmode")) {
            Toast.makeText(this, R.string.sdcard_not_exist, Toast.LENGTH_SHORT).show();
        }
        midiRecording = null;
    }

    public final void saveAacRecording(String name) {
        // Renames the audio file to <name>.aac in the same folder, for example /dir/rec1.aac with
        // name "song" becomes /dir/song.aac. An identical target, an existing target (which shows
        // a toast) or a missing parent stops without renaming, and a failed rename leaves
        // recordFilePath unchanged.
        hideRecordingIndicator();
        if (recordFilePath == null || name == null || name.isEmpty()) {
            return;
        }
        File recordFile = new File(recordFilePath);
        String parentPath = recordFile.getParent();
        if (parentPath == null) {
            return;
        }
        File targetFile = new File(parentPath + File.separator + name + ".aac");
        if (targetFile.equals(recordFile)) {
            return;
        }
        if (targetFile.exists()) {
            Toast.makeText(this, R.string.name_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        if (recordFile.renameTo(targetFile)) {
            recordFilePath = targetFile.getAbsolutePath();
        }
    }

    public final void deleteAacRecording() {
        // Deletes the take file if it exists and forgets the path.
        hideRecordingIndicator();
        if (recordFilePath == null) {
            return;
        }
        File recordFile = new File(recordFilePath);
        if (recordFile.exists()) {
            recordFile.delete();
        }
        recordFilePath = null;
    }

    public final void clearMidiRecording() {
        hideRecordingIndicator();
        midiRecording = null;
    }

    public final void showSaveMidiDialog() {
        if (midiRecording == null) {
            return;
        }
        // Back cannot dismiss this dialog, so the take ends only through save or discard.
        new XPopup.Builder(this)
                .dismissOnBackPressed(Boolean.FALSE)
                .asCustom(new SaveRecordingPopup(this, recordingFilePath(),
                        this::onSaveMidiName, this::discardMidi))
                .show();
    }

    private void showSaveAacDialog() {
        if (recordFilePath == null) {
            return;
        }
        String defaultName = recordingFilePath();
        // An empty default name is passed when no path can be generated.
        new XPopup.Builder(this)
                .dismissOnBackPressed(Boolean.FALSE)
                .asCustom(new SaveRecordingPopup(this, defaultName == null ? "" : defaultName,
                        this::onSaveAacName, this::discardAac))
                .show();
    }

    public final boolean stopRecording(boolean finish) {
        // Returns true when a MIDI take (mode 1) or an audio take (mode 4) was stopped, which lets
        // onKeyDown consume Back. With finish true the take is saved under a generated name;
        // otherwise a save dialog opens. Either way the mode returns to 3 and the record button
        // resets.
        if (recordMode == 1 && midiRecording != null) {
            Toast.makeText(this, R.string.recording_stop_prompt, Toast.LENGTH_SHORT).show();
            if (finish) {
                saveMidiRecording(recordingFilePath());
            } else {
                showSaveMidiDialog();
            }
            recordMode = 3;
            if (secondLeftKey != null) {
                secondLeftKey.setImageResource(R.mipmap.actionbar_record);
                secondLeftKey.setBackgroundResource(0);
            }
            return true;
        }
        if (recordMode == 4 && mediaRecorder != null) {
            try {
                mediaRecorder.stop();
                mediaRecorder.reset();
                mediaRecorder.release();
            } catch (Exception ignored) {
                // Stopping a recorder that never received data throws; expected.
            }
            // Nulled even when stopping threw, so the old recorder is never reused.
            mediaRecorder = null;
            Toast.makeText(this, R.string.recording_stop_prompt, Toast.LENGTH_SHORT).show();
            if (finish) {
                saveAacRecording(recordingFilePath());
            } else {
                showSaveAacDialog();
            }
            recordMode = 3;
            if (secondLeftKey != null) {
                secondLeftKey.setImageResource(R.mipmap.actionbar_record);
                secondLeftKey.setBackgroundResource(0);
            }
            return true;
        }
        return false;
    }

    public final void stopAll() {
        // Cancels a pending end dialog and calls resumePlayback, which does nothing unless
        // isPlaying. Only while playing does it stop the player, reset both views, clear the
        // wait-mode notes and keyboard state, mark playback as stopped and stop every key.
        uiHandler.removeCallbacks(autoStopTask);
        resumePlayback();
        if (isPlaying) {
            if (songPlayer != null) {
                songPlayer.stop();
            }
            if (practiceEngine != null) {
                practiceEngine.reset();
            }
            if (sheetView != null) {
                sheetView.reset();
            }
            pressedNotes.clear();
            if (keyboard != null) {
                keyboard.clearPressedKeys();
            }
            isPlaying = false;
            if (keyboard != null) {
                keyboard.stopAllKeys();
            }
        }
    }

}
