/*
 * Base "mine" page fragment that keeps a menu list and a set of subclass-supplied views in step
 * with the user's login, tourist and subscription state, and routes their clicks to
 * member-service, router and dialog actions. On each resume it loads user info through apiManager,
 * and the user-info callback then requests subscription status, so the two responses arrive in
 * that order. Callbacks are parsed with Gson and update both the list, through setItemVisible, and
 * the loose views. Subclasses supply the views and adapter and can handle extra item types through
 * onCustomItemClick and onItemAdded.
 */
package com.elvivan.module.basepage.fragment

import android.view.View
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.elvivan.export_module_servicecenter.bean.AppVersionBean
import com.elvivan.lib_common_new.bean.SubscribeInfo
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_common_new.widget.dialog.AppUpdateXPopup
import com.elvivan.lib_login.bean.UserInfoBean
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.module.basepage.bean.NormalSubscribeStatusBean
import com.elvivan.module.basepage.util.CSBaseMineApiManager
import com.elvivan.module.basepage.util.LocalFlagMmkvUtil
import com.elvivan.module.basepage.widget.dialog.CSLoginOffXpopup
import com.elvivan.module.basepage.widget.dialog.CSMessageBoxXpopup
import com.therouter.TheRouter
import com.lxj.xpopup.XPopup
import app.facade.AppServiceFacade
import installconfig.MenuItemBean
import me.charity.core.aop.SingleClick
import me.charity.core.base.fragment.BaseBindingFragment
import me.charity.core.ext.navigateTo
import me.charity.core.ext.startNavigationActivityAndFinish
import me.charity.core.ext.setVisibleOrGone
import manager.AdManager
import toast.ToastUtil

/**
 * Subclasses must return the views below; any getter may return null, and every use is
 * null-guarded, so missing views are simply skipped.
 */
abstract class BaseMineBindingFragment<VB : ViewBinding> : BaseBindingFragment<VB>() {
    /**
     * Built on first access and then kept for the fragment's lifetime. The listener forwards each
     * network callback to an open method here. The names cross over: onSubscribeStatus goes to
     * onSubscribeInfo, while the listener's onSubscribeInfo goes to onNormalSubscribe.
     */
    val apiManager: CSBaseMineApiManager by lazy {
        CSBaseMineApiManager(this).apply {
            setListener(object : CSBaseMineApiManager.MineListener {
                override fun onSubscribeStatus(json: String) {
                    this@BaseMineBindingFragment.onSubscribeInfo(json)
                }
                
                override fun onUserInfo(json: String?) {
                    this@BaseMineBindingFragment.onUserInfo(json)
                }
                
                override fun onVersionInfo(json: String) {
                    this@BaseMineBindingFragment.onAppVersionResult(json)
                }
                
                override fun onSubscribeInfo(json: String?) {
                    this@BaseMineBindingFragment.onNormalSubscribe(json)
                }
                
                override fun onLogoutSuccess() {
                    this@BaseMineBindingFragment.openLogin()
                }
            })
        }
    }
    
    // 方法区：业务逻辑方法
    open fun onAppVersionResult(json: String) {
        // When isNewVersion() is true, only a toast is shown. Otherwise an update popup opens that
        // cannot be closed with Back or an outside touch.
        val info = Gson().fromJson(json, AppVersionBean::class.java)
        if (info.isNewVersion()) {
            ToastUtil.show("已经是最新版本")
        } else {
            val updateXpopup = AppUpdateXPopup(requireActivity())
            updateXpopup.setUpdateInfo(info)
            XPopup.Builder(requireActivity())
                .dismissOnBackPressed(false).dismissOnTouchOutside(false).isDestroyOnDismiss(true)
                .asCustom(updateXpopup)
                .show()
        }
    }
    
    open fun showLoginOffDialog() {
        val xPopup = CSLoginOffXpopup(requireActivity()).apply {
            // Confirming the popup asks the server to cancel the account. Its result comes back
            // through the listener, where onLogoutSuccess opens login.
            block = { apiManager.cancelAccount() }
        }
        XPopup.Builder(requireActivity())
            .isDestroyOnDismiss(true)
            .asCustom(xPopup)
            .show()
    }
    
