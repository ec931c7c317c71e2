/*
 * Shows sheet-music categories as swipeable tabs. onCreate styles the system bars, wires the back
 * and favorites buttons to onClick, and asks the presenter to load categories. The presenter
 * replies through the view callbacks: showCategoryGroups builds the pages and tabs, and showCategoryError
 * shows a toast.
 */
package com.fendavo.app.sheetmusic

import android.os.Bundle
import android.view.View
import com.flyjingfish.android_aop_core.annotations.SingleClick
import com.gyf.immersionbar.ImmersionBar
import com.fendavo.app.R
import com.fendavo.app.databinding.ActivitySheetMusicBinding
import com.fendavo.app.sheetmusic.bean.SheetMusicCategoryGroupBean
import com.fendavo.app.sheetmusic.fragment.CategoryPageFragment
import com.fendavo.app.sheetmusic.presenter.SheetMusicCategoryContract
import com.fendavo.app.sheetmusic.presenter.SheetMusicCategoryPresenter
import dagger.hilt.android.AndroidEntryPoint
import me.charity.core.adapter.InnerPagerState2Adapter
import me.charity.core.ext.navigateTo
import toast.ToastUtil

@AndroidEntryPoint
class SheetMusicActivity :
    Hilt_SheetMusicActivity<ActivitySheetMusicBinding, SheetMusicCategoryContract.SheetMusicCategoryView, SheetMusicCategoryPresenter>(),
    SheetMusicCategoryContract.SheetMusicCategoryView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImmersionBar.setTitleBar(this, mBinding.titleContainer)
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            init()
        }

        // Both views route to onClick, whose when branches must use these views' ids.
        bindClickListeners(mBinding.pageFinish, mBinding.tvMyFavorite)

        mInternalPresenter.loadCategories()
    }

    /**
     * Inverts the base class's swipe-back setting.
     */
    override fun isStatusBarEnabled(): Boolean {
        return !super.isStatusBarEnabled()
    }

    override fun showCategoryError(error: String) {
        ToastUtil.show(error)
    }

    @SingleClick
    override fun onClick(view: View) {
        when (view.id) {
            R.id.page_finish -> {
                finish()
            }

            R.id.tv_my_favorite -> {
                // The route string must match the path registered for the destination screen.
                navigateTo("/piano/MyFavoriteSheetMusicActivity")
            }
        }
    }

    override fun showCategoryGroups(tree: List<SheetMusicCategoryGroupBean>) {
        // An empty result returns early, leaving whatever adapter and tabs were already set.
        if (tree.isEmpty()) return
        // Build pages: one CategoryPageFragment per group
        val pages = ArrayList<CategoryPageFragment>(tree.size).apply {
            tree.forEach { group ->
                add(CategoryPageFragment.newInstance(group))
            }
        }

        // Each call installs a new adapter, replacing all earlier pages.
        mBinding.viewPager.adapter = InnerPagerState2Adapter(this).apply {
            setFragments(pages)
        }
        // Titles come from the same list in the same order as the pages, so three groups give
        // three pages and three titles at indexes 0 to 2.
        mBinding.tabLayout.setViewPager(
            mBinding.viewPager,
            tree.map { it.name }.toList()
        )
    }
}
