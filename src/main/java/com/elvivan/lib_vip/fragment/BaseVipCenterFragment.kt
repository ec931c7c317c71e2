/*
 * Runs a VIP purchase fragment. It holds the goods list, filters it by the chosen payment channel,
 * keeps one selected item and shows the agreement text and checkbox that gate buying. Goods come
 * in through goodsArray, setGoodsList or applyVipCenterList. They are stored in vipCenterBeans,
 * applyPayTypes picks payType, and refreshGoodsList pushes the filtered list to the adapter. After
 * each refresh or pick, purchaseSelectedGoods either asks CSBaseVCApiManager via startPay or
 * renders a cached PriceRule with showPriceRule. onBuyClick then goes through the checkbox, the
 * agreement popups or loadGoodsInfo to the host activity, which must be a BaseVIPCenterExActivity
 * because the code casts to it.
 */
package com.elvivan.lib_vip.fragment

import app.vip.bean.PriceRule.AgreementItem
import app.vip.bean.PriceRule
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_common_new.util.SwitchConfigManager
import me.charity.core.ext.startNavigationActivity
import com.elvivan.lib_vip.activity.BaseVIPCenterExActivity
import com.elvivan.lib_vip.adapter.BaseVipAdapter
import com.elvivan.lib_vip.adapter.MemberPackageHorizontalAdapter
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean
import com.elvivan.lib_vip.utils.CSBaseVCApiManager
import com.elvivan.lib_vip.widget.dialog.CSMemberUpgradeXPopup
import com.elvivan.lib_vip.widget.dialog.PaymentAgreementDescXPopup
import com.elvivan.lib_vip.widget.dialog.PaymentAgreementXPopup
import com.lxj.xpopup.XPopup
import manager.AdManager
import app.facade.AppServiceFacade
import app.net.UserSettings
import me.charity.core.base.fragment.BaseMvpFragment
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.base.mvp.MvpView
import me.charity.core.ext.getColor
import me.charity.core.ext.getDimensionPixelSize as getDimensionPixelSize4
import me.charity.core.ext.setVisibleOrGone
import me.charity.core.frame.decoration.SpacesItemDecoration
import javax.inject.Inject

/**
 * Subclasses supply the views through the abstract and open lookups. Any of them may return null,
 * and each use is null-guarded. listAdapter is the exception: it always falls back to the injected
 * adapter.
 */
abstract class BaseVipCenterFragment<VB : ViewBinding, V : MvpView, P : BasePresenter<V>> : BaseMvpFragment<VB, V, P>() {
    /**
     * Goods handed in before the view exists. initView loads them when the array is non-empty, and
     * setGoodsList overwrites it.
     */
    @JvmField
    var goodsArray: Array<GoodsListBean>? = null

    /**
     * Only compared with 0. At 0, each list refresh also reports the selection to the activity;
     * the default -1 skips that report.
     */
    @JvmField
    var goodsIndex: Int = -1

    /**
     * Copied from the matched rule's upgradeMode and reset to 3 when no rule applies. Value 2
     * makes proceedWithPurchase show the agreement popup even when the box is checked.
     */
    private var memberUpgradeMode: Int = 3

    /**
     * Comes from the rule's exchangeMode, 3 by default. Value 2 sends the purchase through
     * loadGoodsInfo instead of the purchase page, and 3 hides the upgrade view.
     */
    private var exchangeMode: Int = 3



    /**
     * Used for every list operation unless customAdapter returns one.
     */
    @Inject
    lateinit var mMemberPackageHorizontalAdapter: MemberPackageHorizontalAdapter

    /**
     * Re-read from the adapter after each pick or refresh. Most purchase paths dereference it with
     * !!, so a selection must exist before they run.
     */
    private var selectedGoods: GoodsListBean? = null

    /**
     * Full, unfiltered goods list. refreshGoodsList derives the adapter contents from it for the
     * current payType.
     */
    var vipCenterBeans: MutableList<GoodsListBean> = ArrayList<GoodsListBean>()

   /**
    * Price rules kept in insertion order. findRule returns the first one that matches, so a later
    * rule matching the same goods is never reached.
    */
   private var ruleSet: MutableSet<PriceRule> = LinkedHashSet<PriceRule>()

   /**
    * Matched as a substring against each goods' payType when filtering. Outside code can read it
    * but only this class sets it: the pay buttons, applyPayTypes and applyPayType.
    */
   var payType: String = "unknow"
       private set

