/*
 * Runs a membership purchase screen. It loads goods from CSBaseVCApiManager or a local cache,
 * groups them by member tier and hands them to the subclass views, while CSPayManager carries a
 * chosen package through one of three payment channels. Payment outcomes come back through
 * PayCallback into onPaySuccess, onUpgradeSuccess and empty hooks. Both success paths report
 * analytics and end in finishPage, which posts CS_1 or CS_2 and sets the activity result. onCreate
 * calls initView then initData, and initData builds the opening records before starting a
 * self-repeating fade loop that shows them.
 */
package com.elvivan.lib_vip.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import app.bean.SchemeInfoBean
import app.event.EventMessage
import manager.AdManager.customEventReporter
import app.vip.pay.CarouselOpeningRecordBean as CarouselOpeningRecord
import app.vip.pay.MemberGoodsBean
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ResourceUtils
import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_common_new.util.RandomUtil
import com.elvivan.lib_common_new.util.ShortcutHelper
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean
import com.elvivan.lib_vip.fragment.BaseVipCenterFragment
import com.elvivan.lib_vip.interfaces.pay.PayCallback
import com.elvivan.lib_vip.utils.CSBaseVCApiManager
import com.elvivan.lib_vip.utils.CSPayManager
import com.elvivan.lib_vip.utils.CSVIPLocalMMKVUtil
import com.elvivan.lib_vip.widget.dialog.VipShortCutXpopup
import com.lxj.xpopup.XPopup
import loginpopup.showLoginPopup
import me.charity.core.R
import me.charity.core.base.activity.BaseMvpActivity
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.base.mvp.MvpView
import me.charity.core.ext.getDimension as getDimension4
import me.charity.core.ext.loadImage
import me.charity.core.ext.post as postEvent
import com.google.gson.reflect.TypeToken
import com.hjq.toast.Toaster
import app.vip.bean.PriceRule
import java.util.Random

/**
 * Subclasses supply the layout through the abstract accessors. Every use of their results is a
 * safe call, so a null return skips that step.
 */
abstract class BaseVIPCenterExActivity<VB : ViewBinding, V : MvpView, P : BasePresenter<V>> : BaseMvpActivity<VB, V, P>() {

    @JvmField
    var isFromDeepLink: Boolean = false

    /**
     * When true, initView hides and disables the close view for 3000 ms. During that time
     * finishPage refuses to close the page, and that includes back presses.
     */
    @JvmField
    var delayHideClose: Boolean = false

    /**
     * Passed to every order call and used in analytics. Null is reported as "未知" in the
     * reportEventObject maps, and "splash_page" or "guide_page" switch some event names.
     */
    @JvmField
    var source: String? = null

    /**
     * Sent unchanged as "isinside" with the vipcenter.pay and vipcenter.order events.
     */
    @JvmField
    var isInside: Int = 0

    /**
     * When non-null, its eventSource replaces source in every uploaded CSCustomEventBean.
     */
    @JvmField
    var customEventBean: CSCustomEventBean? = null

    /**
     * Set by updateSelectedGoods. Its category and realPrice feed the pay-success, upgrade-click
     * and order events, so those reports carry no price while it is null.
     */
    protected var selectedGoods: GoodsListBean? = null

    /**
     * Read from the "schemeInfoBean" intent extra in initData. Its goodsId triggers purchaseGoods,
     * and showShortCutXpopup requires its imageUrl.
     */
    protected var schemeInfo: SchemeInfoBean? = null

    /**
     * Filled by buildOpeningRecords in initData. Because it is lateinit, showOpeningRecord throws
     * if it is called before that.
     */
    lateinit var mMemberOpeningRecordList: List<CarouselOpeningRecord>

    /**
     * Position of the next record to show. showOpeningRecord wraps it to 0 once it reaches the
     * list size.
     */
    protected var openingRecordIndex: Int = 0

