/*
 * Builds the shared base for the "mine" screen: concrete fragments supply optional views and a
 * menu adapter, and this class wires clicks, shows or hides entries from account and subscription
 * state, and routes actions to login, subscription and help pages. Each resume calls loadUserInfo
 * on apiManager; the user-info callback saves the user, refreshes views and then asks for
 * subscription status, whose callback updates the local ring flag, the unsubscribe link and the
 * order menu items. A second subscription request runs only when the subscribe-manager switch is
 * off. Menu visibility is changed by removing adapter rows in place, and new rows are left to the
 * onItemAdded hook.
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
import me.charity.core.base.fragment.BaseMvpFragment
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.base.mvp.MvpView
import me.charity.core.ext.navigateTo
import me.charity.core.ext.startNavigationActivityAndFinish
import me.charity.core.ext.setVisibleOrGone
import manager.AdManager
import toast.ToastUtil

/**
 * 我的
 */
abstract class BaseMineMVPFragment<VB: ViewBinding, V: MvpView, P: BasePresenter<V>>: BaseMvpFragment<VB, V, P>() {

    /**
     * Created on first access with the fragment as owner. The listener forwards each network
     * result to an overridable method, so subclasses change behaviour by overriding those methods
     * rather than the listener.
     */
    val apiManager: CSBaseMineApiManager by lazy {
        CSBaseMineApiManager(this).apply {
            setListener(object : CSBaseMineApiManager.MineListener {

                override fun onUserInfo(result: String?) {
                    this@BaseMineMVPFragment.onUserInfo(result)
                }

                // The subscription-status result is handled by onSubscribeInfo, which sets the
                // ring flag and the unsubscribe data.
                override fun onSubscribeStatus(result: String) {
                    this@BaseMineMVPFragment.onSubscribeInfo(result)
                }

                // The subscription-info result is handled by onNormalSubscribeStatus, which drives
                // vipView and the subscribe-manager menu item.
                override fun onSubscribeInfo(result: String?) {
                    this@BaseMineMVPFragment.onNormalSubscribeStatus(result)
                }

                override fun onVersionInfo(result: String) {
                    this@BaseMineMVPFragment.onAppVersion(result)
                }

                // After the account is cancelled through the login-off dialog, the user is sent to
                // the login page.
                override fun onLogoutSuccess() {
                    showLoginPage()
                }
            })
        }
    }

    /**
     * Every view below is nullable: a layout without one of them skips its listener and visibility
     * updates through the null-safe calls in onFirstResume and refreshViews.
     */
    abstract val loginView: View?

    abstract val loginOffView: View?

    abstract val switchAccountView: View?

    abstract val unsubscribeView: View?

    abstract val ringView: View?

    abstract val vipView: View?

    abstract val clearCacheView: View?

    abstract val commonProblemView: View?

    abstract val logoutView: View?

    open fun showLoginPage() {
        AdManager.memberService?.startToOnlyLogin(requireActivity(), null)
    }

    open fun onNormalSubscribeStatus(result: String?) {
        // Gson returns null for a null result, so normalSubscribeStatusBean can be null and is
        // checked before use.
        val normalSubscribeStatusBean = Gson().fromJson(result, NormalSubscribeStatusBean::class.java)
        // vipView gets true when there is no bean or show is false, while the menu item gets true
        // only when show is true.
        vipView?.setVisibleOrGone(normalSubscribeStatusBean == null || !normalSubscribeStatusBean.show)
        setMenuItemVisible(TYPE_SUBSCRIBE_MANAGER, normalSubscribeStatusBean?.show == true)
    }

    /**
     * Left null by default, which makes every setMenuItemVisible call and the menu click wiring do
     * nothing.
     */
    open val adapter: BaseQuickAdapter<MenuItemBean, *>? = null

    open val helpView: View? = null
    open val helpTitle: String? = null

    open val shareView: View? = null
    open val shareTitle: String? = null
    open val feedbackView: View? = null

