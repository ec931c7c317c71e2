/*
 * Drives the account flows behind a login screen: SMS, one-click, device (tourist) and WeChat
 * login, WeChat binding, SMS code sending and account closing. Each flow is an RxHttp request
 * bound to the view's lifecycle on the main thread. A successful login saves its result through
 * UserInfoManager and then runs one chain: fetchUserInfo, fetchLoginConfig(false), fetchAdConfig
 * and, when allowed, fetchReloadingMaterials, downloadReloadingImages and applyReloadingList, with
 * onLoginSuccess called at whichever step ends it. fetchUserInfo also starts assessRisk without
 * waiting, and its result sets SwitchConfigManager.canUninstallRetain, which fetchAdConfig later
 * reads. The SMS login calls fall back on the uuid and send time that sendSmsCode stores, so it
 * should run first when they get a null uuid.
 */
package login

import android.app.Activity
import android.os.Build
import androidx.annotation.RequiresApi
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RegexUtils
import com.google.gson.JsonObject
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.util.Md5Util
import com.elvivan.lib_common_new.util.ShortcutHelper
import com.elvivan.lib_common_new.util.StoragePaths
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_login.bean.UserInfoBean
import com.elvivan.lib_login.util.UserInfoManager
import com.rxjava.rxlife.lifeOnMain
import app.auth.LoginCallback
import app.bean.AppConfigBean
import app.bean.LoginResultBean
import app.bean.RiskBean
import app.net.UserSettings
import app.net.errorCode
import app.net.errorMessage
import manager.AdManager
import app.startup.AppServiceProvider
import app.startup.MemberService
import app.thirdlogin.ThirdLoginManager
import app.thirdlogin.ThirdLoginParams
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import me.charity.core.base.mvp.BasePresenter
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.ObservableCall
import rxhttp.wrapper.param.toObservableResponse
import java.util.ArrayList
import java.util.UUID

/**
 * Open generic presenter for any LoginView; mView reads the base presenter's view on every access,
 * so each callback talks to whatever view is attached when it fires.
 */
open class BaseLoginPresenter<V : LoginView> : BasePresenter<V>(), LoginContract<V>{
    private val mView: V get() = view
    /**
     * Uuid chosen by the last sendSmsCode call; null until then, and used by loginBySms,
     * loginBoundAccount and ringLogin whenever their uuid argument is null.
     */
    private var mUUid: String? = null
    /**
     * Start mark for the two timing logs: set when the WeChat request starts and reset when it
     * answers, so the log in fetchAdConfig measures from the login response to the ad config
     * response; other login paths leave it at 0 or an older value.
     */
    private var wechatLoginStartTime = 0L
    companion object {
        const val LOGIN_FAILED_CODE = 810100002
        /**
         * Error code from the bound login that makes loginBoundAccount show the account-bound
         * dialog instead of failing.
         */
        const val ACCOUNT_BOUND_CODE = 810100011
    }

    /** 验证码发送时间 */
    private var smsSendTime = System.currentTimeMillis()

    /** 签名用的密钥 */
    private val signKey = "SIGN_KEY_PLACEHOLDER"

    /**
     * Bridges the ThirdLoginManager result back into the presenter: failure and cancel end the
     * login on the view with a bind- or login-specific text, and success hands the openId to
     * bindWechat or loginWechat depending on isBind.
     */
    private class ThirdLoginCallback(
        private val isBind: Boolean,
        private val presenter: BaseLoginPresenter<*>
    ) : LoginCallback {
        override fun onFailure(code: Int, message: String?) {
            presenter.mView.onLoginFailure()
            // A null message falls back to the generic text, e.g. isBind true and message null
            // shows 绑定失败.
            presenter.mView.showWarning(message ?: if (isBind) "绑定失败" else "登录失败")
        }

        override fun onCancel() {
            presenter.mView.onLoginFailure()
            presenter.mView.showWarning(if (isBind) "绑定取消" else "登录取消")
        }

        override fun onSuccess(openId: String?) {
            if (isBind) {
                presenter.bindWechat(openId)
            } else {
                // loginWechat gets its default isBind false here, so its own empty-openId warning
                // is the login text.
                presenter.loginWechat(openId)
            }
        }
    }

