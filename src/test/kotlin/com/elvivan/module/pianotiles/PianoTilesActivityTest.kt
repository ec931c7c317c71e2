/*
 * Drives PianoTilesActivity through its launch intent under Robolectric. One test writes a small
 * standard MIDI file to the cache folder and passes its path in the "piano_midi_path" extra. It
 * then advances the main looper and expects a score repository and a game view whose progress has
 * moved past zero. The other test passes a plain text file under the same extra and expects the
 * activity to finish after showing the load-failure toast.
 */
package com.elvivan.module.pianotiles

import android.content.Intent
import android.os.Looper
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PianoTilesActivityTest {
    @Test
    fun gameOpensWithItsMidiFileAndItsInjectedScoreRepository() {
        val app = RuntimeEnvironment.getApplication()
        // one track: C4 then E4, half a second apart at 120 bpm
        val body = intArrayOf(0, 0x90, 60, 100, 0x83, 0x60, 0x90, 64, 100, 0, 0xFF, 0x2F, 0)
        val out = ByteArrayOutputStream()
        // Writes v as n bytes, most significant first, which is the byte order that the MIDI
        // header fields and chunk lengths use.
        fun int(v: Int, n: Int) = (n - 1 downTo 0).forEach { out.write(v shr (8 * it)) }
        out.write("MThd".toByteArray()); int(6, 4); int(0, 2); int(1, 2); int(480, 2)
        out.write("MTrk".toByteArray()); int(body.size, 4); body.forEach { out.write(it) }
        val midi = File(app.cacheDir, "tiles.mid").apply { writeBytes(out.toByteArray()) }

        val intent = Intent(app, PianoTilesActivity::class.java).putExtra("piano_midi_path", midi.path)
        val activity = Robolectric.buildActivity(PianoTilesActivity::class.java, intent).setup().get()
        // Five simulated seconds of looper time let loading and the first game frames run, so
        // progress can be checked as above zero.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS)
        assertNotNull(activity.scoreRepository)
        assertTrue(activity.mBinding.pianoTilesView.progress > 0f)
    }

    @Test
    fun aLocalFileThatIsNoMidiAndNoUrlShowTheErrorAndClose() {
        val app = RuntimeEnvironment.getApplication()
        val notMidi = File(app.cacheDir, "notes.mid").apply { writeText("not a midi file") }
        val intent = Intent(app, PianoTilesActivity::class.java).putExtra("piano_midi_path", notMidi.path)
        val activity = Robolectric.buildActivity(PianoTilesActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(app.getString(R.string.pianotiles_load_failed), ShadowToast.getTextOfLatestToast())
    }
}
