/*
 * Implements CSBaseVCApiManager.VCListener for the VIP center activity by passing each result
 * straight to an activity method. For example, a loaded goods list goes to
 * requestVIPPackageSuccessEx, and a price rule goes to pushRule. Null beans are passed on
 * unchanged.
 */
package com.elvivan.lib_vip.activity

import app.vip.bean.PriceRule
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean
import com.elvivan.lib_vip.utils.CSBaseVCApiManager

internal class VipCenterCallbackForwarder(
    private val activity: BaseVIPCenterMVPActivity<*, *, *>,
) : CSBaseVCApiManager.VCListener {
    override fun onUserInfo(priceRule: PriceRule?) {
        activity.pushRule(priceRule)
    }

    override fun onRulePopWindow(bean: RulePopWindowInfoBean?) {
        activity.onRulePopConfirm(bean)
    }

    override fun onGoodsSelected(bean: GoodsListBean?, type: String) {
        activity.onGoodsDetailLoaded(bean, type)
    }

    override fun onVipCenterLoaded(vipCenterBean: List<GoodsListBean>) {
        activity.requestVIPPackageSuccessEx(vipCenterBean)
    }
}
