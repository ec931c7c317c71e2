/*
 * Shows track categories as swipeable tabs, one TrackListFragment per category. onCreate asks the
 * presenter for categories with the fixed argument "2401", and the answer arrives in
 * showCategories. That method builds the fragments, the pager adapter and the tab strip from one
 * list. Titles and fragments keep the same order, so tab i names page i.
 */
package com.fendavo.app.tracklist

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.flyjingfish.android_aop_core.annotations.SingleClick
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.lib_common_new.bean.SenceCategroyBean
import com.fendavo.app.R
import com.fendavo.app.databinding.ActivityTrackListBinding
import com.fendavo.app.tracklist.presenter.SceneCategoryPresenter
import contract.SceneCategoryContract
import me.charity.core.ext.navigateTo

class TrackListActivity :
    Hilt_TrackListActivity<ActivityTrackListBinding, SceneCategoryContract.SceneCategoryContractView, SceneCategoryPresenter>(),
    SceneCategoryContract.SceneCategoryContractView {

  override fun isTitleBarLayout(): Boolean = !super.isTitleBarLayout()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    ImmersionBar.setTitleBar(this, mBinding.titleContainer)
    ImmersionBar.with(this, false)
      .statusBarDarkFont(true)
      .init()

    bindClickListeners(
      mBinding.pageFinish,
      mBinding.myFavoriteText,
    )

    getPresenterInstance().loadCategories("2401")
  }

  @SingleClick
  override fun onClick(v: View) {
    when (v.id) {
      R.id.page_finish -> finish()

      R.id.tv_my_favorite -> {
        navigateTo("/piano/MyFavoriteSheetMusicActivity")
      }
    }
  }

  override fun showCategories(list: List<SenceCategroyBean>) {
    // An empty list leaves the pager without an adapter and the tabs unset.
    if (list.isEmpty()) {
      return
    }

    val titles = list.map { it.name }.toMutableList()
    val fragments = list.map { category ->
      val sceneId = category.sceneId.orEmpty()
      TrackListFragment.newInstance(
        sceneId = sceneId,
        categoryId = category.id,
      )
    }
    mBinding.viewPager.apply {
      isSaveEnabled = false
      adapter = TrackPagerAdapter(
        activity = this@TrackListActivity,
        fragments = fragments,
      )
      // A limit equal to the page count keeps every category page alive once created. For example,
      // with 5 categories, switching tabs never rebuilds a list.
      offscreenPageLimit = fragments.size
    }

    mBinding.slidingTabLayout.setViewPager(mBinding.viewPager, titles)
  }

  class TrackPagerAdapter(
    activity: FragmentActivity,
    private val fragments: List<Fragment>,
  ) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = fragments.size

    /**
     * Returns the instance built in showCategories for each position instead of creating a new
     * fragment.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
  }
}