    /**
     * Set by onGoodsSelected with type "shortCut" before the popup is shown. The popup's pay
     * listener reads it.
     */
    protected var shortCutGoods: GoodsListBean? = null

    protected var pendingOrderId: String? = null

    /**
     * Guard for checkPayOrder. A check runs only while this is true, and the flag is cleared
     * first, so repeated "CS_5" events check at most once per arming.
     */
    protected var needCheckOrder: Boolean = false

    /**
     * Makes reloadVipCenter call apiManager.reset at most once per activity instance.
     */
    protected var hasReset: Boolean = false

    /**
     * Last value passed to selectPayType. The default "unknow" matches no channel, so
     * showPurchasePage warns until a type is chosen.
     */
    private var payType = "unknow"

    /**
     * Main-thread handler that schedules the 500 ms pauses between the opening and closing
     * animations.
     */
    val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Built on first access. Its pay listener acts only when deepPay is true and shortCutGoods is
     * set; otherwise the click does nothing.
     */
    val vipShortCutXpopup: VipShortCutXpopup by lazy {
        VipShortCutXpopup(this).apply {
            setOnStartPayClickListener { deepPay, payType ->
                if (deepPay) {
                    shortCutGoods?.let { goods ->
                        val category = if ("5" == goods.category) "memberUpgrade" else "member"
                        // The listener's own payType argument picks the channel, not the field.
                        // The wechat path always passes false for the subscribe flag.
                        when (payType) {
                            "ali" -> payManager.createOrder(
                                goods.realPrice,
                                goods.id,
                                goods.discountAmount,
                                category,
                                goods.gType,
                                goods.isSubscribe,
                                goods.couponIds,
                                source
                            )

                            "wechat" -> payManager.payWithDiscount(
                                goods.realPrice,
                                goods.id,
                                goods.discountAmount,
                                category,
                                goods.gType,
                                false,
                                goods.couponIds,
                                source
                            )

                            "huawei" -> payManager.createHuaweiOrder(
                                goods.osProduct ?: "",
                                goods.huaweiGoodsType,
                                goods.realPrice,
                                goods.id,
                                goods.discountAmount,
                                category,
                                goods.gType,
                                goods.couponIds,
                                source
                            )

                            else -> Toaster.show("不支持的支付方式")
                        }
                    }
                }
            }
        }
    }

    /**
     * Each PayCallback event is forwarded to this activity. onPayStart runs onPaySuccess,
     * onPayProcessing runs onUpgradeSuccess and onOrderCheck runs reportOrderEvent. Finish, error
     * and cancel go to open hooks that are empty here.
     */
    val payManager: CSPayManager by lazy {
        CSPayManager(this).apply {
            setListener(object : PayCallback {
                override fun onPayStart() {
                    this@BaseVIPCenterExActivity.onPaySuccess()
                }

                override fun onPayFinish() {
                    this@BaseVIPCenterExActivity.onPayFinish()
                }

                override fun onPayError(error: String) {
                    this@BaseVIPCenterExActivity.showPayError(error)
                }

                override fun onPayCancel() {
                    this@BaseVIPCenterExActivity.onPayCancelled()
                }

                override fun onPayProcessing() {
                    this@BaseVIPCenterExActivity.onUpgradeSuccess()
                }

                override fun onOrderCheck() {
                    this@BaseVIPCenterExActivity.reportOrderEvent()
                }
            })
        }
    }

    /**
     * Only onVipCenterLoaded acts, passing the goods to groupGoodsByMember; the other three
     * callbacks are ignored here.
     */
    val apiManager: CSBaseVCApiManager by lazy {
        CSBaseVCApiManager(this).apply {
            setListener(object : CSBaseVCApiManager.VCListener {
                override fun onVipCenterLoaded(vipCenterBean: List<GoodsListBean>) {
                    this@BaseVIPCenterExActivity.groupGoodsByMember(vipCenterBean)
                }

                override fun onUserInfo(priceRule: PriceRule?) {
                }

                override fun onRulePopWindow(bean: RulePopWindowInfoBean?) {
                }

                override fun onGoodsSelected(goods: GoodsListBean?, type: String) {
                }
            })
        }
    }

