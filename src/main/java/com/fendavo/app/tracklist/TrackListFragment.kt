/*
 * Shows one category's tracks as a two-column grid with pull-to-refresh and load-more. newInstance
 * stores the scene and category ids in arguments, which the getters read back on every access. The
 * first resume, and each refresh or load-more, goes through loadPage. The presenter's result
 * returns through showMaterialPage into handleData. Tapping a track that has content opens
 * TrackContentActivity with that content and the track name.
 */
package com.fendavo.app.tracklist

import adapter.TrackListAdapter
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.fendavo.app.databinding.FragmentTrackListBinding
import com.fendavo.app.tracklist.presenter.MaterialPagePresenter
import com.therouter.TheRouter
import contract.MaterialContract
import javax.inject.Inject
import me.charity.core.R
import me.charity.core.base.mvp.BasePagingBean
import me.charity.core.frame.decoration.GridSpaceItemDecoration

class TrackListFragment :
    Hilt_TrackListFragment<FragmentTrackListBinding, MaterialContract.MaterialContractView, MaterialPagePresenter>(),
    MaterialContract.MaterialContractView {

  companion object {
    const val KEY_SCENE_ID = "key_scene_id"
    const val KEY_CATEGORY_ID = "key_category_id"

    fun newInstance(sceneId: String, categoryId: Long): TrackListFragment {
      return TrackListFragment().apply {
        arguments = bundleOf(
          KEY_SCENE_ID to sceneId,
          KEY_CATEGORY_ID to categoryId,
        )
      }
    }
  }

  @Inject
  lateinit var mAdapter: TrackListAdapter

  val sceneId: String
    get() = arguments?.getString(KEY_SCENE_ID).orEmpty()

  private val categoryId: Long
    get() = arguments?.getLong(KEY_CATEGORY_ID) ?: 0L

  override fun initView() {
    mBinding.trackListRecyclerView.apply {
      layoutManager = GridLayoutManager(requireContext(), 2)
      adapter = mAdapter
      addItemDecoration(
        GridSpaceItemDecoration(
          requireContext(),
          space = R.dimen.dp_10,
        )
      )
    }

    val emptyView = layoutInflater.inflate(
      com.fendavo.app.R.layout.layout_sheet_music_empty,
      mBinding.trackListRecyclerView,
      false
    )
    emptyView.findViewById<TextView>(com.fendavo.app.R.id.empty_notice_text).text = "暂无曲目"
    mAdapter.setEmptyView(emptyView)
    // Items whose content is null or empty ignore the tap. Otherwise the content and name go out
    // under the extra keys that TrackContentActivity reads.
    mAdapter.setOnItemClickListener { _, _, position ->
      val item = mAdapter.getItem(position)
      val content = item.content.orEmpty()
      
      // 如果有 content，导航到 WebView 页面
      if (content.isNotEmpty()) {
        TheRouter.build("/piano/TrackContentActivity").apply {
          withString(TrackContentActivity.EXTRA_CONTENT, content)
          withString(TrackContentActivity.EXTRA_TITLE, item.name.orEmpty())
        }.navigation()
      }
    }

    setRefreshLoadMoreListener(mBinding.refreshLayout) { page ->
      loadPage(page)
    }
  }

  override fun onFirstResume() {
    // Resets pageNumber to 1 to match the page loaded here.
    pageNumber = 1
    loadPage(1)
  }

  override fun showMaterialPage(result: BasePagingBean<ReloadingBean>?) {
    handleData(mBinding.refreshLayout, mAdapter, result)
  }

  private fun loadPage(page: Int) {
    // Example: a sceneId of "" or a categoryId of 0 never reaches the presenter. Instead, a bean
    // flagged with setNothing(true) is passed to showMaterialPage, just like a real result.
    if (sceneId.isEmpty() || categoryId <= 0L) {
      showMaterialPage(BasePagingBean<ReloadingBean>().apply { setNothing(true) })
      return
    }
    presenter.loadMaterialPage(
      sceneId = sceneId,
      categoryId = categoryId,
      page = page,
    )
  }
}