    open fun showLogoutDialog() {
        val xPopup = CSMessageBoxXpopup(requireActivity()).apply {
            message = "确定退出登录吗？"
            // Only a confirmed choice acts: it logs out and then opens the login page. If
            // memberService is null, nothing happens.
            block = { confirmed ->
                if (confirmed) {
                    AdManager.memberService?.apply {
                        logout(requireActivity(), null)
                        startToOnlyLogin(requireActivity(), null)
                    }
                }
            }
        }
        XPopup.Builder(requireActivity())
            .isDestroyOnDismiss(true)
            .asCustom(xPopup)
            .show()
    }
    
    open fun openLogin() {
        AdManager.memberService?.startToOnlyLogin(requireActivity(), null)
    }
    
    @SingleClick
    private fun openUserProfile() {
        AdManager.memberService?.startToOnlyLogin(requireActivity(), null)
    }
    
    open fun onCustomItemClick(type: Int) {
        // 子类实现特定类型的处理
    }
    
    open fun onItemAdded(type: Int) {
        // 子类可实现
    }
    
    private fun setItemVisible(type: Int, visible: Boolean) {
        // With no adapter, list visibility is a no-op, which is the default since getListAdapter
        // returns null.
        val adapter = getListAdapter() ?: return
        // Iterates a copy so that removing from adapter.data does not disturb the loop.
        val dataList = ArrayList(adapter.data)
        var found = false
        
        // Hiding removes only the first item of that type and stops. For example, types [1,4,5]
        // with (4,false) remove index 1. Showing only records that the type is already present.
        for ((index, item) in dataList.withIndex()) {
            if (item.type == type) {
                if (!visible) {
                    adapter.data.removeAt(index)
                    adapter.notifyItemRemoved(index)
                    break
                }
                found = true
            }
        }
        
        // Present and visible, or absent and hidden, needs no change. Only an absent type that
        // should show is handed to onItemAdded, since adding rows is left to subclasses.
        if (visible && !found) {
            onItemAdded(type)
        }
    }
    
    private fun refreshViews() {
        // Uses the subscribe flag persisted by onSubscribeInfo, so before any response it reflects
        // the last saved value.
        val isShow = LocalFlagMmkvUtil.isSubscribeRing
        // Item 1 shows only for users with no ring subscription who are not long-life. Items 4
        // versus 5 and 6 split tourists from signed-in users. A tourist sees 4 and loses 5 and 6.
        setItemVisible(1, !isShow && !UserInfoManager.isLongLife)
        setItemVisible(4, UserInfoManager.isTourist)
        
        setItemVisible(5, !UserInfoManager.isTourist)
        setItemVisible(6, !UserInfoManager.isTourist)
        
        getSubscribeView()?.setVisibleOrGone(isShow || UserInfoManager.isLongLife)
        getOrderView()?.setVisibleOrGone(!UserInfoManager.isTourist)
        
        getLogoutView()?.setVisibleOrGone(UserInfoManager.isTourist)
        getLoginOffView()?.setVisibleOrGone(UserInfoManager.isTourist)
    }
    
    fun applyClickListener(listener: View.OnClickListener, vararg views: View?) {
        // Null entries are skipped, so optional views can be passed directly.
        views.forEach { it?.setOnClickListener(listener) }
    }

    // 属性区：状态和配置
    private var unSubscribeUrl: String? = null
    /**
     * Both fields are filled by onSubscribeInfo and sent to the unsubscribe page. Until a status
     * response arrives they stay null and 0.
     */
    private var goodsType: Int = 0
    
    // 生命周期方法
    override fun initView() {
        refreshViews()
    }
    
    fun setClickListeners(vararg views: View?) {
        // Passes the fragment itself as the click listener for every given view.
        applyClickListener(this, *views)
    }
    
