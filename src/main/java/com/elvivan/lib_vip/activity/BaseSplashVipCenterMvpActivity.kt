/*
 * Runs a VIP purchase screen as an abstract base activity: subclasses supply the views, and this
 * class loads goods and price rules, renders them, and drives agreement checks and payment. Data
 * flows in through the lazily built api manager, whose listener calls onGoodsLoaded and
 * onRuleLoaded; these store goodsBean and ruleInfo and redraw the views. A purchase click goes
 * through checkAgreementThenPay, possibly one of two agreement popups, then submitOrder, which
 * calls the lazily built pay manager for the current payChannel. Alipay orders set payInProgress
 * so that exactly one later verifyOrder call, from the activity result or the "CS_5" event, checks
 * the order. Every exit goes through finishWithResult, which may route to another page instead of
 * finishing.
 */
package com.elvivan.lib_vip.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.AppUtils
import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.util.ShortcutHelper
import com.elvivan.lib_common_new.util.SwitchConfigManager
import me.charity.core.ext.startNavigationActivity as startRoute
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean
import com.elvivan.lib_vip.interfaces.pay.PayCallback
import com.elvivan.lib_vip.utils.CSBaseSplashVCApiManager
import com.elvivan.lib_vip.utils.CSPayManager
import com.elvivan.lib_vip.widget.dialog.PaymentAgreementDescXPopup
import com.elvivan.lib_vip.widget.dialog.PaymentAgreementXPopup
import com.elvivan.lib_vip_res.R
import com.therouter.TheRouter
import app.event.EventMessage
import app.facade.AppServiceFacade
import loginpopup.showLoginPopup
import me.charity.core.base.activity.BaseMvpActivity
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.base.mvp.MvpView
import me.charity.core.ext.getColor
import com.lxj.xpopup.XPopup as DialogPopup
import app.net.UserSettings
import toast.ToastUtil
import manager.AdManager
import app.vip.bean.PriceRule.AgreementItem
import app.vip.bean.PriceRule

/**
 * VIP 会员中心基类
 */

abstract class BaseSplashVipCenterMvpActivity<VB : ViewBinding, V : MvpView, P : BasePresenter<V>> : BaseMvpActivity<VB, V, P>() {
    //产品包id渠道
    val isCsChannel: Boolean = UserSettings.productId == "1006001"

    // 商品，支付规则开关数据
    private var goodsBean: GoodsListBean? = null
    /**
     * Price rule from the api manager's onUserInfo callback; also supplies displayMode and
     * exchangeFlag when the goods view is redrawn.
     */
    private var ruleInfo: PriceRule? = null

    /**
     * Alipay order number kept so the "CS_5" event can verify it; cleared only when launching
     * fails.
     */
    private var orderNo: String? = null
    /**
     * Read from the "mixMemberStartType" query parameter of reloadingBean's route path; the value
     * "2" changes how finishWithResult exits.
     */
    private var mixMemberStartType: String? = null
    /**
     * One-shot guard: set just before Alipay is launched and cleared by the first verifyOrder, so
     * the activity result and the "CS_5" event cannot both check the same order.
     */
    private var payInProgress = false

    /**
     * Sent as the channel to purchaseGoods and startPay; "0" is used when it is null.
     */
    @JvmField
    var channelId: String? = null

    @JvmField
    var customEventBean: CSCustomEventBean? = null

    /**
     * When true, initView hides the close button for three seconds on entry.
     */
    @JvmField
    var showFloatingButton: Boolean = true

    /**
     * Reported as "source" in tracking events, with "未知" when null; also passed to every order
     * call.
     */
    @JvmField
    var sourceTag: String? = null


    /**
     * Read in onCreate for its route path and forwarded as "data" when finishWithResult routes to
     * another page.
     */
    @JvmField
    var reloadingBean: ReloadingBean? = null

    /**
     * EventBus 消息回调
     */
    override fun messageEventBusMain(messageEvent: EventMessage) {
        // Only the "CS_5" code is handled; verifyOrder does nothing unless an Alipay payment is in
        // progress.
        when (messageEvent.eventCode) {
            "CS_5" -> {
                verifyOrder(orderNo)
            }
        }
    }

    // -------------------- 生命周期 --------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        // initView runs before reloadingBean is parsed, so mixMemberStartType is still null during
        // initView and the first goods request.
        super.onCreate(savedInstanceState)

        initView()

