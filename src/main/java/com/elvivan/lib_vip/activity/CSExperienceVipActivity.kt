/*
 * Shows an experience-VIP popup and, when the user opts in, runs a zero-price purchase before
 * closing the page. onCreate reads the scheme from the intent, requests the goods detail in the
 * background and opens the popup. The popup's click callback either closes the page or calls
 * startPay. Payment needs goodsInfo, so startPay and showGoodsDetail pass the isVisible flag back
 * and forth to retry the load once. On success the user info is reloaded, and showUserInfo closes
 * the page.
 */
package com.elvivan.lib_vip.activity

import android.os.Build
import android.os.Bundle
import manager.AdManager
import app.bean.SchemeInfoBean
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_common_new.util.ShortcutHelper
import com.elvivan.lib_login.bean.UserInfoBean
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.lib_vip.databinding.CsvipExperiencevipActivityBinding
import com.elvivan.lib_vip.widget.dialog.ExperienceXpopup
import app.vip.contract.ExperienceVipContract as PayContract
import dagger.hilt.android.AndroidEntryPoint
import com.lxj.xpopup.XPopup
import app.vip.presenter.ExperienceVipPresenter
import toast.ToastUtil

/**
 * 体验VIP页面
 * 功能：
 * 1. 接收传入的方案信息
 * 2. 展示体验VIP弹窗
 * 3. 用户点击弹窗开通按钮时发起支付，未开通则关闭当前页面
 * 4. 支付成功后刷新用户信息，刷新完成后在回调结束时关闭当前页面
 */
@AndroidEntryPoint
class CSExperienceVipActivity : Hilt_CSExperienceVipActivity<CsvipExperiencevipActivityBinding, PayContract.View, ExperienceVipPresenter>(), PayContract.View {

    /**
     * Set in onCreate, which finishes when it is null, so later code dereferences it with !!.
     */
    @JvmField
    var schemeInfo: SchemeInfoBean? = null

    /**
     * Stays null until showGoodsDetail runs; startPay checks it to choose between paying and
     * reloading.
     */
    @JvmField
    var goodsInfo: GoodsListBean? = null

    /**
     * Built on first access; the callback gets whether the user chose to open: true starts payment
     * with one reload allowed, false closes the page.
     */
    val experienceXpopup: ExperienceXpopup by lazy {
        ExperienceXpopup(this).also {
            it.setStartPayClickBolck { isPay ->
                if(isPay) {
                    startPay(true)
                }else {
                    finish()
                }
            }

        }
    }

    /**
     * 启动支付流程
     * @param isVisible Boolean 尚未获取到套餐信息时，为 true 则重新加载套餐，否则提示失败
     *
     */
    private fun startPay(isVisible: Boolean) {
        if(goodsInfo == null) {
            // A click before the goods arrive reloads with true; showGoodsDetail then calls back
            // with false, so a second miss shows the toast instead of looping.
            if(isVisible) {
                presenter.loadGoodsDetail(schemeInfo!!.goodsId?:"",true)
            }else {
                ToastUtil.show("获取套餐信息失败")
            }
        }else {
            goodsInfo?.let {
                // This loading indicator is dismissed in showUserInfo.
                showLoading2("")
                presenter.requestZeroPay(it.realPrice, it.id, it.discountAmount,"member",it.gType)
            }
        }
    }

    override fun onEmptyEvent() {

    }

    override fun onPayDialogShown() {
        super.onPayDialogShown()
    }

    override fun onPayDialogHidden() {
        super.onPayDialogHidden()
    }

    override fun onPayError(str: String?, msg: String?) {
        super.onPayError(str, msg)
    }

    fun showExperiencePopup() {
        // Keeps a second popup from stacking over one already showing.
        if(experienceXpopup.isShow()) return

        experienceXpopup.apply {
            setImageUrl(schemeInfo!!.imageUrl?:"")

        }
        // Outside touches and back presses are ignored, so the popup closes only through its own
        // buttons.
        XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(experienceXpopup).show()
    }

    override fun showGoodsDetail(goods: GoodsListBean?, isVisible: Boolean) {
        goodsInfo = goods
        // The first load from onCreate passes false, so the goods are only stored; only the reload
        // from startPay goes on to payment.
        if(isVisible) {
            startPay(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 has the typed overload; older versions cast instead, and a wrong type becomes
        // null.
        schemeInfo = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("schemeInfoBean", SchemeInfoBean::class.java)
        } else {
            intent.getSerializableExtra("schemeInfoBean") as? SchemeInfoBean
        }
        if(schemeInfo == null) {
            finish()
            return
        }

        // Started before the popup opens, so the goods can arrive while the user reads it.
        presenter.loadGoodsDetail(schemeInfo!!.goodsId?:"", false)
        showExperiencePopup()
    }

    /**
     * Inverts the base class answer for this page.
     */
    override fun isTitleBarLayout(): Boolean
        = !super.isTitleBarLayout()

    override fun onPayCancelled() {
        super.onPayCancelled()
    }

    override fun onOrderCreated(str: String?) {
        super.onOrderCreated(str)
    }

    override fun onPayStarted() {
        super.onPayStarted()
    }

    /**
     * The page closes inside the market-comment callback, or right away when no comment helper
     * exists.
     */
    override fun showUserInfo(bean: UserInfoBean?) {
        dismissLoading()
        experienceXpopup.dismiss()
        val commentHelper = AdManager.getCommentHelper()
        if (commentHelper != null) {
            commentHelper.gotoMarketComment(this) {
                finish()
            }
        } else {
            finish()
        }
    }

    override fun onPayVerifying() {
        super.onPayVerifying()
    }

    /**
     * Membership is marked and shortcuts are cleared before the reload; its result arrives in
     * showUserInfo, which closes the page.
     */
    override fun onZeroPaySuccess() {
        UserInfoManager.isMember = true
        ShortcutHelper.removeAllShortcuts(this)
        presenter.loadUserInfo()
    }

}
