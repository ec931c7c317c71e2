/*
 * Loads a MIDI song from a local path or a URL, converts it to a PianoSheet and runs the piano
 * tiles game on it. onCreate takes its inputs from the fields or from intent extras and tries the
 * local file first. If that fails, it falls back to a cached or freshly downloaded copy. Every
 * route ends in loadSheetFile, which parses the file, deletes it if it is invalid and passes the
 * sheet to onSheetLoaded. That call must come before any game control, because it sets pianoSheet,
 * connects the view listeners and starts play. The download and score-save subscriptions share one
 * holder, which is cleared in onDestroy.
 */
package com.elvivan.module.pianotiles

import android.animation.Animator
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.FileUtils
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.module.common.utils.AdFunctionHelper
import com.elvivan.module.common.utils.LocalMmkvSettings
import com.elvivan.module.pianotiles.data.PianoSheet
import com.elvivan.module.pianotiles.databinding.PianotilesActivityGameBinding
import com.elvivan.module.pianotiles.dialog.PianoProgressDialog
import com.elvivan.module.pianotiles.dialog.PianoResultDialog
import com.elvivan.module.pianotiles.dialog.PianoSpeedDialog
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.functions.Consumer
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import midi.MidiToSheetConverter
import permission.PermissionHelper
import com.lxj.xpopup.XPopup.Builder as XPopupBuilder
import score.ScoreRepository
import rx.DisposableHolder
import rxhttp.wrapper.param.RxHttp
import toast.ToastUtil

@AndroidEntryPoint
class PianoTilesActivity : Hilt_PianoTilesActivity<PianotilesActivityGameBinding>() {

    /**
     * Supplies saveScore, whose result decides the high score shown in the result dialog.
     */
    @Inject
    lateinit var scoreRepository: ScoreRepository

    @JvmField
    var midiUrl: String? = null

    @JvmField
    var midiPath: String? = null

    @JvmField
    var title: String? = null

    /**
     * A positive value set before onCreate wins, and only zero or a negative value is replaced by
     * the piano_song_id extra. This id is the key the score is saved under.
     */
    @JvmField
    var songId: Long = 0

    /**
     * Set only in onSheetLoaded, so initViews and startGame must not run before a sheet has loaded
     * successfully.
     */
    private lateinit var pianoSheet: PianoSheet

    /**
     * Holds the download and score-save subscriptions so onDestroy can clear them together.
     */
    private val disposables = DisposableHolder()
    /**
     * On a cache hit it parses the cached file directly. On a parse failure, loadSheetFile has
     * already deleted that file, so the recursive call finds no file and downloads again, which
     * means it recurses at most once per failure. On a cache miss it downloads to the hashed file
     * name and parses the result on the UI thread, and a failed parse after download ends the
     * activity.
     */
    private fun loadOnlineMidi(midiUrl: String) {
        // 使用外部缓存目录存放 MIDI 文件
        val cacheDir = File(externalCacheDir ?: cacheDir, "online_midi")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        // 使用 URL 的哈希作为文件名标识
        val targetFile = File(cacheDir, "${midiUrl.hashCode()}.mid")

        // 若文件已存在（缓存命中），直接解析；解析失败时重新下载
        if (FileUtils.isFileExists(targetFile)) {
            if (!loadSheetFile(targetFile)) {
                loadOnlineMidi(midiUrl)
            }
            return
        }

        showLoading2(getString(R.string.pianotiles_loading_midi))

        val downloadDisposable = RxHttp.get(midiUrl)
            .toDownloadObservable(targetFile.absolutePath)
            .subscribe(
                Consumer { _ ->
                    runOnUi {
                        dismissLoading2()
                        if (!loadSheetFile(targetFile)) {
                            showLoadErrorAndFinish()
                        }
                    }
                },
                Consumer { _ ->
                    runOnUi {
                        dismissLoading2()
                        // 下载异常或失败，删除可能产生的不完整文件
                        FileUtils.delete(targetFile.absolutePath)
                        showLoadErrorAndFinish()
                    }
                })

        disposables.add(downloadDisposable)
    }

    private fun showLoadErrorAndFinish() {
        ToastUtil.show(R.string.pianotiles_load_failed)
        finish()
    }