    /**
     * 绑定微信
     * */
    private fun bindWechat(openId: String?) {
        // An empty openId stops before any request; onLoginStart is not called, so the view gets
        // onLoginFailure without a matching start.
        if (openId.isNullOrEmpty()) {
            mView.onLoginFailure()
            mView.showWarning("绑定失败")
            return
        }
        mView.onLoginStart()
        RxHttp.postJson("/open/common/user/wxBind")
            .add("code", openId)
            .add("type", 3)
            .toObservableResponse<UserInfoBean>()
            .lifeOnMain(mView.lifecycleOwner)
            .subscribe({
                // Binding skips the config and ad chain: it stores the returned user info with
                // login type 5 and finishes right away.
                UserInfoManager.userLoginType = 5
                UserInfoManager.saveUserInfo(it)
                mView.dismissLoading()
                mView.onLoginSuccess()
            }, {
                mView.onLoginFailure()
                mView.showWarning(it.errorMessage())
            })
    }

    /**
     * 获取用户信息
     * */
    open fun fetchUserInfo() {
        // The type parameter is wx on every path, whichever login led here.
        RxHttp.get("/open/common/user/getUserInfo")
            .add("type", "wx")
            .toObservableResponse<UserInfoBean>()
            .lifeOnMain(mView.lifecycleOwner)
            .subscribe({
                UserInfoManager.saveUserInfo(it)
                // The risk check is started and not awaited; it runs alongside the config requests
                // below.
                assessRisk()
                val memberService: MemberService? = AdManager.getMemberService()
                // When no member service is available the token is not set; the user id is passed
                // in string form.
                memberService?.setToken(it.id.toString())
                // The non-white config is the next link of the login chain and leads on to
                // fetchAdConfig.
                fetchLoginConfig(false)
            }, {
                // A failure here reports login failure even though the caller has already saved
                // the login result.
                mView.onLoginFailure()
                mView.showWarning(it.errorMessage())
            })
    }

    /**
     * 微信登录
     * */
    fun loginWechat(openId: String?, isBind: Boolean = false) {
        // isBind only picks the warning text; this method performs a login request, never a bind.
        if (openId.isNullOrEmpty()) {
            mView.onLoginFailure()
            mView.showWarning(if (isBind) "绑定失败" else "登录失败")
            return
        }
        wechatLoginStartTime = System.currentTimeMillis()
        mView.onLoginStart()
        RxHttp.postJson("/open/common/user/wxSingleAuth")
            .add("code", openId)
            .add("type", 3)
            .toObservableResponse<LoginResultBean>()
            .lifeOnMain(mView.lifecycleOwner)
            .subscribe({
                // First timing log: from request start to the login response.
                LogUtils.d("wechat login time 1:${System.currentTimeMillis() - wechatLoginStartTime}")
                wechatLoginStartTime = System.currentTimeMillis()
                // Login type 4 marks this WeChat login; the other paths store 1, 2, 3 or 5.
                UserInfoManager.userLoginType = 4
                UserInfoManager.saveLoginResult(true, it)
                fetchUserInfo()
            }, {
                mView.onLoginFailure()
                mView.showWarning(it.errorMessage())
            })
    }