        //解析并打印结合支付参数
        val bean = reloadingBean
        if (bean != null) {
            // Example: a route path with "?mixMemberStartType=2" sets the field to "2".
            val routePath = bean.routePath
            if (!routePath.isNullOrEmpty() && routePath.length > 0) {
                val uri = routePath.toUri()
                mixMemberStartType = uri.getQueryParameter("mixMemberStartType")
                LogUtils.d("BaseVIPCenterMVPActivity", "当前结合付费跳转类型：${mixMemberStartType}")
            }
        }

    }

    /**
     * super is not called, so back never finishes the page by default. It only exits while the
     * close button exists and is not INVISIBLE, so back is blocked during the three-second hide
     * and when a subclass returns no close button.
     */
    override fun onBackPressed() {
        val closeButton = getCloseButton()
        if (closeButton != null && closeButton.visibility != View.INVISIBLE) {
            finishWithResult(false)
        }
    }

    fun getRuleInfo(): PriceRule? {
        return ruleInfo
    }

    fun getMixMemberStartType(): String? {
        return mixMemberStartType;
    }

    open fun shouldShowBack(): Boolean = true

    open fun getAgreementTextSize(): Int = 11

    /**
     * Returns a color resource id, not a color; callers resolve it with getColor. The cs_ variant
     * is chosen only when isCsChannel is true.
     */
    open fun getAgreementColor(): Int {
        return if (isCsChannel) {
            R.color.cs_default_payment_agreement_color
        } else {
            R.color.payment_agreement_color
        }
    }

    open fun getAgreementNormalColor(): Int {
        return if (isCsChannel) {
            R.color.cs_default_payment_agreement_normal_color
        } else {
            R.color.payment_agreement_normal_color
        }
    }

    /**
     * These three overrides return the opposite of the base class default.
     */
    override fun isTitleBarLayout(): Boolean {
        return !super.isTitleBarLayout()
    }

    override fun isImmersiveEnabled(): Boolean {
        return !super.isImmersiveEnabled()
    }

    override fun isEventBusEnabled(): Boolean {
        return !super.isEventBusEnabled()
    }

    // -------------------- 初始化 --------------------

    /**
     * 初始化视图和事件绑定
     */
    open fun initView() {
        // 页面访问埋点
        val visitBean = CSCustomEventBean()
        // The visit event and the "open" event both fire once per initView call.
        visitBean.setEventName("visit_splash_vip_center")
        AdManager.getCustomEventReporter()?.uploadCustomEvent(this, visitBean)
        // Uses the safe call, so tracking is skipped when no reporter is set.
        AdManager.getCustomEventReporter()?.reportEventObject(this, "splash_vip_center.open", mutableMapOf("source" to (sourceTag ?: "未知")))

        // 支付按钮
        getDoctrineView()?.apply {
            // A click on the doctrine view starts the purchase flow in onPurchaseClick.
            setOnClickListener {
                onOrderButtonClick(this)
            }
        }


        // 协议勾选框
        getAgreementCheckBox()?.setOnClickListener {
            // The checkbox is a plain View whose selected state stands for agreement;
            // checkAgreementThenPay reads it.
            onAgreementToggleClick(this@BaseSplashVipCenterMvpActivity)
        }

        // 看规则（重新请求商品信息）
        getCustomerServiceView()?.apply {
            // Re-requests goods info for the current goods through requestPayment; nothing happens
            // until goodsBean is loaded.
            setOnClickListener {
                onCustomerServiceClick(this@BaseSplashVipCenterMvpActivity)
            }
        }


        // 关闭按钮
        getCloseButton()?.apply {
            // The hide also blocks onBackPressed, which checks for INVISIBLE.
            if (showFloatingButton) {
                // 进入页面时暂时隐藏关闭按钮
                hideButtonTemporarily()
            }

            // Closing is treated as a failed purchase: finishWithResult(false).
            setOnClickListener { view -> onCloseClick(this@BaseSplashVipCenterMvpActivity) }
        }


        // 请求商品信息
        getApiManager().purchaseGoods(channelId ?: "0", "1",false)
    }


    /**
     * 显示 View
     */
    private fun showView(view: View) {
        // Re-enables the view as well, undoing both parts of hideButtonTemporarily.
        view.visibility = View.VISIBLE
        view.isEnabled = true
    }

    /**
     * 隐藏关闭按钮 3 秒
     */
    open fun hideButtonTemporarily() {
        // INVISIBLE keeps the button's layout space while hiding it; the click is disabled too.
        getCloseButton()?.let { view ->
            view.visibility = View.INVISIBLE
            view.isEnabled = false
            // Posted on the main looper, so the button shows again 3000 ms later on the UI thread.
            Handler(Looper.getMainLooper()).postDelayed({ showView(view) }, 3000)
        }
    }


    //点击支付按钮
    fun onPurchaseClick() {
        // The click is reported before goodsBean is checked, so clicks made before data arrives
        // are counted too.
        AdManager.getCustomEventReporter()?.reportEventObject(this, "splash_vip_center.order.button_click")
        // With no goods loaded, the click re-requests the goods list with true as the third
        // argument instead of the false used in initView.
        if (goodsBean == null) {
            ToastUtil.show("套餐数据异常，请稍后重试")
            getApiManager().purchaseGoods(channelId ?: "0", "1", true)
            return
        }

        goodsBean?.let {
            // If the facade returns true it has taken over the click, and payment goes on only
            // when its callback reports buy == true. If it returns false, the flow falls through
            // to checkAgreementThenPay directly.
            if (AppServiceFacade.buyByGoodsListBean2(this, it) { buy ->
                if (buy) {
                    checkAgreementThenPay()
                }
            }) {
                return
            }
        }

        // 流程：检查协议勾选 → 提交订单
        checkAgreementThenPay()
    }

    /**
     * 协议提示
     */

    open fun showAgreementRequired() {
        // Shown only from checkAgreementThenPay, when the goods do not need exchange 2 and the
        // checkbox is not selected.
        ToastUtil.show("请先勾选同意协议")
    }

    /**
     * 支付成功回调
     */
    open fun onPaySuccess() {
        // 支付埋点
        AdManager.getCustomEventReporter()?.reportEventObject(
            this,
            "splash_vip_center.pay",
            mutableMapOf("source" to (sourceTag ?: "未知"))
        )

        // Besides the pay event, trackPaySuccess sends a separate event with the price and pay
        // type.
        trackPaySuccess()

        // 删除快捷方式
        ShortcutHelper.removeAllShortcuts(this)

        // 标记为会员
        UserInfoManager.isMember = true

        // 提示支付成功
        showError("支付成功")

        // 页面导航处理
        navigateAfterPay()
    }

    /**
     * 支付取消回调
     */
    open fun onPayCancelled() {
        // 不做操作
    }

    /**
     * 支付错误状态回调
     * @param errmsg 错误信息
     */
    open fun onPayError(errmsg: String) {
    }

    // -------------------- 核心业务方法 --------------------

    /**
     * 重新请求商品信息
     */
    open fun requestPayment() {
        // Copied to a local so the null check holds for the call below; with no goods loaded
        // nothing is requested.
        val currentGoods = goodsBean
        if (currentGoods == null) return

        // 传入商品 ID 和商品类型
        getApiManager().loadGoodsInfo(currentGoods.id, currentGoods.gType)
    }

    /**
     * 设置价格规则
     */
    fun setRuleInfo(rule: PriceRule?) {
        // Only stores the rule; onRuleLoaded is what redraws the view.
        ruleInfo = rule
    }

    fun setMixMemberStartType(mixMemberStartType: String?) {
        this.mixMemberStartType = mixMemberStartType
    }

    /**
     * 获取商品信息
     */
    fun getGoodsBean(): GoodsListBean? {
        return goodsBean
    }

    /**
     * 设置商品信息
     */
    fun setGoodsBean(bean: GoodsListBean?) {
        goodsBean = bean
    }

    /**
     * 更新商品显示信息
     */
    fun updateGoodsView() {
        // Hides the agreement, price and customer service views while goods are missing; the
        // checkbox's selected state is left as it was.
        val bean = goodsBean
        if (bean == null) {
            dismissLoading()
            getAgreementCheckBox()?.visibility = View.GONE
            getPriceView()?.visibility = View.GONE
            getCustomerServiceView()?.visibility = View.GONE
            return
        }

        // price must be non-null or !! throws. Example: price 19.90, duration 1, showTimeUnit "月"
        // gives "19.9元/1月", because stripTrailingZeros drops the trailing zero and toPlainString
        // avoids exponent form.
        val price = bean.price!!.stripTrailingZeros().toPlainString() + "元/${bean.duration}${bean.showTimeUnit}"

        // 设置标签
        getTagsView()?.text = bean.tagsSub

        // Only rules with a price detail draw the agreement text; otherwise the else branch hides
        // the area.
        val rule = ruleInfo

        //协议规则协议文本template
        if (rule != null && rule.getPriceDetail() != null) {
            getPriceView()?.visibility = View.VISIBLE
            // Only the exact text "{{price}}/{{period}}" is replaced. A template without it is
            // used unchanged, and a null template gives null, which is appended as "".
            val priceText = rule.getTemplate()?.replace("{{price}}/{{period}}", price, false)

            getPriceView()?.apply {
                val newAgreement = rule.getPriceDetail()!!
                // The span starts with the detail text in the normal color at getAgreementTextSize
                // sp; the true argument means sp.
                val spanStart = SpanUtils.with(this)
                    .append(newAgreement.getText())
                    .setFontSize(getAgreementTextSize(),true)
                    .setForegroundColor(getColor(getAgreementNormalColor()))

                val size = newAgreement.getItems().size
                // Each item title becomes a clickable span in the agreement color that opens that
                // item's agreement page.
                for (index in 0 until size) {
                    val item = newAgreement.getItems()[index]
                    spanStart.append(item.getTitle()).setFontSize(getAgreementTextSize(),true)
                        .setClickSpan(getColor(getAgreementColor()), false) {
                            onAgreementItemClick(this, item, it)
                        }
                    // Puts "、" between titles but not after the last one; it is always 11 sp, not
                    // getAgreementTextSize.
                    if (index != newAgreement.getItems().size - 1) {
                        spanStart.append("、").setFontSize(11,true)
                    }
                }
                // The price text goes last, and create() writes the whole span to the price view.
                spanStart.append(priceText ?: "")
                    .setForegroundColor(getColor(getAgreementNormalColor()))
                    .setFontSize(getAgreementTextSize(),true)
                    .create()

                // A transparent highlight stops the clickable spans from flashing a background
                // when tapped.
                setHighlightColor(getColor(me.charity.core.R.color.transparent))
            }

            // Both values are stored before the showType branch, so checkAgreementThenPay sees
            // them even when that branch returns early.
            displayMode = rule.getDisplayMode()
            exchangeFlag = rule.getExchangeFlag()


            // showType 1 overrides displayMode: the checkbox is always shown and the customer
            // service view always hidden.
            if(rule.getShowType()==1){
                getAgreementCheckBox()?.visibility = View.VISIBLE
                // selectedFlag 1 pre-ticks the agreement; any other value leaves it unticked.
                getAgreementCheckBox()?.isSelected = rule.getSelectedFlag() == 1
                //隐藏看规则提示
                getCustomerServiceView()?.visibility = View.GONE
                return
            }

            getAgreementCheckBox()?.apply {
                // Modes 1 and 2 show the checkbox and mode 3 hides it. Any other value leaves
                // visibility as it was, and only these three set the selection.
                when (displayMode) {
                    1 -> {
                        visibility = View.VISIBLE
                        isSelected = (rule.getSelectedFlag() == 1)
                    }

                    2 -> {
                        visibility = View.VISIBLE
                        isSelected = (rule.getSelectedFlag() == 1)
                    }

                    3 -> {
                        visibility = View.GONE
                        isSelected = (rule.getSelectedFlag() == 1)
                    }
                }
            }

            getCustomerServiceView()?.apply {
                // exchangeFlag 3 hides the customer service view; any other value shows it.
                visibility = if (exchangeFlag == 3) View.GONE else View.VISIBLE
            }

        } else {

            // Without a usable rule, the checkbox is hidden but marked selected, so
            // checkAgreementThenPay submits directly for goods whose exchange is not 2.
            dismissLoading()
            getAgreementCheckBox()?.visibility = View.GONE
            getAgreementCheckBox()?.isSelected = true

            getPriceView()?.visibility = View.GONE
            getCustomerServiceView()?.visibility = View.GONE
        }

    }

    /**
     * 更新权益文案信息
     */
    fun updateDoctrineView() {
        // A null or empty doctrine shows the fixed "立即开通" label.
        val bean = goodsBean
        if (bean?.doctrine.isNullOrEmpty()) {
            getDoctrineView()?.text = "立即开通"
            return
        }
       // "\\n" in Kotlin source is a backslash followed by n, so this splits on that two-character
       // sequence, not on real newlines. Example: "开通会员\n享受权益" written with a literal backslash-n
       // gives two parts.
       val split = bean?.doctrine?.split("\\n")
        // 转换为可变集合
        val list = split!!.toMutableList()
        // 只有两行时，第二行前额外换行
        if (list.isNotEmpty()) {
            // A line break is inserted only when there are exactly two parts. Other counts are
            // appended back to back.
            if (list.size==2){
                list[1].let { second: String ->
                    list[1] = "\n$second"
                }
            }
        }
        // The first part is 16 sp and bold; every later part is 12 sp.
        getDoctrineView()?.let { textView ->
            val span = SpanUtils.with(textView)
            list.forEachIndexed { index: Int, s: String ->
                span.append(s).setFontSize(if (index == 0) 16 else 12,true)
                //首行后换行
                if (index == 0) span.setBold()
            }
            span.create()
        }
    }

    //点击跳转协议页
    private fun onAgreementItemClick(thisRun:AppCompatTextView, item:AgreementItem,view: View) {
        // The item id is sent as an int "type"; ids that are not numeric become 0.
        thisRun.startRoute(
            "/servicecenter/entrance/AgreementActivity",
            bundleOf("type" to (item.getId().toIntOrNull() ?: 0), "title" to item.getTitle())
        )
    }

    private fun onOrderButtonClick(view: View) {
        onPurchaseClick()
    }

    /**
     * Flips the selected state only. Nothing is redrawn or reported.
     */
    private fun onAgreementToggleClick(thisRun: BaseSplashVipCenterMvpActivity<VB,V,P>) {
        thisRun.getAgreementCheckBox()?.apply {
            isSelected = !isSelected
        }
    }

    private fun onCustomerServiceClick(thisRun: BaseSplashVipCenterMvpActivity<VB,V,P>) {
        thisRun.requestPayment()
    }

    private fun onCloseClick(thisRun: BaseSplashVipCenterMvpActivity<VB,V,P>) {
        thisRun.finishWithResult(false)
    }

    /**
     * 上报支付埋点
     */
    fun trackPaySuccess() {
        // The event name defaults to "splash_pay_success" and changes to the upgrade name for
        // category "5" goods.
        val bean = CSCustomEventBean()


        bean.setEventName("splash_pay_success")

        if ("5" == goodsBean?.category) {
            bean.setEventName("package_upgrade_one_time_pay_success")
        }

        goodsBean?.let {
            bean.setPrice(it.realPrice)
        }
        // Unknown channels such as "unknow" are reported with the "未知类型" label.
        when (payChannel) {
            "ali" -> bean.setPayType("支付宝")
            "huawei" -> bean.setPayType("华为")
            "wechat" -> bean.setPayType("微信")
            else -> bean.setPayType("未知类型")
        }

        // Uses the safe call, so nothing is sent when no reporter is set.
        AdManager.getCustomEventReporter()?.uploadCustomEvent(this@BaseSplashVipCenterMvpActivity, bean)

    }

    /**
     * 默认为支付宝支付
     */
    protected var payChannel: String = "ali"

    /**
     * 页面退出回调
     */
    override fun finish() {
        // 页面退出埋点
        AdManager.getCustomEventReporter()?.reportEventObject(this, "splash_vip_center.close")

        // Every exit reports the close event, including each finishWithResult call.
        super.finish()
    }

    /**
     * Each view getter may return null. Every use goes through a safe call, so a missing view just
     * skips its step.
     */
    abstract fun getPriceView(): AppCompatTextView?

    abstract fun getTagsView(): AppCompatTextView?

    abstract fun getDoctrineView(): AppCompatTextView?

    abstract fun getCloseButton(): View?

    abstract fun getAgreementCheckBox(): View?

    abstract fun getCustomerServiceView(): View?

    /**
     * 支付完成后的页面导航处理
     */
    open fun navigateAfterPay() {
        // Tourist users under login method 1 must go through the login popup before the page
        // closes; all other users close at once with a success result.
        if (UserInfoManager.isTourist && SwitchConfigManager.touristLoginMethod == 1) {
            // 访客先弹登录，再关闭页面
            checkLoginThenFinish()
        } else {
            finishWithResult(true)
        }
    }

    /**
     * 处理升级成功回调
     */
    open fun onUpgradeSuccess() {
        // Unlike onPaySuccess, this path does not set isMember or send the "splash_vip_center.pay"
        // event.
        trackPaySuccess()

        // 删除快捷方式
        ShortcutHelper.removeAllShortcuts(this)

        // 提示升级成功
        showError("升级成功")

        // 页面导航处理
        navigateAfterPay()
    }


    /**
     * Built on first getPayManager call. Each PayCallback method forwards to one of this
     * activity's open hooks, so subclasses change payment outcomes by overriding those hooks.
     */
    @get:JvmName("payManagerValue") private val payManager: CSPayManager by lazy {
        CSPayManager(this).apply {
            setListener(object :
                PayCallback {
                override fun onPayError(errmsg: String) {
                    this@BaseSplashVipCenterMvpActivity.onPayError(errmsg)
                }

                override fun onPayStart() {
                    this@BaseSplashVipCenterMvpActivity.onPaySuccess()
                }

                override fun onPayFinish() {
                    this@BaseSplashVipCenterMvpActivity.onPayCancelled()
                }

                override fun onPayCancel() {
                    this@BaseSplashVipCenterMvpActivity.onPayFinished()
                }

            })
        }
    }


    fun getPayManager(): CSPayManager {
        return payManager
    }


    /**
     * An Alipay install check and a non-empty order string come before any state changes, so an
     * early return leaves orderNo and payInProgress unchanged.
     */
    open fun startAlipay(orderInfo: String?, paymentOrderNo: String?) {
        // Checks for the package named in the string through AppUtils.
        val canStart = AppUtils.isAppInstalled("com.eg.android.AlipayGphone")

        if (!canStart) {
            ToastUtil.show("请先安装支付宝")
            return
        }

        if (orderInfo.isNullOrEmpty()) {
            ToastUtil.show("订单信息异常，请稍后再试")
            return
        }

        try {
            // The order info string is used as a URI and opened with ACTION_VIEW.
            val uri = orderInfo.toUri()

            // orderNo and payInProgress are set before launching, so whichever of the activity
            // result or the "CS_5" event arrives first can verify the order.
            orderNo = paymentOrderNo
            // 标记支付中，等待校验
            payInProgress = true

            val launcher = getStartActivityLauncher()
            launcher.launch(Intent(Intent.ACTION_VIEW, uri)) { resultCode, data ->
                onAlipayResult(paymentOrderNo, resultCode, data)
            }
        } catch (e: Exception) {
            // On failure the in-progress state is undone so verifyOrder stays a no-op, and the pay
            // manager checks the result for "ali".
            payInProgress = false
            orderNo = null
            getPayManager().checkPayResult("ali")
            ToastUtil.show("拉起支付宝失败，请稍后再试")
            e.printStackTrace()
        }

    }

    private fun onAlipayResult(paymentOrderNo: String?, resultCode: Int, data: Intent?) {
        // resultCode and data are not read; the order is always verified on the server side,
        // whatever the result code.
        showMessage("正在校验订单，请稍后", false)
        verifyOrder(paymentOrderNo)
    }

    /**
     * 校验订单
     */
    fun verifyOrder(orderId: String?) {
        // The first caller clears the flag before checking, so a second call for the same payment
        // returns here.
        if (!payInProgress) return
        payInProgress = false
        getPayManager().checkOrder(orderId)
    }



    // ---------------------------------------------
    /**
     * 协议弹窗
     */
    @get:JvmName("agreementPopupValue") private val agreementPopup: PaymentAgreementXPopup by lazy {
        // Built on first use. Its next-step click goes through submitFromAgreement, so
        // exchangeFlag decides between reloading goods info and ordering.
        PaymentAgreementXPopup(this).apply {
            setOnStartNextStepClickListener {
                submitFromAgreement()
            }
        }
    }

    /**
     * 协议描述弹窗
     */
    @get:JvmName("agreementDescPopupValue") private val agreementDescPopup: PaymentAgreementDescXPopup by lazy {
        PaymentAgreementDescXPopup(this).apply {
            // Requires goodsBean to be set when the button is pressed, or !! throws.
            setOnStartNextStepClickListener { submitOrder(this@BaseSplashVipCenterMvpActivity.goodsBean!!) }
        }
    }

    /**
     * 获取协议弹窗
     */
    fun getAgreementPopup(): PaymentAgreementXPopup = agreementPopup

    /**
     * 获取协议描述弹窗
     */
    fun getAgreementDescPopup(): PaymentAgreementDescXPopup = agreementDescPopup

    /**
     * 显示协议弹窗
     */
    open fun showAgreementPopup() {
        AdManager.getCustomEventReporter()?.reportEventObject(this, "splash_vip_center.order.pop-up.1")
        // The current rule is passed in before every show, so a rule loaded after the popup was
        // built is still used.
        getAgreementPopup().setRuleBean(ruleInfo)
        DialogPopup.Builder(this)
            .asCustom(getAgreementPopup())
            .show()
    }


    /**
     * 显示协议描述弹窗
     */
    private fun showAgreementDescPopup(ruleBean: RulePopWindowInfoBean?) {
        AdManager.getCustomEventReporter()?.reportEventObject(this, "splash_vip_center.order.pop-up.2")
        val descPopup = getAgreementDescPopup()
        // Requires both goodsBean and ruleInfo to be set, or !! throws.
        descPopup.bindData(goodsBean!!, ruleBean, ruleInfo!!.getDisplayType())
        DialogPopup.Builder(this).asCustom(getAgreementDescPopup()).show()
    }

    /**
     * 规则弹窗数据回调
     */
    open fun onRulePopup(ruleBean: RulePopWindowInfoBean?) {
        // Called from the api manager's rule-popup callback.
        showAgreementDescPopup(ruleBean)
    }

    // ------------------------------------------------
    //协议勾选检查，然后支付
    fun checkAgreementThenPay() {
        // Callers must make sure goods are loaded: onPurchaseClick checks goodsBean before both of
        // its calls.
        val bean = goodsBean!!

        // Exchange-2 goods: if unticked, the first popup is shown. If ticked: displayMode 2 shows
        // the popup, else exchangeFlag 2 reloads goods info, else the order is submitted. Example:
        // ticked, displayMode 1, exchangeFlag 2 gives requestPayment.
        if (bean.exchange == 2) {
            // 协议已勾选
            if (getAgreementCheckBox()?.isSelected == true) {
                if (displayMode == 2) {
                    showAgreementPopup()
                    return
                }

                if (exchangeFlag == 2) {
                    requestPayment()
                    return
                }

                submitOrder(goodsBean!!)
                return
            }
            // 协议未勾选，弹协议
            showAgreementPopup()
            return
        }
        // Other goods never show a popup: ticked submits, unticked shows the toast.
        if (getAgreementCheckBox()?.isSelected == true) {
            submitOrder(goodsBean!!)
            return
        }
        showAgreementRequired()
    }
    //协议勾选框展示方式
    private var displayMode = 3

    /**
     * Both default to 3 until a rule with a price detail arrives: no popup, no goods-info reload,
     * and the customer service view is hidden.
     */
    private var exchangeFlag = 3

    /**
     * 协议提交（协议弹窗回调）
     */

    fun submitFromAgreement() {
        // exchangeFlag 2 sends the user through requestPayment; any other value orders at once,
        // which needs goodsBean.
        val need = exchangeFlag == 2
        if (need) {
            requestPayment()
        } else {
            submitOrder(goodsBean!!)
        }
    }


    /**
     * 拉起支付
     */
    private fun submitOrder(bean: GoodsListBean) {
        // 订单提交埋点
        AdManager.getCustomEventReporter()?.reportEventObject(this, "splash_vip_center.order", mutableMapOf("source" to (sourceTag ?: "未知")))

        // Category "5" is sent as an upgrade ("memberUpgrade"); anything else as "member".
        val payFrom = if (bean.category == "5") "memberUpgrade" else "member"
        // The channel comes from onGoodsLoaded. WeChat always passes false for the subscribe flag,
        // and Huawei gets "" when osProduct is null.
        when (payChannel) {
            "ali" -> getPayManager().createOrder(
                bean.realPrice, bean.id, bean.discountAmount, payFrom, bean.gType,
                bean.isSubscribe, bean.couponIds, sourceTag
            )

            "wechat" -> getPayManager().payWithDiscount(
                bean.realPrice, bean.id, bean.discountAmount, payFrom, bean.gType,
                false, bean.couponIds, sourceTag
            )

            "huawei" -> getPayManager().createHuaweiOrder(
                bean.osProduct ?: "", bean.huaweiGoodsType, bean.realPrice, bean.id,
                bean.discountAmount, payFrom, bean.gType, bean.couponIds, sourceTag
            )

            else -> showWarning("暂不支持该支付方式，请更新升级")
        }
    }

    /**
     * 弹出登录，回调后关闭页面
     */
    private fun checkLoginThenFinish() {
        // The page finishes with success only from the popup's callback.
        showLoginPopup(this) {
            finishWithResult(true)
        }
    }

    /*
     用于混合支付跳转目标页面进入和退出的情况
     */
    open fun finishWithResult(backToTz: Boolean) {
        // For mixMemberStartType "2", a non-success exit routes to another page and returns
        // without setting a result or finishing this activity. A success exit always sets
        // RESULT_OK and finishes.
        if (mixMemberStartType == "2" && !backToTz) {
            LogUtils.d("BaseVIPCenterMVPActivity", "当前结合付费是先跳转收银台，再跳转yys")
            // 需要跳转其他页面
            TheRouter.build("/ring/TelbeToActivity")
                .withString("functionPage", "会员中心")
                .withString("function", "结合付费会员跳转")
                .withParcelable("data", reloadingBean)
                .navigation()
            return
        }
        LogUtils.d("BaseVIPCenterMVPActivity", "当前结合付费为空或是先跳转yys，再跳转收银台，所以直接返回")
        if (backToTz) {
            setResult(Activity.RESULT_OK)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()

    }

    /**
     * The first call comes from initView during onCreate, which builds the manager and its
     * listener.
     */
    fun getApiManager(): CSBaseSplashVCApiManager {
        return apiManager
    }

    /**
     * The listener sends rule data to onRuleLoaded, rule-popup data to onRulePopup, and goods
     * lists to onGoodsLoaded.
     */
    @get:JvmName("apiManagerValue") private val apiManager: CSBaseSplashVCApiManager by lazy {
        CSBaseSplashVCApiManager(this).apply {
            setListener(object : CSBaseSplashVCApiManager.SplashListener {
                override fun onUserInfo(ruleInfo: PriceRule?) {
                    this@BaseSplashVipCenterMvpActivity.onRuleLoaded(ruleInfo)
                }

                override fun onRulePopWindow(ruleBean: RulePopWindowInfoBean?) {
                    this@BaseSplashVipCenterMvpActivity.onRulePopup(ruleBean)
                }

                override fun onGoodsList(goodsBean: GoodsListBean?, showLoading: Boolean) {
                    this@BaseSplashVipCenterMvpActivity.onGoodsLoaded( goodsBean,showLoading)
                }

            })
        }


    }

    /**
     * 支付完成回调
     */
    open fun onPayFinished() {
        // Same steps and order as onPaySuccess: report, track, remove shortcuts, mark member, show
        // the message, navigate.
        AdManager.getCustomEventReporter()?.reportEventObject(this, "splash_vip_center.pay", mutableMapOf("source" to (sourceTag ?: "未知")))

        trackPaySuccess()

        // 删除快捷方式
        ShortcutHelper.removeAllShortcuts(this)

        // 标记为会员
        UserInfoManager.isMember = true

        // 提示支付成功
        showError("支付成功")

        // 页面导航处理
        navigateAfterPay()
    }


    /**
     * The price and agreement area is redrawn only here, so the result depends on goodsBean
     * already being set; if the rule arrives first, the goods-null branch hides the area.
     */
    open fun onRuleLoaded(ruleInfo: PriceRule?) {
        setRuleInfo(ruleInfo)
        updateGoodsView()
    }

    /**
     * Goods loading does not call updateGoodsView; only the doctrine text is refreshed here.
     */
    open fun onGoodsLoaded(goodsBean: GoodsListBean?,showLoading: Boolean) {
        // 设置商品信息
        setGoodsBean(goodsBean)

        // 根据商品支持的支付方式确定支付渠道
        val payTypeApp = goodsBean?.payType
        // A null or empty payType keeps the previous channel, "ali" by default. Matching is by
        // substring with Huawei first: "ali,wechat" gives "ali", and "huawei,ali" gives "huawei".
        if (!payTypeApp.isNullOrEmpty()) {
            payChannel = if (goodsBean?.payType?.contains("huawei") == true) {
                "huawei"
            } else if (goodsBean?.payType?.contains("ali") == true) {
                "ali"
            } else if (goodsBean?.payType?.contains("wechat") == true) {
                "wechat"
            } else {
                "unknow"
            }
        }

        // 更新权益信息
        updateDoctrineView()

        // startPay runs even when goodsBean is null, with "" as the goods type.
        getApiManager().startPay(payChannel, channelId ?: "0", goodsBean?.gType ?: "")
    }


}