    /**
     * Listeners and switch-driven list items are set once, on the first resume, not on every
     * resume.
     */
    override fun onFirstResume() {
        super.onFirstResume()
        // 设置点击监听
        getSubscribeView()?.setOnClickListener { onOrderClick(it) }
        getOrderView()?.setOnClickListener { onPointsClick(it) }
        getLoginOffView()?.setOnClickListener { onLoginOffClick(it) }
        getServiceView()?.setOnClickListener { onFeedbackClick(it) }
        getProblemView()?.setOnClickListener { onCommonProblemClick(it) }
        getUnsubscribeView()?.setOnClickListener { onUnsubscribeClick(it) }
        getVipView()?.apply {
            // The VIP view is hidden whenever the subscribe manager switch is on.
            // onNormalSubscribe can later change this again when that switch is off.
            setVisibleOrGone(!SwitchConfigManager.isShowSubscribeManager)
            setOnClickListener { onVipClick(it) }
        }
        getLogoutView()?.setOnClickListener { onLogoutClick(it) }
        getUserInfoView()?.setVisibleOrGone(!SwitchConfigManager.isFeedBackPageShow)
        getUserInfoView()?.setOnClickListener { onUserInfoClick(it) }
        getHelpView()?.setOnClickListener { onHelpClick(it) }
        getAgreementView()?.setOnClickListener { onAgreementClick(it) }
        
        getListAdapter()?.apply {
            setOnItemClickListener { adapter, view, position ->
                onAdapterItemClick(adapter, view, position)
            }
            setItemVisible(9, SwitchConfigManager.isFeedBackPageShow)
            setItemVisible(3, SwitchConfigManager.isShowSubscribeManager)
        }
        getFilingInfoView()?.setOnClickListener { onFilingInfoClick(it) }
    }
    