    /**
     * The white branch only stores the config and never continues the login chain, and its failure
     * is dropped; the other branch goes on to fetchAdConfig whether or not the config loads.
     */
    override fun fetchLoginConfig(isWhite: Boolean) {
        if (isWhite) {
            val moduleName = "common"
            // The key is the plain concatenation of application id, product id, channel, the
            // literal android, country, module name and version code, with no separators; only its
            // MD5 is sent.
            val appId =
                UserSettings.applicationId + UserSettings.productId + UserSettings.channel + "android" + UserSettings.country + moduleName + AppUtils.getAppVersionCode()
            val md5 = Md5Util.md5(appId)
            RxHttp.get("/open/common/config/list/white")
                .add("moduleName", moduleName)
                .add("md5Str", md5)
                .toObservableResponse<AppConfigBean>()
                .lifeOnMain(mView.lifecycleOwner)
                .subscribe(ConfigSaveConsumer, IgnoreThrowableConsumer)
        } else {
            RxHttp.get("/open/common/config/list")
                .add("moduleName", "common,facechange")
                .toObservableResponse<AppConfigBean>()
                .lifeOnMain(mView.lifecycleOwner)
                .subscribe({
                    SwitchConfigManager.loadConfig(it)
                    fetchAdConfig()
                }) {
                    // 失败不阻塞登录
                    SwitchConfigManager.loadConfig(null)
                    // On failure the manager is given null, and both outcomes continue to
                    // fetchAdConfig, so a config failure never stops the login.
                    fetchAdConfig()
                }
        }
    }

    /**
     * Checks run in order: empty mobile, then format, then empty code; each failure only warns and
     * returns before onLoginStart, so no loading is shown.
     */
    override fun loginBySms(mobile: String?, smsCode: String?, uuid: String?) {
        if (mobile.isNullOrEmpty()) {
            mView.showWarning("请输入手机号")
            return
        }
        if (!RegexUtils.isMobileSimple(mobile)) {
            mView.showWarning("请输入正确的手机号")
            return
        }
        if (smsCode.isNullOrEmpty()) {
            mView.showWarning("请输入验证码")
            return
        }
        mView.onLoginStart()
        // sendCodeTime is computed from smsSendTime, which sendSmsCode sets on a successful send;
        // before any send it still holds the time this presenter was created.
        RxHttp.postJson("/open/common/user/smsLogin")
            .add("mobile", mobile)
            .add("smsCode", smsCode)
            .add(
                "sendCodeTime",
                TimeUtils.getTimeSpan(smsSendTime, 8L, TimeConstants.MSEC)
            )
            .add("uuid", uuid ?: mUUid)
            .toObservableResponse<LoginResultBean>()
            .lifeOnMain(mView.lifecycleOwner)
            .subscribe({
                // Type 2 is shared by the SMS, bound-account and ring logins.
                UserInfoManager.userLoginType = 2
                UserInfoManager.saveLoginResult(true, it)
                fetchUserInfo()
            }, {
                mView.onLoginFailure()
                mView.showWarning(it.errorMessage())
            })
    }

