/*
 * Wraps a SplashVipCenterPresenter as its view, so a host can drive the splash-screen VIP flow
 * through three request methods and get the results back through one SplashListener. Each request
 * goes straight to the presenter. The presenter answers through the View overrides, and each of
 * those forwards to the matching listener method. Set the listener before issuing requests,
 * because results that arrive while it is null are dropped.
 */
package com.elvivan.lib_vip.utils

import app.vip.bean.PriceRule
import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import app.vip.presenter.SplashVipCenterPresenter
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean
import me.charity.core.base.mvp.BaseView
import app.vip.contract.SplashVipCenterContract

class CSBaseSplashVCApiManager(activity: Activity) : BaseView(activity),SplashVipCenterContract.View {
    private var mListener: SplashListener? = null

    // 懒加载 Presenter，仅在首次被访问时初始化并绑定 View。

    val viewModel: SplashVipCenterPresenter by lazy {
        SplashVipCenterPresenter().apply {
            attachView(this@CSBaseSplashVCApiManager)
        }
    }
    fun purchaseGoods(goodsId: String, goodsType: String, isGroup: Boolean){
        viewModel.loadGoodsDetail(goodsId, goodsType, isGroup)
    }

    fun loadGoodsInfo(goodsId: String, type: String) {
        viewModel.loadRulePopWindow(goodsId, type)
    }
    fun startPay(payType: String, goodsId: String, type: String) {
        viewModel.loadCompliance(payType, goodsId, type)
    }
    interface SplashListener {
        fun onUserInfo(priceRule: PriceRule?)
        fun onRulePopWindow(bean: RulePopWindowInfoBean?)
        fun onGoodsList(bean: GoodsListBean?, isGroup: Boolean)
    }

    fun setListener(listener: SplashListener) {
        mListener = listener
    }

    override fun showCompliance(priceRule: PriceRule?) {
        mListener?.onUserInfo(priceRule)
    }

    override fun showRulePopWindow(bean: RulePopWindowInfoBean?) {
        mListener?.onRulePopWindow(bean)
    }

    override fun showGoodsDetail(bean: GoodsListBean?, isGroup: Boolean) {
        mListener?.onGoodsList(bean, isGroup)
    }
    /**
     * Reading viewModel here creates and attaches the presenter if no request ever used it, and
     * then detaches it straight away.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // 宿主 onDestroy 时解绑 Presenter
        viewModel.detachView()
    }
}
