/*
 * Lists the user's favorited sheet music one page at a time. The base class asks for pages through
 * onLoadPage, and results come back through onPagingResult. The presenter loads the favorites and
 * toggles them, then answers through showFavoritePage, showSheetMusicItem and showFavoriteError. A
 * RefreshVersion value is kept as the last version seen. onResume reloads page 1 when the version
 * has changed, and this activity's own toggle updates its saved value so that toggle alone causes
 * no reload. Tapping a row opens SheetMusicDetailActivity with the bean as a parcelable extra.
 */
package com.fendavo.app.sheetmusic.favorite

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.flyjingfish.android_aop_core.annotations.SingleClick
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.module.common.utils.AdFunctionHelper
import com.fendavo.app.R
import com.fendavo.app.databinding.ActivityMyFavoriteSheetMusicBinding
import com.fendavo.app.sheetmusic.bean.SheetMusicBean
import com.fendavo.app.sheetmusic.detail.SheetMusicDetailActivity
import com.scwang.smart.refresh.header.MaterialHeader
import com.therouter.TheRouter
import ed.RefreshVersion
import callback.DownloadListener
import app.sheetmusic.ui.SheetMusicAdapter
import me.charity.core.base.mvp.BasePagingBean
import me.charity.core.frame.decoration.SpacesItemDecoration
import javax.inject.Inject
import toast.ToastUtil

/**
 * 我的收藏 - 曲谱收藏列表。
 *
 */
class MyFavoriteSheetMusicActivity :
    Hilt_MyFavoriteSheetMusicActivity<ActivityMyFavoriteSheetMusicBinding, MyFavoriteSheetMusicContract.View, MyFavoriteSheetMusicPresenter, SheetMusicBean>(),
    MyFavoriteSheetMusicContract.View {

    @Inject
    lateinit var sheetMusicAdapter: SheetMusicAdapter

    /**
     * Version seen when the list was last loaded or changed here. onResume compares the current
     * version against it.
     */
    private var favoriteVersion = RefreshVersion.currentVersion()

    override fun getRefreshLayout() = mBinding.smartRefreshLayout

    override fun getRecyclerView() = mBinding.favoriteRecyclerView

    override fun getAdapter(): BaseQuickAdapter<SheetMusicBean, *> = sheetMusicAdapter

    /**
     * Called by the paging base for later pages. The first page is requested directly at the end
     * of onCreate.
     */
    override fun onLoadPage(page: Int) {
        mInternalPresenter.loadFavorites(page)
    }

    override fun showFavoritePage(page: BasePagingBean<SheetMusicBean>?) {
        onPagingResult(page)
    }

    @SingleClick
    override fun onClick(v: View) {
        when (v.id) {
            R.id.page_finish -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.setTitleBar(this, mBinding.titleContainer)
        ImmersionBar.with(this, false).apply { statusBarDarkFont(true) }.init()

        val favoriteRecyclerView = mBinding.favoriteRecyclerView
        setBackClick(mBinding.pageFinish)
        favoriteRecyclerView.layoutManager = LinearLayoutManager(this)
        favoriteRecyclerView.adapter = sheetMusicAdapter
        val decoration = SpacesItemDecoration(this, 1)
        val color = R.color.transparent
        val space = me.charity.core.R.dimen.dp_12
        decoration.setParam(color, space)
        favoriteRecyclerView.addItemDecoration(decoration)

        // The RecyclerView is passed as parent only for layout params. With attachToRoot set to
        // false, the adapter owns the view as its empty placeholder.
        val emptyView = layoutInflater.inflate(
            R.layout.layout_sheet_music_empty, mBinding.favoriteRecyclerView, false
        )
        sheetMusicAdapter.setEmptyView(emptyView)

        // Only the favorite button's click is handled. The presenter's result returns through
        // showSheetMusicItem with the same position.
        sheetMusicAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.sheet_music_favorite) {
                val item = sheetMusicAdapter.getItem(position)
                mInternalPresenter.toggleFavorite(position, item)
            }
        }
        // When AppUtils.isAppDebug() is true the detail opens at once. Otherwise it opens only after the ad
        // helper's listener receives onPause.
        sheetMusicAdapter.setOnItemClickListener { _, _, position ->
            if (AppUtils.isAppDebug()) {
                val sheetMusic = sheetMusicAdapter.getItem(position)
                // The bean goes under EXTRA_SHEET_MUSIC, the key SheetMusicDetailActivity reads in
                // its lazy intent lookup.
                TheRouter.build("/piano/SheetMusicDetailActivity").apply {
                    withParcelable(SheetMusicDetailActivity.EXTRA_SHEET_MUSIC, sheetMusic)
                }.navigation()
            } else {
                AdFunctionHelper.startFunctionAd(
                    this,
                    2165L,
                    "我的收藏",
                    "曲谱详情",
                    object : DownloadListener {
                        // The clicked position is captured, and the item is read from the adapter
                        // when this callback runs, not when the row was tapped.
                        override fun onPause() {
                            //调用更新进度接口
                            AdFunctionHelper.updateProgress(2165L)

                            val sheetMusic = sheetMusicAdapter.getItem(position)
                            TheRouter.build("/piano/SheetMusicDetailActivity").apply {
                                withParcelable(SheetMusicDetailActivity.EXTRA_SHEET_MUSIC, sheetMusic)
                            }.navigation()
                        }

                        override fun onResume() {}
                        override fun onStop() {}
                    })
            }
        }
        mBinding.smartRefreshLayout.setRefreshHeader(MaterialHeader(this).apply {
            setColorSchemeResources(R.color.c_2f2717)
        })
        // The page number is reset before loading so the paging base treats the result as the
        // first page.
        setPageNumber(1)
        mInternalPresenter.loadFavorites(1)
    }

    /**
     * Example: the version was 3 when saved, another screen bumps it to 4, and on return 4 differs
     * from 3, so page 1 is loaded again and 4 is saved.
     */
    override fun onResume() {
        super.onResume()
        val current = RefreshVersion.currentVersion()
        if (current != favoriteVersion) {
            favoriteVersion = current
            setPageNumber(1)
            mInternalPresenter.loadFavorites(1)
        }
    }

    override fun showSheetMusicItem(position: Int, item: SheetMusicBean) {
        // Bumping first and then saving the new value marks the data as changed for other holders
        // of the old version. This screen's next onResume still sees no difference, so it does not
        // reload.
        RefreshVersion.bumpVersion()
        favoriteVersion = RefreshVersion.currentVersion()
        // An item that is no longer favorited is removed. The range check skips positions that no
        // longer exist in the adapter. A favorited item replaces its row in place.
        if (!item.isFavorited) {
            if (position in 0 until sheetMusicAdapter.itemCount) {
                sheetMusicAdapter.remove(position)
            }
            return
        }
        sheetMusicAdapter.setData(position, item)
    }

    override fun showFavoriteError(message: String) {
        ToastUtil.show(message)
    }

    /**
     * Returns the opposite of the base class value.
     */
    override fun isStatusBarEnabled(): Boolean = !super.isStatusBarEnabled()

}
