package com.elvivan.module.pianotiles.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.TimeUnit
import midi.MidiToSheetConverter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PianoTilesViewTest {
    private val app = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<String>()

    /** One track at 480 ticks per quarter, 120 bpm: C4 at 0 ms, a drum at 500 ms, E4 at 1000 ms. */
    private fun midiFile(): File {
        val body = intArrayOf(0, 0x90, 60, 100, 0x83, 0x60, 0x99, 38, 100, 0x83, 0x60, 0x90, 64, 100, 0, 0xFF, 0x2F, 0)
        val out = ByteArrayOutputStream()
        fun int(v: Int, n: Int) = (n - 1 downTo 0).forEach { out.write(v shr (8 * it)) }
        out.write("MThd".toByteArray()); int(6, 4); int(0, 2); int(1, 2); int(480, 2)
        out.write("MTrk".toByteArray()); int(body.size, 4); body.forEach { out.write(it) }
        return File(app.cacheDir, "song.mid").apply { writeBytes(out.toByteArray()) }
    }

    /** A game at difficulty 3 (the song's own speed), run until the given share of it has played. */
    private fun play(until: Float): PianoTilesView {
        // Frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val game = PianoTilesView(activity)
        activity.setContentView(game)
        game.setOnScoreListener { events += "score $it" }
        game.setOnTapEffectListener { _, _ -> events += "effect" }
        game.setOnGameFinishListener { events += "finish" }
        game.layout(0, 0, 320, 480)
        game.loadSheet(MidiToSheetConverter.convert(midiFile(), "Tune"), 3)
        while (game.progress < until && "finish" !in events) shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
        return game
    }

    /** The columns in which a black tile crosses the given share of the view's height. */
    private fun tileColumns(view: View, atHeight: Float): List<Int> {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return (0 until 4).filter { bitmap.getPixel(view.width * (2 * it + 1) / 8, (view.height * atHeight).toInt()) == Color.BLACK }
    }

    private fun tap(view: View, column: Int, atHeight: Float) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, view.width * (2 * column + 1) / 8f, view.height * atHeight, 0))
    }

    @Test
    fun melodyTilesFallAndTappingOneScoresWhileATapBesideThemEndsTheGame() {
        // Halfway (song time -250 ms at the bottom edge) C4's tile spans 62-87 % of the height,
        // the drum's would span 37-62 % and E4's spans 12-37 %.
        val game = play(until = 0.5f)
        assertEquals(1, tileColumns(game, 0.25f).size)
        assertEquals(emptyList<Int>(), tileColumns(game, 0.5f))
        val column = tileColumns(game, 0.75f).single()

        tap(game, column, 0.75f)
        tap(game, (column + 1) % 4, 0.75f)
        assertEquals(listOf("score 0", "score 1", "effect", "finish"), events)
        assertEquals(0.5f, game.completionRate)
        assertEquals(false, game.isAnimationPlaying)
    }

    @Test
    fun aTileLeavingTheScreenUntappedEndsTheGame() {
        val game = play(until = 1f)
        assertEquals(listOf("score 0", "finish"), events)
        assertEquals(0f, game.completionRate)
        // C4's tile has left the bottom edge: song time 500 ms, 5/7 of the way from -2000 to 1500
        assertEquals(5f / 7, game.progress, 0.01f)
    }
}
