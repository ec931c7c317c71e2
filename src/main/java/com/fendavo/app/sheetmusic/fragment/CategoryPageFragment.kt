/*
 * Shows one category group as a tab strip over a pager, with one SheetMusicListFragment per
 * sub-category. Each of those fragments is built from the group id and that sub-category's id. The
 * group arrives as a Parcelable argument set by newInstance.
 */
package com.fendavo.app.sheetmusic.fragment

import androidx.core.os.bundleOf
import com.fendavo.app.databinding.FragmentSheetMusicCategoryBinding
import com.fendavo.app.sheetmusic.bean.SheetMusicCategoryGroupBean
import dagger.hilt.android.AndroidEntryPoint
import me.charity.core.adapter.InnerPagerState2Adapter

@AndroidEntryPoint
class CategoryPageFragment : Hilt_CategoryPageFragment<FragmentSheetMusicCategoryBinding>() {

	fun getCategoryGroup(): SheetMusicCategoryGroupBean? =
		arguments?.getParcelable(KEY_CATEGORY_GROUP)

	override fun initView() {
		super.initView()
		// If the argument is missing or subList is empty, the pager is left without an adapter and
		// no tabs are set.
		val categoryGroup = getCategoryGroup() ?: return
		val subCategories = categoryGroup.subList
		if (subCategories.isEmpty()) return

		val fragments = subCategories.map {
			SheetMusicListFragment.newInstance(categoryGroup.id, it.id)
		}
		mBinding.subViewPager.adapter = InnerPagerState2Adapter(this@CategoryPageFragment).apply {
			setFragments(fragments)
		}
		// Tab titles are mapped from the same subList as the fragments, so tab i always matches
		// page i.
		mBinding.subTabLayout.setViewPager(
			mBinding.subViewPager, subCategories.map { it.name }.toMutableList()
		)
	}

	companion object {
		const val KEY_CATEGORY_GROUP = "key_category_group"

		fun newInstance(group: SheetMusicCategoryGroupBean): CategoryPageFragment = CategoryPageFragment().apply {
			arguments = bundleOf(KEY_CATEGORY_GROUP to group)
		}
	}
}
