/*
 * Runs a membership purchase screen. It lists goods filtered by payment type, shows each package's
 * agreement rule, and turns a buy click into an order through payManager. Cached goods from
 * CSVIPLocalMMKVUtil are shown first in initData, and requestVIPPackageSuccessEx re-renders only
 * when fresh data differs. Both paths go through onVipPackageLoaded, classifyPayTypes and
 * refreshGoodsState, then a posted callback that picks the selected package and calls
 * updateSelection. updateSelection either reuses a PriceRule from ruleSet or asks apiManager for
 * one, and pushRule adds it and redraws the agreement area. A buy click goes onBuyButtonClick,
 * then handlePay, then agreement popups or startBuy, then submitOrder; outcomes come back into
 * onPaySuccess, onSubscribeSuccess, onUpgradeSuccess and finishActivity, all sharing
 * selectedGoods, payType and ruleSet.
 */
package com.elvivan.lib_vip.activity

import app.vip.bean.PriceRule
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.net.UserSettings
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ResourceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.reflect.TypeToken
import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.util.RandomUtil
import com.elvivan.lib_common_new.util.ShortcutHelper
import com.elvivan.lib_common_new.util.SwitchConfigManager
import me.charity.core.ext.startNavigationActivity as startActivityByPath
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.lib_vip.R
import com.elvivan.lib_vip.adapter.BaseVipAdapter
import com.elvivan.lib_vip.adapter.MemberPackageHorizontalAdapter
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean
import com.elvivan.lib_vip.utils.CSBaseVCApiManager
import com.elvivan.lib_vip.utils.CSPayManager
import com.elvivan.lib_vip.utils.CSVIPLocalMMKVUtil
import com.elvivan.lib_vip.widget.dialog.CSMemberUpgradeXPopup
import com.elvivan.lib_vip.widget.dialog.CSVIPLianheXpopup
import com.elvivan.lib_vip.widget.dialog.PaymentAgreementDescXPopup
import com.elvivan.lib_vip.widget.dialog.PaymentAgreementXPopup
import com.elvivan.lib_vip.widget.dialog.VipShortCutXpopup
import com.therouter.TheRouter
import com.lxj.xpopup.XPopup
import app.event.EventMessage
import app.facade.AppServiceFacade
import loginpopup.showLoginPopup as showBindPhonePopup
import me.charity.core.base.activity.BaseMvpActivity
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.base.mvp.MvpView
import me.charity.core.ext.getColor as getColorInt
import me.charity.core.ext.getColor as getViewColor
import me.charity.core.ext.getDimension as getViewDimension
import me.charity.core.ext.getDimensionPixelSize as getViewDimensionPixelSize
import me.charity.core.ext.loadImage
import me.charity.core.ext.post as postEvent
import me.charity.core.ext.setVisibleOrGone
import me.charity.core.frame.decoration.SpacesItemDecoration
import app.vip.pay.CarouselOpeningRecordBean as CarouselOpeningRecord
import app.bean.SchemeInfoBean
import manager.AdManager
import com.therouter.router.Autowired
import toast.ToastUtil as ToastHelper
import java.util.Locale
import java.util.Random

/**
 * Subclasses supply the concrete views through the abstract getters; any getter may return null,
 * and every use of them here is null-safe.
 */
abstract class BaseVIPCenterMVPActivity<VB : ViewBinding, V : MvpView, P : BasePresenter<V>> : BaseMvpActivity<VB, V, P>() {

    companion object {
        const val TAG = "BaseVIPCenterMVPActivity"
        // 微信
        const val PAY_TYPE_WECHAT = "wechat"
        // 支付宝
        const val PAY_TYPE_ALI = "ali"
        // 华为
        const val PAY_TYPE_HUAWEI = "huawei"

        /**
         * Initial payType until classifyPayTypes or a click sets one; submitOrder treats it like
         * any unsupported value and only shows a warning.
         */
        const val PAY_TYPE_UNKNOWN = "unknow"

        // 弹窗类型
        const val SHORT_CUT_TYPE = "shortCut"
        /**
         * Tag passed to apiManager.purchaseGoods and compared in onGoodsDetailLoaded to choose
         * between the shortcut popup and a direct order.
         */
        const val RETAIN_WINDOW_TYPE = "retainWindown"

        // 弹窗模式
        const val MODE_SHOW = 1
        /**
         * Stored from a rule's checkMode or upgradeMode. In payDisplayMode it makes handlePay show
         * the agreement popup even when the box is ticked; in upgradeDisplayMode it makes buying
         * load goods info instead of ordering.
         */
        const val MODE_SHOW_ALT = 2
        /**
         * MODE_HIDE hides the toggle or upgrade view in updateRuleDisplay and is also the default
         * before any rule arrives.
         */
        const val MODE_HIDE = 3
    }

    // ========== 延迟初始化 ==========

    val payManager: CSPayManager by lazy {
        // Built on first access, with the forwarder attached once so every pay callback reaches
        // this activity.
        CSPayManager(this).apply {
            setListener(PayCallbackForwarder(this@BaseVIPCenterMVPActivity))
        }
    }

    val apiManager: CSBaseVCApiManager by lazy {
        // Created during initData, because reset() is called there.
        CSBaseVCApiManager(this).apply {
            setListener(VipCenterCallbackForwarder(this@BaseVIPCenterMVPActivity))
        }
    }

    /**
     * Shown from onGoodsDetailLoaded for SHORT_CUT_TYPE; its pay click is handled by
     * PaySelectionHandler, and every success handler dismisses it.
     */
    private val shortCutPopup: VipShortCutXpopup by lazy {
        VipShortCutXpopup(this)
            .apply { setOnStartPayClickListener(PaySelectionHandler(this@BaseVIPCenterMVPActivity)) }
    }

    private val agreementPopup: PaymentAgreementXPopup by lazy {
        // Its next step ticks the agreement for good and pays, through forceSelectAndPay.
        PaymentAgreementXPopup(this)
            .apply { setOnStartNextStepClickListener { forceSelectAndPay() } }
    }

    private val agreementDescPopup: PaymentAgreementDescXPopup by lazy {
        // Its next step orders directly, with no check of the toggle.
        PaymentAgreementDescXPopup(this)
            .apply { setOnStartNextStepClickListener { startBuy() } }
    }

    val lianhePopup: CSVIPLianheXpopup by lazy {
        CSVIPLianheXpopup(this)
    }

    /**
     * Carries the entry carousel's delayed steps; onDestroy clears it, which ends the show/hide
     * loop.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    // ========== 注入数据 ==========

    @javax.inject.Inject
    lateinit var mMemberPackageHorizontalAdapter: MemberPackageHorizontalAdapter
    /**
     * Read in finish() to choose the slide-down exit transition.
     */
    @JvmField @Autowired var hasExitAnim: Boolean = false
    /**
     * When true, initView locks the close button for three seconds.
     */
    @JvmField @Autowired var showHiddenButton: Boolean = false
    /**
     * Source tag sent with the analytics events; "未知" is used when it is null.
     */
    @JvmField @Autowired var sourceFrom: String? = null
    @JvmField @Autowired var isInside: Int = 0
    /**
     * When present, its source replaces sourceFrom in the custom events.
     */
    @JvmField @Autowired var customEventBean: CSCustomEventBean? = null
    /**
     * Its materialUrl may carry mixMemberStartType, and the bean itself is passed on when
     * finishActivity navigates away.
     */
    @JvmField @Autowired var reloadingBean: ReloadingBean? = null

    // ========== 内部状态 ==========

