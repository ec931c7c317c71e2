/*
 * Shows a bottom sheet where the user picks a points package and a payment channel, then pays for
 * it. Subclasses supply the views and the list adapter. A lazily built KeyboardHost presenter
 * sends package data, payment requests, errors and success back through its callback. Package data
 * fills the list and decides which payment buttons are visible and which channel is preselected. A
 * pay request creates or reuses a PayManager, and the `paid` flag is reported through `payBlock`
 * whenever the popup is dismissed.
 */
package com.elvivan.lib_vip.widget.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.lxj.xpopup.core.BottomPopupView
import java.math.BigDecimal
import app.vip.pay.PayManager
import app.vip.pay.PayManagerFactory
import me.charity.core.aop.SingleClick as SingleClick2
import me.charity.core.ext.setVisibleOrGone as gone
import app.vip.pay.ProductInfo
import app.vip.pay.ProductItem
import app.vip.presenter.PayEvents
import app.vip.model.SelectableItem
import app.vip.presenter.KeyboardHost
import app.vip.adapter.BaseIntegralPayAdapter
import toast.ToastUtil

abstract class CSVIPBaseIntegeralPayXpopup(context: Context) : BottomPopupView(context) {
    // 添加回调监听器属性，供外部访问
    var payBlock: ((paySuccess: Boolean) -> Unit)? = null

    /**
     * Only onPaySuccess sets this to true. dismiss passes its current value to payBlock, so a
     * close without payment reports false.
     */
    var paid = false
    companion object {
        // 定义支付类型常量
        const val WECHAT_TYPE = "WECHAT"
        const val ALIPAY_TYPE = "ALIPAY"
    }
    /**
     * Created on the first call to startPaymentWithFlag and reused for later payments.
     * dismissPayManager releases it.
     */
    var payManager: PayManager? = null
    // 添加支付方式状态变量
    var selectedPayType = "wechat"
    // 懒加载presenter
    private val presenter by lazy {
        // Built on first access, which in normal use is presenter.start() at the end of onCreate.
        // Its callback turns each presenter event into a call on this popup.
        KeyboardHost().apply {
            callback = object : PayEvents.PayCallback {
                override fun onPackageInfo(info: ProductInfo?) {
                    bindPackageList(info)
                }

                override fun onPaySuccess() {
                    this@CSVIPBaseIntegeralPayXpopup.onPaySuccess()
                }

                override fun onError(message: String) {
                    this@CSVIPBaseIntegeralPayXpopup.showError(message)
                }

                override fun getContext(): Context {
                    return myContext
                }

                override fun getActivity(): Activity {
                    return this@CSVIPBaseIntegeralPayXpopup.getActivity()
                }

                // Resolves through the lifecycleOwner property, which casts the activity and
                // throws ClassCastException if the activity is not a LifecycleOwner.
                override fun getLifecycleOwner(): LifecycleOwner {
                    return this@CSVIPBaseIntegeralPayXpopup.lifecycleOwner
                }

                override fun onToast(message: String) {
                    showToast(message)
                }

                override fun onPaymentRequest(msg: String) {
                    // 处理支付请求
                    handlePaymentRequest(msg)
                }

                override fun onPaymentWithFlag(msg: String, flag: Boolean) {
                    // 开始支付
                    startPaymentWithFlag(msg, flag)
                }

                // The presenter's dismiss only releases the PayManager. It does not close this
                // popup.
                override fun dismiss() {
                    dismissPayHelper()
                }
            }
        }
    }
    abstract fun getWxPayView(): View?
    abstract fun getAliPayView(): View?
    abstract fun getSingleWxPayView(): View?
    abstract fun getSingleAliPayView(): View?
    abstract fun getPurchaseDetailsView(): View?
    abstract fun getStartPayBtnView(): View?
    abstract fun getAdapter(): BaseIntegralPayAdapter<SelectableItem, *>?
    abstract fun getBottomTextView(): AppCompatTextView?
    private fun dismissPayHelper() {
        // 清理支付工具
        dismissPayManager()
    }

    private val myContext: Context
        get() = context

    private val lifecycleOwner: LifecycleOwner
        get() = getActivity() as LifecycleOwner

    private fun onWxPayClick(view: View) {
        selectWechat()
    }

    private fun onAliPayClick(view: View) {
        selectAlipay()
    }

    private fun onPurchaseDetailsClick(view: View) {
        onCloseClicked()
    }

