package com.elvivan.lib_vip.activity

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.elvivan.lib_vip.databinding.CsVipcenterexActivityBinding
import com.elvivan.lib_vip.fragment.BaseVipCenterFragment
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint
import app.vip.pay.MemberGoodsBean
import presenter.VipCenterExPresenter
import me.charity.core.adapter.InnerPagerState2Adapter
import contract.VipCenterExGroup

/**
 * 默认VIP支付主页
 */
@AndroidEntryPoint
class CSVIPCenterExActivity :
    DefaultVipCenterExActivity<CsVipcenterexActivityBinding, VipCenterExGroup.View, VipCenterExPresenter>(),
    VipCenterExGroup.View {

    /**
     * Null until the first onPageSelected, so getCurrentVipFragment can return null.
     */
    private var currentFragment: BaseVipCenterFragment<*, *, *>? = null

    private val fragments: MutableList<Fragment> = mutableListOf()

    override fun getCurrentVipFragment(): BaseVipCenterFragment<*, *, *>? {
        return currentFragment
    }

    override fun getHeaderBackView(): View {
        return binding.pageFinish
    }

    override fun getHeaderShuoming(): AppCompatTextView {
        return binding.paymentAgreement
    }

    override fun getHeaderDefaultTitleView(): TextView {
        return binding.focusUserName
    }

    override fun getHeaderRecordView(): View {
        return binding.focusRecordLayout
    }

    override fun getHeaderRecordTextView(): TextView {
        return binding.focusRecordTime
    }

    override fun getHeaderFocusAvatarView(): AppCompatImageView {
        return binding.focusUserAvatar
    }

    override fun getConfirmView(): TextView {
        return binding.startPay
    }

    override fun showGoodsPages(list: List<MemberGoodsBean>) {
        // Clears earlier pages so that a repeated call rebuilds the list instead of appending to
        // it.
        if (fragments.size > 0) {
            fragments.clear()
        }
        // One fragment per goods group, each given its goods list and its position. The !! throws
        // if the route yields no fragment.
        list.forEachIndexed { index, bean ->
            fragments.add(TheRouter
                .f("/vip/CSVipCenterFragment")
                .n0("goodsList", bean.goodsList.toTypedArray())
                .h0("index", index)
                .m()!!)
        }
        binding.viewPager.apply {
            // Saved state is turned off, so the pages are always rebuilt from fresh data rather
            // than restored.
            isSaveEnabled = false
            adapter = InnerPagerState2Adapter(this@CSVIPCenterExActivity).apply {
                setFragments(fragments)
            }
            // Keeps every page alive; for example, three groups give a limit of 3.
            offscreenPageLimit = fragments.size
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Every routed page must be a BaseVipCenterFragment, or this cast throws.
                    currentFragment = fragments[position] as BaseVipCenterFragment<*, *, *>
                }
            })
        }
    }
}