    private var selectedGoods: GoodsListBean? = null
    /**
     * Last rule that had an agreement group. The popups read it, and showAgreementDescPopup
     * requires it to be non-null.
     */
    var ruleBean: PriceRule? = null
    private var schemeInfoBean: SchemeInfoBean? = null
    /**
     * Must be assigned before showEntryAnimation runs, since updateHeaderCard indexes into it.
     */
    lateinit var mMemberOpeningRecordList: List<CarouselOpeningRecord>
    /**
     * Carousel position; it wraps to 0 when it passes the list end.
     */
    private var recordIndex = 0
    /**
     * Mirrors the matched rule's checkMode; a rule without an agreement group leaves the previous
     * value in place.
     */
    private var payDisplayMode: Int = MODE_HIDE
    private var upgradeDisplayMode: Int = MODE_HIDE
    /**
     * Rules cached per package; lookups match on id, payType and gType together.
     */
    private var ruleSet = mutableSetOf<PriceRule>()
    /**
     * Full, unfiltered goods. The adapter only receives the entries whose payType contains the
     * current payType.
     */
    private var goodsList: MutableList<GoodsListBean> = mutableListOf()
    var shortCutGoods: GoodsListBean? = null
    /**
     * Changed by classifyPayTypes, changePayType, requestRetainGoods and the pay-view clicks; it
     * decides both the goods filter and the order API used.
     */
    var payType: String = PAY_TYPE_UNKNOWN
        private set
    /**
     * Once set, it stays true for the activity's life, and updateRuleDisplay re-ticks the toggle
     * on every redraw.
     */
    private var forceSelected: Boolean = false
    /**
     * Order id kept between launching the payment app and the "CS_5" event, so that event can
     * query it.
     */
    private var pendingOrderId: String? = null
    var mixMemberStartType: String? = null
    /**
     * One-shot guard: the launcher callback and the "CS_5" event both call queryAlipayOrder, and
     * only the first one runs checkOrder.
     */
    private var waitingAlipayResult = false

    // ========== 抽象方法（子类填充） ==========

    /** 随机用户标题文字 */
    abstract fun getTitleView(): TextView?
    abstract fun getAliPayView(): View?

    /** 关闭按钮 */
    abstract fun getCloseView(): View?

    /** 进场View */
    abstract fun getEntryView(): View?

    /** 随机用户副标题文字 */
    abstract fun getSubtitleView(): TextView?

    /** 随机用户头像 */
    abstract fun getAvatarView(): AppCompatImageView?

    /** 协议文字 */
    abstract fun getAgreementTextView(): TextView?

    /** 协议勾选框 */
    abstract fun getToggleView(): View?
    abstract fun getUpgradeView(): View?
    abstract fun getHuaweiPayView(): View?

    /** 购买按钮文字 */
    abstract fun getDoctrineView(): TextView?

    /** 套餐列表 */
    abstract fun getRecyclerView(): RecyclerView?
    abstract fun getWechatPayView(): View?

    // ========== 可覆写方法（有默认值） ==========

    /** 点击后切换协议勾选框的View */
    open fun getToggleLabelView(): View? = null

    /**
     * Shown or hidden by classifyPayTypes together with the pay choice views.
     */
    open fun getPayTypeHintView(): View? = null

    /** 商品展示View */
    open fun getGoodsImageView(): AppCompatImageView? = null

    /**
     * 商品图标为空时的默认图
     */
    @get:DrawableRes
    open val goodsIconResId: Int
        get() = R.mipmap.cs_goodsicon_image

    /**
     * 子类重写此方法以提供自定义的 Adapter
     * 如果返回 null，将使用默认的 mMemberPackageHorizontalAdapter
     */
    open fun getAdapter(): BaseVipAdapter<*>? = null

    /**
     * 子类重写此方法以提供自定义的颜色
     */
    open fun getAgreementColorString(): String? = null

    /**
     * A value of 0 means no override, so getAgreementColor falls back to its default.
     */
    open fun getAgreementColorInt(): Int = 0

    /**
     * 子类重写此方法以提供自定义的颜色
     */
    open fun getAgreementNormalColorString(): String? = null

    /**
     * A value of 0 means no override, as in getAgreementNormalColor.
     */
    open fun getAgreementNormalColorInt(): Int = 0

    /**
     * Every list operation goes through this property, so a subclass adapter and the injected
     * default are used in the same way.
     */
    val activeAdapter: BaseVipAdapter<*>
        get() = getAdapter() ?: mMemberPackageHorizontalAdapter

    // ========== 生命周期 ==========

    open fun initData() {
        // Example: a materialUrl ending "?mixMemberStartType=2" stores "2", which makes
        // finishActivity route elsewhere on a failed close.
        reloadingBean?.let { bean ->
            val url = bean.materialUrl
            if (url != null && url.isNotEmpty()) {
                mixMemberStartType = Uri.parse(url).getQueryParameter("mixMemberStartType")
                LogUtils.d(TAG, "当前结合付费跳转类型：$mixMemberStartType")
            }
        }

        // From API 33 the typed overload is used; older versions cast, and a wrong type gives
        // null.
        schemeInfoBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("schemeInfoBean", SchemeInfoBean::class.java)
        } else {
            @Suppress("DEPRECATION") intent.getSerializableExtra("schemeInfoBean") as? SchemeInfoBean
        }
        // Fires a purchase request only when the scheme bean has a non-empty schemeUrl.
        requestSchemeInfo()

