/*
 * Exposes VipCenterPresenter to a host screen. The host calls purchaseGoods, loadGoodsInfo,
 * startPay or reset, and each of these starts one presenter load. Results come back through a
 * VCListener set with setListener. The View overrides are the return path: each forwards one
 * presenter result to one listener method. Nothing is queued, so results that arrive while no
 * listener is set are dropped.
 */
package com.elvivan.lib_vip.utils

import app.vip.bean.PriceRule
import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import app.vip.presenter.VipCenterPresenter
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean
import me.charity.core.base.mvp.BaseView
import app.vip.contract.VipCenterContract

class CSBaseVCApiManager (activity: Activity) : BaseView(activity),VipCenterContract.View {
    private var mListener: VCListener? = null

    // 懒加载 Presenter，仅在首次被访问时初始化并绑定 View。

    val viewModel: VipCenterPresenter by lazy {
        VipCenterPresenter().apply {
            attachView(this@CSBaseVCApiManager)
        }
    }

      /**
       * When callers pass only the goods id, this defaults to the "shortCut" type and a non-group
       * load.
       */
      fun purchaseGoods(goodsId: String,
                        type: String = "shortCut",
                        isGroup: Boolean = false){
          viewModel.loadGoodsDetail(goodsId, type, isGroup)
    }

    fun loadGoodsInfo(goodsId: String, type: String) {
        viewModel.loadRulePopWindow(goodsId, type)
    }
    fun startPay(payType: String, goodsId: String, type: String) {
        viewModel.loadCompliance(payType, goodsId, type)
    }
    /**
     * Reloads the whole goods list, and the result comes back through showGoodsList to
     * onVipCenterLoaded.
     */
    fun reset() {
        viewModel.loadGoodsList()
    }

    interface VCListener {
        fun onGoodsSelected(bean: GoodsListBean?, postType: String)
        fun onUserInfo(priceRule: PriceRule?)
        fun onRulePopWindow(bean: RulePopWindowInfoBean?)
        fun onVipCenterLoaded(vipCenterBean: List<GoodsListBean>)
    }
    fun setListener(listener: VCListener) {
        mListener = listener
    }

    override fun showGoodsDetail(bean: GoodsListBean?, type: String) {
        mListener?.onGoodsSelected(bean, type)
    }

    override fun showCompliance(priceRule: PriceRule?) {
        mListener?.onUserInfo(priceRule)
    }

    override fun showRulePopWindow(bean: RulePopWindowInfoBean?) {
        mListener?.onRulePopWindow(bean)
    }

    override fun showGoodsList(vipCenterBean: List<GoodsListBean>) {
        mListener?.onVipCenterLoaded(vipCenterBean)
    }

    /**
     * As with the lazy delegate, reading viewModel here builds and attaches the presenter if it
     * was never used, and then detaches it.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // 宿主 onDestroy 时解绑 Presenter
        viewModel.detachView()
    }
}
