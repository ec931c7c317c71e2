/*
 * Shows one sheet music item's pages as a vertical list of images, with a "current of total" page
 * label. onCreate reads the SheetMusicBean from the launching intent, sets the title, sets up the
 * list and hands the page strings to the injected adapter, then shows page 1. After each scroll,
 * PageScrollListener picks the child with the tallest visible part and reports its 1-based page
 * number through a callback that updates the label. The label is hidden whenever there are fewer
 * than two pages.
 */
package com.fendavo.app.sheetmusic.detail

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.charity.core.aop.SingleClick
import com.gyf.immersionbar.ImmersionBar
import com.fendavo.app.R
import com.fendavo.app.databinding.ActivitySheetMusicDetailBinding
import com.fendavo.app.sheetmusic.bean.SheetMusicBean
import me.charity.core.frame.decoration.SpacesItemDecoration
import javax.inject.Inject

class SheetMusicDetailActivity :
    Hilt_SheetMusicDetailActivity<ActivitySheetMusicDetailBinding>() {

    companion object {
        /**
         * Intent key for the parcelable SheetMusicBean; MyFavoriteSheetMusicActivity puts the bean
         * under this key when it opens this screen.
         */
        const val EXTRA_SHEET_MUSIC = "key_sheet_music"
    }

    @Inject
    lateinit var pagesAdapter: SheetMusicPagesAdapter

    /**
     * The intent is read once, on first access. API 33 and above use the typed getParcelableExtra,
     * and older versions cast the result. If the extra is missing, the value is null.
     */
    private val sheetMusicLazy = lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EXTRA_SHEET_MUSIC, SheetMusicBean::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(EXTRA_SHEET_MUSIC) as SheetMusicBean?
        }
    }

    private val sheetMusicBean: SheetMusicBean? get() = sheetMusicLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.setTitleBar(this, mBinding.titleContainer)
        ImmersionBar.with(this, false).apply { statusBarDarkFont(true) }.init()

        setBackClick(mBinding.pageFinish)

        val sheetMusic = sheetMusicBean
        mBinding.tvPageTitle.text = sheetMusic?.title ?: ""

        // A null bean or null picture list becomes an empty list, so the screen shows no pages and
        // the label stays hidden.
        val pages = sheetMusic?.notationPictures ?: emptyList()
        setupPagesList(pages)
        pagesAdapter.setList(pages)
        // Three pages show "1 of 3" at once. With no pages the call passes 0 and 0, which hides
        // the label.
        showPageIndicator(if (pages.isNotEmpty()) 1 else 0, pages.size)
    }

    @SingleClick
    override fun onClick(v: View) {
        when (v.id) {
            R.id.page_finish -> finish()
        }
    }

    override fun isStatusBarEnabled(): Boolean = !super.isStatusBarEnabled()

    private fun showPageIndicator(current: Int, total: Int) {
        // A total of 0 or 1 hides the label, so a single-page item never shows one.
        if (total <= 1) {
            mBinding.tvPageIndicator.visibility = View.GONE
            return
        }
        mBinding.tvPageIndicator.visibility = View.VISIBLE
        mBinding.tvPageIndicator.text = getString(R.string.sheet_music_detail_page_indicator, current, total)
    }

    private fun setupPagesList(pages: List<String>) {
        mBinding.sheetMusicPages.layoutManager = LinearLayoutManager(this)
        mBinding.sheetMusicPages.adapter = pagesAdapter
        val decoration = SpacesItemDecoration(this, 1)
        val color = R.color.transparent
        val space = me.charity.core.R.dimen.dp_14
        decoration.setParam(color, space)
        mBinding.sheetMusicPages.addItemDecoration(decoration)
        // The page count is captured here once, so the listener never sees later changes to the
        // list size.
        val total = pages.size
        mBinding.sheetMusicPages.addOnScrollListener(PageScrollListener(total) { currentPage ->
            showPageIndicator(currentPage, total)
        })
    }

    private class PageScrollListener(
        private val pageCount: Int,
        private val onPageChanged: (Int) -> Unit,
    ) : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (pageCount <= 0) return
            val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val mostVisiblePage = findMostVisiblePage(recyclerView, lm)
            // A result of -1 (no children laid out) is ignored. A page equal to the last reported
            // one is skipped, so the callback fires only when the page changes, not on every
            // scrolled pixel.
            if (mostVisiblePage > 0 && mostVisiblePage != currentPage) {
                currentPage = mostVisiblePage
                onPageChanged(mostVisiblePage)
            }
        }

        /**
         * Starts at -1 so the first valid page found after scrolling is always reported.
         */
        private var currentPage: Int = -1

        private fun findMostVisiblePage(recyclerView: RecyclerView, lm: LinearLayoutManager): Int {
            // 最后一项底部 <= 列表底部时，已到列表末尾，显示最后一页；否则按可视区域算当前页
            val atBottom = !recyclerView.canScrollVertically(1)
            if (atBottom) return pageCount

            val listTop = recyclerView.paddingTop
            val listBottom = recyclerView.height - recyclerView.paddingBottom
            var bestPos = -1
            var bestArea = -1
            // Each child's bounds are clamped to the padded list area. For example, with an area
            // of 0–1000, a child at -300–400 counts 400 and a child at 414–1200 counts 586, so the
            // second child wins. A strict > keeps the earlier child on ties.
            for (i in 0 until lm.childCount) {
                val child = lm.getChildAt(i) ?: continue
                val top = child.top.coerceAtLeast(listTop)
                val bottom = child.bottom.coerceAtMost(listBottom)
                val area = (bottom - top).coerceAtLeast(0)
                if (area > bestArea) {
                    bestArea = area
                    bestPos = lm.getPosition(child)
                }
            }
            if (bestPos == -1) return -1
            // Converts the 0-based adapter position to a 1-based page and clamps it to
            // 1..pageCount.
            return (bestPos + 1).coerceIn(1, pageCount)
        }
    }

}
