/*
 * Each override returns one view read from mBinding. This lets the base class work with this
 * layout's agreement text, checkbox and toggle, its pay views and its package list without knowing
 * the binding type.
 */
package com.elvivan.lib_vip.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.vip.contract.VipCenterExGroup
import app.vip.presenter.VipCenterExPresenter
import com.elvivan.lib_vip.databinding.CsVipcenterFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * One goods group's page of the tabbed VIP centre (route /vip/CSVipCenterFragment, arguments
 * "goodsList" and "index"): BaseVipCenterFragment over its layout's views.
 */
@AndroidEntryPoint
class CSVipCenterFragment :
    Hilt_CSVipCenterFragment<CsVipcenterFragmentBinding, VipCenterExGroup.View, VipCenterExPresenter>(),
    VipCenterExGroup.View {

    override fun agreementTextView(): TextView = mBinding.paymentAgreement

    override fun checkBox(): View = mBinding.paymentAgreementCheckbox

    override fun toggleView(): View = mBinding.paymentAgreementDesc

    /**
     * This layout has no upgrade view, so the accessor returns null, as its nullable return type
     * allows.
     */
    override fun upgradeView(): View? = null

    /**
     * The single-pay views are returned as first and second; wechatView and aliView return the
     * separate pay layouts.
     */
    override fun firstPayView(): View = mBinding.singleWxPay

    override fun secondPayView(): View = mBinding.singleAliPay

    override fun recyclerView(): RecyclerView = mBinding.packageRecyclerView

    override fun wechatView(): View = mBinding.wxPayLayout

    override fun aliView(): View = mBinding.aliPayLayout
}
