// Stand-in for BannerViewPager (com.zhpan.bannerview, zhpanvip), which no registry serves: a
// ViewPager2 that pages its adapter's items and, with auto-play, moves to the next page every
// interval while its lifecycle is resumed (looping back to the first page with canLoop). It draws
// no indicator.
package com.zhpan.bannerview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2

class BannerViewPager<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), DefaultLifecycleObserver {
    val viewPager = ViewPager2(context)
    private var adapter: BaseBannerAdapter<T>? = null
    private var autoPlay = true
    private var canLoop = true
    private var interval = 3000L
    private var running = false
    private val handler = Handler(Looper.getMainLooper())
    private val next = object : Runnable {
        override fun run() {
            val count = adapter?.itemCount ?: 0
            if (!running || count < 2) return
            val target = viewPager.currentItem + 1
            if (target < count || canLoop) viewPager.setCurrentItem(target % count, target < count)
            handler.postDelayed(this, interval)
        }
    }

    init {
        addView(viewPager, LayoutParams(-1, -1))
    }

    val data: List<T> get() = adapter?.data ?: emptyList()

    fun setAdapter(adapter: BaseBannerAdapter<T>) = apply { this.adapter = adapter }

    fun setAutoPlay(autoPlay: Boolean) = apply { this.autoPlay = autoPlay }

    fun setCanLoop(canLoop: Boolean) = apply { this.canLoop = canLoop }

    fun setInterval(interval: Int) = apply { this.interval = interval.toLong() }

    fun setOrientation(orientation: Int) = apply { viewPager.orientation = orientation }

    fun setUserInputEnabled(enabled: Boolean) = apply { viewPager.isUserInputEnabled = enabled }

    /** Page transitions, margins, reveal widths and the indicator are not drawn here. */
    fun setScrollDuration(duration: Int) = this
    fun setPageStyle(style: Int) = this
    fun setPageMargin(margin: Int) = this
    fun setRevealWidth(width: Int) = this
    fun setRevealWidth(left: Int, right: Int) = this
    fun setIndicatorVisibility(visibility: Int) = this

    fun registerOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) = apply {
        viewPager.registerOnPageChangeCallback(callback)
    }

    fun registerLifecycleObserver(lifecycle: Lifecycle) = apply { lifecycle.addObserver(this) }

    /** Shows the adapter's pages for these items (none when called without items). */
    fun create(list: List<T>? = null) {
        val adapter = adapter ?: throw IllegalStateException("setAdapter before create")
        adapter.data.clear()
        if (list != null) adapter.data.addAll(list)
        if (viewPager.adapter !== adapter) viewPager.adapter = adapter else adapter.notifyDataSetChanged()
        startLoop()
    }

    fun startLoop() {
        handler.removeCallbacks(next)
        running = autoPlay
        if (running) handler.postDelayed(next, interval)
    }

    fun stopLoop() {
        running = false
        handler.removeCallbacks(next)
    }

    override fun onResume(owner: LifecycleOwner) = startLoop()

    override fun onPause(owner: LifecycleOwner) = stopLoop()
}
