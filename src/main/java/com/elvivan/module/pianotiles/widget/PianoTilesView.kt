package com.elvivan.module.pianotiles.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import com.elvivan.module.pianotiles.data.PianoSheet
import engine.ColumnAssigner
import engine.NoteSequences

/**
 * The piano tiles game: the sheet's melody notes fall as black tiles in four columns, each tile
 * reaching the bottom edge at its note's time. Tapping a tile scores one point; a tap beside the
 * tiles, or a tile that leaves the screen untapped, ends the game.
 */
class PianoTilesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private class Tile(val t: Long, val column: Int) {
        var hit = false
    }

    private var tiles: List<Tile> = emptyList()
    private var animator: ValueAnimator? = null
    private var finished = true
    private var startMs = 0L
    private var endMs = 0L

    /** The song time at the bottom edge; the top edge shows FALL_MS later. */
    private var clockMs = 0L

    private val tilePaint = Paint().apply { color = Color.BLACK }
    private val hitPaint = Paint().apply { color = Color.LTGRAY }
    private val linePaint = Paint().apply { color = Color.GRAY }

    private var onGameFinish: (() -> Unit)? = null
    private var onScore: ((Int) -> Unit)? = null
    private var onProgress: ((Float) -> Unit)? = null
    private var onTapEffect: ((Float, Float) -> Unit)? = null

    var score = 0
        private set

    /** Share of the song played, 0 to 1. */
    var progress = 0f
        private set

    /** Share of the tiles tapped, 0 to 1. */
    val completionRate: Float
        get() = if (tiles.isEmpty()) 0f else score.toFloat() / tiles.size

    val isAnimationPlaying: Boolean
        get() = animator?.let { it.isRunning && !it.isPaused } == true

    fun setOnGameFinishListener(listener: () -> Unit) {
        onGameFinish = listener
    }

    fun setOnScoreListener(listener: (Int) -> Unit) {
        onScore = listener
    }

    fun setOnProgressListener(listener: (Float) -> Unit) {
        onProgress = listener
    }

    fun setOnTapEffectListener(listener: (Float, Float) -> Unit) {
        onTapEffect = listener
    }

    /**
     * Starts a new game over the sheet: one tile per melody time (the highest key of a chord,
     * notes closer than MIN_GAP_MS dropped), in columns that don't repeat within a tile's length.
     * Difficulty 1 to 5 plays the song at 0.6 to 1.4 times its speed.
     */
    fun loadSheet(sheet: PianoSheet, difficulty: Int) {
        finished = true
        animator?.cancel()
        val notes = NoteSequences.thin(NoteSequences.pickHighestPerTick(sheet.notes), MIN_GAP_MS)
        val columns = ColumnAssigner.assignColumns(notes.map { it.t }, COLUMNS, TILE_MS, sheet.durationMs)
        tiles = notes.mapIndexed { i, note -> Tile(note.t, columns[i]) }
        score = 0
        progress = 0f
        finished = false
        onScore?.invoke(score)
        onProgress?.invoke(progress)
        // From the first tile entering at the top until the last one has left at the bottom.
        startMs = (tiles.firstOrNull()?.t ?: 0L) - FALL_MS
        endMs = (tiles.lastOrNull()?.t ?: 0L) + TILE_MS
        clockMs = startMs
        val speed = 0.4f + difficulty * 0.2f
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = ((endMs - startMs) / speed).toLong()
            interpolator = LinearInterpolator()
            addUpdateListener { onFrame(startMs + ((endMs - startMs) * it.animatedFraction).toLong()) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    finishGame()
                }
            })
            start()
        }
        invalidate()
    }

    fun pauseGame() {
        animator?.pause()
    }

    fun resumeGame() {
        if (!finished) animator?.resume()
    }

    private fun onFrame(clock: Long) {
        if (finished) return
        clockMs = clock
        progress = ((clock - startMs).toFloat() / (endMs - startMs)).coerceIn(0f, 1f)
        onProgress?.invoke(progress)
        invalidate()
        // A tile whose top has passed the bottom edge was missed.
        if (tiles.any { !it.hit && clock > it.t + TILE_MS }) finishGame()
    }

    private fun finishGame() {
        if (finished) return
        finished = true
        animator?.cancel()
        onGameFinish?.invoke()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (finished) return false
        if (event.actionMasked != MotionEvent.ACTION_DOWN || !isAnimationPlaying) return true
        val column = (event.x / (width.toFloat() / COLUMNS)).toInt()
        // The song time shown at the tap's height.
        val tapT = clockMs + ((1 - event.y / height) * FALL_MS).toLong()
        val tile = tiles.firstOrNull { !it.hit && it.column == column && tapT >= it.t && tapT <= it.t + TILE_MS }
        if (tile == null) {
            finishGame()
            return true
        }
        tile.hit = true
        score++
        onScore?.invoke(score)
        onTapEffect?.invoke(event.x, event.y)
        invalidate()
        if (tiles.all { it.hit }) finishGame()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.WHITE)
        val columnWidth = width.toFloat() / COLUMNS
        for (c in 1 until COLUMNS) {
            canvas.drawLine(columnWidth * c, 0f, columnWidth * c, height.toFloat(), linePaint)
        }
        for (tile in tiles) {
            val bottom = yOf(tile.t)
            val top = yOf(tile.t + TILE_MS)
            if (bottom < 0 || top > height) continue
            val left = tile.column * columnWidth
            canvas.drawRect(left, top, left + columnWidth, bottom, if (tile.hit) hitPaint else tilePaint)
        }
    }

    private fun yOf(timeMs: Long): Float = height * (1 - (timeMs - clockMs).toFloat() / FALL_MS)

    companion object {
        private const val COLUMNS = 4

        /** Song time a tile takes to fall from the top edge to the bottom one. */
        private const val FALL_MS = 2000L

        /** Song time of a tile's length: a quarter of the screen. */
        private const val TILE_MS = FALL_MS / COLUMNS

        private const val MIN_GAP_MS = 250L
    }
}