        // Builds the carousel data before showEntryAnimation, which reads it at once.
        mMemberOpeningRecordList = createOpeningRecords()
        showEntryAnimation()
        // Renders cached goods right away; a later network result only re-renders if it differs
        // from this cache.
        if (!CSVIPLocalMMKVUtil.getGoodsList().isNullOrEmpty()) {
            onVipPackageLoaded(CSVIPLocalMMKVUtil.getGoodsList()!!)
        }
        apiManager.reset()
    }

    private fun requestSchemeInfo() {
        schemeInfoBean?.let {
            val schemeUrl = it.schemeUrl
            // A missing goodsId is sent as an empty string.
            if (!schemeUrl.isNullOrEmpty()) apiManager.purchaseGoods(it.goodsId ?: "")
        }
    }

    // ========== 页面操作 ==========

    fun finishActivity(isSuccess: Boolean, isBack: Boolean = false) {

        val closeView = getCloseView()

        // While the close view is INVISIBLE, as during hideButtonTemporarily's three seconds,
        // every finish request is ignored, back press included.
        if (null != closeView && View.INVISIBLE == closeView.visibility) {
            return
        }

        // The default finishWithoutResult re-enters with isBack false, so back press takes the
        // same path as the close button unless a subclass overrides it.
        if (isBack) {
            finishWithoutResult()
            return
        }

        // Only a failed close with start type "2" opens the follow-up route before finishing;
        // success always finishes directly.
        if (mixMemberStartType == "2" && !isSuccess) {
            LogUtils.d(TAG, "当前结合付费是先跳转收银台，再跳转yys")
            TheRouter.build("/ring/TelbeToActivity")
                .withString("functionPage", "会员中心")
                .withString("function", "结合付费会员跳转")
                .withParcelable("data", reloadingBean)
                .navigation()
        } else {
            LogUtils.d(TAG, "当前结合付费为空或是先跳转yys，再跳转收银台，所以直接返回")
        }

        // Other screens get "CS_1" on success and "CS_2" otherwise, in addition to the activity
        // result code.
        postEvent(EventMessage(if (isSuccess) "CS_1" else "CS_2"))
        setResult(if (isSuccess) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        onBeforeFinish()
        finish()
    }

    /** finish 之前调用，子类可覆写 */
    open fun onBeforeFinish() {}

    open fun finishWithoutResult() {
        finishActivity(false)
    }

    /**
     * Sets payType and the visibility of the pay views from the goods' payType strings, matched by
     * substring. Any Huawei item sets PAY_TYPE_HUAWEI, shows all four views and stops there. Ali
     * only sets ALI, hides the hint and shows the Huawei view; WeChat only sets WECHAT with the
     * hint shown and the Huawei view hidden. If both appear, e.g. "ali,wechat", the choice views
     * are set gone, payType becomes SwitchConfigManager.defaultPayType, and sortPayViews runs. If
     * neither appears, payType is left as it was. A null or empty list changes nothing.
     */
    fun classifyPayTypes(goodsList: List<GoodsListBean>?) {
        goodsList?.let {
            if (it.isNotEmpty()) {
                val hwGoodsList = it.filter { item -> item.payType?.contains(PAY_TYPE_HUAWEI) == true }

                if (hwGoodsList.isNotEmpty()) {
                    payType = PAY_TYPE_HUAWEI
                    getHuaweiPayView()?.setVisibleOrGone(true)
                    getPayTypeHintView()?.setVisibleOrGone(true)
                    getWechatPayView()?.setVisibleOrGone(true)
                    getAliPayView()?.setVisibleOrGone(true)
                    return
                }

                val showAli = it.any { item -> item.payType?.contains(PAY_TYPE_ALI) == true }
                val showWechat = it.any { item -> item.payType?.contains(PAY_TYPE_WECHAT) == true }

                var huaweiViewFlag = false
                var hintViewFlag = true
                val payViewFlag: Boolean

                when {
                    showAli && !showWechat -> {
                        payType = PAY_TYPE_ALI
                        payViewFlag = true
                        hintViewFlag = false
                        huaweiViewFlag = true
                    }
                    !showAli && showWechat -> {
                        payType = PAY_TYPE_WECHAT
                        payViewFlag = true
                    }
                    showAli -> {
                        payType = PAY_TYPE_ALI
                        payViewFlag = false
                        huaweiViewFlag = true
                    }
                    else -> {
                        payViewFlag = true
                        huaweiViewFlag = true
                    }
                }

                getHuaweiPayView()?.setVisibleOrGone(huaweiViewFlag)
                getPayTypeHintView()?.setVisibleOrGone(hintViewFlag)
                getWechatPayView()?.setVisibleOrGone(payViewFlag)
                getAliPayView()?.setVisibleOrGone(payViewFlag)

                if (!payViewFlag) {
                    payType = SwitchConfigManager.defaultPayType
                    sortPayViews()
                }
            }
        }
    }

    /**
     * Looks at the cached list, not at goodsList. It returns true when any cached item's
     * payChannel is "alijx" or "wxjx", and then hides the goods image. With no cache it returns
     * false and leaves the image alone.
     */
    fun checkPayChannels(): Boolean {
        var flag = false
        val alijx = "alijx"
        val wxjx = "wxjx"

        if (!CSVIPLocalMMKVUtil.getGoodsList().isNullOrEmpty()) {
            val payChannels = listOf(alijx, wxjx)
            flag = CSVIPLocalMMKVUtil.getGoodsList()!!.any { it.payChannel in payChannels }
            getGoodsImageView()?.setVisibleOrGone(!flag)
        }
        return flag
    }

    /** 交换两个View的id在布局参数中的约束引用 */
    fun setupLayoutParams(layoutParams: ViewGroup.LayoutParams, targetId: Int, newId: Int) {
        // With either id missing, nothing is swapped. This also keeps RelativeLayout's TRUE value
        // (-1, equal to NO_ID) from being treated as an anchor id.
        if (targetId == View.NO_ID || newId == View.NO_ID) return

        // Only ConstraintLayout and RelativeLayout params hold id references; other param types
        // pass through unchanged.
        when (layoutParams) {
            is ConstraintLayout.LayoutParams -> {
                with(layoutParams) {
                    leftToLeft = swapConstraintIds(leftToLeft, targetId, newId)
                    leftToRight = swapConstraintIds(leftToRight, targetId, newId)
                    rightToLeft = swapConstraintIds(rightToLeft, targetId, newId)
                    rightToRight = swapConstraintIds(rightToRight, targetId, newId)

                    startToStart = swapConstraintIds(startToStart, targetId, newId)
                    startToEnd = swapConstraintIds(startToEnd, targetId, newId)
                    endToStart = swapConstraintIds(endToStart, targetId, newId)
                    endToEnd = swapConstraintIds(endToEnd, targetId, newId)

                    topToTop = swapConstraintIds(topToTop, targetId, newId)
                    topToBottom = swapConstraintIds(topToBottom, targetId, newId)
                    bottomToTop = swapConstraintIds(bottomToTop, targetId, newId)
                    bottomToBottom = swapConstraintIds(bottomToBottom, targetId, newId)

                    baselineToBaseline = swapConstraintIds(baselineToBaseline, targetId, newId)
                }
            }
            is RelativeLayout.LayoutParams -> {
                // Each rule slot holds an anchor id or a flag, and every slot is run through the
                // same two-way swap.
                for (i in layoutParams.rules.indices) {
                    layoutParams.rules[i] = swapConstraintIds(layoutParams.rules[i], targetId, newId)
                }
            }
        }
    }

    /**
     * Two-way swap. Example with firstId 5 and secondId 9: id 5 returns 9, id 9 returns 5, and id
     * 7 returns 7.
     */
    fun swapConstraintIds(id: Int, firstId: Int, secondId: Int): Int {
        if (id == firstId) return secondId
        if (id == secondId) return firstId
        return id
    }

    /** 按配置调整支付宝和微信支付入口的先后顺序 */
    open fun sortPayViews() {
        // Example: a config value of " ALI " becomes "ali". Any value other than "ali" or "wechat"
        // leaves the order untouched.
        val order = SwitchConfigManager.payTypeOrder.trim().lowercase(Locale.ROOT)
        if (order != PAY_TYPE_ALI && order != PAY_TYPE_WECHAT) return
        val aliView = getAliPayView() ?: return
        val wxView = getWechatPayView() ?: return
        val parent = aliView.parent as? ViewGroup ?: return
        // The views can only be reordered when they share a parent and both are found in it.
        if (wxView.parent != parent) return
        val aliIndex = parent.indexOfChild(aliView)
        val wxIndex = parent.indexOfChild(wxView)
        if (aliIndex < 0 || wxIndex < 0) return
        val aliFirst = aliIndex < wxIndex
        val wantAliFirst = order == PAY_TYPE_ALI
        // Already in the wanted order, so there is nothing to do.
        if (aliFirst == wantAliFirst) return

        // Example: ali is startToStart parent, and wx is startToEnd ali. After the id swap, wx's
        // params say startToEnd wx. The views then exchange params, so wx sits at the parent start
        // and ali follows wx.
        val aliLp = aliView.layoutParams
        val wxLp = wxView.layoutParams
        setupLayoutParams(aliLp, aliView.id, wxView.id)
        setupLayoutParams(wxLp, aliView.id, wxView.id)
        wxView.layoutParams = aliLp
        aliView.layoutParams = wxLp
        // LinearLayout ignores constraints and uses child order. The higher index is removed first
        // so the lower one stays valid. Example: ali at 0, wx at 1, WeChat wanted first: remove 1,
        // remove 0, add wx at 0, add ali at 1.
        if (parent is LinearLayout) {
            val min = minOf(aliIndex, wxIndex)
            val max = maxOf(aliIndex, wxIndex)
            parent.removeViewAt(max)
            parent.removeViewAt(min)
            parent.addView(if (wantAliFirst) aliView else wxView, min)
            parent.addView(if (wantAliFirst) wxView else aliView, max)
        }
        parent.requestLayout()
    }

    /**
     * Hook for error text; it does nothing by default.
     */
    open fun onErrorMessage(msg: String) {
    }

    /**
     * Subclasses return false to skip the bind-phone popup after a successful payment.
     */
    open fun isSubscribeSwitchEnabled(): Boolean = true

    /**
     * Reports, dismisses the shortcut popup, removes launcher shortcuts and marks the user as a
     * member. A tourist, with touristLoginMethod equal to 1 and the switch enabled, gets the bind
     * popup, which finishes later; anyone else finishes with success at once.
     */
    open fun onPaySuccess() {
        AdManager.getEventReporter()?.reportEventObject(
            this, "vipcenter.pay", mutableMapOf(
                "source" to (sourceFrom ?: "未知"),
                "isinside" to isInside
            )
        )

        reportPaySuccess()
        dismissShortCutPopup()

        ShortcutHelper.removeAllShortcuts(this)
        UserInfoManager.isMember = true

        showWarning("支付成功")

        if (UserInfoManager.isTourist && SwitchConfigManager.touristLoginMethod == 1 && isSubscribeSwitchEnabled()) {
            showBindPhoneDialog()
            return
        }
        finishActivity(true)
    }

    /**
     * Follows the same steps as onPaySuccess, kept as a separate entry point.
     */
    open fun onSubscribeSuccess() {
        AdManager.getEventReporter()?.reportEventObject(
            this, "vipcenter.pay", mutableMapOf(
                "source" to (sourceFrom ?: "未知"),
                "isinside" to isInside
            )
        )

        reportPaySuccess()
        dismissShortCutPopup()

        ShortcutHelper.removeAllShortcuts(this)
        UserInfoManager.isMember = true

        showWarning("支付成功")

        if (UserInfoManager.isTourist && SwitchConfigManager.touristLoginMethod == 1 && isSubscribeSwitchEnabled()) {
            showBindPhoneDialog()
            return
        }
        finishActivity(true)
    }

    /**
     * Unlike the other two success paths, it sends no "vipcenter.pay" event and does not set
     * isMember.
     */
    open fun onUpgradeSuccess() {
        reportPaySuccess()
        dismissShortCutPopup()
        ShortcutHelper.removeAllShortcuts(this)
        showWarning("升级成功")
        if (UserInfoManager.isTourist && SwitchConfigManager.touristLoginMethod == 1 && isSubscribeSwitchEnabled()) {
            showBindPhoneDialog()
            return
        }
        finishActivity(true)
    }

    open fun onPayCancel() {}

    /**
     * The popup's callback closes the screen with a success result, whatever the user does in it.
     */
    private fun showBindPhoneDialog() {
        showBindPhonePopup(this) { finishActivity(true) }
    }

    // ========== 其他 ==========

    fun changePayType(payType: String) {
        // classifyPayTypes may overwrite the value just set: any Huawei, Ali-only, WeChat-only or
        // mixed list replaces it. Only a list with none of these keeps it.
        this.payType = payType
        classifyPayTypes(goodsList)
        refreshGoodsState()
    }

    fun requestRetainGoods(goodsId: String, payType: String) {
        this.payType = payType
        // The detail comes back through onGoodsDetailLoaded as RETAIN_WINDOW_TYPE and is ordered
        // there directly, with no agreement check.
        apiManager.purchaseGoods(goodsId, RETAIN_WINDOW_TYPE, true)
    }

    fun selectPackage(position: Int) {
        // The adapter is updated first, and the selection is read back from it, so upgrade items
        // come back as whatever getSelected returns.
        activeAdapter.selectPosition(position)
        selectedGoods = activeAdapter.getSelected()
        getRecyclerView()?.smoothScrollToPosition(position)
        updateDoctrineText()
        updateGoodsIcon()
        updateSelection()
    }

    /**
     * Without a selection it does nothing. With one, it redraws from a cached rule or asks
     * apiManager.startPay, and pushRule is where a rule joins ruleSet and the display is redrawn.
     */
    fun updateSelection() {
        if (selectedGoods == null) return
        val match = ruleSet.find {
            it.id == selectedGoods!!.id && payType == it.payType && it.gType == selectedGoods!!.gType
        }
        if (match == null) {
            apiManager.startPay(payType, selectedGoods!!.id, selectedGoods!!.gType)
        } else {
            updateRuleDisplay()
        }
    }

    /** 根据当前套餐的协议规则刷新协议文字、勾选框和升级入口 */
    private fun updateRuleDisplay() {
        // No selected package hides the toggle, the agreement text and the upgrade entry.
        if (selectedGoods == null) {
            getToggleView()?.visibility = View.GONE
            getAgreementTextView()?.visibility = View.GONE
            getUpgradeView()?.visibility = View.GONE
            return
        }
        val rule = ruleSet.find {
            it.id == selectedGoods!!.id && payType == it.payType && it.gType == selectedGoods!!.gType
        }
        // With no rule or no agreement group, the toggle is hidden but marked selected, so
        // handlePay treats the agreement as accepted. ruleBean and both display modes keep the
        // values of the last rule that matched.
        if (rule == null || rule.agreementGroup == null) {
            getToggleView()?.visibility = View.GONE
            getToggleView()?.isSelected = true
            getAgreementTextView()?.visibility = View.GONE
            getUpgradeView()?.visibility = View.GONE
            return
        }
        ruleBean = rule
        val textView = getAgreementTextView()
        if (textView != null) {
            textView.visibility = View.VISIBLE
            // Only the exact text "{{price}}/{{period}}" is replaced. Example: price 30.00,
            // duration 1, unit "年" gives "30元/1年". price must be non-null here.
            val tipText = rule.tipText?.replace(
                "{{price}}/{{period}}",
                selectedGoods!!.price!!.stripTrailingZeros().toPlainString() + "元/" +
                        selectedGoods!!.duration + selectedGoods!!.showTimeUnit
            )
            var normalColor = getAgreementNormalColor()
            var linkColor = getAgreementColor()
            // The tip uses the highlight color only when isAgreementDescHighLight is 1.
            var tipColor = if (selectedGoods!!.isAgreementDescHighLight == 1) getAgreementHighlightColor() else getAgreementNormalColor()
            val textColor = ruleBean!!.textColor
            // A non-empty rule textColor overrides all three colors. Color.parseColor is not
            // wrapped here, so a malformed value throws.
            if (!textColor.isNullOrEmpty()) {
                normalColor = Color.parseColor(textColor)
                linkColor = normalColor
                tipColor = linkColor
            }
            val utils = SpanUtils.with(textView)
            // Produces prefix, then each item title as a link joined by "、", then the tip. Example
            // with items A and B: "prefix A、B tip".
            utils.append(ruleBean!!.agreementGroup!!.prefix).setFontSize(11, true).setForegroundColor(normalColor)
            val size = ruleBean!!.agreementGroup!!.items.size
            for (index in 0 until size) {
                val item = ruleBean!!.agreementGroup!!.items[index]
                // Each link opens AgreementActivity with the item's type as an int; a non-numeric
                // type is sent as 0.
                utils.append(item.title).setFontSize(11, true).setClickSpan(linkColor, false) {
                    textView.startActivityByPath(
                        "/servicecenter/entrance/AgreementActivity",
                        bundleOf("type" to (item.type.toIntOrNull() ?: 0), "title" to item.title)
                    )
                }
                if (index != ruleBean!!.agreementGroup!!.items.size - 1) {
                    utils.append("、").setFontSize(11, true).setForegroundColor(normalColor)
                }
            }
            LogUtils.d("isAgreementDescHighLight : " + selectedGoods!!.isAgreementDescHighLight)
            utils.append(tipText ?: "").setForegroundColor(tipColor).setFontSize(11, true).create()
            // A transparent highlight keeps the tapped link from flashing a background.
            textView.highlightColor = textView.getViewColor(me.charity.core.R.color.transparent)
        }
        payDisplayMode = rule.checkMode
        upgradeDisplayMode = rule.upgradeMode
        // forceCheck 1 always shows the toggle and hides the upgrade entry, whatever checkMode
        // says. Otherwise a checkMode outside the three modes leaves the toggle as it was.
        if (rule.forceCheck == 1) {
            getToggleView()?.visibility = View.VISIBLE
            getToggleView()?.isSelected = rule.defaultCheck == 1
            getUpgradeView()?.visibility = View.GONE
        } else {
            getToggleView()?.let { toggleView ->
                when (payDisplayMode) {
                    MODE_SHOW, MODE_SHOW_ALT -> {
                        toggleView.visibility = View.VISIBLE
                        toggleView.isSelected = rule.defaultCheck == 1
                    }
                    MODE_HIDE -> {
                        toggleView.visibility = View.GONE
                        toggleView.isSelected = rule.defaultCheck == 1
                    }
                }
            }
            getUpgradeView()?.visibility = if (upgradeDisplayMode == MODE_HIDE) View.GONE else View.VISIBLE
        }
        // After a forced acceptance the box stays ticked across package and pay type changes.
        if (forceSelected) {
            getToggleView()?.isSelected = true
        }
    }

    // ========== 入场动画 ==========
    private fun showView(view: View) {
        // Called after the three-second lock to make the close button usable again.
        view.visibility = View.VISIBLE
        view.isEnabled = true
    }

    /**
     * The header card is filled before the entry view slides from 30dp below into place while
     * fading in over one second. The end listener waits 500 ms and then hides it, and the hide
     * step re-enters here, so each record is visible for about 3 seconds of the loop.
     */
    private fun showEntryAnimation() {
        updateHeaderCard()
        getEntryView()?.let { view ->
            val slideAnim = ObjectAnimator.ofFloat(view, "translationY", view.getViewDimension(me.charity.core.R.dimen.dp_30), 0f)
            val alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)

            AnimatorSet().apply {
                playTogether(slideAnim, alphaAnim)
                duration = 1000
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // An animation that ends after destroy must not schedule more work;
                        // onDestroy only clears steps that are already posted.
                        if (isDestroyed) return
                        mainHandler.postDelayed({ hideEntryAnimation() }, 500)
                    }
                })
                start()
            }
        }
    }

    private fun hideEntryAnimation() {
        getEntryView()?.let { view ->
            val slideAnim = ObjectAnimator.ofFloat(view, "translationY", 0f, -view.getViewDimension(me.charity.core.R.dimen.dp_30))
            val alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)

            AnimatorSet().apply {
                playTogether(slideAnim, alphaAnim)
                duration = 1000
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (isDestroyed) return
                        mainHandler.postDelayed({ showEntryAnimation() }, 500)
                    }
                })
                start()
            }
        }
    }

    /**
     * Shows the current record and advances the index. Alpha is reset to 0 so the next fade-in
     * starts from invisible.
     */
    @SuppressLint("SetTextI18n")
    fun updateHeaderCard() {
        if (isFinishing || isDestroyed) return
        // Example with 30 records: when the index reaches 30 it wraps to 0 before reading.
        if (recordIndex >= mMemberOpeningRecordList.size) { recordIndex = 0 }
        val record = mMemberOpeningRecordList[recordIndex]
        getAvatarView()?.loadImage(record.userAvatarValue)
        val strTitle = record.userMobileText + " 开通了 " + record.memberNameText
        getTitleView()?.text = strTitle
        getSubtitleView()?.text = record.recordTimeText
        getEntryView()?.apply {
            visibility = View.VISIBLE
            alpha = 0f
        }
        recordIndex++
    }

    /**
     * Builds 30 fixed records. The avatar index starts at a random 0–35, counts up and wraps to 0
     * on reaching 37, so resource names end in 0–36. Items 0–17, 18–23 and 24–29 get the three
     * member names in turn. The time text is i/3+1 minutes, from 1 for i=0 up to 10 for i=29.
     * virtualMobiles needs at least 30 entries.
     */
    private fun createOpeningRecords(): List<CarouselOpeningRecord> {
        val list = mutableListOf<CarouselOpeningRecord>()

        val virtualMobiles = RandomUtil.generateMaskedPhoneNumbers()

        var imageIndex = Random().nextInt(36)

        for (i in 0 until 30) {
            if (imageIndex >= 37) imageIndex = 0

            val memberName = if (i < 18) {
                "终身会员"
            } else if (i in 18 until 24) {
                "季卡会员"
            } else {
                "年卡会员"
            }

            list.add(
                CarouselOpeningRecord(
                    userAvatarValue = ResourceUtils.getDrawableIdByName("cs_vip_header_image_$imageIndex"),
                    userMobileText = virtualMobiles[i],
                    memberNameText = memberName,
                    recordTimeText = "${i / 3 + 1}分钟前"
                )
            )

            imageIndex++
        }

        return list
    }

    /**
     * Runs from a post queued in initView, which is ahead of refreshGoodsState's posted callback,
     * so the adapter is attached before a selection is made. Only the default adapter gets a fixed
     * 135dp height, a horizontal manager and spacing; a subclass adapter must set up its own
     * layout.
     */
    private fun setupRecyclerView() {
        val rv = getRecyclerView() ?: return
        val adapter = activeAdapter

        adapter.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            onItemChildClick(baseQuickAdapter, view, i)
        }

        rv.adapter = adapter
        if (getAdapter() == null) {
            // 设置 RecyclerView 高度
            val layoutParams = rv.layoutParams
            layoutParams.height = rv.getViewDimensionPixelSize(me.charity.core.R.dimen.dp_135)
            rv.layoutParams = layoutParams

            // 设置布局管理器
            rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            // 设置间距
            val top = if (SwitchConfigManager.vipGoodsShowStyle == 1) me.charity.core.R.dimen.dp_17 else me.charity.core.R.dimen.dp_23
            // The spacing is smaller when vipGoodsShowStyle is 1, matching the decoration's top
            // value.
            val left = if (SwitchConfigManager.vipGoodsShowStyle == 1) me.charity.core.R.dimen.dp_17 else me.charity.core.R.dimen.dp_20
            val decoration = SpacesItemDecoration(this, 0)
            decoration.setParam(me.charity.core.R.color.transparent, top, left, left)
            rv.addItemDecoration(decoration)
        }
    }

    /**
     * Hook for a rule popup's confirm; by default it moves on to the description popup.
     */
    open fun onRulePopConfirm(ruleBean: RulePopWindowInfoBean?) {
        showAgreementDescPopup(ruleBean)
    }

    open fun showAgreementDescPopup(ruleBean: RulePopWindowInfoBean?) {
        AdManager.getEventReporter()?.reportEventObject(this, "vipcenter.order.pop-up.2")
        // Needs both selectedGoods and ruleBean to be non-null; the countdown comes from the
        // current ruleBean.
        agreementDescPopup.bindData(selectedGoods!!, ruleBean, this.ruleBean!!.countdown)
        XPopup.Builder(this).asCustom(agreementDescPopup).show()
    }

    // 显示协议弹窗
    open fun showAgreementPopup() {
        AdManager.getEventReporter()?.reportEventObject(this, "vipcenter.order.pop-up.1")
        // May pass a null ruleBean when the selected package has no agreement rule.
        agreementPopup.setRuleBean(ruleBean)
        XPopup.Builder(this).asCustom(agreementPopup).show()
    }

    open fun showEquityPopup(imageUrl: String?) {
        // Only one instance exists, so a second request while it is showing is ignored.
        if (lianhePopup.isShow()) {
            return
        }
        lianhePopup.setImageUrl(imageUrl)
        XPopup.Builder(this).asCustom(lianhePopup).show()
    }

    /**
     * Acts only for upgrade items that have sub-packages. The title uses the first memberInfos
     * name, or "会员" when there is none. Picking a sub-package updates the adapter, re-reads the
     * selection and redraws the rules, but does not refresh the goods icon.
     */
    open fun showUpgradePopup(position: Int) {
        val bean = activeAdapter.getItem(position) as GoodsListBean
        if (bean.isUpgrade) {
            val subGoods = bean.subList
            if (!subGoods.isNullOrEmpty()) {
                var memberName = bean.memberInfos?.takeIf { it.isNotEmpty() }?.get(0)?.memberName ?: "会员"
                val cSMemberUpgradeXPopup = CSMemberUpgradeXPopup(this)
                cSMemberUpgradeXPopup.updateGoods(bean.subList!!, bean.upgradeSelectedIndex)
                cSMemberUpgradeXPopup.setMemberName(memberName)
                cSMemberUpgradeXPopup.setBlock { selectedIndex ->
                    activeAdapter.setUpgradeSelected(position, selectedIndex)

                    selectedGoods = activeAdapter.getSelected()
                    updateDoctrineText()

                    updateSelection()
                }
                XPopup.Builder(this).asCustom(cSMemberUpgradeXPopup).show()
            }
        }
    }

    /** 升级套餐返回当前选中的子套餐 */
    fun resolveUpgradeBean(bean: GoodsListBean?): GoodsListBean? {
        // Example: isUpgrade with 3 sub-packages and index 1 returns subList[1]. An index of 3 or
        // -1, an empty subList, or a non-upgrade bean returns the bean itself.
        if (bean == null) return null
        var finalBean: GoodsListBean = bean
        if (bean.isUpgrade && !bean.subList.isNullOrEmpty()) {
            if (bean.subList!!.size > bean.upgradeSelectedIndex && bean.upgradeSelectedIndex >= 0) {
                finalBean = bean.subList!![bean.upgradeSelectedIndex]
            }
        }
        return finalBean
    }

    // 开始购买
    fun startBuy() {
        // Requires a selected package.
        submitOrder(selectedGoods!!)
    }

    /** 提交订单流程 */
    private fun submitOrder(bean: GoodsListBean) {
        AdManager.getEventReporter()?.reportEventObject(
            this, "vipcenter.order", mutableMapOf(
                "source" to (sourceFrom ?: "未知"),
                "isinside" to isInside
            )
        )
        // Sends the custom click event only for category "5", after the generic "vipcenter.order"
        // event.
        reportPayClick()

        // Category "5" orders are sent with the "memberUpgrade" type; every other category is sent
        // as "member".
        val orderType = if (bean.category == "5") "memberUpgrade" else "member"

        when (payType) {
            PAY_TYPE_ALI -> {
                payManager.createOrder(
                    bean.realPrice,
                    bean.id,
                    bean.discountAmount,
                    orderType,
                    bean.gType,
                    bean.isSubscribe,
                    bean.couponIds,
                    sourceFrom
                )
            }
            // This route always passes false in the slot where the Ali route passes
            // bean.isSubscribe.
            PAY_TYPE_WECHAT -> {
                payManager.payWithDiscount(
                    bean.realPrice,
                    bean.id,
                    bean.discountAmount,
                    orderType,
                    bean.gType,
                    false,
                    bean.couponIds,
                    sourceFrom
                )
            }
            // A missing osProduct is sent as an empty string.
            PAY_TYPE_HUAWEI -> {
                payManager.createHuaweiOrder(
                    bean.osProduct ?: "",
                    bean.huaweiGoodsType,
                    bean.realPrice,
                    bean.id,
                    bean.discountAmount,
                    orderType,
                    bean.gType,
                    bean.couponIds,
                    sourceFrom
                )
            }
            else -> {
                // Reached for PAY_TYPE_UNKNOWN and for any configured default that is not one of
                // the three types.
                showWarning("暂不支持该支付方式，请更新升级")
            }
        }
    }

    /** 未勾选协议时先弹协议弹窗，否则按规则继续购买 */
    private fun handlePay() {
        // When exchange is 2 and the box is ticked, checkMode ALT still forces the agreement
        // popup, upgradeMode ALT loads goods info, and anything else buys. When exchange is
        // anything else, a ticked box buys at once. An unticked or missing toggle always leads to
        // the popup.
        if (selectedGoods!!.exchange == 2) {
            if (getToggleView()?.isSelected == true) {
                if (payDisplayMode == MODE_SHOW_ALT) {
                    showAgreementPopup()
                    return
                }
                if (upgradeDisplayMode == MODE_SHOW_ALT) {
                    apiManager.loadGoodsInfo(selectedGoods!!.id, selectedGoods!!.gType)
                    return
                }
                startBuy()
                return
            }
            showAgreementPopup()
            return
        }
        if (getToggleView()?.isSelected == true) {
            startBuy()
            return
        }
        showAgreementPopup()
    }

    private fun showShortCutPopup() {
        if (shortCutPopup.isShow()) {
            return
        }
        // Needs schemeInfoBean and shortCutGoods to be non-null; back press and outside taps
        // cannot dismiss it.
        shortCutPopup.setXPopupImage(schemeInfoBean!!.imageUrl)
        shortCutPopup.setGoods(shortCutGoods!!)
        XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(shortCutPopup).show()
    }

    private fun dismissShortCutPopup() {
        if (shortCutPopup.isShow()) {
            shortCutPopup.dismiss()
        }
    }

    /** 强制勾选协议并走支付流程 */
    fun forceSelectAndPay() {
        forceSelected = true
        getToggleView()?.isSelected = true
        if (upgradeDisplayMode == MODE_SHOW_ALT) {
            apiManager.loadGoodsInfo(selectedGoods!!.id, selectedGoods!!.gType)
            return
        }
        startBuy()
    }

    open fun onGoodsDetailLoaded(goods: GoodsListBean?, type: String) {
        // A shortcut reply with null goods is dropped silently, and types other than the two tags
        // are ignored.
        if (type == SHORT_CUT_TYPE) {
            if (goods != null) {
                shortCutGoods = goods
                showShortCutPopup()
                return
            }
        } else if (type == RETAIN_WINDOW_TYPE) {
            // A retention order that cannot load its goods closes the screen as a failure.
            if (goods == null) {
                ToastHelper.show("套餐信息获取失败")
                finishActivity(false)
                return
            }
            // Orders the fetched goods directly, not selectedGoods.
            submitOrder(goods)
        }
    }

    open fun launchAlipay(orderInfo: String?, orderId: String?) {
        // Stops with a prompt when the payment app package is not installed.
        if (!AppUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
            ToastHelper.show("请先安装支付宝")
            return
        }
        if (!orderInfo.isNullOrEmpty()) {
            try {
                // The flags are set before launching, so whichever signal comes back first finds
                // the order id ready.
                waitingAlipayResult = true
                pendingOrderId = orderId
                getStartActivityLauncher()
                    .launch(Intent(Intent.ACTION_VIEW, Uri.parse(orderInfo))) { _, _ ->
                        showLoadingDialog("正在校验订单，请稍后", false)
                        queryAlipayOrder(orderId)
                    }
                return
            } catch (e: Exception) {
                // A failed launch clears the pending state and still asks payManager to check the
                // Ali result.
                waitingAlipayResult = false
                pendingOrderId = null
                payManager.checkPayResult(PAY_TYPE_ALI)
                ToastHelper.show("拉起支付宝失败，请稍后再试")
                e.printStackTrace()
                return
            }
        }
        // A null or empty orderInfo only shows a prompt; no state is changed.
        ToastHelper.show("订单信息异常，请稍后再试")
    }

    /** 查询支付宝订单状态 */
    private fun queryAlipayOrder(orderId: String?) {
        // Example: the launcher callback runs checkOrder and clears the flag, so a later "CS_5"
        // event returns here.
        if (!waitingAlipayResult) return
        waitingAlipayResult = false
        payManager.checkOrder(orderId)
    }

    //次级
    fun getAgreementNormalColor(): Int {
        // Precedence: a non-empty string that parses, then a non-zero int, then the default. An
        // unparseable string returns the default at once; an empty string falls through to the
        // int. The default depends on UserSettings.productId.
        val colorString = getAgreementNormalColorString()
        val colorInt = getAgreementNormalColorInt()
        val defaultColor = getColorInt(
            if (UserSettings.productId == "1006001") com.elvivan.module.common_new.R.color.c_999999
            else com.elvivan.lib_vip_res.R.color.payment_agreement_normal_color
        )
        if (colorString != null) {
            try {
                if (colorString.isNotEmpty()) {
                    return Color.parseColor(colorString)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return defaultColor
            }
        }
        if (colorInt != 0) {
            return colorInt
        }
        return defaultColor
    }

    //主级
    @ColorInt
    open fun getAgreementHighlightColor(): Int = getColorInt(
        if (UserSettings.productId == "1006001") com.elvivan.module.common_new.R.color.c_999999
        else com.elvivan.module.common_new.R.color.black
    )

    /**
     * Same precedence as getAgreementNormalColor, but with a single default resource.
     */
    fun getAgreementColor(): Int {
        val colorString = getAgreementColorString()
        val colorInt = getAgreementColorInt()
        val defaultColor = getColorInt(com.elvivan.lib_vip_res.R.color.payment_agreement_color)
        if (colorString != null) {
            try {
                if (colorString.isNotEmpty()) {
                    return Color.parseColor(colorString)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return defaultColor
            }
        }
        if (colorInt != 0) {
            return colorInt
        }
        return defaultColor
    }

    fun updateGoodsIcon() {
        // Falls back to goodsIconResId when nothing is selected or the icon URL is empty.
        if (!selectedGoods?.goodsIcon.isNullOrEmpty()) {
            getGoodsImageView()?.loadImage(selectedGoods!!.goodsIcon)
        } else {
            getGoodsImageView()?.loadImage(goodsIconResId)
        }
    }

    private fun updateDoctrineText() {
        val tv = getDoctrineView()
        if (tv != null) {
            // Splits on the two characters backslash and n, not on a newline. Example: "A\nB"
            // becomes "A" in 16sp bold and a real newline plus "B" in 12sp. With three parts no
            // newline is added.
            val doctrineText = selectedGoods?.doctrine.takeIf { !it.isNullOrEmpty() } ?: "立即开通"
            val doctrine: MutableList<String> = doctrineText.split("\\n").toMutableList()
            if (doctrine.isNotEmpty() && doctrine.size == 2) {
                doctrine[1] = "\n" + doctrine[1]
            }
            val utils = SpanUtils.with(tv)
            doctrine.indices.forEach {
                if (it == 0) utils.append(doctrine[it]).setFontSize(16, true).setBold()
                else utils.append(doctrine[it]).setFontSize(12, true)
            }

            utils.create()
        }
    }

    fun refreshGoodsState() {
        updatePayTypeSelection()
        // An empty list resets apiManager and leaves the adapter as it was.
        if (goodsList.isEmpty()) {
            apiManager.reset()
            return
        }
        // Substring match. Example: payType "ali" keeps goods whose payType is "ali,wechat", and
        // goods with a null or empty payType are always dropped.
        val filteredGoodsList = goodsList.filter { goods ->
            !goods.payType.isNullOrEmpty() && goods.payType!!.contains(payType)
        }
        activeAdapter.setList(filteredGoodsList)
        // Selection is resolved in a post, after the adapter has taken the new list.
        getRecyclerView()?.post {
            refreshGoodsStateCallback()
        }
    }

    private fun refreshGoodsStateCallback() {
        // The adapter's current selection wins; selectDefault is used only when nothing is
        // selected after filtering.
        selectedGoods = activeAdapter.getSelected()
        if (selectedGoods == null) {
            activeAdapter.selectDefault()
            selectedGoods = activeAdapter.getSelected()
        } else {
            // 取消其它套餐残留的勾选状态
            activeAdapter.data.forEachIndexed { index, bean ->
                val realBean = resolveUpgradeBean(bean)
                // Sub-packages are compared by their resolved id, but the outer item's is_check is
                // cleared, and only that row is redrawn through the check payload.
                if (selectedGoods!!.id != realBean!!.id && realBean.is_check == 1) {
                    bean.is_check = 0
                    activeAdapter.notifyItemChanged(index, BaseVipAdapter.PAYLOAD_CHECK)
                }
            }
        }
        // The adapter returns -1 when nothing is selected, so there is no scroll then.
        if (activeAdapter.selectedIndex() != -1) {
            getRecyclerView()?.smoothScrollToPosition(activeAdapter.selectedIndex())
        }
        updateSelection()
        updateDoctrineText()
        updateGoodsIcon()
    }

    private fun updatePayTypeSelection() {
        // Only the two choice views reflect payType here; the Huawei view's selected state is
        // never set.
        getWechatPayView()?.isSelected = payType == PAY_TYPE_WECHAT
        getAliPayView()?.isSelected = payType == PAY_TYPE_ALI
    }

    // ========== 事件埋点 ==========

    private fun reportPayClick() {
        // Only upgrade-category clicks are reported. Any type other than PAY_TYPE_ALI, Huawei
        // included, is reported with the "微信" label.
        if ("5" == selectedGoods?.category) {
            val bean = CSCustomEventBean()
            bean.eventName = "package_upgrade_one_time_pay_click"
            customEventBean?.let { bean.source = it.source }
            selectedGoods?.let { bean.price = it.realPrice }
            bean.payMethod = "微信"
            if (payType == PAY_TYPE_ALI) {
                bean.payMethod = "支付宝"
            }
            bean.userId = UserInfoManager.userId.toString()
            AdManager.getEventReporter()?.uploadCustomEvent(this, bean)
        }
    }

    private fun reportPaySuccess() {
        val bean = CSCustomEventBean()
        bean.eventName = "pay_success"
        // Splash and guide sources get their own event name, but category "5" overrides both.
        if ("splash_page" == sourceFrom || "guide_page" == sourceFrom) {
            bean.eventName = "splash_pay_success"
        }
        if ("5" == selectedGoods?.category) {
            bean.eventName = "package_upgrade_one_time_pay_success"
        }
        val eventBean = customEventBean
        if (eventBean != null) {
            bean.source = eventBean.source
        } else {
            bean.source = sourceFrom
        }
        selectedGoods?.let { bean.price = it.realPrice }
        bean.payMethod = "微信"
        if (payType == PAY_TYPE_ALI) {
            bean.payMethod = "支付宝"
        }
        bean.userId = UserInfoManager.userId.toString()
        AdManager.getEventReporter()?.uploadCustomEvent(this, bean)
    }

    /**
     * Reports the current package, price and pay method under "vipcenterorder", with the same
     * source fallback as the other events.
     */
    fun reportVipCenterOrder() {
        val bean = CSCustomEventBean()
        bean.eventName = "vipcenterorder"
        val eventBean = customEventBean
        if (eventBean != null) {
            bean.source = eventBean.source
        } else {
            bean.source = sourceFrom
        }
        selectedGoods?.let { bean.price = it.realPrice }
        bean.payMethod = "微信"
        if (payType == PAY_TYPE_ALI) {
            bean.payMethod = "支付宝"
        }
        bean.userId = UserInfoManager.userId.toString()
        AdManager.getEventReporter()?.uploadCustomEvent(this, bean)
    }

    // ========== 点击事件 ==========

    private fun onCloseClick() {
        finishActivity(false)
    }

    private fun onEquityPopClick() {
        // Does nothing unless the selected package has an equity image.
        if (selectedGoods?.memberEquityPopImage.isNullOrEmpty()) {
            return
        }
        showEquityPopup(selectedGoods?.memberEquityPopImage)
    }

    private fun onDiscountToggle() {
        // Lets a label next to the box tick or untick it.
        getToggleView()?.let { toggleSelected(it) }
    }

    private fun onUpgradeClick() {
        // Asks for goods info on the selected package; requires a selection.
        apiManager.loadGoodsInfo(selectedGoods!!.id, selectedGoods!!.gType)
    }

    private fun toggleSelected(view: View) {
        view.isSelected = !view.isSelected
    }

    open fun pushRule(priceRule: PriceRule?) {
        // A null rule adds nothing, but the agreement area is still redrawn.
        priceRule?.let { ruleSet.add(it) }
        updateRuleDisplay()
    }

    /** 接口返回套餐列表，与缓存一致时不再刷新 */
    fun requestVIPPackageSuccessEx(list: List<GoodsListBean>) {
        // An empty reply keeps the cache and the screen as they are. The new items get dataType
        // and parsed extensions before the comparison.
        if (list.isEmpty()) return
        list.forEach {
            it.dataType = SwitchConfigManager.vipGoodsShowStyle
            it.parseExtendFeild(this)
        }
        if (!CSVIPLocalMMKVUtil.getGoodsList().isNullOrEmpty()) {
            // 去掉勾选、计数等本地状态后再比较缓存与新数据
            val cacheList = GsonUtils.fromJson<List<GoodsListBean>>(
                GsonUtils.toJson(CSVIPLocalMMKVUtil.getGoodsList()),
                object : TypeToken<List<GoodsListBean>>() {}.type
            ).apply {
                forEach { bean ->
                    bean.countNo = 0L
                    bean.is_check = 0
                    bean.upgradeSelectedIndex = 0
                    if (!bean.subList.isNullOrEmpty()) {
                        bean.subList!!.forEach { subBean ->
                            subBean.countNo = 0L
                            subBean.is_check = 0
                        }
                    }
                }
            }
            val cacheJson = GsonUtils.toJson(cacheList)
            val newList = GsonUtils.fromJson<List<GoodsListBean>>(
                GsonUtils.toJson(list),
                object : TypeToken<List<GoodsListBean>>() {}.type
            ).apply {
                forEach { bean ->
                    bean.countNo = 0L
                    bean.is_check = 0
                    bean.upgradeSelectedIndex = 0
                    if (!bean.subList.isNullOrEmpty()) {
                        bean.subList!!.forEach { subBean ->
                            subBean.countNo = 0L
                            subBean.is_check = 0
                        }
                    }
                }
            }
            if (cacheJson == GsonUtils.toJson(newList)) {
                LogUtils.d("jsonCache is eq vipjson")
                return
            }
            // The original list, with its local state intact, replaces the cache before it is
            // rendered.
            CSVIPLocalMMKVUtil.setGoodsList(list)
        } else {
            CSVIPLocalMMKVUtil.setGoodsList(list)
        }
        onVipPackageLoaded(list)
    }

    open fun onVipPackageLoaded(list: List<GoodsListBean>) {
        // An empty list is ignored, so the previous goods stay on screen.
        if (list.isEmpty()) return
        list.forEach { it.dataType = SwitchConfigManager.vipGoodsShowStyle }
        // Runs against the cache; both callers have already made the cache match this list.
        checkPayChannels()
        if (goodsList.isNotEmpty()) {
            goodsList.clear()
        }
        // goodsList is replaced rather than added to, and the pay types and filter are recomputed
        // from it.
        goodsList.addAll(list)
        classifyPayTypes(goodsList)
        refreshGoodsState()
    }

    private fun onWechatClick() {
        // Only a real switch refilters; unlike changePayType, it does not re-run classifyPayTypes.
        if (payType != PAY_TYPE_WECHAT) {
            payType = PAY_TYPE_WECHAT
            updatePayTypeSelection()
            refreshGoodsState()
        }
    }

    private fun onAliClick() {
        if (payType != PAY_TYPE_ALI) {
            payType = PAY_TYPE_ALI
            updatePayTypeSelection()
            refreshGoodsState()
        }
    }

    private fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // A package tap selects it; a tap on the discount area selects it first, so the upgrade
        // popup works on the same package.
        when (view.id) {
            R.id.package_layout -> selectPackage(position)
            R.id.discount_info -> {
                selectPackage(position)
                showUpgradePopup(position)
            }
        }
    }

    open fun onBuyButtonClick() {
        AdManager.getEventReporter()?.reportEventObject(this, "vipcenter.order.button_click")
        val goods = selectedGoods
        if (goods == null) {
            ToastUtils.showShort("请选择套餐")
            return
        }

        // When buyByGoodsListBean2 returns true, the purchase waits for its callback and continues
        // only on success; otherwise handlePay runs at once.
        if (AppServiceFacade.buyByGoodsListBean2(this, goods) { isSuccess: Boolean ->
                if (isSuccess) {
                    handlePay()
                }
            }
        ) return

        handlePay()
    }

    private fun bindClickListeners() {
        getWechatPayView()?.setOnClickListener { onWechatClick() }

        getAliPayView()?.setOnClickListener { onAliClick() }

        getCloseView()?.setOnClickListener { onCloseClick() }

        getDoctrineView()?.setOnClickListener { onBuyButtonClick() }

        // The toggle and its label flip the same selected state that handlePay reads.
        getToggleView()?.setOnClickListener { toggleSelected(it) }

        getToggleLabelView()?.setOnClickListener { onDiscountToggle() }

        getUpgradeView()?.setOnClickListener { onUpgradeClick() }

        getGoodsImageView()?.setOnClickListener { onEquityPopClick() }
    }

    override fun onBackPressed() {
        // Goes through the close-lock check and then finishWithoutResult.
        finishActivity(false, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!SwitchConfigManager.isScreenRecordingOn && !SwitchConfigManager.isKolScreenRecordingOn) {
            // Screenshots and recording are blocked unless either recording switch is on.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        // Listeners and the list setup are queued before initData can render goods or start the
        // carousel.
        initView()
        initData()
    }

    override fun onDestroy() {
        // payManager is released before super.onDestroy. Clearing mainHandler stops the carousel
        // loop, and adapter countdowns are cancelled.
        payManager.release()
        super.onDestroy()
        activeAdapter.cancelCountDowns()
        mainHandler.removeCallbacksAndMessages(null) // 避免内存泄漏
    }

    override fun finish() {
        // The close event is sent for every finish, including the routed failure path.
        AdManager.getEventReporter()?.reportEventObject(this, "vipcenter.close")
        super.finish()
        // The override runs after super.finish() so the slide-down replaces the default exit
        // transition.
        if (hasExitAnim) {
            overridePendingTransition(R.anim.cs_activity_anim_silent, R.anim.cs_activity_anim_down_out)
        }
    }

    /**
     * These three overrides invert whatever the base activity returns.
     */
    override fun isStatusBarDarkFont(): Boolean = !super.isStatusBarDarkFont()

    override fun isNavigationBarDarkIcon(): Boolean = !super.isNavigationBarDarkIcon()

    override fun isFitsSystemWindows(): Boolean = !super.isFitsSystemWindows()

    open fun initView() {
        val bean = CSCustomEventBean()
        bean.eventName = "visit_vip_center"
        // Splash or guide entries are counted under their own visit event name.
        if ("splash_page" == sourceFrom || "guide_page" == sourceFrom) {
            bean.eventName = "visit_splash_vip_center"
        }
        val eventBean = customEventBean
        if (eventBean != null) {
            bean.source = eventBean.source
        } else {
            bean.source = sourceFrom
        }
        bean.userId = UserInfoManager.userId.toString()
        AdManager.getEventReporter()?.uploadCustomEvent(this, bean)

        AdManager.getEventReporter()?.reportEventObject(
            this, "vipcenter.open", mutableMapOf(
                "source" to (sourceFrom ?: "未知")
            )
        )

        bindClickListeners()

        if (showHiddenButton) hideButtonTemporarily()
        getRecyclerView()?.post {
            setupRecyclerView()
        }
    }

    /** 关闭按钮延迟 3 秒后才可点击 */
    open fun hideButtonTemporarily() {
        // For three seconds the close view is invisible and disabled, and finishActivity ignores
        // close and back requests during that time. It uses its own Handler, not mainHandler.
        getCloseView()?.let { closeButton ->
            closeButton.visibility = View.INVISIBLE
            closeButton.isEnabled = false

            Handler(Looper.getMainLooper()).postDelayed({
                showView(closeButton)
            }, 3000)
        }
    }

    override fun messageEventBusMain(messageEvent: EventMessage) {
        // "CS_5" starts the order check for the pending order; the one-shot flag stops a repeat
        // query.
        if (messageEvent.eventCode == "CS_5") {
            queryAlipayOrder(pendingOrderId)
        }
    }
}