    /**
     * Drops the action when the activity is finishing or destroyed, so late network or database
     * callbacks never touch views or show dialogs after finish().
     */
    private fun runOnUi(action: () -> Unit) {
        runOnUiThread {
            if (!isFinishing && !isDestroyed) {
                action()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing FLAG_SECURE lets this window appear in screenshots and screen recordings.
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)

        if (songId <= 0L) {
            songId = intent.getLongExtra("piano_song_id", 0L)
        }

        // A non-blank field value takes precedence, and otherwise the matching intent extra is
        // used. An empty string means the source is absent.
        val resolvedPath = midiPath.orEmpty().ifBlank { intent.getStringExtra("piano_midi_path").orEmpty() }
        val resolvedUrl = midiUrl.orEmpty().ifBlank { intent.getStringExtra("piano_midi_url").orEmpty() }
        title = title?.takeIf { it.isNotBlank() }
            ?: intent.getStringExtra("piano_title")
                    ?: ""
        // Without a path or a URL there is nothing to load, so the activity ends before any
        // screen-on or view setup.
        if (resolvedPath.isBlank() && resolvedUrl.isBlank()) {
            ToastUtil.show(R.string.pianotiles_load_failed)
            finish()
            return
        }
        AdFunctionHelper.updateProgress(2172L)
        PermissionHelper.keepScreenOn(this)
        // The local file wins whenever a path is given, and the URL is then used only as a
        // fallback.
        if (resolvedPath.isNotBlank()) {

            // 优先使用本地 MIDI 文件路径
            if (!loadSheetFile(File(resolvedPath))) {
                // The failed parse has already deleted the file at resolvedPath. When there is no
                // URL to fall back to, an error is shown and the activity finishes.
                if (resolvedUrl.isNotBlank()) {
                    // 本地文件无效时回退到在线下载
                    loadOnlineMidi(resolvedUrl)
                } else {
                    showLoadErrorAndFinish()
                }
            }
        }else{
            loadOnlineMidi(resolvedUrl)
        }


    }

    override fun isTitleBarLayout(): Boolean = false

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        PermissionHelper.keepScreenOn(this)
    }

    /**
     * Returns false instead of throwing, so each caller can choose between a re-download, a URL
     * fallback or an error exit.
     */
    private fun loadSheetFile(file: File): Boolean {
        val sheet = try {
            MidiToSheetConverter.convert(file, title ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
            // 解析失败，删除无效文件
            FileUtils.delete(file.absolutePath)
            return false
        }
        onSheetLoaded(sheet)
        return true
    }

    private fun onSheetLoaded(pianoSheet: PianoSheet) {
        this.pianoSheet = pianoSheet
        initViews()
        checkPermissionThenStart()
    }

    /**
     * Called once per loaded sheet. The listeners it installs push score, progress, tap positions
     * and the finish event from the game view into this screen.
     */
    private fun initViews() {
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()
        // Pads the header by the status bar height so its content sits below the immersive status
        // bar.
        mBinding.header.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)

        mBinding.title.text = pianoSheet.title
        mBinding.title.isSelected = true

        mBinding.back.setOnClickListener { finish() }
        mBinding.restart.setOnClickListener {
            val difficulty = LocalMmkvSettings.pianoTilesDifficulty
            startGame(difficulty)
        }

        mBinding.difficulty.setOnClickListener { showSpeedDialog() }

        mBinding.pause.setOnClickListener { showPauseDialog() }
        
        // 设置游戏结束监听
        mBinding.pianoTilesView.setOnGameFinishListener {
            showResultDialog()
        }
        
        // 设置实时得分监听
        mBinding.pianoTilesView.setOnScoreListener { score ->
            mBinding.score.setText(score.toString())
        }

        // 设置动画进度监听
        mBinding.pianoTilesView.setOnProgressListener { progress ->
            updateProgress(progress)
        }

        // 设置点击特效监听
        mBinding.pianoTilesView.setOnTapEffectListener { x, y ->
            showTapEffect(x, y)
        }
    }

    /**
     * The game is paused before the dialog opens. Back press and outside touches are disabled, so
     * the game resumes only through the dialog's onResume callback.
     */
    private fun showPauseDialog() {
        mBinding.pianoTilesView.pauseGame()
        val dialog = PianoProgressDialog(
            this,
            mBinding.pianoTilesView.progress,
            object : PianoProgressDialog.ProgressListener {
                override fun onResume() {
                    mBinding.pianoTilesView.resumeGame()
                }
            }
        )
        XPopupBuilder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(dialog)
            .show()
    }

    override fun onPause() {
        super.onPause()
        // 如果活动不是正在结束，且动画正在播放，则显示暂停弹窗
        if (!isFinishing && mBinding.pianoTilesView.isAnimationPlaying) {
            showPauseDialog()
        }
    }

    private fun showResultDialog() {
        // 获取当前得分和完成度
        val score = mBinding.pianoTilesView.score
        val completionRate = mBinding.pianoTilesView.completionRate

        // 根据完成度计算结果等级
        val level = PianoResultDialog.Level.fromScore(completionRate * 100f)

        // If the save fails, the current score is shown as the high score, so the result dialog
        // still opens.
        val disposable = scoreRepository.saveScore(songId, score)
            .subscribe(
                Consumer { highScore ->
                    runOnUi {
                        displayResult(score, highScore, level)
                    }
                },
                Consumer {
                    runOnUi {
                        displayResult(score, score, level)
                    }
                }
            )
        disposables.add(disposable)
    }