    open fun onAppVersion(result: String) {
        val versionBean = Gson().fromJson<AppVersionBean>(result, AppVersionBean::class.java)
        // isNewVersion() being true means no update is offered, only a toast; otherwise the update
        // popup opens.
        if (versionBean.isNewVersion()) {
            ToastUtil.show("已经是最新版本")
        }else {
            // The popup cannot be closed with back or an outside tap, and it is destroyed once
            // dismissed.
            val xpopup = XPopup.Builder(requireActivity())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true).let {
                    it.asCustom(AppUpdateXPopup(requireActivity()).apply {
                        setUpdateInfo(versionBean)
                    })
                }
            xpopup.show()
        }
    }

    /**
     * Hook called by setMenuItemVisible when an item should be shown but is not in the adapter;
     * the base does nothing, so subclasses must insert the row themselves.
     */
    open fun onItemAdded(type: Int) {

    }

    /**
     * Only removes or reports rows. Example: with item types [1, 4, 6], calling (4, false) removes
     * index 1 and notifies the adapter; calling (3, true) finds no type 3 and calls
     * onItemAdded(3); calling (4, true) changes nothing.
     */
    fun setMenuItemVisible(type: Int, show: Boolean) {
        if (adapter != null) {
            val data = mutableListOf<MenuItemBean>().also {
                // The loop walks this copy, so removing a row from adapter.data does not shift the
                // list being iterated.
                it.addAll(adapter!!.data)
            }
            var currentShow = false

            data.forEachIndexed { index, menuItemBean ->
                if (menuItemBean.type == type) {
                    if (show) {
                        currentShow = true
                    }else {
                        adapter!!.data.removeAt(index)
                        adapter!!.notifyItemRemoved(index)
                        // Returns right after the first match is removed; the indexes in the copy
                        // match the adapter only up to that first removal.
                        return
                    }
                }
            }
            if (show && !currentShow) {
                onItemAdded(type)
            }
        }
    }

    /**
     * Receives menu types that onMenuItemClick does not handle, such as TYPE_SHARE_APP variants
     * added by subclasses; the base ignores them.
     */
    open fun onUnknownMenuItem(type: Int) {

    }

    /**
     * Null entries are skipped, so callers can pass optional views directly.
     */
    fun applyClickListener(listener: View.OnClickListener, vararg views: View?) {
        views.forEach {
            it?.setOnClickListener(listener)
        }
    }

    /**
     * 绑定手机号页面
     */
    fun onSubscribeClick(view: View) {
        AdManager.memberService?.bindPhone(requireActivity(), null)
    }

    /**
     * 一键登录
     */
    fun onVipClick(view: View) {
        AdManager.memberService?.startToAutoLogin(requireActivity(), true, null)
    }

    /**
     * 帮助与服务
     */
    fun onHelpClick(view: View) {
        // Opens the help page with helpTitle as "title" and finishes the host activity, while the
        // menu route for the same page uses TheRouter without finishing.
        startNavigationActivityAndFinish( "/servicecenter/mine/HelpAndServiceActivity", bundleOf("title" to helpTitle))
    }

    /**
     * 来彩铃
     */
    fun onOrderClick(view: View) {
        AdManager.memberService?.startToVip(requireActivity(), bundleOf("orderFrom" to "mine"), null)
    }

    /**
     * 立即分享
     */
    fun onShareClick(view: View) {
        AdManager.memberService?.startToWebViewPage(requireActivity(), 6, bundleOf("title" to shareTitle))
    }

    open fun showLoginOffDialog() {
        XPopup.Builder(requireActivity())
            .isDestroyOnDismiss(true)
            .asCustom(CSLoginOffXpopup(requireActivity()).apply {
                // The dialog runs block to confirm; the account is then cancelled through
                // apiManager, whose onLogoutSuccess callback opens the login page.
                block = {
                    apiManager.cancelAccount()
                }
            })
            .show()
    }

    open fun showLogoutDialog() {
        XPopup.Builder(requireActivity())
            .isDestroyOnDismiss(true)
            .asCustom(CSMessageBoxXpopup(requireActivity()).apply {
                message = "确定退出登录吗？"
                // it is the user's answer; only a confirmed answer logs out and then opens the
                // login page.
                block = {
                    if (it) {
                        AdManager.memberService?.also {
                            it.logout(requireActivity(), null)
                            it.startToOnlyLogin(requireActivity(), null)
                        }
                    }
                }
            })
            .show()
    }

    override fun initView() {
        // Applies the visibility rules using the stored user state before any network result
        // arrives.
        refreshViews()
    }

    /**
     * Annotated with SingleClick, so repeated taps are filtered by that aspect.
     */
    @SingleClick
    fun switchAccount() {
        AdManager.memberService?.startToOnlyLogin(requireActivity(), null)
    }

    fun refreshViews() {
        // Each rule reads UserInfoManager and LocalFlagMmkvUtil. Example: for a tourist, the login
        // item is kept, the login-off and logout items are removed, loginView gets false and
        // switchAccountView gets true.
        setMenuItemVisible(TYPE_ORDER, !LocalFlagMmkvUtil.isSubscribeRing && !UserInfoManager.isLongLife)
        setMenuItemVisible(TYPE_LOGIN, UserInfoManager.isTourist)
        setMenuItemVisible(TYPE_LOGIN_OFF, !UserInfoManager.isTourist)
        setMenuItemVisible(TYPE_LOGOUT, !UserInfoManager.isTourist)
        ringView?.setVisibleOrGone(LocalFlagMmkvUtil.isSubscribeRing || UserInfoManager.isLongLife)
        loginView?.setVisibleOrGone(!UserInfoManager.isTourist)
        switchAccountView?.setVisibleOrGone(UserInfoManager.isTourist)
        loginOffView?.setVisibleOrGone(UserInfoManager.isTourist)
    }

    /**
     * Click listeners are attached here once rather than on every resume; visibility is refreshed
     * separately through refreshViews and the API callbacks.
     */
    override fun onFirstResume() {
        super.onFirstResume()

        ringView?.also {
            it.setOnClickListener {
                onOrderClick(it)
            }
        }
        loginView?.also {
            it.setOnClickListener {
                onVipClick(it)
            }
        }
        loginOffView?.also {
            it.setOnClickListener {
                onLoginOffClick(it)
            }
        }
        clearCacheView?.also {
            it.setOnClickListener {
                onClearCacheClick(it)
            }
        }
        commonProblemView?.also {
            it.setOnClickListener {
                onCommonProblemClick(it)
            }
        }
        unsubscribeView?.also { view ->
            view.setOnClickListener {
                onUnsubscribeClick(it)
            }
        }
        vipView?.also { view ->
            view.setVisibleOrGone(!SwitchConfigManager.isShowSubscribeManager)
            view.setOnClickListener {
                onSubscribeClick(it)
            }
        }
        switchAccountView?.also {
            it.setOnClickListener {
                onSwitchAccountClick(it)
            }
        }
        logoutView?.also {
            it.setOnClickListener {
                onLogoutClick(it)
            }
        }
        // logoutView's visibility depends on the feedback-page switch, set after its click
        // listener.
        logoutView?.also {
            it.setVisibleOrGone(!SwitchConfigManager.isFeedBackPageShow)
        }
        helpView?.also {
            it.setOnClickListener {
                onHelpClick(it)
            }
        }
        shareView?.also {
            it.setOnClickListener {
                onShareClick(it)
            }
        }

        // The adapter gets its item click handler and has its switch-account and subscribe-manager
        // rows pruned from the config switches before any data loads.
        adapter?.also {
            it.setOnItemClickListener { _, view, position ->
                onMenuItemClick(position)
            }
            setMenuItemVisible(TYPE_SWITCH_ACCOUNT, SwitchConfigManager.isFeedBackPageShow)
            setMenuItemVisible(TYPE_SUBSCRIBE_MANAGER, SwitchConfigManager.isShowSubscribeManager)
        }

        feedbackView?.setOnClickListener {
            onFilingInfoClick(it)
        }
    }

    fun onFilingInfoClick(view: View) {
        navigateTo("/servicecenter/mine/FilingInfoActivity")
    }

    fun onLoginOffClick(view: View) {
        showLoginOffDialog()
    }

    fun onClearCacheClick(view: View) {
        // The clear-cache view and TYPE_CLEAR_APP_CAP both run a version check, whose result
        // reaches onAppVersion.
        apiManager.checkVersion()
    }

    /**
     * 常见问题
     */
    fun onCommonProblemClick(view: View) {
       startNavigationActivityAndFinish( "/servicecenter/mine/CommonProblemActivity")
    }

    /**
     * Filled by onSubscribeInfo; until the first result arrives, the unsubscribe page receives
     * null and 0.
     */
    var unsubscribeUrl: String? = null
    var goodsType: Int = 0

    fun onUnsubscribeClick(it: View) {
        AdManager.memberService?.startToRingUnSubscribePage(requireActivity(), bundleOf(
            "unSubscribe_Url" to unsubscribeUrl,
            "goodsType" to goodsType
        ))
    }

    /**
     * 退出登录
     */
    fun onLogoutClick(view: View) {
        showLogoutDialog()
    }

    /**
     * 切换账号
     */
    fun onSwitchAccountClick(view: View) {
        switchAccount()
    }

    /**
     * Runs on every resume, so user info and subscription state are reloaded each time the page
     * comes back.
     */
    override fun onResumeFragment() {
        super.onResumeFragment()

        apiManager.loadUserInfo()
        // The extra subscription request is made only when the subscribe-manager menu is off.
        if (!SwitchConfigManager.isShowSubscribeManager) {
            apiManager.loadNormalSubscribe()
        }
    }

    fun applyClickListeners(vararg views: View?) {
        // Uses the fragment itself as the click listener for all given views.
        applyClickListener(this, *views)
    }

    /**
     * Values matched against MenuItemBean.type; type 12 is not defined here.
     */
    companion object {
        const val TYPE_ORDER = 1
        const val TYPE_UN_ORDER = 2
        const val TYPE_SUBSCRIBE_MANAGER = 3
        const val TYPE_LOGIN = 4
        const val TYPE_LOGIN_OFF = 5
        const val TYPE_LOGOUT = 6
        const val TYPE_COMMON_PROBLEM = 7
        const val TYPE_CLEAR_APP_CAP = 8
        const val TYPE_SWITCH_ACCOUNT = 9
        const val TYPE_HELP_AND_SERVICE = 10
        const val TYPE_SHARE_APP = 11
        const val TYPE_FILING_INFO = 13
        const val TYPE_ABOUT = 14
        const val TYPE_ZHUX = 15
    }

    open fun onSubscribeInfo(result: String) {
        val subscribeInfo = Gson().fromJson(result, SubscribeInfo::class.java)
        // The ring flag is persisted so that refreshViews can use it on the next start, before
        // this request returns.
        LocalFlagMmkvUtil.isSubscribeRing = subscribeInfo.userRingStatus

        // unsubscribeView gets true unless the user has the ring and the switch position is on,
        // while the TYPE_UN_ORDER item is kept in exactly that case.
        unsubscribeView?.setVisibleOrGone(!subscribeInfo.userRingStatus || !SwitchConfigManager.isSubscribeSwitchPosition)
        ringView?.setVisibleOrGone(subscribeInfo.userRingStatus || UserInfoManager.isLongLife)

        unsubscribeUrl = subscribeInfo.ringUnsubscribeUrl
        goodsType = subscribeInfo.goodsType
        setMenuItemVisible(TYPE_UN_ORDER, subscribeInfo.userRingStatus && SwitchConfigManager.isSubscribeSwitchPosition)
        setMenuItemVisible(TYPE_ORDER, !subscribeInfo.userRingStatus && !UserInfoManager.isLongLife)
    }

    open fun onUserInfo(result: String?) {
        // saveUserInfo is called even when the parsed bean is null; views are refreshed only for a
        // non-null bean.
        val userInfoBean = Gson().fromJson<UserInfoBean>(result, UserInfoBean::class.java)
        UserInfoManager.saveUserInfo(userInfoBean)
        if (userInfoBean != null) {
            refreshViews()
        }
        // Always asks for subscription status next, so its callback runs after this user info has
        // been saved.
        apiManager.loadSubscribeStatus()
    }

    @SingleClick
    fun onMenuItemClick(position: Int) {
        adapter?.also {
            // getItem can give null for a position outside the data, and such clicks are ignored.
            it.getItem(position)?.also { menuItemBean ->
                when (menuItemBean.type) {
                    TYPE_ORDER -> {
                        AdManager.memberService?.startToVip(requireActivity(), bundleOf("orderFrom" to "mine"), null)
                    }
                    TYPE_LOGIN -> {
                        AdManager.memberService?.startToAutoLogin(requireActivity(), true, null)
                    }
                    TYPE_LOGOUT -> {
                        showLogoutDialog()
                    }
                    TYPE_LOGIN_OFF -> {
                        showLoginOffDialog()
                    }
                    TYPE_SWITCH_ACCOUNT -> {
                        switchAccount()
                    }
                    TYPE_COMMON_PROBLEM -> {
                        navigateTo("/servicecenter/mine/CommonProblemActivity")
                    }
                    TYPE_FILING_INFO -> {
                        navigateTo("/servicecenter/mine/FilingInfoActivity")
                    }
                    TYPE_CLEAR_APP_CAP -> {
                        apiManager.checkVersion()
                    }
                    TYPE_HELP_AND_SERVICE -> {
                        TheRouter.build("/servicecenter/mine/HelpAndServiceActivity").apply {
                            withString("title", helpTitle)
                        }.navigation()
                    }
                    TYPE_SHARE_APP -> {
                        // Unlike onShareClick, this route passes no bundle, so no share title is
                        // sent.
                        AdManager.memberService?.startToWebViewPage(requireActivity(), 6, null)
                    }
                    TYPE_SUBSCRIBE_MANAGER -> {
                        AdManager.memberService?.bindPhone(requireActivity(), null)
                    }
                    TYPE_UN_ORDER -> {
                        AdManager.memberService?.startToRingUnSubscribePage(requireActivity(), bundleOf(
                            "unSubscribe_Url" to unsubscribeUrl,
                            "goodsType" to goodsType
                        ))
                    }
                    TYPE_ZHUX -> {
                        // The menu types for these two rows open deep links with the codes 2 and
                        // 1.
                        AppServiceFacade.openDeepLink(requireActivity(), 2)
                    }
                    TYPE_ABOUT -> {
                        AppServiceFacade.openDeepLink(requireActivity(), 1)
                    }
                    else -> onUnknownMenuItem(menuItemBean.type)
                }
            }
        }
    }
}
