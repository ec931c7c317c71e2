/*
 * Shows a paged list of sheet music for one category and sub-category, loaded by
 * SheetMusicListPresenter and passed to the base class's handleData. RefreshVersion acts as a
 * counter shared between pages. A favorite change bumps it, and onResume reloads page 1 whenever
 * the counter differs from this fragment's lastVersion. Tapping a row opens the detail route.
 * Tapping the favorite icon asks the presenter to update that item, and the result comes back
 * through showSheetMusicItem.
 */
package com.fendavo.app.sheetmusic.fragment

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fendavo.app.R
import com.fendavo.app.databinding.FragmentSheetMusicListBinding
import com.fendavo.app.sheetmusic.bean.SheetMusicBean
import com.fendavo.app.sheetmusic.presenter.SheetMusicListContract
import com.fendavo.app.sheetmusic.presenter.SheetMusicListPresenter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint
import ed.RefreshVersion
import app.sheetmusic.ui.SheetMusicAdapter
import me.charity.core.base.mvp.BasePagingBean
import me.charity.core.frame.decoration.SpacesItemDecoration
import javax.inject.Inject

/**
 * 需要接收参数 categoryID,subCategoryID
 */
@AndroidEntryPoint
class SheetMusicListFragment : Hilt_SheetMusicListFragment<FragmentSheetMusicListBinding, SheetMusicListContract.SheetMusicListView, SheetMusicListPresenter, SheetMusicBean>(), SheetMusicListContract.SheetMusicListView {

	@Inject
	lateinit var sheetMusicAdapter: SheetMusicAdapter
	/**
	 * Holds the counter value this fragment last loaded or produced itself. It is compared with
	 * the current value in onResume.
	 */
	private var lastVersion: Long = RefreshVersion.currentVersion()

	/**
	 * When the arguments are missing, both ids read as 0L.
	 */
	private val categoryId: Long get() = arguments?.getLong(KEY_CATEGORY_ID) ?: 0L
	private val subCategoryId: Long get() = arguments?.getLong(KEY_SUB_CATEGORY_ID) ?: 0L

	override fun showSheetMusicItem(position: Int, item: SheetMusicBean) {
		// Bumping first and then syncing means other pages see a new value while this one does
		// not. For example, the counter goes from 3 to 4 and lastVersion becomes 4, so pages still
		// holding 3 reload on resume but this page does not reload for its own change.
		RefreshVersion.bumpVersion()// 通过此方式通知其他页面，需要刷新了
		lastVersion = RefreshVersion.currentVersion()// 自己的版本同步
		sheetMusicAdapter.setData(position, item)
	}

	override fun getAdapter(): BaseQuickAdapter<SheetMusicBean, *> = sheetMusicAdapter

	override fun getRecyclerView(): RecyclerView = mBinding.sheetMusicRecyclerView

	override fun getRefreshLayout(): SmartRefreshLayout = mBinding.refreshLayout

	override fun loadData(page: Int) {
		presenter.loadSheetMusic(categoryId, subCategoryId, page)
	}

	override fun initView() {
		super.initView()
		mBinding.refreshLayout.let { refresh->
			val header = MaterialHeader(requireContext())
			header.setColorSchemeResources(R.color.c_2f2717)
			refresh.setRefreshHeader(header)
		}
		// 谱子列表
		mBinding.sheetMusicRecyclerView.let { recyclerView ->
			recyclerView.layoutManager = LinearLayoutManager(requireContext())
			recyclerView.adapter = sheetMusicAdapter
			recyclerView.addItemDecoration(SpacesItemDecoration(requireContext(),1).apply {
				// Adds transparent 12dp spacing between rows.
				setParam(R.color.transparent, me.charity.core.R.dimen.dp_12)
			})
		}

		// 设置空视图
		sheetMusicAdapter.setEmptyView(layoutInflater.inflate(R.layout.layout_sheet_music_empty, mBinding.sheetMusicRecyclerView, false).apply {
			findViewById<TextView>(R.id.empty_notice_text).text = "暂无曲谱"
		})
		sheetMusicAdapter.setOnItemChildClickListener { adapter, view, position ->
			when (view.id) {
				R.id.sheet_music_favorite -> {
					// Passing the position lets the presenter's result replace exactly this row
					// through showSheetMusicItem.
					sheetMusicAdapter.getItem(position).also { presenter.updateSheetMusicItem(position, it) }
				}
			}
		}
		// 可以跳转到谱子详情
		sheetMusicAdapter.setOnItemClickListener { _, _, position ->
			sheetMusicAdapter.getItem(position).also { item ->
				TheRouter.build("/piano/SheetMusicDetailActivity").apply {
					// The whole item is passed to the detail screen under this key.
					withParcelable("key_sheet_music", item)
				}.navigation()
			}
		}
	}

	override fun onFirstResume() {
		super.onFirstResume()
		// Resets the base class's page counter, so later paging continues from page 1.
		pageNumber = 1

		presenter.loadSheetMusic(categoryId,subCategoryId,1)
	}

	override fun onResume() {
		super.onResume()
		val version = RefreshVersion.currentVersion()
		// Reloads only when another page (or this one, before its sync) has changed the counter.
		// This keeps plain resumes from refetching.
		if (version != lastVersion) {
			lastVersion = version
			pageNumber = 1
			presenter.loadSheetMusic(categoryId, subCategoryId, 1)
		}
	}

	override fun showListError(message: String) {
		this.showWarning(message)
	}

	override fun showSheetMusicPage(bean: BasePagingBean<SheetMusicBean?>?) {
		// A null bean is also passed on to handleData unchanged.
		handleData(bean)
	}

	companion object {
		const val KEY_CATEGORY_ID = "key_category_id"
		const val KEY_SUB_CATEGORY_ID = "key_sub_category_id"

		/**
		 * Both ids are stored as Long arguments and read back by the categoryId and subCategoryId
		 * getters.
		 */
		fun newInstance(categoryID: Long, subCategoryID: Long): SheetMusicListFragment = SheetMusicListFragment().apply {
			arguments = bundleOf(
				KEY_CATEGORY_ID to categoryID,
				KEY_SUB_CATEGORY_ID to subCategoryID
			)
		}
	}
}