    abstract fun closeView(): View?

    abstract fun openingNameView(): TextView?

    abstract fun openingTimeView(): TextView?

    abstract fun avatarView(): AppCompatImageView?

    abstract fun priceView(): AppCompatTextView?

    abstract fun doctrineView(): TextView?

    abstract fun vipCenterFragment(): BaseVipCenterFragment<*, *, *>?

    abstract fun showGoodsList(list: List<MemberGoodsBean>)

    /**
     * The view animated by the record loop. showOpeningRecord makes it visible at alpha 0 before
     * each fade-in.
     */
    abstract fun openingLayout(): View?


    open fun initData() {
        // The typed getSerializableExtra exists only from API 33. Older releases use the untyped
        // call with a safe cast, so an extra of the wrong type yields null.
        schemeInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("schemeInfoBean", SchemeInfoBean::class.java)
        } else {
            intent.getSerializableExtra("schemeInfoBean") as? SchemeInfoBean
        }
        loadSchemeGoods()
        // Records must exist before startOpeningAnimation, which reads them through
        // showOpeningRecord.
        mMemberOpeningRecordList = buildOpeningRecords()
        startOpeningAnimation()
        // A non-empty cache is shown at once and no reload is requested here. Only a missing or
        // empty cache triggers reloadVipCenter.
        val jsonCache = CSVIPLocalMMKVUtil.getMemberGroups()
        if (!jsonCache.isNullOrEmpty()) {
            showGoodsList(jsonCache)
        } else {
            reloadVipCenter()
        }
    }

    /**
     * Runs on PayCallback.onPayStart. It reports, dismisses the shortcut popup, removes app
     * shortcuts and marks the user a member. A tourist is then offered login when
     * touristLoginMethod is 1 and canShowLoginPopup allows it; everyone else gets an immediate
     * success close.
     */
    protected open fun onPaySuccess() {
        customEventReporter()?.reportEventObject(
            this,
            "vipcenter.pay",
            mutableMapOf("source" to (source ?: "未知"), "isinside" to isInside)
        )
        reportPaySuccess()
        dismissShortCut()
        ShortcutHelper.removeAllShortcuts(this)
        UserInfoManager.isMember = true
        showError("支付成功")
        if (UserInfoManager.isTourist && SwitchConfigManager.touristLoginMethod == 1) {
            // 游客登录弹窗逻辑，子类可重写 canShowLoginPopup
            if (canShowLoginPopup()) {
                showLoginPopupOrFinish()
            } else {
                finishPage(true)
            }
        } else {
            finishPage(true)
        }
    }

    /**
     * The default lets tourists see the login popup after paying or upgrading. Returning false
     * closes the page directly with a success result.
     */
    protected open fun canShowLoginPopup(): Boolean = true

    protected open fun onPayFinish() {
    }

    protected open fun showPayError(msg: String) {
    }

    /**
     * Reached from a back press through finishPage(false, true). The default re-enters finishPage
     * with a cancel result; overrides replace this path.
     */
    protected open fun onCancelClick() {
        finishPage(false)
    }

    /**
     * Inverts the base class setting. messageEventBusMain depends on event delivery for the "CS_5"
     * order check.
     */
    override fun isEventBusEnabled(): Boolean = !super.isEventBusEnabled()

    private fun loadSchemeGoods() {
        // Null or empty goodsId values are skipped.
        schemeInfo?.goodsId?.takeIf { it.isNotEmpty() }?.let {
            apiManager.purchaseGoods(it)
        }
    }

    fun reloadVipCenter() {
        if (!hasReset) {
            hasReset = true
            apiManager.reset()
        }
    }

    fun selectPayType(type: String) {
        payType = type
    }

    /**
     * 与本地缓存比较（忽略选中状态），内容相同则不刷新列表
     */
    fun requestVIPPackageSuccessEx(list: List<MemberGoodsBean>) {
        // An empty list neither overwrites the cache nor reaches showGoodsList.
        if (list.isEmpty()) return
        if (!CSVIPLocalMMKVUtil.getMemberGroups().isNullOrEmpty()) {
            // The Gson round trip builds a separate copy, so the zeroing below leaves the cached
            // objects untouched.
            val oldGroupCache = GsonUtils.fromJson<List<MemberGoodsBean>>(
                GsonUtils.toJson(CSVIPLocalMMKVUtil.getMemberGroups()),
                object : TypeToken<List<MemberGoodsBean>>() {}.type
            )
            // countNo, _check and upgradeSelectedIndex are cleared on both sides. Lists that
            // differ only in those fields, including in sub-items, then compare equal.
            oldGroupCache.forEach { group ->
                group.goodsList.forEach {
                    it.countNo = 0
                    it._check = 0
                    it.upgradeSelectedIndex = 0
                    if (!it.subList.isNullOrEmpty()) {
                        it.subList!!.forEach { child ->
                            child.countNo = 0
                            child._check = 0
                            child.upgradeSelectedIndex = 0
                        }
                    }
                }
            }
            val json = GsonUtils.toJson(oldGroupCache)
            // Copies the input the same way, so the caller's list keeps its selection values when
            // it is saved and shown.
            val input = GsonUtils.fromJson<List<MemberGoodsBean>>(
                GsonUtils.toJson(list),
                object : TypeToken<List<MemberGoodsBean>>() {}.type
            )
            input.forEach { group ->
                group.goodsList.forEach {
                    it.countNo = 0
                    it._check = 0
                    it.upgradeSelectedIndex = 0
                    if (!it.subList.isNullOrEmpty()) {
                        it.subList!!.forEach { child ->
                            child.countNo = 0
                            child._check = 0
                            child.upgradeSelectedIndex = 0
                        }
                    }
                }
            }
            val inputjson = GsonUtils.toJson(input)
            // The comparison is on serialized text, so every other field must match. When equal,
            // the cached list already on screen stays and nothing is saved.
            if (json == inputjson) {
                LogUtils.d("jsonCache is eq vipjson")
                return
            }
        }
        // Reached on first load or any real change. The new list, with its original selection
        // values, replaces the cache before display.
        CSVIPLocalMMKVUtil.setMemberGroups(list)
        showGoodsList(list)
    }

    open fun updateSelectedGoods(goods: GoodsListBean?) {
        selectedGoods = goods
        // stripTrailingZeros with toPlainString drops trailing zeros without scientific notation:
        // 68.00 shows as 68 and 100 stays 100. A null goods or price clears the text.
        priceView()?.text = goods?.price?.stripTrailingZeros()?.toPlainString()
        doctrineView()?.let { view ->
            var doctrine: String = selectedGoods?.doctrine ?: ""
            if (doctrine.isEmpty()) {
                // An empty doctrine falls back by category: "5" gives 立即升级 and anything else gives
                // 立即开通.
                doctrine = if ("5" == goods?.category) "立即升级" else "立即开通"
            }
            // Splits on the literal two-character sequence backslash-n, not on a real newline. For
            // example, A then backslash-n then B gives the parts A and B.
            val doctrineStrs = doctrine.split("\\n").toMutableList()
            // Only an exact two-part result gets a real line break before its second part; three
            // or more parts run together on one line.
            if (doctrineStrs.isNotEmpty() && doctrineStrs.size == 2) {
                doctrineStrs[1] = "\n" + doctrineStrs[1]
            }
            val sp = SpanUtils.with(view)
            // The first part is size 16 and bold, and later parts are 12. Because the builder is
            // bound with SpanUtils.with(view), create() writes the styled text into the view.
            doctrineStrs.forEachIndexed { index, text ->
                sp.append(text).setFontSize(if (index == 0) 16 else 12, true)
                if (index == 0) {
                    sp.setBold()
                }
            }
            sp.create()
        }
    }

    fun initView() {
        val bean = CSCustomEventBean().apply {
            eventName = "visit_vip_center"
            // Defaults to visit_vip_center and becomes visit_splash_vip_center when source is
            // "splash_page" or "guide_page".
            if ("splash_page" == source || "guide_page" == source) eventName = "visit_splash_vip_center"
            eventSource = if (customEventBean != null) customEventBean!!.eventSource else source
            userId = UserInfoManager.userId.toString()
        }
        customEventReporter()?.uploadCustomEvent(this, bean)
        customEventReporter()?.reportEventObject(
            this,
            "vipcenter.open",
            mutableMapOf("source" to (source ?: "未知"))
        )
        setupClickListeners()
        // The close view is shown and enabled again 3000 ms later through a new main-looper
        // Handler, not the handler field.
        if (delayHideClose) {
            closeView()?.apply {
                visibility = View.INVISIBLE
                isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    visibility = View.VISIBLE
                    isEnabled = true
                }, 3000)
            }
        }
    }


    private fun setupClickListeners() {
        // The close button goes through onBackPressed, so it follows the same cancel path and the
        // same hidden-close guard as the back key.
        closeView()?.setOnClickListener { onBackPressed() }
        doctrineView()?.setOnClickListener { vipCenterFragment()?.onBuyClick() }
    }

    private fun showShortCutXpopup() {
        // Returns early if the popup is already showing, so it is never stacked. The !! calls
        // require schemeInfo and shortCutGoods to be set.
        if (vipShortCutXpopup.isShow()) return
        vipShortCutXpopup.apply {
            setXPopupImage(schemeInfo!!.imageUrl)
            setGoods(shortCutGoods!!)
        }
        // Back presses and outside taps are disabled, so the popup closes only through its own
        // controls or dismissShortCut.
        XPopup.Builder(this@BaseVIPCenterExActivity)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(vipShortCutXpopup)
            .show()
    }

    fun showPurchasePage(vipPackage: GoodsListBean) {
        customEventReporter()?.reportEventObject(
            this,
            "vipcenter.order",
            mutableMapOf("source" to (source ?: "未知"), "isinside" to isInside)
        )
        // Sends the extra upgrade-click event only when selectedGoods has category "5".
        reportUpgradeClick()
        //选择支付方式 ali=支付宝 wechat=微信 huawei=华为支付
        val category = if ("5" == vipPackage.category) "memberUpgrade" else "member"
        // Same dispatch as the shortcut popup, but an unsupported type shows a warning instead of
        // a toast.
        when (payType) {
            "ali" -> payManager.createOrder(
                vipPackage.realPrice,
                vipPackage.id,
                vipPackage.discountAmount,
                category,
                vipPackage.gType,
                vipPackage.isSubscribe,
                vipPackage.couponIds,
                source
            )

            "wechat" -> payManager.payWithDiscount(
                vipPackage.realPrice,
                vipPackage.id,
                vipPackage.discountAmount,
                category,
                vipPackage.gType,
                false,
                vipPackage.couponIds,
                source
            )

            "huawei" -> payManager.createHuaweiOrder(
                vipPackage.osProduct ?: "",
                vipPackage.huaweiGoodsType,
                vipPackage.realPrice,
                vipPackage.id,
                vipPackage.discountAmount,
                category,
                vipPackage.gType,
                vipPackage.couponIds,
                source
            )

            else -> showWarning("暂不支持该支付方式，请更新升级")
        }
    }

    override fun messageEventBusMain(messageEvent: EventMessage) {
        // Only "CS_5" is handled; all other event codes are ignored.
        when (messageEvent.eventCode) {
            "CS_5" -> {
                checkPayOrder(pendingOrderId)
            }
        }
    }

    override fun onBackPressed() {
        // Passes isOnCancelClick, so the hidden-close guard applies first and then onCancelClick
        // decides the outcome.
        finishPage(false, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and screen recording of this window unless either
        // recording switch is on.
        if (!SwitchConfigManager.isScreenRecordingOn &&
            !SwitchConfigManager.isKolScreenRecordingOn
        ) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        // initView reports the visit, sets the click listeners and applies the close delay before
        // initData loads any data.
        initView()
        initData()
    }

    private fun checkPayOrder(orderId: String?) {
        if (!needCheckOrder) return
        needCheckOrder = false
        payManager.checkOrder(orderId)
    }

    protected open fun onPayCancelled() {
    }

    private fun reportPaySuccess() {
        val bean = CSCustomEventBean().apply {
            eventName = "pay_success"
            // Later assignments win. With a splash source and category "5" goods, the event is
            // package_upgrade_one_time_pay_success.
            if ("splash_page" == source || "guide_page" == source) eventName = "splash_pay_success"
            if ("5" == selectedGoods?.category) eventName = "package_upgrade_one_time_pay_success"
            eventSource = if (customEventBean != null) customEventBean!!.eventSource else source// 事件来源
            selectedGoods?.let { price = it.realPrice }
            // Any payType other than "ali", including "huawei" and the default, is reported as 微信.
            payWay = "微信"
            if (payType == "ali") payWay = "支付宝"
            userId = UserInfoManager.userId.toString()
        }
        customEventReporter()?.uploadCustomEvent(this, bean)
    }

    private fun reportUpgradeClick() {
        if ("5" == selectedGoods?.category) {
            val bean = CSCustomEventBean().apply {
                eventName = "package_upgrade_one_time_pay_click"
                eventSource = if (customEventBean != null) customEventBean!!.eventSource else source
                selectedGoods?.let { price = it.realPrice }
                payWay = "微信"
                if (payType == "ali") payWay = "支付宝"
                userId = UserInfoManager.userId.toString()
            }
            customEventReporter()?.uploadCustomEvent(this, bean)
        }
    }

    open fun onGoodsSelected(
        goods: GoodsListBean?,
        type: String
    ) {
        // "shortCut" with null goods is ignored. "retainWindown" with null goods shows a toast and
        // calls finish directly, so no CS event is posted and no result is set. Other types do
        // nothing.
        if ("shortCut" == type) {
            if (goods != null) {
                shortCutGoods = goods
                showShortCutXpopup()
            }
        } else if ("retainWindown" == type) {
            if (goods == null) {
                Toaster.show("套餐信息获取失败")
                finish()
            } else {
                showPurchasePage(goods)
            }
        }
    }

    protected open fun onFinished() {
    }

    /**
     * Single close path. While the close view is INVISIBLE it returns before anything, which
     * blocks both cancel and success closes. With isOnCancelClick it defers to onCancelClick.
     * Otherwise it posts CS_1 or CS_2, sets RESULT_OK or RESULT_CANCELED, runs onFinished and
     * finishes.
     */
    private fun finishPage(isSuccess: Boolean, isOnCancelClick: Boolean = false) {
        // 关闭按钮隐藏期间不允许关闭页面
        closeView()?.visibility?.let {
            if (it == View.INVISIBLE) return
        }
        if (isOnCancelClick) {
            onCancelClick()
            return
        }
        postEvent(EventMessage(if (isSuccess) "CS_1" else "CS_2"))
        setResult(if (isSuccess) RESULT_OK else RESULT_CANCELED)
        onFinished()
        finish()
    }

    fun showLoginPopupOrFinish() {
        showLoginPopup(this) {
            // The success close runs from the login popup's callback.
            finishPage(true)
        }
    }

    private fun dismissShortCut() {
        if (vipShortCutXpopup.isShow()) {
            vipShortCutXpopup.dismiss()
        }
    }

    @SuppressLint("SetTextI18n")
    fun showOpeningRecord() {
        // Skips updates once the activity is finishing or destroyed.
        if (isFinishing || isDestroyed) return
        // Wraps around: with 30 records, the call after index 29 shows record 0 again.
        if (openingRecordIndex >= mMemberOpeningRecordList.size) {
            openingRecordIndex = 0
        }
        val record = mMemberOpeningRecordList[openingRecordIndex]
        avatarView()?.loadImage(record.userAvatarValue)
        openingNameView()?.text = record.userMobileText + " 开通了 " + record.memberNameText
        openingTimeView()?.text = record.recordTimeText
        openingLayout()?.apply {
            visibility = View.VISIBLE
            // Starting at alpha 0 lets startOpeningAnimation fade the new record in from
            // invisible.
            alpha = 0f
        }
        openingRecordIndex++
    }


    /**
     * 填充列表：按 memberId 以首次出现顺序聚合，再按会员权重排序
     */
    private fun groupGoodsByMember(list: List<GoodsListBean>) {
        // An empty response leaves the current list and the cache untouched.
        if (list.isEmpty()) return
        val groups = mutableListOf<MemberGoodsBean>()
        val seenMemberIds = mutableSetOf<String>()
        // 按 memberId 聚合首现顺序
        for (item in list) {
            // dataType and the parsed extension fields are set on every item before grouping.
            item.dataType = SwitchConfigManager.vipGoodsShowStyle
            item.parseExtendFeild(this)
            // The first memberInfos entry overrides memberId, memberName and memberWeight. Items
            // without memberInfos keep their own values.
            if (!item.memberInfos.isNullOrEmpty()) {
                item.memberId = item.memberInfos!![0].memberId
                item.memberName = item.memberInfos!![0].memberName
                item.memberWeight = item.memberInfos!![0].memberWeight
            }
            if (seenMemberIds.contains(item.memberId)) {
                // Later items join the first group with the same memberId, so items within a group
                // keep their input order.
                groups.firstOrNull { it.memberId == item.memberId }?.goodsList?.add(item)
            } else {
                seenMemberIds.add(item.memberId)
                groups.add(
                    MemberGoodsBean().apply {
                        memberId = item.memberId
                        memberName = item.memberName
                        memberWeight = item.memberWeight
                        goodsList.add(item)
                    }
                )
            }
        }
        // The comparator subtracts weights, so groups sort ascending: weights 3, 1, 2 become 1, 2,
        // 3. The sort is stable, so equal weights keep first-seen order.
        groups.sortWith { a, b -> a.memberWeight - b.memberWeight }
        // The grouped list goes through the cache comparison before it reaches showGoodsList.
        requestVIPPackageSuccessEx(groups)
    }

    override fun isImmersiveEnabled(): Boolean = !super.isImmersiveEnabled()

    override fun isTitleBarLayout(): Boolean = !super.isTitleBarLayout()

    /**
     * 上报订单事件
     * 使用示例：reportOrderEvent()
     */
    private fun reportOrderEvent() {
        // Fired through PayCallback.onOrderCheck. Any payType other than "ali" is reported as 微信
        // here as well.
        val bean = CSCustomEventBean().apply {
            eventName = "vipcenterorder"
            eventSource = if (customEventBean != null) customEventBean!!.eventSource else source
            selectedGoods?.let { price = it.realPrice }
            payWay = "微信"
            if (payType == "ali") payWay = "支付宝"
            userId = UserInfoManager.userId.toString()
        }
        customEventReporter()?.uploadCustomEvent(this, bean)
    }

    /**
     * 启动关闭动画
     * 使用示例：startClosingAnimation()
     */
    private fun startClosingAnimation() {
        // Slides the layout up by dp_30 while fading it out over 1000 ms. After a 500 ms pause,
        // startOpeningAnimation shows the next record.
        openingLayout()?.let { v ->
            val ty = ObjectAnimator.ofFloat(v, "translationY", 0f, -v.getDimension4(R.dimen.dp_30))
            val alpha = ObjectAnimator.ofFloat(v, "alpha", 1f, 0f)

            val set = AnimatorSet()
            set.play(ty).with(alpha)
            set.duration = 1000
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Ends the loop once the activity is finishing or destroyed.
                    if (isFinishing || isDestroyed) return
                    handler.postDelayed({
                        startOpeningAnimation()
                    }, 500)

                }
            })
            set.start()
        }
    }

    /**
     * 上报升级成功回调
     * 使用示例：onUpgradeSuccess()
     */
    protected open fun onUpgradeSuccess() {
        // Runs on PayCallback.onPayProcessing. It follows the onPaySuccess flow without the
        // vipcenter.pay event and without setting UserInfoManager.isMember.
        reportPaySuccess()
        dismissShortCut()
        ShortcutHelper.removeAllShortcuts(this)
        showError("升级成功")
        if (UserInfoManager.isTourist && SwitchConfigManager.touristLoginMethod == 1) {
            // 游客登录弹窗逻辑，子类可重写 canShowLoginPopup
            if (canShowLoginPopup()) {
                showLoginPopupOrFinish()
            } else {
                finishPage(true)
            }
        } else {
            finishPage(true)
        }
    }

    /**
     * 启动开启动画
     * 使用示例：startOpeningAnimation()
     */
    private fun startOpeningAnimation() {
        // Loads the next record first, then raises the layout from dp_30 below to 0 while fading
        // it in. One full cycle per record takes about 3000 ms: 1000 in, 500 pause, 1000 out, 500
        // pause.
        showOpeningRecord()
        openingLayout()?.let { v ->
            val ty = ObjectAnimator.ofFloat(
                v,
                "translationY",
                v.getDimension4(R.dimen.dp_30),
                0f,
            )

            val alpha = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f)

            val set = AnimatorSet()
            set.play(ty).with(alpha)
            set.duration = 1000
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (isFinishing || isDestroyed) return
                    handler.postDelayed({
                        startClosingAnimation()
                    }, 500)

                }
            })
            set.start()
        }
    }

    /**
     * Builds the records locally: avatar drawables, masked numbers from RandomUtil, and tier names
     * and relative times chosen by position.
     */
    private fun buildOpeningRecords(): List<CarouselOpeningRecord> {
        val records = mutableListOf<CarouselOpeningRecord>()
        // The loop indexes this list by i, so it needs at least recordCount entries.
        val phoneNumbers = RandomUtil.generateMaskedPhoneNumbers()
        // nextInt(36) starts the index between 0 and 35. It rises by one per record and wraps to 0
        // only after 36, so drawables cs_vip_header_image_0 through cs_vip_header_image_36 can be
        // used.
        var headerIndex = Random().nextInt(36)
        val recordCount = 30
        for (i in 0 until recordCount) {
            if (headerIndex >= 37) headerIndex = 0
            var memberName = "终身会员"
            // With 30 records, i from 0 to 17 gets 终身会员, 18 to 23 gets 季卡会员, and 24 to 29 gets
            // 年卡会员.
            if (i < recordCount * 0.6) memberName = "终身会员"
            else if (i in (recordCount * 0.6).toInt()..((recordCount * 0.8).toInt() - 1)) memberName = "季卡会员"
            else memberName = "年卡会员"
            // The time text is i / 3 + 1 minutes, so three records share each value, from 1分钟前 for
            // i 0–2 to 10分钟前 for i 27–29.
            records.add(
                CarouselOpeningRecord(
                    ResourceUtils.getDrawableIdByName("cs_vip_header_image_$headerIndex"),
                    phoneNumbers[i],
                    memberName,
                    "${i / 3 + 1}分钟前"
                )
            )
            headerIndex++
        }
        return records
    }
}