    /**
     * Set by showPriceRule for the current selection and read by both agreement popups.
     */
    var ruleInfo: PriceRule? = null

    /**
     * Set to true in onPaymentAgreed, and nothing in this class resets it. After that,
     * showPriceRule re-checks the box on every render.
     */
    private var forceSelected: Boolean = false

    /**
     * Built on first use because requireContext needs an attached fragment. Its next-step button
     * opens the purchase page directly.
     */
    private val paymentAgreementDescPopup: PaymentAgreementDescXPopup by lazy {
        PaymentAgreementDescXPopup(requireContext()).also { popup ->
            popup.setOnStartNextStepClickListener { openPurchasePage() }
        }

    }

    /**
     * Its next-step button goes through onPaymentAgreed, which records the acceptance before
     * continuing.
     */
    private val paymentAgreementPopup: PaymentAgreementXPopup by lazy {
        PaymentAgreementXPopup(requireContext()).apply {
            setOnStartNextStepClickListener {
                onPaymentAgreed()
            }
        }
    }
    /**
     * Created lazily from the activity. The rule popup callback opens the agreement description
     * popup. The user info callback feeds a PriceRule into addPriceRule, which re-renders the
     * agreement line.
     */
    val apiManager: CSBaseVCApiManager by lazy {
        CSBaseVCApiManager(requireActivity()).apply {
            setListener(object : CSBaseVCApiManager.VCListener {
                override fun onVipCenterLoaded(vipCenterBean: List<GoodsListBean>) {
                }

                override fun onGoodsSelected(
                    bean: GoodsListBean?,
                    type: String
                ) {


                }

                override fun onRulePopWindow(bean: RulePopWindowInfoBean?) {
                    showRulePopup(bean)
                }

                override fun onUserInfo(priceRule: PriceRule?) {
                    addPriceRule(priceRule)
                }


            })
        }
    }

    /**
     * Subclass override point. The default shows the agreement description popup.
     */
    open fun showRulePopup(bean: RulePopWindowInfoBean?) {
        showAgreementDescPopup(bean)
    }

    /**
     * Does nothing when no activity is attached. Otherwise the host must be a
     * BaseVIPCenterExActivity, or the cast throws.
     */
    private fun notifyActivitySelectedGoods() {
        activity?.let { act ->
            (act as BaseVIPCenterExActivity<*, *, *>).updateSelectedGoods(selectedGoods)
        }
    }

    /**
     * Reports the click, then requires a selection. The facade call gets the first chance: if it
     * returns true, the flow stops here and proceeds only when its callback reports success. If it
     * returns false, the purchase continues at once.
     */
    open fun onBuyClick() {
        AdManager.getEventReporter()?.reportEventObject(requireActivity(), "vipcenter.order.button_click")
        val goods = selectedGoods
        if (goods == null) {
            ToastUtils.showShort("请选择套餐")
            return
        }
        if (AppServiceFacade.buyByGoodsListBean2(requireActivity(), goods) { success ->
                if (success) {
                    proceedWithPurchase()
                }
            }) return

        proceedWithPurchase()
    }

    /**
     * Relies on the null check in onBuyClick. For goods with exchange 2 and the box checked:
     * upgrade mode 2 still shows the agreement popup, exchange mode 2 loads goods info, and
     * anything else opens the purchase page. Example: exchange 2, box checked, upgrade mode 3,
     * exchange mode 2 leads to loadGoodsInfo. Other goods with the box checked go straight to the
     * purchase page. An unchecked or absent box always shows the agreement popup.
     */
    private fun proceedWithPurchase() {
        val goods = selectedGoods!!
        if (goods.exchange == 2) {
            if (checkBox()?.isSelected == true) {
                if (memberUpgradeMode == 2) {
                    showPaymentAgreementPopup()
                } else {
                    if (exchangeMode == 2) {
                        apiManager.loadGoodsInfo(
                            goods.id,
                            goods.gType,
                        )
                    } else {
                        openPurchasePage()
                    }
                }
            } else {
                showPaymentAgreementPopup()
            }
        } else {
            if (checkBox()?.isSelected == true) {
                openPurchasePage()
            } else {
                showPaymentAgreementPopup()
            }
        }
    }

    /**
     * The popup instance is reused across shows. It gets the current ruleInfo, which may be null,
     * before each show.
     */
    open fun showPaymentAgreementPopup() {
        AdManager.getEventReporter()?.reportEventObject(requireActivity(), "vipcenter.order.pop-up.1")
        paymentAgreementPopup.setRuleBean(ruleInfo)
        XPopup.Builder(requireContext()).asCustom(paymentAgreementPopup).show()
    }