    private fun onAdapterItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Adapter and view are dropped; only the position selects the action.
        handleItemClick(position)
    }

    @SingleClick
    private fun handleItemClick(position: Int) {
        // Looks up the item by position and acts on its type code. Unlisted codes, such as 12,
        // fall through to onCustomItemClick.
        getListAdapter()?.getItem(position)?.apply {
            when (type) {
                1 -> {
                    AdManager.memberService?.apply {
                        startToVip(requireActivity(), bundleOf("orderFrom" to "mine"), null)
                    }
                }
                2 -> {
                    AdManager.memberService?.startToRingUnSubscribePage(
                        requireActivity(),
                        bundleOf("unSubscribe_Url" to unSubscribeUrl, "goodsType" to goodsType)
                    )
                }
                3 -> AdManager.memberService?.bindPhone(requireActivity(), null)
                4 -> AdManager.memberService?.startToAutoLogin(requireActivity(), true, null)
                5 -> showLoginOffDialog()
                6 -> showLogoutDialog()
                7 -> {
                    navigateTo("/servicecenter/mine/CommonProblemActivity")
                }
                8 -> {
                    // The result comes back asynchronously through onVersionInfo into
                    // onAppVersionResult.
                    apiManager.checkVersion()
                }
                9 -> openUserProfile()
                10 -> {
                    // Passes the subclass title, possibly null, as the "title" extra.
                    TheRouter.build("/servicecenter/mine/HelpAndServiceActivity")
                        .also { it.withString("title", getTitle()) }
                        .navigation()
                }
                11 -> AdManager.memberService?.startToWebViewPage(requireActivity(), 6, null)
                13 -> {
                    navigateTo("/servicecenter/mine/FilingInfoActivity")
                }
                14 -> AppServiceFacade.openDeepLink(requireActivity(), 1)
                15 -> AppServiceFacade.openDeepLink(requireActivity(), 2)
                else -> onCustomItemClick(type)
            }
        }
    }
    
    /**
     * The default null disables every list operation. Subclasses that show a menu list must
     * override this.
     */
    open fun getListAdapter(): BaseQuickAdapter<MenuItemBean, *>? = null
    abstract fun getServiceView(): View?
    abstract fun getProblemView(): View?
    abstract fun getUserInfoView(): View?
    abstract fun getOrderView(): View?
    abstract fun getLoginOffView(): View?
    abstract fun getLogoutView(): View?
    abstract fun getUnsubscribeView(): View?
    abstract fun getSubscribeView(): View?
    abstract fun getVipView(): View?
    open fun getTitle(): String? = null
    open fun getHelpView(): View? = null
    open fun getFilingInfoView(): View? = null
    open fun getAgreementView(): View? = null
    
    override fun onResumeFragment() {
        super.onResumeFragment()
        // Each resume reloads user info, and onUserInfo then triggers the subscription-status
        // request. The normal subscribe request is made only when the subscribe manager switch is
        // off.
        apiManager.loadUserInfo()
        if (!SwitchConfigManager.isShowSubscribeManager) {
            apiManager.loadNormalSubscribe()
        }
    }
    
    open fun onNormalSubscribe(json: String?) {
        // A null json or missing show field counts as false. The VIP view and list item 3 are then
        // mutually exclusive: show=true hides the view and adds item 3.
        val info = Gson().fromJson(json, NormalSubscribeStatusBean::class.java)
        getVipView()?.setVisibleOrGone(!(info?.show ?: false))
        setItemVisible(3, info?.show ?: false)
    }
    
    // 事件处理方法
    open fun getAgreementTitle(): String? = null

    private fun onVipClick(v: View) {
        // The VIP view starts phone binding, the same action as list item 3.
        AdManager.memberService?.bindPhone(requireActivity(), null)
    }
    
    private fun onUserInfoClick(v: View) {
        openUserProfile()
    }
    
    private fun onLogoutClick(v: View) {
        showLogoutDialog()
    }
    
    private fun onOrderClick(v: View) {
        // Same destination and orderFrom extra as list item 1.
        AdManager.memberService?.startToVip(requireActivity(), bundleOf("orderFrom" to "mine"), null)
    }
    
    private fun onPointsClick(v: View) {
        AdManager.memberService?.startToAutoLogin(requireActivity(), true, null)
    }
    
    private fun onHelpClick(v: View) {
        // Uses startNavigationActivityAndFinish instead of the TheRouter path used by list item
        // 10.
        startNavigationActivityAndFinish(
            "/servicecenter/mine/HelpAndServiceActivity",
            bundleOf("title" to getTitle())
        )
    }
    
    private fun onAgreementClick(v: View) {
        AdManager.memberService?.startToWebViewPage(
            requireActivity(), 6,
            bundleOf("title" to getAgreementTitle())
        )
    }
    
    private fun onFilingInfoClick(v: View) {
        navigateTo("/servicecenter/mine/FilingInfoActivity")
    }
    
    private fun onLoginOffClick(v: View) {
        showLoginOffDialog()
    }
    
    private fun onFeedbackClick(v: View) {
        // This view runs the version check, not a feedback page.
        apiManager.checkVersion()
    }
    
    private fun onCommonProblemClick(v: View) {
        startNavigationActivityAndFinish("/servicecenter/mine/CommonProblemActivity")
    }
    
    private fun onUnsubscribeClick(v: View) {
        AdManager.memberService?.startToRingUnSubscribePage(
            requireActivity(),
            bundleOf("unSubscribe_Url" to unSubscribeUrl, "goodsType" to goodsType)
        )
    }
    
    // API回调方法
    open fun onSubscribeInfo(json: String) {
        val info = Gson().fromJson(json, SubscribeInfo::class.java)
        // Persisted so that the next refreshViews, including initView on a later visit, starts
        // from this status.
        LocalFlagMmkvUtil.isSubscribeRing = info.userRingStatus
        
        // Example: subscribed with the switch-position flag on hides the unsubscribe view and
        // shows list item 2. If either is false, the view shows and item 2 is removed.
        getUnsubscribeView()?.setVisibleOrGone(
            !info.userRingStatus || !SwitchConfigManager.isSubscribeSwitchPosition
        )
        getSubscribeView()?.setVisibleOrGone(info.userRingStatus || UserInfoManager.isLongLife)
        
        unSubscribeUrl = info.ringUnsubscribeUrl
        goodsType = info.goodsType
        setItemVisible(2, info.userRingStatus && SwitchConfigManager.isSubscribeSwitchPosition)
        // Mirrors the item-1 rule in refreshViews, but uses the fresh status instead of the stored
        // flag.
        setItemVisible(1, !info.userRingStatus && !UserInfoManager.isLongLife)
    }
    
    open fun onUserInfo(json: String?) {
        val info = Gson().fromJson(json, UserInfoBean::class.java)
        // Saved even when parsing yields null. The views are refreshed only for a real user, but
        // subscription status is requested in both cases.
        UserInfoManager.saveUserInfo(info)
        if (info != null) refreshViews()
        apiManager.loadSubscribeStatus()
    }
}