    private fun displayResult(
        score: Int,
        highScore: Int,
        level: PianoResultDialog.Level,
    ) {
        XPopupBuilder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(
                PianoResultDialog(
                    this,
                    score,
                    highScore,
                    level,
                    object : PianoResultDialog.ResultListener {
                        override fun onRetry() {
                            val difficulty = LocalMmkvSettings.pianoTilesDifficulty
                            startGame(difficulty)
                        }

                        override fun onClose() {
                            finish()
                        }
                    }
                )
            )
            .show()
    }

    /**
     * Choosing a speed stores it in settings and restarts the game at that speed, while cancelling
     * resumes the paused game.
     */
    private fun showSpeedDialog() {
        mBinding.pianoTilesView.pauseGame()

        val dialog = PianoSpeedDialog(
            this,
            LocalMmkvSettings.pianoTilesDifficulty,
            object : PianoSpeedDialog.SpeedListener {
                override fun onSpeedSelected(difficulty: Int) {
                    LocalMmkvSettings.pianoTilesDifficulty = difficulty
                    startGame(difficulty)
                }

                override fun onCancel() {
                    mBinding.pianoTilesView.resumeGame()
                }
            }
        )
        XPopupBuilder(this)
            .dismissOnBackPressed(true)
            .asCustom(dialog)
            .show()
    }
    
    /**
     * Centres the animation on the tap point. With an effect size of 360 px and x = 500,
     * leftMargin is 500 - 180 = 320. The view removes itself on end, on cancel or when the
     * animation fails to load, so views do not pile up in the layer.
     */
    private fun showTapEffect(x: Float, y: Float) {
        val effectSize = resources.getDimensionPixelSize(me.charity.core.R.dimen.dp_120)
        val effectView = LottieAnimationView(this).apply {
            setAnimation(R.raw.pianotiles_tap_effect)
            repeatCount = 0
        }
        val params = FrameLayout.LayoutParams(effectSize, effectSize).apply {
            leftMargin = (x - effectSize / 2f).toInt()
            topMargin = (y - effectSize / 2f).toInt()
        }
        effectView.layoutParams = params
        mBinding.lottieLayer.addView(effectView)
        effectView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                mBinding.lottieLayer.removeView(effectView)
            }
            override fun onAnimationCancel(animation: Animator) {
                mBinding.lottieLayer.removeView(effectView)
            }
            override fun onAnimationRepeat(animation: Animator) {}
        })
        effectView.setFailureListener {
            mBinding.lottieLayer.removeView(effectView)
        }
        effectView.playAnimation()
    }

    /**
     * Shared by the first start, the restart button, the retry in the result dialog and a speed
     * change. It first removes any tap effects still playing and then reloads the whole sheet at
     * the given difficulty.
     */
    private fun startGame(difficulty: Int) {
        mBinding.lottieLayer.removeAllViews()
        mBinding.difficulty.text = getString(R.string.pianotiles_difficulty_format, difficulty)
        mBinding.pianoTilesView.loadSheet(pianoSheet, difficulty)
    }

    /**
     * If permission is already held, the game starts at once. Otherwise the game starts on the
     * permission callback or after BEGIN_DELAY_MS, whichever comes first.
     */
    private fun checkPermissionThenStart() {
        if (PermissionHelper.hasPermission(this)) {
            startGame(LocalMmkvSettings.pianoTilesDifficulty)
            return
        }

        // 授权回调与延时兜底只会触发一次开始
        val started = AtomicBoolean(false)
        val begin = Runnable {
            // getAndSet makes the first caller win. If the callback runs at 500 ms, the delayed
            // run at 2000 ms sees true and returns.
            if (started.getAndSet(true)) {
                return@Runnable
            }
            if (isFinishing || isDestroyed) {
                return@Runnable
            }
            startGame(LocalMmkvSettings.pianoTilesDifficulty)
        }

        PermissionHelper.requestPermission(this) { begin.run() }

        // This delayed run starts the game even if the permission callback never fires.
        mBinding.pianoTilesView.postDelayed(begin, BEGIN_DELAY_MS)
    }

    /**
     * Sets the fill width to the bar width times the progress. A width of 600 with progress 0.25
     * gives 150, and a progress of 1.2 gives 720, which is clamped to 600.
     */
    private fun updateProgress(progress: Float) {
        val totalWidth = mBinding.progress.width
        // Before layout the bar width is 0, so the update is skipped rather than computing a zero
        // fill.
        if (totalWidth <= 0) {
            return
        }
        val fillWidth = (totalWidth * progress).toInt().coerceIn(0, totalWidth)
        // A fill of 0 px is hidden rather than drawn with zero width.
        mBinding.progressFill.visibility = if (fillWidth > 0) View.VISIBLE else View.GONE
        val params = mBinding.progressFill.layoutParams
        params.width = fillWidth
        mBinding.progressFill.layoutParams = params
    }

    companion object {
        /**
         * The fallback wait in milliseconds before the game starts without a permission callback.
         */
        const val BEGIN_DELAY_MS = 2000L
    }
}