    open fun showAgreementDescPopup(bean: RulePopWindowInfoBean?) {
        AdManager.getEventReporter()?.reportEventObject(requireActivity(), "vipcenter.order.pop-up.2")
        // ruleInfo holds a rule only while one with an agreement matches the selected goods.
        // Otherwise, this line throws.
        paymentAgreementDescPopup.bindData(selectedGoods!!, bean, ruleInfo!!.agreementIndex())
        XPopup.Builder(requireActivity()).asCustom(paymentAgreementDescPopup).show()
    }

    /**
     * Requires selectedGoods and hands it to the host activity. Nothing happens when the fragment
     * is detached.
     */
    fun openPurchasePage() {
        activity?.let { act ->
            (act as BaseVIPCenterExActivity<*, *, *>).showPurchasePage(selectedGoods!!)
        }


    }

    /**
     * Wires clicks only on the views the subclass provides. The upgrade click requires a
     * selection.
     */
    private fun bindViewClicks() {
        wechatView()?.setOnClickListener { onWechatSelected(it) }
        aliView()?.setOnClickListener { onAliSelected(it) }


        checkBox()?.setOnClickListener { toggleSelected(it) }
        toggleView()?.setOnClickListener { onToggleCheckBox(it) }
        upgradeView()?.setOnClickListener { onUpgradeClick(it) }
    }

