/*
 * Drives the recordings screens under Robolectric with real files in RecordingFiles' directories.
 * The helpers create files, find a RecordingsFragment by its listMode, read its file names, lay
 * out its list to reach a row, and tap an entry in the options popup on the window's decor view.
 * The tests cover the hub's two entries, which files each list shows and in what order, returning
 * or opening a tapped MIDI file, and renaming and deleting through a row's menu.
 */
package com.fendavo.app.filemanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fendavo.app.R;
import com.fendavo.app.keyboard.MainWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import recording.RecordingFiles;

@RunWith(RobolectricTestRunner.class)
public class RecordingsTest {

    /**
     * Creates the directory if needed and fails the test if the file already exists.
     */
    private static File make(File dir, String name) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        assertTrue(f.createNewFile());
        return f;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * List pages differ only by listMode, so this fails when no fragment has the wanted mode.
     */
    private static RecordingsFragment page(KeyboardRecordActivity a, int mode) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecordingsFragment && ((RecordingsFragment) f).listMode == mode) return (RecordingsFragment) f;
        }
        throw new AssertionError("no page " + mode);
    }

    private static List<String> names(RecordingsFragment f) {
        List<String> out = new ArrayList<>();
        for (File file : f.files) out.add(file.getName());
        return out;
    }

    /**
     * RecyclerView binds rows only during layout, so the list is measured and laid out first or
     * findViewHolderForAdapterPosition returns null; childId 0 returns the whole row.
     */
    private static View row(RecordingsFragment f, int position, int childId) {
        RecyclerView list = f.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return childId == 0 ? item : item.findViewById(childId);
    }

    private static void chooseOption(Activity a, int index) {
        // The options popup sits on the decor view, so it is searched there rather than in the
        // content view.
        ViewGroup options = a.getWindow().getDecorView().findViewById(R.id.options_list_container);
        options.getChildAt(index).performClick();
        idle();
    }

    private static KeyboardRecordActivity open(Intent intent) {
        KeyboardRecordActivity a = Robolectric.buildActivity(KeyboardRecordActivity.class, intent).setup().get();
        idle();
        return a;
    }

    @Test
    public void hubOpensBothLists() {
        FileManagerActivity hub = Robolectric.buildActivity(FileManagerActivity.class).setup().get();
        hub.findViewById(R.id.card_learn_recording).performClick();
        // getNextStartedActivity consumes each intent, so the second assert sees only the second
        // click's start.
        assertEquals(LearnModeRecordActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.card_keyboard_recording).performClick();
        assertEquals(KeyboardRecordActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void keyboardListShowsItsFilesAndAPickedMidiIsReturned() throws Exception {
        File midi = make(RecordingFiles.getDefaultDir(), "take1.mid");
        make(RecordingFiles.getDefaultDir(), "take2.aac");
        make(RecordingFiles.getDefaultDir(), "notes.txt");
        make(RecordingFiles.getAudioDir(), "take3.aac");
        // With EXTRA_RECORD_INS_KEY set, tapping a MIDI row returns it as the activity result
        // instead of opening it.
        KeyboardRecordActivity a = open(new Intent().putExtra(KeyboardRecordActivity.EXTRA_RECORD_INS_KEY, 0));

        RecordingsFragment midiPage = page(a, RecordingsFragment.MODE_KEYBOARD_MIDI);
        // notes.txt appears on neither page; each page lists only its own file type.
        assertEquals(List.of("take1.mid"), names(midiPage));
        // The AAC page draws on both the audio and the default directory, with take3 from the
        // audio directory expected first.
        assertEquals(List.of("take3.aac", "take2.aac"), names(page(a, RecordingsFragment.MODE_KEYBOARD_AAC)));

        row(midiPage, 0, 0).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("take1.mid", result.getStringExtra(KeyboardRecordActivity.EXTRA_NAME));
        assertEquals(midi.getPath(), result.getStringExtra(KeyboardRecordActivity.EXTRA_PATH));
    }

    @Test
    public void tappedMidiOpensTheKeyboard() throws Exception {
        File midi = make(RecordingFiles.getDefaultDir(), "take1.mid");
        KeyboardRecordActivity a = open(new Intent());
        row(page(a, RecordingsFragment.MODE_KEYBOARD_MIDI), 0, 0).performClick();
        idle();
        // The keyboard is started through the application, so the intent is read from its shadow
        // rather than the activity's.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainWindow.class.getName(), started.getComponent().getClassName());
        assertEquals("take1.mid", started.getStringExtra(KeyboardRecordActivity.EXTRA_NAME));
        assertEquals(midi.getPath(), started.getStringExtra(KeyboardRecordActivity.EXTRA_PATH));
        // Without the picker extra the list stays open behind the keyboard.
        assertFalse(a.isFinishing());
    }

    @Test
    public void renameRefusesAnExistingNameAndKeepsTheExtension() throws Exception {
        File take = make(RecordingFiles.getDefaultDir(), "take1.mid");
        make(RecordingFiles.getDefaultDir(), "take2.mid");
        KeyboardRecordActivity a = open(new Intent());
        RecordingsFragment midiPage = page(a, RecordingsFragment.MODE_KEYBOARD_MIDI);
        // The row is found by name so the test does not depend on listing order.
        int row = names(midiPage).indexOf("take1.mid");

        row(midiPage, row, R.id.menu_btn).performClick();
        // Option 0 of the row menu is rename.
        chooseOption(a, 0);
        EditText name = a.getWindow().getDecorView().findViewById(R.id.save_recording_name_edit);
        // The edit box is prefilled without the extension.
        assertEquals("take1", name.getText().toString());
        name.setText("take2");
        a.getWindow().getDecorView().findViewById(R.id.save_recording_confirm).performClick();
        idle();
        assertTrue(take.exists());
        // A name already in use leaves the file where it is and shows the name_exist toast.
        assertEquals(a.getString(R.string.name_exist), ShadowToast.getTextOfLatestToast());

        row(midiPage, row, R.id.menu_btn).performClick();
        chooseOption(a, 0);
        name = a.getWindow().getDecorView().findViewById(R.id.save_recording_name_edit);
        // A typed extension is not kept; the file stays a MIDI file, renamed to song.mid.
        name.setText("song.aac");
        a.getWindow().getDecorView().findViewById(R.id.save_recording_confirm).performClick();
        idle();
        assertFalse(take.exists());
        assertTrue(new File(RecordingFiles.getDefaultDir(), "song.mid").exists());
        assertTrue(names(midiPage).contains("song.mid"));
    }

    @Test
    public void deleteAsksThenDeletes() throws Exception {
        File take = make(RecordingFiles.getDefaultDir(), "take1.mid");
        KeyboardRecordActivity a = open(new Intent());
        RecordingsFragment midiPage = page(a, RecordingsFragment.MODE_KEYBOARD_MIDI);

        row(midiPage, 0, R.id.menu_btn).performClick();
        // Option 1 is delete; it only asks for confirmation, so the file must still exist here.
        chooseOption(a, 1);
        assertTrue(take.exists());
        a.getWindow().getDecorView().findViewById(R.id.popup_confirm).performClick();
        idle();
        assertFalse(take.exists());
        assertTrue(midiPage.files.isEmpty());
        // An emptied list shows its empty notice.
        assertEquals(View.VISIBLE, midiPage.emptyNotice.getVisibility());
    }

    @Test
    public void learnModeListShowsTheTakesThatLearnModeSaves() throws Exception {
        // Learn mode has its own directory, which the learn-mode list reads.
        make(RecordingFiles.getLearnDir(), "take.mid");
        LearnModeRecordActivity a = Robolectric.buildActivity(LearnModeRecordActivity.class).setup().get();
        idle();
        RecordingsFragment midi = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecordingsFragment && ((RecordingsFragment) f).listMode == RecordingsFragment.MODE_LEARN_MIDI) midi = (RecordingsFragment) f;
        }
        assertEquals(List.of("take.mid"), names(midi));
    }
}
