/*
 * Hosts a ViewPager2 with one goods fragment per group and gives the VipCenterExGroup presenter
 * fixed header, price and pay views. showGoodsList rebuilds the fragment list through a TheRouter
 * route, passing each group's goods array and its index. A page-change callback tracks the
 * selected fragment, which vipCenterFragment returns.
 */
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
import app.vip.presenter.VipCenterExPresenter
import me.charity.core.adapter.InnerPagerState2Adapter
import app.vip.contract.VipCenterExGroup

/**
 * 默认VIP支付主页
 */
@AndroidEntryPoint
class CSVIPCenterExActivity :
    Hilt_CSVIPCenterExActivity<CsVipcenterexActivityBinding, VipCenterExGroup.View, VipCenterExPresenter>(),
    VipCenterExGroup.View {

    /**
     * Null until a page is first selected; after that it is the fragment at the selected pager
     * position.
     */
    private var currentFragment: BaseVipCenterFragment<*, *, *>? = null

    private val fragments: MutableList<Fragment> = mutableListOf()

    override fun vipCenterFragment(): BaseVipCenterFragment<*, *, *>? {
        return currentFragment
    }

    override fun closeView(): View {
        return binding.pageFinish
    }

    override fun priceView(): AppCompatTextView {
        return binding.paymentAgreement
    }

    override fun openingNameView(): TextView {
        return binding.focusUserName
    }

    override fun openingLayout(): View {
        return binding.focusRecordLayout
    }

    override fun openingTimeView(): TextView {
        return binding.focusRecordTime
    }

    override fun avatarView(): AppCompatImageView {
        return binding.focusUserAvatar
    }

    override fun doctrineView(): TextView {
        return binding.startPay
    }

    /**
     * Any earlier fragments are dropped first, so the pager reflects only the latest list.
     */
    override fun showGoodsList(list: List<MemberGoodsBean>) {
        if (fragments.size > 0) {
            fragments.clear()
        }
        // Fragment i gets group i's goods as an array under "goodsList" and i under "index". The
        // !! throws if the route creates no fragment.
        list.forEachIndexed { index, bean ->
            fragments.add(TheRouter
                .build("/vip/CSVipCenterFragment")
                .withSerializable("goodsList", bean.goodsList.toTypedArray())
                .withInt("index", index)
                .createFragment<Fragment>()!!)
        }
        binding.viewPager.apply {
            // With state saving off, the pager does not restore saved pages over the freshly built
            // list.
            isSaveEnabled = false
            adapter = InnerPagerState2Adapter(this@CSVIPCenterExActivity).apply {
                setFragments(fragments)
            }
            // The limit equals the page count, so every page stays created while off screen.
            offscreenPageLimit = fragments.size
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The cast requires every routed fragment to be a BaseVipCenterFragment.
                    // Selecting page 1, for example, makes vipCenterFragment return fragments[1].
                    currentFragment = fragments[position] as BaseVipCenterFragment<*, *, *>
                }
            })
        }
    }
}