    /**
     * Final common step: userIdentity is 1 for an active member and 0 otherwise, and success and
     * failure both lead to the same choice about shortcut materials.
     */
    fun fetchAdConfig() {
        RxHttp.postJson("/open/common/advertise/config")
            .add("userIdentity", if (UserInfoManager.isMemberActive()) 1 else 0)
            .toObservableResponse<JsonObject>()
            .lifeOnMain(mView.lifecycleOwner)
            .subscribe({
                SwitchConfigManager.saveAdConfigJson(it)
                LogUtils.d("wechat login time 2:${System.currentTimeMillis() - wechatLoginStartTime}")
                // Materials are fetched only when all three hold: login type 1 from the view, API
                // level 25 (N_MR1) or above, and canUninstallRetain set. For example, on API 24
                // the login finishes below even when the flag is true.
                if (mView.getLoginType() == 1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                        if (SwitchConfigManager.canUninstallRetain) {
                            fetchReloadingMaterials()
                            // Returning here leaves dismissLoading and onLoginSuccess to the
                            // materials chain.
                            return@subscribe
                        }
                    }
                }

                mView.dismissLoading()
                mView.onLoginSuccess()
            }, {
                // The error path makes the same choice, so an ad config failure still finishes the
                // login; only the stored ad config is not updated.
                if (mView.getLoginType() == 1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                        if (SwitchConfigManager.canUninstallRetain) {
                            fetchReloadingMaterials()
                            return@subscribe
                        }
                    }
                }
                mView.dismissLoading()
                mView.onLoginSuccess()
            })
    }

    /**
     * Needs API 25 because the chain ends in dynamic shortcuts, and fetchAdConfig checks the level
     * before calling. It requests the materials of scene 1029, and a failure finishes the login
     * without shortcuts.
     */
    @RequiresApi(Build.VERSION_CODES.N_MR1)
    fun fetchReloadingMaterials() {
        RxHttp.get("/open/common/scene/material/list")
            .add("sceneId", "1029")
            .toObservableResponseList(ReloadingBean::class.java)
            .lifeOnMain(mView.lifecycleOwner)
            .subscribe({
                // 卸载挽留
                downloadReloadingImages(it)
            }, {

                // 失败时同样结束登录
                mView.dismissLoading()
                mView.onLoginSuccess()
            })
    }

    /**
     * 通用的动态快捷方式
     * */
    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun downloadReloadingImages(list: List<ReloadingBean>) {
        // One download per material with a display image; materials without one are skipped here
        // but still passed to applyReloadingList.
        val downList = ArrayList<ObservableCall<String>>()
        for (bean in list) {
            if (bean.displayImage.isEmpty()) continue
            // The target is the shortcut directory plus the file name taken from the image URL, so
            // two URLs with the same file name share one path.
            val desPath = StoragePaths.getShortCutDir() + StoragePaths.getFileNameFromUrl(bean.displayImage)
            // Any earlier file at that path is removed before downloading.
            FileUtils.delete(desPath)
            // coverImage is rewritten to the local path, and applyReloadingList receives these
            // same bean objects.
            bean.coverImage = desPath
            downList.add(RxHttp.get(bean.displayImage).toDownloadObservable(desPath))
        }
        // Downloads run merged; onComplete, and with it applyReloadingList, comes only after every
        // download succeeds, while the first error ends the login without shortcuts. An empty list
        // completes at once, so shortcuts are still rebuilt from the materials.
        Observable.merge(downList)
            .lifeOnMain(mView.lifecycleOwner)
            .subscribe(IgnoreStringConsumer, {
                // 失败时同样结束登录
                mView.dismissLoading()
                mView.onLoginSuccess()
            }, {
                applyReloadingList(list)
            })
    }

    /**
     * Replaces the shared ShortcutHelper.shortcutInfos with one entry per material, in list order,
     * publishes them through the application context, then finishes the login.
     */
    private fun applyReloadingList(shortCutInfoBeanList: List<ReloadingBean>) {
        // Cleared first so entries from an earlier login are not pushed again.
        if (ShortcutHelper.shortcutInfos.isNotEmpty()) {
            ShortcutHelper.shortcutInfos.clear()
        }
        for (cutInfoBean in shortCutInfoBeanList) {
            ShortcutHelper.shortcutInfos.add(
                ShortcutHelper.buildShortcutInfo(mView.getContext2(), cutInfoBean)
            )
        }
        // 添加到桌面
        ShortcutHelper.pushDynamicShortcuts(
            mView.getContext2().applicationContext,
            ShortcutHelper.shortcutInfos
        )
        // 完成
        mView.dismissLoading()
        mView.onLoginSuccess()
    }

    /** 只用主线程消费卸载挽留接口响应, 不需要操作UI */
    private object RiskAssessConsumer : Consumer<List<RiskBean>> {
        /**
         * Only the first entry is read; an empty list keeps the previous flag, and any result
         * other than SUCCESS sets it to false.
         */
        override fun accept(it: List<RiskBean>) {
            if (it.isEmpty()) return
            SwitchConfigManager.canUninstallRetain = it[0].result == "SUCCESS"
        }
    }

    /** 不关注下载进度，不区分下载是哪个图片 */
    private object IgnoreStringConsumer : Consumer<String> {
        /**
         * Each finished download emits here; nothing is done per file.
         */
        override fun accept(url: String) {
            // 下载成功
        }
    }

    /** 不关注下载失败，不区分下载是哪个图片 */
    private object IgnoreThrowableConsumer : Consumer<Throwable> {
        /**
         * Shared by the white config request and assessRisk, so their errors are dropped without
         * telling the view.
         */
        override fun accept(error: Throwable) {
            // 下载失败的时候
        }
    }

    /** 不关注配置保存成功与否 */
    private object ConfigSaveConsumer : Consumer<AppConfigBean> {
        /**
         * Stores the white config; no step follows it.
         */
        override fun accept(it: AppConfigBean) {
            SwitchConfigManager.loadConfig(it)
        }
    }

    /** 评估卸载挽留 */
    fun assessRisk() {
        // Posts the uninstallRetain code; the result only updates
        // SwitchConfigManager.canUninstallRetain through RiskAssessConsumer, and errors are
        // dropped.
        RxHttp.postJson("/open/common/risk/assess")
            .add("code", "uninstallRetain")
            .toObservableResponseList(RiskBean::class.java)
            .lifeOnMain(mView.lifecycleOwner)
            .subscribe(
                RiskAssessConsumer, IgnoreThrowableConsumer
            )
    }

    /**
     * The progress message is dismissed on both outcomes; on success the member service's user
     * info is cleared if that service exists, then onLogoffSuccess is called.
     */
    override fun logOff() {
        mView.showMessage("正在注销中", false)
        RxHttp.postJson("/open/common/user/close")
            .toObservableResponse<String>()
            .lifeOnMain(mView.lifecycleOwner)
            .subscribe({
                mView.dismissLoading()
                val memberService: MemberService? = AdManager.getMemberService()
                memberService?.clearUserInfo()
                mView.onLogoffSuccess()
            }, {
                mView.dismissLoading()
                mView.showWarning(it.errorMessage())
            })
    }

    /**
     * There is no input to check; the device login goes straight into the shared chain with type
     * 1.
     */
    override fun loginAsTourist() {
        mView.onLoginStart()
        RxHttp.postJson("/open/common/user/deviceLogin")
            .toObservableResponse<LoginResultBean>()
            .lifeOnMain(mView.lifecycleOwner)
            .subscribe({
                UserInfoManager.userLoginType = 1
                UserInfoManager.saveLoginResult(true, it)
                fetchUserInfo()
            }, {
                mView.onLoginFailure()
                mView.showWarning(it.errorMessage())
            })
    }

    /**
     * Same checks and fields as loginBySms, sent to the bound-login endpoint.
     */
    override fun loginBoundAccount(mobile: String?, smsCode: String?, uuid: String?) {
        if (mobile.isNullOrEmpty()) {
            mView.showWarning("请输入手机号")
            return
        }
        if (!RegexUtils.isMobileSimple(mobile)) {
            mView.showWarning("请输入正确的手机号")
            return
        }
        if (smsCode.isNullOrEmpty()) {
            mView.showWarning("请输入验证码")
            return
        }
        mView.onLoginStart()
        RxHttp.postJson("/open/common/user/boundLogin")
            .add("mobile", mobile)
            .add("smsCode", smsCode)
            .add("uuid", uuid ?: mUUid)
            .add(
                "sendCodeTime",
                TimeUtils.getTimeSpan(smsSendTime, 8L, TimeConstants.MSEC)
            )
            .toObservableResponse<LoginResultBean>()
            .lifeOnMain(mView.lifecycleOwner)
            .subscribe({
                UserInfoManager.userLoginType = 2
                UserInfoManager.saveLoginResult(true, it)
                fetchUserInfo()
            }, {
                // ACCOUNT_BOUND_CODE shows the dialog without a warning or onLoginFailure, so the
                // view keeps the state that onLoginStart set; any other error warns and then
                // fails.
                if (it.errorCode() == ACCOUNT_BOUND_CODE) {
                    mView.showAccountBoundDialog()
                } else {
                    mView.showWarning(it.errorMessage())
                    mView.onLoginFailure()
                }
            })
    }

    /**
     * wxAppId is null when no provider or config is available; the callback holds this presenter
     * until the SDK answers.
     */
    override fun authWechat(activity: Activity, isBind: Boolean) {
        val appServiceProvider: AppServiceProvider? = AdManager.getAppServiceProvider()
        ThirdLoginManager.authorize(
            activity,
            ThirdLoginParams().apply {
                wxAppId = appServiceProvider?.getConfig()?.wxAppId
            },
            ThirdLoginCallback(isBind, this)
        )
    }

    /**
     * isShowErrorMsg controls both the request and the feedback: it sends silenceFlag 0 when true
     * and 1 when false, and in silent mode a missing token or an error cancels without a warning.
     */
    override fun oneClickRingLogin(loginToken: String?, type: Int, isShowErrorMsg: Boolean) {
        if (loginToken.isNullOrEmpty()) {
            if (isShowErrorMsg) {
                // A missing token with messages on only warns; onLoginCancel is not called in this
                // case.
                mView.showWarning("token获取异常")
            } else {
                mView.onLoginCancel()
            }
            return
        }
        mView.onLoginStart()
        RxHttp.postJson("/open/common/user/oneClickRingLogin")
            .add("loginToken", loginToken)
            .add("type", type)
            .add("silenceFlag", if (isShowErrorMsg) 0 else 1)
            .toObservableResponse<LoginResultBean>()
            .lifeOnMain(mView.lifecycleOwner)
            .subscribe({
                UserInfoManager.userLoginType = 3
                UserInfoManager.saveLoginResult(true, it)
                fetchUserInfo()
            }, {
                // Errors cancel rather than fail, and the message shows only when isShowErrorMsg
                // is true.
                mView.onLoginCancel()
                if (isShowErrorMsg) {
                    mView.showWarning(it.errorMessage())
                }
            })
    }

    /**
     * A missing token warns and returns before onLoginStart; request errors call onLoginCancel and
     * warn, and success stores login type 3 like the other one-click paths.
     */
    override fun oneClickLogin(loginToken: String?, type: Int) {
        if (loginToken.isNullOrEmpty()) {
            mView.showWarning("token获取异常")
            return
        }
        mView.onLoginStart()
        RxHttp.postJson("/open/common/user/oneClickLogin")
            .add("loginToken", loginToken)
            .add("type", type)
            .toObservableResponse<LoginResultBean>()
            .lifeOnMain(mView.lifecycleOwner)
            .subscribe({
                UserInfoManager.userLoginType = 3
                UserInfoManager.saveLoginResult(true, it)
                fetchUserInfo()
            }, {
                mView.onLoginCancel()
                mView.showWarning(it.errorMessage())
            })
    }

    /**
     * Same flow as oneClickLogin, sent to the bound endpoint; errors cancel rather than fail, and
     * ACCOUNT_BOUND_CODE gets no special handling here.
     */
    override fun oneClickBoundLogin(loginToken: String?, type: Int) {
        if (loginToken.isNullOrEmpty()) {
            mView.showWarning("token获取异常")
            return
        }
        mView.onLoginStart()
        RxHttp.postJson("/open/common/user/oneClickBoundLogin")
            .add("loginToken", loginToken)
            .add("type", type)
            .toObservableResponse<LoginResultBean>()
            .lifeOnMain(mView.lifecycleOwner)
            .subscribe({
                UserInfoManager.userLoginType = 3
                UserInfoManager.saveLoginResult(true, it)
                fetchUserInfo()
            }, {
                mView.onLoginCancel()
                mView.showWarning(it.errorMessage())
            })
    }

    /**
     * Same checks and fields as loginBySms, sent to the ring login endpoint.
     */
    override fun ringLogin(mobile: String?, smsCode: String?, uuid: String?) {
        if (mobile.isNullOrEmpty()) {
            mView.showWarning("请输入手机号")
            return
        }
        if (!RegexUtils.isMobileSimple(mobile)) {
            mView.showWarning("请输入正确的手机号")
            return
        }
        if (smsCode.isNullOrEmpty()) {
            mView.showWarning("请输入验证码")
            return
        }
        mView.onLoginStart()
        RxHttp.postJson("/open/common/user/ringLogin")
            .add("mobile", mobile)
            .add("smsCode", smsCode)
            .add(
                "sendCodeTime",
                TimeUtils.getTimeSpan(smsSendTime, 8L, TimeConstants.MSEC)
            )
            .add("uuid", uuid ?: mUUid)
            .toObservableResponse<LoginResultBean>()
            .lifeOnMain(mView.lifecycleOwner)
            .subscribe({
                UserInfoManager.userLoginType = 2
                UserInfoManager.saveLoginResult(true, it)
                fetchUserInfo()
            }, {
                mView.onLoginFailure()
                mView.showWarning(it.errorMessage())
            })
    }

    /**
     * Needs no SMS code: the request carries a signature over device number, mobile and timestamp
     * instead. There is no separate empty check, so the format check alone guards the input.
     */
    override fun ringLoginByMobile(mobile: String?) {
        if (!RegexUtils.isMobileSimple(mobile)) {
            mView.showWarning("请输入正确的手机号")
            return
        }
        // The signature is MD5 of device number, mobile, this time and signKey joined without
        // separators, and the same time value is sent as timestamp, so the sent value matches the
        // signed one.
        val time = System.currentTimeMillis()

        // 签名
        val signValue = Md5Util.md5(
            UserSettings.deviceNO +
                    mobile +
                    time +
                    signKey
        )
        mView.onLoginStart()
        RxHttp.postJson("/open/common/user/ringLogin/2.0")
            .add("mobile", mobile)
            .add("sign", signValue)
            .add("timestamp", time)
            .toObservableResponse<LoginResultBean>()
            .lifeOnMain(mView.lifecycleOwner)
            .subscribe({
                UserInfoManager.userLoginType = 2
                UserInfoManager.saveLoginResult(true, it)
                fetchUserInfo()
            }, {
                mView.onLoginFailure()
                mView.showWarning(it.errorMessage())
            })
    }

    /**
     * The uuid is stored before sending, so even a failed send replaces mUUid; a null mobileUuid
     * gets a fresh random UUID on each call.
     */
    override fun sendSmsCode(mobile: String?, mobileUuid: String?) {
        if (mobile.isNullOrEmpty()) {
            mView.showWarning("请输入手机号")
            return
        }
        if (!RegexUtils.isMobileSimple(mobile)) {
            mView.showWarning("请输入正确的手机号")
            return
        }
        mUUid = mobileUuid ?: UUID.randomUUID().toString()
        // MD5 of device number, mobile, uuid and signKey joined without separators; this local
        // name differs from the signKey field only in case.
        val signkey = Md5Util.md5(
            UserSettings.deviceNO +
                    mobile +
                    mUUid +
                    signKey
        )
        mView.showLoading("请稍后")
        RxHttp.postJson("/open/common/user/message")
            .add("mobile", mobile)
            .add("uuid", mUUid)
            .add("sign", signkey)
            .toObservableResponse<String>()
            .lifeOnMain(mView.lifecycleOwner)
            .subscribe({
                // The send time is updated only on success; the SMS login calls later compute
                // sendCodeTime from it.
                smsSendTime = System.currentTimeMillis()
                mView.dismissLoading()
                mView.showError("验证码发送成功")
                mView.onSmsCodeSent()
            }, {
                mView.dismissLoading()
                mView.showWarning(it.errorMessage())
            })
    }
}
