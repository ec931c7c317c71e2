/*
 * Checks the floating audio player under Robolectric. Opened with the FILENAME and FULLNAME
 * extras, the activity is expected to start playing through ShadowMediaPlayer, title itself with
 * the file name and stop and release the player on the back key. When setting the data source
 * throws, it should end with no player and the stopped state.
 */
package com.fendavo.app.audio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.fendavo.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerFloatingActivityTest {

    @Test
    public void playsTheFileAndStopsOnBack() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        File file = new File(ctx.getFilesDir(), "take1.aac");
        try (FileOutputStream out = new FileOutputStream(file)) { out.write(new byte[64]); }
        // ShadowMediaPlayer serves a 60000 ms duration for this path, so the 64 written bytes only
        // need to make the file exist.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent intent = new Intent(ctx, AudioPlayerFloatingActivity.class)
                .putExtra("FILENAME", file.getName()).putExtra("FULLNAME", file.getAbsolutePath());

        AudioPlayerFloatingActivity a = Robolectric.buildActivity(AudioPlayerFloatingActivity.class, intent).setup().get();
        // Runs main-looper tasks posted during setup, such as prepare callbacks, before any state
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer player = a.mediaPlayer;
        assertTrue(player.isPlaying());
        // 300 is the maximum the activity is expected to give the seek bar for this 60-second
        // file.
        assertEquals(300, a.seekBar.getMax());
        assertEquals("take1.aac", ((TextView) a.findViewById(R.id.audio_player_title)).getText().toString());

        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(a.mediaPlayer);
        assertEquals(AudioPlayerFloatingActivity.STATE_STOPPED, a.playState);
        // The test kept its own reference because the activity's field is null by now; END shows
        // release was called on it.
        assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) Shadow.extract(player)).getState());
    }

    @Test
    public void aFileThatCannotBeOpenedLeavesThePlayerStopped() {
        Context ctx = RuntimeEnvironment.getApplication();
        String path = new File(ctx.getFilesDir(), "missing.aac").getAbsolutePath();
        // Makes setting this path as data source throw, as an unreadable file would.
        ShadowMediaPlayer.addException(DataSource.toDataSource(path), new IOException("no such file"));
        Intent intent = new Intent(ctx, AudioPlayerFloatingActivity.class)
                .putExtra("FILENAME", "missing.aac").putExtra("FULLNAME", path);

        AudioPlayerFloatingActivity a = Robolectric.buildActivity(AudioPlayerFloatingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(a.mediaPlayer);
        assertEquals(AudioPlayerFloatingActivity.STATE_STOPPED, a.playState);
    }
}