    /**
     * Sets up the list first, then loads any goods given through goodsArray before the view was
     * built.
     */
    override fun initView() {
        bindViewClicks()
        recyclerView()?.let { view ->
            view.isNestedScrollingEnabled = true
            view.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    // keep the parent from intercepting drags on the list
                    if (e.action == MotionEvent.ACTION_MOVE) {
                        rv.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    return false
                }
            })
            // Only taps on package_layout and discount_info do anything; see onItemChildClick.
            val adapter = listAdapter()
            adapter.setOnItemChildClickListener { itemAdapter, itemView, position ->
                onItemChildClick(itemAdapter, itemView, position)
            }
            view.adapter = adapter
            // Only the injected adapter gets this horizontal layout, fixed height and spacing. A
            // custom adapter keeps whatever layout the subclass set.
            if (customAdapter() == null) {
                val layoutParams = view.layoutParams
                layoutParams.height = view.getDimensionPixelSize4(me.charity.core.R.dimen.dp_135)
                view.layoutParams = layoutParams
                view.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                // Show style 1 uses dp_17 for both edges and gaps. Other styles use dp_23 at the
                // edges and dp_20 between items.
                val edgeSpace = if (SwitchConfigManager.vipGoodsShowStyle == 1) me.charity.core.R.dimen.dp_17 else me.charity.core.R.dimen.dp_23
                val itemSpace = if (SwitchConfigManager.vipGoodsShowStyle == 1) me.charity.core.R.dimen.dp_17 else me.charity.core.R.dimen.dp_20
                val decoration = SpacesItemDecoration(requireContext(), 0)
                decoration.setParam(me.charity.core.R.color.transparent, edgeSpace, itemSpace, itemSpace)
                view.addItemDecoration(decoration)
            }
        }
        val goods = goodsArray
        if (goods != null && goods.isNotEmpty()) {
            applyVipCenterList(goods.toList())
        }
    }

    /**
     * With no selection yet, it recomputes pay types and rebuilds the list, which also picks a
     * default item. Otherwise it only re-sends the current pay type and selection to the activity.
     */
    override fun onResumeFragment() {
        super.onResumeFragment()
        val act = requireActivity() as BaseVIPCenterExActivity<*, *, *>
        if (selectedGoods == null) {
            applyPayTypes(vipCenterBeans)
            refreshGoodsList()
            return
        }
        act.selectPayType(payType)
        act.updateSelectedGoods(selectedGoods)
    }

    /**
     * Flips the checkbox from a separate toggle view. forceSelected is not touched, so the next
     * render may reset the box.
     */
    private fun onToggleCheckBox(view: View) {
        checkBox()?.let { cb ->
            cb.isSelected = !cb.isSelected
        }
    }

    /**
     * Requires a selection. Loads goods info whatever exchangeMode is.
     */
    private fun onUpgradeClick(view: View) {
        val goods = selectedGoods!!
        apiManager.loadGoodsInfo(
            goods.id,
            goods.gType
        )
    }

    open fun toggleView(): View? = null


    /**
     * Picks payType from the channels the goods offer, matched as substrings of each goods'
     * payType. Null or empty input leaves payType and the views unchanged.
     */
    private fun applyPayTypes(list: List<GoodsListBean>?) {
        if (list == null || list.isEmpty()) return

        // Any goods containing huawei wins outright: payType becomes huawei and all four pay views
        // get true.
        val huaWei = list.filter { it.payType?.contains("huawei") == true }
        if (huaWei.isNotEmpty()) {
            payType = "huawei"
            firstPayView()?.setVisibleOrGone(true)
            secondPayView()?.setVisibleOrGone(true)
            wechatView()?.setVisibleOrGone(true)
            aliView()?.setVisibleOrGone(true)
            return


        }

        val ali = list.filter { it.payType?.contains("ali") == true }

        val wx = list.filter { it.payType?.contains("wechat") == true }
        var hideFirstPay = false
        var hideSecondPay = true
        val hidePayButtons: Boolean
        // Only ali: payType ali, first flag true, second false, buttons true. Only wechat: payType
        // wechat, first false, second true, buttons true. Both: buttons false and payType later
        // replaced. Neither: all three flags true and payType keeps its earlier value. Example:
        // types "ali" and "wechat" take the both branch.
        when {
            ali.isNotEmpty() && wx.isEmpty() -> {
                payType = "ali"
                hidePayButtons = true
                hideSecondPay = false
                hideFirstPay = true

            }

            ali.isEmpty() && wx.isNotEmpty() -> {
                payType = "wechat"
                hidePayButtons = true
            }

            ali.isNotEmpty() -> {
                payType = "ali"
                hidePayButtons = false
                hideFirstPay = true
            }

            else -> {
                hidePayButtons = true
                hideFirstPay = true
            }
        }


        // Each flag goes straight to setVisibleOrGone on its view. The wechat and ali buttons
        // always share one flag.
        firstPayView()?.setVisibleOrGone(hideFirstPay)
        secondPayView()?.setVisibleOrGone(hideSecondPay)
        wechatView()?.setVisibleOrGone(hidePayButtons)
        aliView()?.setVisibleOrGone(hidePayButtons)
        // Only when both channels exist does the configured default replace ali and the buttons
        // get reordered.
        if (!hidePayButtons) {
            payType = SwitchConfigManager.defaultPayType
            reorderPayViews()
        }
    }



    open fun secondPayView(): View? = null

    private fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (view.id) {
            // A plain tap selects the item. The discount area selects it and then offers upgrade
            // choices when the item has any.
            com.elvivan.lib_vip.R.id.package_layout -> selectGoodsAt(position)
            com.elvivan.lib_vip.R.id.discount_info -> {
                selectGoodsAt(position)
                showUpgradePopup(position)
            }

        }
    }

    /**
     * Does nothing when wechat is already chosen. Otherwise it syncs the buttons and refilters,
     * which can change the selection.
     */
    private fun onWechatSelected(view: View) {
        if (payType != "wechat") {
            payType = "wechat"
            updatePayTypeSelection()
            refreshGoodsList()
        }
    }

    private fun onAliSelected(view: View) {
        if (payType != "ali") {
            payType = "ali"
            updatePayTypeSelection()
            refreshGoodsList()
        }
    }

    private fun toggleSelected(view: View) {
        view.setSelected(!view.isSelected())
    }

    /**
     * Marks the matching button selected and tells the activity. A payType such as huawei leaves
     * both buttons unselected.
     */
    private fun updatePayTypeSelection() {
        wechatView()?.isSelected = payType == "wechat"
        aliView()?.isSelected = payType == "ali"
        (requireActivity() as BaseVIPCenterExActivity<*, *, *>).selectPayType(payType)

    }

    /**
     * Keeps goods whose payType contains the current payType and drops goods with a null or empty
     * type. Example: payType "ali" keeps "ali" and "wechat,ali" but not "wechat". With an empty
     * vipCenterBeans the adapter keeps its old list. The selection pass is posted to the
     * RecyclerView and skipped if recyclerView returns null.
     */
    fun refreshGoodsList() {
        updatePayTypeSelection()
        if (vipCenterBeans.isNotEmpty()) {
            val filtered: MutableList<GoodsListBean> = ArrayList<GoodsListBean>()
            for (goods in vipCenterBeans) {
                val goodsType = goods.payType
                if (!goodsType.isNullOrEmpty() && goodsType.contains(payType)) {
                    filtered.add(goods)
                }
            }
            listAdapter().setList(filtered)
            recyclerView()?.post { refreshGoodsSelection() }
        }
    }

    /**
     * Keeps the adapter's current selection, falling back to its default. Any other item still
     * flagged is_check is cleared and partly rebound with payload PAYLOAD_CHECK.
     */
    private fun refreshGoodsSelection() {
        // 1. 先处理 UI 上的 selectedGoods 逻辑
        selectedGoods = listAdapter().getSelected()
        if (selectedGoods == null) {
            listAdapter().selectDefault()
            selectedGoods = listAdapter().getSelected()
        } else {
            // Upgrade items are resolved to their chosen sub-item before their id and is_check are
            // compared.
            for ((index, item) in listAdapter().data.withIndex()) {
                val realBean = resolveUpgradeBean(item as GoodsListBean)
                if (selectedGoods!!.id != realBean!!.id && realBean.`is_check` == 1) {
                    item.`is_check` = 0
                    listAdapter().notifyItemChanged(index, BaseVipAdapter.PAYLOAD_CHECK)
                }
            }
        }

        // -1 means nothing is selected, so there is no scroll.
        if (listAdapter().selectedIndex() != -1) {
            recyclerView()?.smoothScrollToPosition(
                listAdapter().selectedIndex()
            )
        }

        purchaseSelectedGoods()

        if (goodsIndex == 0) {
            notifyActivitySelectedGoods()
        }
        onGoodsChanged(selectedGoods)

        LogUtils.d("/open/common/member/goodsList   index:$goodsIndex")
        refreshVipCenter()
    }

    /**
     * Nothing happens without a selection. With no cached rule for this goods and payType, it
     * calls startPay. ruleSet grows only through addPriceRule, which the API listener's onUserInfo
     * calls. With a cached rule, it renders that rule at once.
     */
    private fun purchaseSelectedGoods() {
        val rule = selectedGoods ?: return
        val ruleInfo = findRule(rule)
        if (ruleInfo == null) {
            apiManager.startPay(payType, rule.id, rule.gType)
            return
        }
        showPriceRule()
    }

    /**
     * Linear scan in insertion order. Goods id, payType and goods type must all match. Example: a
     * rule for goods 5 with wechat does not serve goods 5 while payType is ali, so switching
     * channel leads to a new startPay.
     */
    private fun findRule(rule: GoodsListBean): PriceRule? {
        ruleSet.forEach { priceRule ->
            if (priceRule.goodsId() == rule.id
                && payType == priceRule.payType()
            ) {
                if (priceRule.goodsType() == rule.gType) return priceRule
            }
        }
        return null
    }

    /**
     * Sets the agreement line, checkbox and upgrade view for the current selection. With no
     * selection all three are hidden, and ruleInfo and both modes stay as they were.
     */
    private fun showPriceRule() {
        val goods = selectedGoods
        if (goods == null) {
            checkBox()?.setVisibility(View.GONE)
            agreementTextView()?.setVisibility(View.GONE)
            upgradeView()?.setVisibility(View.GONE)
            return
        }
        val rule = findRule(goods)
        // With no rule or no agreement, the box is hidden but set selected. proceedWithPurchase
        // then takes the checked branch without asking. ruleInfo is cleared, and memberUpgradeMode
        // and exchangeMode go back to their defaults.
        if (rule == null || rule.agreement() == null) {
            ruleInfo = null
            memberUpgradeMode = 3
            exchangeMode = 3
            checkBox()?.setVisibility(View.GONE)
            checkBox()?.setSelected(true)
            agreementTextView()?.setVisibility(View.GONE)
            upgradeView()?.setVisibility(View.GONE)
            return
        }
        // From here a rule with an agreement exists. ruleInfo keeps it until a later render finds
        // none.
        ruleInfo = rule

        agreementTextView()?.let { textView ->
            textView.setVisibility(View.VISIBLE)
            // Only the literal {{price}}/{{period}} placeholder is replaced, and goods.price must
            // be non-null. Example: price 30.00 gives "30" after stripTrailingZeros and
            // toPlainString. With duration 3 the result is 30元/3 followed by showTimeUnit.
            val priceStr = rule.priceTemplate()?.let { tpl ->
                val price = goods.price!!.stripTrailingZeros().toPlainString()
                tpl.replace("{{price}}/{{period}}", "${price}元/${goods.duration}${goods.showTimeUnit}")
            }
            var textColor = agreementNormalColor()
            var linkColor = agreementColor()
            // The price part is highlighted only when isAgreementDescHighLight is 1.
            var priceColor = if (goods.isAgreementDescHighLight == 1) highlightColor() else agreementNormalColor()

            // A non-empty rule color replaces all three colors with one. Color.parseColor accepts
            // forms such as #RRGGBB.
            val colorText = rule.colorText()
            if (!colorText.isNullOrEmpty()) {
                textColor = Color.parseColor(colorText)
                linkColor = textColor
                priceColor = linkColor

            }

            val agreement = rule.agreement()!!
            val builder = SpanUtils.with(textView)
                .append(agreement.text()).setFontSize(11, true).setForegroundColor(textColor)

            // Each item is a clickable span in the link color, separated by 、 with none after the
            // last. Example: three items give title、title、title.
            agreement.items().forEachIndexed { index, item ->
                builder.append(item.title()).setFontSize(11, true).setClickSpan(linkColor, false) {
                    onAgreementClick(
                        textView,
                        item, it
                    )
                }

                if (index != agreement.items().size - 1)
                    builder.append("、").setFontSize(11, true).setForegroundColor(textColor)
            }

            // A null template adds empty price text. create applies the built spans to the text
            // view.
            builder.append(priceStr ?: "").setForegroundColor(priceColor).setFontSize(11, true).create()

            // A transparent highlight stops a tapped span from showing a colored background.
            textView.highlightColor = textView.getColor(me.charity.core.R.color.transparent)
        }


        // These values drive both the visibility below and the branch that proceedWithPurchase
        // takes.
        memberUpgradeMode = rule.upgradeMode()
        exchangeMode = rule.exchangeMode()


        // Show style 1 shows the box and hides the upgrade view. Otherwise modes 1 and 2 show the
        // box and 3 hides it; any other value leaves the box as it was. The upgrade view shows
        // unless exchangeMode is 3. The box's checked state starts from whether selectedState is
        // 1.
        if (rule.showStyle() == 1) {
            checkBox()?.setVisibility(View.VISIBLE)
            checkBox()?.setSelected(rule.selectedState() == 1)
            upgradeView()?.setVisibility(View.GONE)
        } else {
            when (memberUpgradeMode) {
                1 -> {
                    checkBox()?.setVisibility(View.VISIBLE)
                    checkBox()?.setSelected(rule.selectedState() == 1)
                }

                2 -> {
                    checkBox()?.setVisibility(View.VISIBLE)
                    checkBox()?.setSelected(rule.selectedState() == 1)
                }

                3 -> {
                    checkBox()?.setVisibility(View.GONE)
                    checkBox()?.setSelected(rule.selectedState() == 1)
                }
            }
            upgradeView()?.setVisibility(if (exchangeMode == 3) View.GONE else View.VISIBLE)
        }
        // Once the agreement is accepted, every later render keeps the box checked whatever
        // selectedState says.
        if (forceSelected == true) {
            checkBox()?.setSelected(true)
        }
    }

    /**
     * One specific product id gets c_999999 and all others get black. Subclasses may override
     * this.
     */
    @ColorInt
    open fun highlightColor(): Int {
        return getColor(if (UserSettings.productId == "1006001") com.elvivan.module.common_new.R.color.c_999999 else com.elvivan.module.common_new.R.color.black)
    }

    /**
     * Precedence: a hex from the subclass, then a non-zero int, then a resource default chosen by
     * product id. A hex that fails to parse returns the default at once without trying the int.
     * Zero counts as unset, so a zero color cannot be passed as the int.
     */
    private fun agreementNormalColor(): Int {
        val colorHex = agreementNormalColorHex()
        val colorInt = agreementNormalColorInt()
        val defaultColor = getColor(if (UserSettings.productId == "1006001") com.elvivan.lib_vip_res.R.color.cs_default_payment_agreement_color else com.elvivan.lib_vip_res.R.color.payment_agreement_normal_color)
        try {
            if (!colorHex.isNullOrEmpty()) {
                return Color.parseColor(colorHex)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return defaultColor
        }
        if (colorInt != 0) {
            return colorInt
        }
        return defaultColor
    }

    /**
     * Same precedence as agreementNormalColor, but with a single resource default.
     */
    private fun agreementColor(): Int {
        val colorHex = agreementColorHex()
        val colorInt = agreementColorInt()
        val defaultColor = getColor(com.elvivan.lib_vip_res.R.color.payment_agreement_color)
        try {
            if (!colorHex.isNullOrEmpty()) {
                return Color.parseColor(colorHex)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return defaultColor
        }
        if (colorInt != 0) {
            return colorInt
        }
        return defaultColor
    }

    abstract fun agreementTextView(): TextView?

    private fun onAgreementClick(textView: TextView, item: AgreementItem, it: View) {

        // A non-numeric type code falls back to 0. The agreement screen is opened by route with
        // the type and title.
        val type = item.typeCode().toIntOrNull()
        val bundle = bundleOf("type" to (type ?: 0), "title" to item.title())
        textView.startNavigationActivity("/servicecenter/entrance/AgreementActivity", bundle)

    }

    /**
     * Hook called after each selection change from a tap, refresh or upgrade pick, possibly with
     * null.
     */
    open fun onGoodsChanged(goods: GoodsListBean?) {

    }


    private var firstLoad: Boolean = true


    /**
     * A null rule still re-renders the current selection.
     */
    open fun addPriceRule(rule: PriceRule?) {
        rule?.let {
            ruleSet.add(it)
        }

        showPriceRule()
    }


    /**
     * Unlike refreshGoodsSelection, it always notifies the activity whatever goodsIndex is, and it
     * does not ask for a VIP center reload.
     */
    fun selectGoodsAt(position: Int) {
        listAdapter().selectPosition(position)
        selectedGoods = listAdapter().getSelected()
        recyclerView()?.smoothScrollToPosition(position)
        notifyActivitySelectedGoods()
        purchaseSelectedGoods()
        onGoodsChanged(selectedGoods)
    }

    open fun customAdapter(): BaseVipAdapter<*>? = null

    /**
     * Every list operation goes through here, so a subclass's customAdapter replaces the injected
     * one everywhere, including in the layout choice in initView.
     */
    fun listAdapter(): BaseVipAdapter<*> = customAdapter() ?: mMemberPackageHorizontalAdapter


    /**
     * Does nothing when the fragment is detached.
     */
    fun refreshVipCenter() {
        activity?.let { act ->
            (act as BaseVIPCenterExActivity<*, *, *>).reloadVipCenter()
        }
    }


    abstract fun checkBox(): View?

    abstract fun upgradeView(): View?

    abstract fun firstPayView(): View?


    abstract fun recyclerView(): RecyclerView?

    abstract fun wechatView(): View?

    abstract fun aliView(): View?

    fun resolveUpgradeBean(srcBean: GoodsListBean?): GoodsListBean? {
        // Returns the chosen sub-item only for upgrade goods whose index lies inside subList;
        // otherwise it returns the goods itself. Example: a subList of 3 with index 3 or -1
        // returns the outer goods, while index 1 returns subList[1].
        var targetBean: GoodsListBean = srcBean ?: return null
        if (targetBean.isUpgrade &&
            targetBean.subList?.isNotEmpty() == true &&
            (targetBean.subList?.size ?: 0) > targetBean.upgradeSelectedIndex &&
            targetBean.upgradeSelectedIndex >= 0
        ) {
            targetBean = targetBean.subList!![targetBean.upgradeSelectedIndex]
        }
        return targetBean
    }

    /**
     * payTypeOrder is trimmed and lowercased. "ali" puts ali before wechat and "wechat" puts
     * wechat first. Other values, missing views or different parents do nothing.
     */
    open fun reorderPayViews() {
        val mode = (SwitchConfigManager.payTypeOrder ?: "").trim().lowercase()
        if (mode != "ali" && mode != "wechat") return

        val afterView = aliView() ?: return
        val beforeView = wechatView() ?: return
        val parentView = afterView.parent as? ViewGroup ?: return
        if (beforeView.parent !== parentView) return

        val afterIndex = parentView.indexOfChild(afterView)
        val beforeIndex = parentView.indexOfChild(beforeView)
        // True when ali already precedes wechat, so a matching order returns early.
        val isCurrentOrderAfterBefore = afterIndex < beforeIndex
        val shouldAfterBeforeBefore = mode == "ali"

        if (isCurrentOrderAfterBefore == shouldAfterBeforeBefore) return

        // Layout params are swapped with the views, so each slot keeps its own margins and sizing.
        val afterParams = afterView.layoutParams
        val beforeParams = beforeView.layoutParams
        afterView.layoutParams = beforeParams
        beforeView.layoutParams = afterParams

        parentView.removeView(afterView)
        parentView.removeView(beforeView)

        // Re-adding at the lower index first keeps the higher index valid. Example: children [x,
        // W, y, A, z] with mode ali become [x, y, z] after removal, then [x, A, y, z], then [x, A,
        // y, W, z].
        val firstIndex = minOf(afterIndex, beforeIndex)
        val secondIndex = maxOf(afterIndex, beforeIndex)
        if (shouldAfterBeforeBefore) {
            parentView.addView(afterView, firstIndex)
            parentView.addView(beforeView, secondIndex)
        } else {
            parentView.addView(beforeView, firstIndex)
            parentView.addView(afterView, secondIndex)
        }
    }
    /**
     * The passed value survives only when the list is empty or offers none of huawei, ali or
     * wechat; otherwise applyPayTypes overwrites it. Filtering then uses whatever payType is left.
     */
    fun applyPayType(payType:String){
        this.payType=payType

        applyPayTypes(vipCenterBeans)
        refreshGoodsList()

    }
    /**
     * Keeps the list as a new array so a later initView reloads it, and applies it now. An empty
     * list changes goodsArray but not the goods shown.
     */
    fun setGoodsList(list:MutableList<GoodsListBean>){
        goodsArray=list.toTypedArray()
        applyVipCenterList(goodsArray!!.toList())
    }



    /**
     * Only upgrade goods with sub-items open the popup. The member name comes from the first
     * memberInfos entry, with a fixed fallback. The callback repeats the selectGoodsAt steps
     * except scrolling.
     */
    open fun showUpgradePopup(position: Int) {
        val bean = listAdapter().getItem(position) as GoodsListBean
        if (!bean.isUpgrade || bean.subList == null || bean.subList!!.isEmpty()) return

        val memberName = if (bean.memberInfos != null && bean.memberInfos!!.isNotEmpty()) {
            bean.memberInfos!![0].memberName ?: "会员"
        } else {
            "会员"
        }

        val popup = CSMemberUpgradeXPopup(requireContext()).apply {
            updateGoods(bean.subList!!, bean.upgradeSelectedIndex)
            setMemberName(memberName)

            // 关键：定义回调逻辑
            setBlock { newIndex ->
                // 1. 更新 Adapter 数据
                listAdapter().setUpgradeSelected(position, newIndex)

                // 2. 获取更新后的选中项（同步到 selectedGoods 全局变量）
                selectedGoods = listAdapter().getSelected()

                // 3. 通知 Activity 选中项已变化
                notifyActivitySelectedGoods()

                // 4. 重新加载协议规则
                purchaseSelectedGoods()
                onGoodsChanged(selectedGoods)
            }
        }

        XPopup.Builder(requireContext())
            .asCustom(popup)
            .show()
    }

    /**
     * Empty input keeps the old list. Each goods gets the current show style as dataType, then its
     * elements are copied into vipCenterBeans, and pay types and the filtered list are recomputed.
     */
    open fun applyVipCenterList(vipCenterBean: List<GoodsListBean>) {
        if (vipCenterBean.isEmpty()) return
        vipCenterBean.forEach {
            it.dataType=SwitchConfigManager.vipGoodsShowStyle
        }
        if(vipCenterBeans.isNotEmpty()){
            vipCenterBeans.clear()
        }
        vipCenterBeans.addAll(vipCenterBean)
        applyPayTypes(vipCenterBeans)
        refreshGoodsList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the adapter's countdowns when the fragment is destroyed.
        listAdapter().cancelCountDowns()
    }

    /**
     * Marks the agreement accepted for the rest of the fragment's life, then takes the same
     * exchangeMode branch as proceedWithPurchase. Both branches require a selection.
     */
    fun onPaymentAgreed() {
        forceSelected = true
        checkBox()?.setSelected(true)
        if (exchangeMode == 2) {
            apiManager.loadGoodsInfo(selectedGoods!!.id, selectedGoods!!.gType)
        } else {
            openPurchasePage()
        }
    }
    /**
     * Color hooks for subclasses. null and 0 mean unset, so the resource defaults apply.
     */
    open fun agreementColorHex(): String?{
        return null
    }
    open fun agreementColorInt(): Int{
        return 0
    }
    open fun agreementNormalColorHex(): String?{
        return null
    }
    open fun agreementNormalColorInt(): Int{
        return 0
    }



}