    private fun onStartPayClick(view: View) {
        startPay()
    }

    /**
     * Selection goes through getAdapter() rather than the adapter passed to the click listener.
     */
    private fun onPackageItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val adapter = getAdapter()
        adapter?.selectPosition(position)
    }

    /**
     * 套餐扣费
     */
    @SingleClick2
    fun startPay() {
        val adapter = getAdapter()
        // If the adapter is missing or nothing is selected, this is null and the user gets a toast
        // instead of a payment.
        val selectedPackage = adapter?.selectedPackage as ProductItem?

        if (selectedPackage == null) {
            ToastUtil.show("请选择套餐")
            return
        }

        // 根据选中的支付方式调用相应的支付方法
        if (selectedPayType == "wechat") {
            // 调用微信支付
            presenter.payWithWechat(
                amount = selectedPackage.priceOrZero,
                productName = selectedPackage.description ?: "0",
                actualAmount = BigDecimal("0"),
                productType = "integral",
            )
        } else {
            // 调用支付宝支付
            presenter.payWithAlipay(
                amount = selectedPackage.priceOrZero,
                productName = selectedPackage.description ?: "0",
                actualAmount = BigDecimal("0"),
                productType = "integral"
            )
        }
    }

    /**
     * Click listeners are attached before the first refresh. The presenter is started last, so
     * package data can arrive only after the views are wired.
     */
    override fun onCreate() {
        super.onCreate()

        getWxPayView()?.setOnClickListener { view ->
            onWxPayClick(view)
        }
        getAliPayView()?.setOnClickListener { view ->
            onAliPayClick(view)
        }
        getPurchaseDetailsView()?.setOnClickListener { view ->
            onPurchaseDetailsClick(view)
        }
        getStartPayBtnView()?.setOnClickListener { view ->
            onStartPayClick(view)
        }
        // 添加列表项点击监听器
        getAdapter()?.setOnItemClickListener { adapter, view, position ->
            onPackageItemClick(adapter, view, position)
        }
        // 刷新选中状态
        refreshSelectedState()
        presenter.start()
    }

    /**
     * 选择支付宝
     */
    @SingleClick2
    fun selectAlipay() {
        // 更新选中状态
        selectedPayType = "ali"
        // 刷新选中状态
        refreshSelectedState()
    }

    /**
     * 选择微信
     */
    @SingleClick2
    fun selectWechat() {
        // 更新选中状态
        selectedPayType = "wechat"
        // 刷新选中状态
        refreshSelectedState()
    }

    /**
     * 刷新选中状态
     */
    fun refreshSelectedState() {
        // 更新微信和支付宝的选中状态
        getWxPayView()?.isSelected = selectedPayType == "wechat"
        // When the type is "huawei" or an unrecognised config value, neither button shows as
        // selected.
        getAliPayView()?.isSelected = selectedPayType == "ali"
    }
    /**
     * 收起支付管理器
     */
    open fun dismissPayManager() {
        payManager?.release()
    }
    /**
     * Every dismissal reports the result, including the one triggered when package loading fails.
     */
    override fun dismiss() {
        super.dismiss()
        payBlock?.invoke(paid)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter when the popup is destroyed. The PayManager is released
        // separately through the presenter's dismiss callback.
        presenter.release()
    }

    /**
     * 根据可用支付渠道更新支付按钮显示
     * @param payList 套餐列表
     */
    fun applyPayChannels(payList: List<ProductItem>?) {
        // With no products, the visibility and selection of the buttons stay unchanged.
        if (payList.isNullOrEmpty()) return

        // 先检查是否包含huawei支付渠道
        val hasHuaweiChannel = payList.any {
            // Plain substring match on each product's unit. One matching product is enough to
            // switch the whole popup to this channel.
            it.unit?.contains("huawei") == true
        }

        if (hasHuaweiChannel) {
            // 找到huawei支付渠道，设置默认支付方式为huawei
            selectedPayType = "huawei"
            // 隐藏其他支付方式
            getSingleWxPayView()?.gone(true)
            getSingleAliPayView()?.gone(true)
            getWxPayView()?.gone(true)
            getAliPayView()?.gone(true)
            // Returning here skips refreshSelectedState, so the WeChat and Alipay views keep their
            // previous selected flags while hidden.
            return
        } else {
            // 根据支持的支付渠道更新UI显示
            val alipayAvailable = payList.filter {
                // These checks are case-sensitive substring matches. For example, a unit of
                // "ALIPAY,WECHAT" counts for both channels.
                it.unit?.contains(ALIPAY_TYPE) == true
            }
            val wxpayAvailable = payList.filter {
                it.unit?.contains(WECHAT_TYPE) == true
            }
            // 检查支付渠道并控制支付按钮的显示，true 表示隐藏
            var hideSingleWxPay = true
            var hideSingleAliPay = true
            // All three flags start as "hide", so if neither channel matches, every button is
            // hidden and selectedPayType stays as it was.
            var hidePayButtons = true

            // 根据支付渠道更新默认选中状态
            when {
                alipayAvailable.isNotEmpty() && wxpayAvailable.isEmpty() -> {
                    selectedPayType = "ali"
                    hideSingleAliPay = false
                }
                alipayAvailable.isEmpty() && wxpayAvailable.isNotEmpty() -> {
                    selectedPayType = "wechat"
                    hideSingleWxPay = false
                }
                // Reached only when both lists are non-empty. The pair of buttons is shown instead
                // of a single-channel view.
                alipayAvailable.isNotEmpty() -> {
                    selectedPayType = "ali"
                    hidePayButtons = false
                }
            }

            // 设置UI显示状态
            getSingleWxPayView()?.gone(hideSingleWxPay)
            getSingleAliPayView()?.gone(hideSingleAliPay)
            getWxPayView()?.gone(hidePayButtons)
            getAliPayView()?.gone(hidePayButtons)

            // When both channels are offered, the config default replaces the "ali" chosen above,
            // and the button order follows the config.
            if (!hidePayButtons) {
                // 两种支付都支持时，使用SwitchConfigManager中的配置作为默认值
                selectedPayType = SwitchConfigManager.defaultPayType
                // 根据支付顺序配置调整支付方式的显示顺序
                reorderPayButtons()
            }
        }

        // 刷新选中状态显示
        refreshSelectedState()
    }
    /**
     * 根据支付顺序配置调整支付按钮的显示顺序
     */
    open fun reorderPayButtons() {
        // Normalised before comparing. For example, " Ali " becomes "ali", while an empty or other
        // value leaves the layout unchanged.
        val payOrder = SwitchConfigManager.payTypeOrder.trim().lowercase()

        // 只有当支付顺序为ali或wechat时才进行调整
        if (payOrder != "ali" && payOrder != "wechat") {
            return
        }

        // 获取两个支付按钮及其父容器
        val aliPayView = getAliPayView() ?: return
        val wxPayView = getWxPayView() ?: return
        val parent = aliPayView.parent as? ViewGroup ?: return

        // 确保两个按钮在同一个父容器中
        if (wxPayView.parent != parent) {
            return
        }

        // 获取当前顺序
        val aliIndex = parent.indexOfChild(aliPayView)
        val wxIndex = parent.indexOfChild(wxPayView)

        if (aliIndex < 0 || wxIndex < 0) {
            return
        }

        // 检查是否需要调整顺序
        val shouldAliBeFirst = payOrder == "ali"
        // Worked example: with payOrder "ali", aliIndex 2 and wxIndex 1, shouldAliBeFirst is true
        // and isAliCurrentlyFirst is false, so the buttons are swapped.
        val isAliCurrentlyFirst = aliIndex < wxIndex

        // 如果顺序已经正确，则无需调整
        if (shouldAliBeFirst == isAliCurrentlyFirst) {
            return
        }

        val aliLayoutParams = aliPayView.layoutParams
        val wxLayoutParams = wxPayView.layoutParams
        // Exchanges the two button ids and leaves any other value as it is. This way a constraint
        // that pointed at one button now points at the other.
        fun swapIfMatch(value: Int): Int {
            return when (value) {
                aliPayView.id -> wxPayView.id
                wxPayView.id -> aliPayView.id
                else -> value
            }
        }
        fun replaceAnchorIds(params: ViewGroup.LayoutParams) {
            // 任一按钮没有 id 时不交换锚点
            if (aliPayView.id == -1 || wxPayView.id == -1) {
                return
            }
            // Other LayoutParams types are not rewritten. Only their exchange below and the
            // LinearLayout reordering apply to them.
            when (params) {
                is ConstraintLayout.LayoutParams -> {
                    params.leftToLeft = swapIfMatch(params.leftToLeft)
                    params.leftToRight = swapIfMatch(params.leftToRight)
                    params.rightToLeft = swapIfMatch(params.rightToLeft)
                    params.rightToRight = swapIfMatch(params.rightToRight)
                    params.startToStart = swapIfMatch(params.startToStart)
                    params.startToEnd = swapIfMatch(params.startToEnd)
                    params.endToStart = swapIfMatch(params.endToStart)
                    params.endToEnd = swapIfMatch(params.endToEnd)
                    params.topToTop = swapIfMatch(params.topToTop)
                    params.topToBottom = swapIfMatch(params.topToBottom)
                    params.bottomToTop = swapIfMatch(params.bottomToTop)
                    params.bottomToBottom = swapIfMatch(params.bottomToBottom)
                    params.baselineToBaseline = swapIfMatch(params.baselineToBaseline)
                }
                is RelativeLayout.LayoutParams -> {
                    val rules = params.rules
                    for (i in rules.indices) {
                        // Each RelativeLayout rule slot holds either an anchor id or a flag value.
                        // Only slots equal to one of the two ids change.
                        rules[i] = swapIfMatch(rules[i])
                    }
                }
            }
        }

        // Anchors are rewritten before the params are exchanged. For example, if wx sat startToEnd
        // of ali, ali now receives startToEnd of wx, so it lands where wx was.
        replaceAnchorIds(aliLayoutParams)
        replaceAnchorIds(wxLayoutParams)

        // Each button takes over the other's position parameters, which moves it in constraint or
        // relative parents.
        wxPayView.layoutParams = aliLayoutParams
        aliPayView.layoutParams = wxLayoutParams

        // LinearLayout places children by index, not by params, so the views must also be moved.
        // The higher index is removed first so the lower index still points at the right child.
        // For example, with indices 1 and 2: remove 2, remove 1, then add at 1 and 2.
        if (parent is LinearLayout) {
            val firstIndex = minOf(aliIndex, wxIndex)
            val secondIndex = maxOf(aliIndex, wxIndex)
            parent.removeViewAt(secondIndex)
            parent.removeViewAt(firstIndex)
            if (shouldAliBeFirst) {
                parent.addView(aliPayView, firstIndex)
                parent.addView(wxPayView, secondIndex)
            } else {
                parent.addView(wxPayView, firstIndex)
                parent.addView(aliPayView, secondIndex)
            }
        }

        parent.requestLayout()
    }

    /**
     * 显示套餐列表
     * @param packageInfo 套餐信息
     */
    open fun bindPackageList(packageInfo: ProductInfo?) {
        // Missing or empty package data closes the popup. payBlock then reports false unless a
        // payment already succeeded.
        if (packageInfo == null || packageInfo.products.isNullOrEmpty()) {
            ToastUtil.show("获取套餐信息失败")
            dismiss()
            return
        }

        // 更新剩余次数显示
        getBottomTextView()?.text = "剩余可制作次数:${packageInfo.remainingCount}"

        // 默认选中第一个套餐
        packageInfo.products!!.get(0).isSelected = true

        // 更新套餐列表
        getAdapter()?.setList(packageInfo.products)

        // 根据支持的支付渠道更新UI显示
        applyPayChannels(packageInfo.products)
    }
    /**
     * 处理支付请求
     */
    open fun handlePaymentRequest(msg: String?) {
        // 默认开始支付
        startPaymentWithFlag(msg, true)
    }

    /**
     * 开始支付流程
     */
    open fun startPaymentWithFlag(msg: String?, hideDetail: Boolean) {
        if (payManager == null) {
            payManager = PayManagerFactory.instance().createPayManager()
        }
        // The payment runs against the hosting activity from getActivity(), using the message from
        // the presenter.
        payManager?.pay(getActivity(), msg, hideDetail)
    }

    /**
     * 支付成功回调
     */
    open fun onPaySuccess() {
        // paid is set before dismiss, so payBlock receives true.
        paid = true
        // 支付成功，关闭对话框
        dismiss()
    }

    /**
     * 显示错误信息
     */
    private fun showError(message: String) {
        ToastUtil.show(message)
    }

    /**
     * 显示提示信息
     */
    private fun showToast(message: String) {
        ToastUtil.show(message)
    }

    @SingleClick2
    open fun onCloseClicked() {
        // Closing reports the current paid value through dismiss.
        dismiss()
    }
}
