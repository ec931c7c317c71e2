/*
 * Implements MemberService over three stores: the session token in UserSettings decides login, the
 * server's last user JSON lives in UserInfoManager and is parsed again on each read, and an MMKV
 * store keeps this service's own token and privacy flag. Server calls go through RxHttp and answer
 * on the main thread via answer. In this class saveUser is the only writer of the user, and it
 * fires the VIP and user-info LiveData. Pages open through TheRouter routes, while entitlement,
 * points and failure flows go to the auth module's builders and utils, whose events are mapped
 * onto DownloadListener.
 */
package app.startup.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.constants.ServiceCenterRoutes
import app.net.UserSettings
import app.startup.MemberService
import app.vip.bean.PriceRule
import authflow.AuthCallback
import bean.IntegralInfoBean
import callback.AuthAfterListener
import callback.AuthEventListener
import callback.BooleanCallback
import callback.DownloadListener
import callback.ResultCallback
import com.blankj.utilcode.util.AppUtils
import com.dylanc.activityresult.launcher.ActivityResultCallback2
import com.dylanc.activityresult.launcher.StartActivityLauncher
import com.elvivan.export_module_servicecenter.bean.AppVersionBean
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.lib_login.util.WechatLoginHelper
import com.elvivan.module.auth.util.AuthAfterUtil
import com.elvivan.module.auth.util.AuthRequestBuilder
import com.elvivan.module.auth.util.ProcessAuthResultUtil
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import com.therouter.TheRouter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import login.BaseLoginPresenter
import login.LoginView
import loginpopup.showLoginPopup
import me.charity.core.base.activity.BaseBindingActivity
import model.AuthCode
import model.LoginResult
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toObservableResponse

/**
 * The member service (route /servicecenter/UserOperateServiceImpl): the login token lives in the
 * settings, the user with its member state is the server's answer to getUserInfo, kept by
 * UserInfoManager. With no user from the server the user is no member.
 */
class UserOperateServiceImpl : MemberService {
    /**
     * Single-process MMKV file named member_service; this class keeps only the token and
     * agreePrivacy keys in it.
     */
    private val store: MMKV = MMKV.mmkvWithID("member_service", MMKV.SINGLE_PROCESS_MODE)
    /**
     * Parsed from the stored text on every access, so each getter sees the latest saveUser with no
     * cache; an empty text means no user. Text that isn't a JSON object throws here.
     */
    private val user: JsonObject? get() = UserInfoManager.userInfoJsonStr.takeIf { it.isNotEmpty() }?.let { JsonParser.parseString(it).asJsonObject }
    /**
     * Holds the session token after a device login; observeLoginEvent hands it on.
     */
    private val loginEvent = MutableLiveData<String>()
    /**
     * Set to "true" or "false" only when a save changes the VIP state.
     */
    private val vipEvent = MutableLiveData<String>()
    /**
     * Set on every saveUser to the stored JSON text, which is empty after a clear.
     */
    private val userInfoEvent = MutableLiveData<String>()

    /**
     * A missing field, a JSON null or no user all give null; numbers come back as text, since
     * Gson's asString converts primitives, e.g. userId 123 gives "123".
     */
    private fun str(key: String): String? = user?.get(key)?.takeUnless { it.isJsonNull }?.asString

    /**
     * Results move to the main thread before ok or fail runs, so both may set LiveData; passing
     * fail keeps stream errors off RxJava's global error handler.
     */
    private fun <T : Any> Observable<T>.answer(ok: (T) -> Unit, fail: (Throwable) -> Unit) {
        observeOn(AndroidSchedulers.mainThread()).subscribe(ok, fail)
    }

    /**
     * Sets LiveData values directly, so it must run on the main thread; answer gives that for
     * server replies.
     */
    private fun saveUser(userJson: JsonObject?) {
        // The VIP state is read before the write to detect a change, e.g. memberFlag going from
        // false to true fires vipEvent with "true".
        val wasVip = isVip()
        UserInfoManager.userInfoJsonStr = userJson?.toString() ?: ""
        if (wasVip != isVip()) vipEvent.value = isVip().toString()
        // Fires even when the text is unchanged, so observers hear every refresh.
        userInfoEvent.value = UserInfoManager.userInfoJsonStr
    }

    /** Logs in as this device's tourist when no token is stored, then loads the user. */
    private fun autoLogin(callback: ((Boolean) -> Unit)?) {
        // With a token already stored only the user is refreshed, and loginEvent stays silent.
        if (isLogin()) return refresh(callback)
        // The reply must hold a token string, which becomes the session token while the same
        // object is saved as the user. A missing token throws inside ok, which RxJava turns into
        // the fail path, so the callback gets false and nothing is saved.
        RxHttp.postJson("/open/common/user/deviceLogin").toObservableResponse<JsonObject>().answer({
            UserSettings.saveUserToken(it.get("token").asString)
            saveUser(it)
            // Carries the token just saved, read back from UserSettings.
            loginEvent.value = UserSettings.loadUserToken()
            callback?.invoke(true)
        }, { callback?.invoke(false) })
    }

    /**
     * On failure the stored user stays and the callback gets false; on success the callback runs
     * after saveUser, so it sees the new state.
     */
    private fun refresh(callback: ((Boolean) -> Unit)?) {
        RxHttp.get("/open/common/user/getUserInfo").toObservableResponse<JsonObject>()
            .answer({ saveUser(it); callback?.invoke(true) }, { callback?.invoke(false) })
    }

    /**
     * A null bundle becomes an empty one, so with always gets a Bundle.
     */
    private fun open(context: Context, path: String, bundle: Bundle? = null) {
        TheRouter.build(path).with(bundle ?: Bundle()).navigation(context)
    }

    /**
     * Without a session token nothing is fetched; with one the user is refreshed and no caller
     * hears the outcome.
     */
    override fun init(context: Context) { if (isLogin()) refresh(null) }
    /** The service's own token (the start-up and login set the user id as text), apart from the session token in UserSettings. */
    override fun getToken(): String = store.decodeString("token", "")!!
    /**
     * Writes the MMKV token only; isLogin reads UserSettings and ignores this value.
     */
    override fun setToken(token: String) { store.encode("token", token) }
    /**
     * Any non-empty session token counts as logged in, a device login's included, whether or not a
     * user is stored.
     */
    override fun isLogin(): Boolean = UserSettings.loadUserToken().isNotEmpty()
    /**
     * Only a memberFlag of true counts; a missing field or no user gives false.
     */
    override fun isVip(): Boolean = user?.get("memberFlag")?.asBoolean == true
    /**
     * A member check comes first, so lifelongFlag true with memberFlag false still gives false.
     */
    override fun isPermanentVip(): Boolean = isVip() && user?.get("lifelongFlag")?.asBoolean == true
    /**
     * Non-members always get 0 and members without memberWeight get 0 as well; memberFlag true
     * with memberWeight 3 gives 3.
     */
    override fun getVipLevel(): Int = if (isVip()) user?.get("memberWeight")?.asInt ?: 0 else 0
    override fun getVipExpireTime(): String = str("expireDate").orEmpty()
    /**
     * The server's userId, given as text or number, wins; when it is missing or not a whole
     * number, e.g. "abc", UserInfoManager's userId is used.
     */
    override fun getUserId(): Long = str("userId")?.toLongOrNull() ?: UserInfoManager.userId
    // its callers (AdFunctionHelper.updateProgress, AppServiceFacade.setCurrentId) pass a function id:
    // the function's use is reported, the user stays
    override fun setUserId(userId: Long) = RxHttp.postJson("/open/common/auth/function/log").add("functionId", userId)
        .add("resultFlag", 1).toObservableResponse<String>().answer({}, {})
    /**
     * No user or no nickName gives empty text; getAvatar below keeps null instead.
     */
    override fun getNickname(): String = str("nickName").orEmpty()
    override fun getAvatar(): String? = str("avatar")
    override fun getPhone(): String = str("mobile").orEmpty()
    /**
     * Bound means a non-empty mobile in the stored user; a user without one counts as unbound.
     */
    override fun isBindPhone(): Boolean = getPhone().isNotEmpty()
    /**
     * New means no stored user at all, so any user loaded from the server, a device login's too,
     * is not new.
     */
    override fun isNewUser(): Boolean = user == null
    /**
     * Needs both a session token and a stored user; checkRealNameAuth answers with this value.
     */
    override fun isAuthed(): Boolean = isLogin() && user != null
    override fun getIntegral(): Int = user?.get("integral")?.asInt ?: 0
    override fun getInviteCode(): String = str("inviteCode").orEmpty()
    /**
     * The VIP entry hides only for lifelong members.
     */
    override fun isShowVipEntry(): Boolean = !isPermanentVip()
    override fun isAuditMode(): Boolean = false
    override fun setAgreePrivacy(agree: Boolean) { store.encode("agreePrivacy", agree) }
    /**
     * The result reaches observers only through userInfoEvent and vipEvent.
     */
    override fun refreshUserInfo() = refresh(null)
    /**
     * Clears both tokens and the user; saveUser then fires userInfoEvent with empty text, and
     * vipEvent with "false" if the user was a member. It sets LiveData directly, so call it on the
     * main thread.
     */
    override fun clearUserInfo() { UserSettings.saveUserToken(""); setToken(""); saveUser(null) }

    /**
     * Answers at once from the session token, with no server call and no login page.
     */
    override fun checkLoginStatus(activity: Activity, callback: ((Boolean) -> Unit)?) { callback?.invoke(isLogin()) }
    /**
     * Reports isVip whether or not the refresh worked, so on failure the stored user decides.
     */
    override fun checkVipStatus(activity: Activity, callback: ((Boolean) -> Unit)?) = refresh { callback?.invoke(isVip()) }
    /**
     * A failed refresh becomes onError here instead of the stored state.
     */
    override fun refreshVipStatus(activity: FragmentActivity, callback: ResultCallback<Boolean>) =
        refresh { if (it) callback.onSuccess(isVip()) else callback.onError(IllegalStateException("no user info")) }
    /**
     * No server check is made; the answer is isAuthed.
     */
    override fun checkRealNameAuth(activity: FragmentActivity, callback: ResultCallback<Boolean>) = callback.onSuccess(isAuthed())
    /**
     * Same as autoLogin: a stored token only refreshes the user, otherwise a device login is made.
     */
    override fun startToAutoLogin(activity: Activity, isLoading: Boolean, callback: ((Boolean) -> Unit)?) = autoLogin(callback)
    /**
     * Clearing the session token first forces autoLogin into a new device login that replaces
     * token and user; the MMKV token stays.
     */
    override fun forceToAutoLogin(activity: Activity, callback: ((Boolean) -> Unit)?) { UserSettings.saveUserToken(""); autoLogin(callback) }
    /**
     * Goes to the login page exactly as startToOnlyLogin does.
     */
    override fun startToLogin(activity: Activity, isLoading: Boolean, callback: ((Boolean) -> Unit)?) = startToOnlyLogin(activity, callback)
    /** Opens the login page; the callback gets whether it answered RESULT_OK (logged in). */
    override fun startToOnlyLogin(activity: Activity, callback: ((Boolean) -> Unit)?) {
        // The route is turned into an Intent instead of navigated, so the page's result can be
        // awaited.
        val intent = TheRouter.build(UserSettings.loginActivityRoutePath).createIntent(activity)
        // An activity without a result registry just starts the page, and the callback gets the
        // login state at once, before the page has done anything.
        val registry = (activity as? ComponentActivity)?.activityResultRegistry
            ?: return activity.startActivity(intent).also { callback?.invoke(isLogin()) }
        // Declared before registering so the callback can unregister the launcher it belongs to.
        var launcher: ActivityResultLauncher<Intent>? = null
        // This register overload is tied to no lifecycle, so the callback unregisters it itself;
        // the nanoTime suffix keeps keys of overlapping logins apart.
        launcher = registry.register("login#${System.nanoTime()}", ActivityResultContracts.StartActivityForResult()) {
            launcher?.unregister()
            // Only RESULT_OK counts as logged in; back or any other code gives false.
            callback?.invoke(it.resultCode == Activity.RESULT_OK)
        }
        launcher.launch(intent)
    }
    /** A WeChat auth code: logs in as the login module does once WeChat hands one over. */
    override fun loginWithCode(activity: Activity, code: String, callback: ResultCallback<LoginResult>) {
        // The helper returned by setResultCallback serves as the presenter's view; its boolean
        // becomes onSuccess with an empty LoginResult, or onError.
        val view = WechatLoginHelper(activity).setResultCallback {
            if (it) callback.onSuccess(LoginResult()) else callback.onError(IllegalStateException("wechat login failed"))
        }
        // A new presenter per call; loginWechat sends the code.
        BaseLoginPresenter<LoginView>().apply { attachView(view) }.loginWechat(code)
    }
    /**
     * Local only: no server call is made, and the callback always gets true.
     */
    override fun logout(activity: Activity, callback: ((Boolean) -> Unit)?) { clearUserInfo(); callback?.invoke(true) }
    /**
     * The server closes the account first; local state is cleared only on success, so a failed
     * request leaves the user logged in.
     */
    override fun cancelAccount(activity: Activity, callback: ((Boolean) -> Unit)?) {
        RxHttp.postJson("/open/common/user/close").toObservableResponse<String>()
            .answer({ clearUserInfo(); callback?.invoke(true) }, { callback?.invoke(false) })
    }
    /**
     * LiveData hands a new observer the latest value once it is started, so a late observer still
     * hears the last login token.
     */
    override fun observeLoginEvent(owner: LifecycleOwner, callback: ResultCallback<String>) = loginEvent.observe(owner) { callback.onSuccess(it) }
    /**
     * vipEvent sends the new state as "true" or "false" text.
     */
    override fun observeVipEvent(owner: LifecycleOwner, callback: ResultCallback<String>) = vipEvent.observe(owner) { callback.onSuccess(it) }
    override fun observeUserInfo(owner: LifecycleOwner, callback: ResultCallback<String>) = userInfoEvent.observe(owner) { callback.onSuccess(it) }

    /**
     * Asks for goods of type 1; server or parse errors reach onError.
     */
    override fun getGoodsList(activity: Activity, callback: ResultCallback<List<GoodsListBean>>) {
        RxHttp.get("/open/common/member/goodsList").addQuery("type", "1").toObservableResponseList(GoodsListBean::class.java)
            .answer({ callback.onSuccess(it) }, { callback.onError(it) })
    }
    /**
     * channel goes out as the query's type; goodsId, channel and payType are written back onto the
     * answer so the caller gets them with the rule.
     */
    override fun getPriceRule(activity: Activity, goodsId: String, payType: String, channel: String, callback: ResultCallback<PriceRule>) {
        RxHttp.get("/open/common/member/getCompliance").addQuery("payType", payType).addQuery("id", goodsId).addQuery("type", channel)
            .toObservableResponse<PriceRule>()
            .answer({ callback.onSuccess(it.apply { setGoodsId(goodsId); setType(channel); setPayType(payType) }) }, { callback.onError(it) })
    }
    /**
     * Sends the installed versionCode; the server's AppVersionBean answers for that version.
     */
    override fun checkAppVersion(activity: Activity, callback: ResultCallback<AppVersionBean>) {
        RxHttp.get("/open/common/app/version").addQuery("versionCode", AppUtils.getAppVersionCode()).toObservableResponse<AppVersionBean>()
            .answer({ callback.onSuccess(it) }, { callback.onError(it) })
    }

    // pages: the ones with a route open it; the others have no page in this app
    override fun startToSettingPage(activity: Activity) = open(activity, ServiceCenterRoutes.SET_UP_ACTIVITY)
    /**
     * Opens the agreement page with type 2; startToWebViewPage opens the same page with the
     * caller's type.
     */
    override fun startToPrivacyPage(activity: Activity) = open(activity, ServiceCenterRoutes.AGREEMENT_ACTIVITY, Bundle().apply { putInt("type", 2) })
    /**
     * The caller's extra bundle is changed in place, so any type it held is overwritten.
     */
    override fun startToWebViewPage(context: Context, type: Int, extra: Bundle?) = open(context, ServiceCenterRoutes.AGREEMENT_ACTIVITY, (extra ?: Bundle()).apply { putInt("type", type) })
    override fun startToFeedbackPage(context: Context, content: String?) = open(context, ServiceCenterRoutes.HELP_AND_SERVICE_ACTIVITY)
    override fun startToUserCenter(activity: Activity) = open(activity, ServiceCenterRoutes.USER_INFO_RECORD_ACTIVITY)
    override fun startToAboutPage(activity: Activity) = open(activity, ServiceCenterRoutes.FILING_INFO_ACTIVITY)
    /**
     * The bundle reaches the unsubscribe page as is, or empty when null.
     */
    override fun startToRingUnSubscribePage(context: Activity, bundle: Bundle?) = open(context, ServiceCenterRoutes.SUBSCRIBE_MANAGER_ACTIVITY, bundle)
    /**
     * The callback runs right after navigation starts, not when the comment page closes.
     */
    override fun gotoMarketComment(activity: Activity, callback: (() -> Unit)?) { open(activity, ServiceCenterRoutes.CUSTOM_USER_COMMENT_ACTIVITY); callback?.invoke() }
    override fun startToVip(activity: Activity, params: Bundle?, callback: ((Boolean, String) -> Unit)?) = startVipCentre(activity, params, callback)
    override fun startToVipEx(activity: Activity, launcher: StartActivityLauncher, params: Bundle?, callback: ((Boolean, String) -> Unit)?) =
        startVipCentreEx(activity, launcher, params, callback)
    override fun showVipDialog(activity: FragmentActivity) = showVipPointsPopup(activity)
    /** A user without a phone (a tourist) gets the bind-phone popup; the callback gets whether a phone is bound. */
    override fun bindPhone(activity: Activity, callback: ((Boolean) -> Unit)?) {
        // A bound phone answers true at once with no popup; otherwise the popup's boolean is
        // passed through.
        if (isBindPhone()) callback?.invoke(true) else showLoginPopup(activity) { callback?.invoke(it) }
    }
    override fun bindWechat(activity: Activity, callback: ((Boolean) -> Unit)?) = WechatLoginHelper(activity).setResultCallback(callback).launchLogin()
    /**
     * Returns whether binding is needed, and also always calls bindPhone, so an unbound user gets
     * the popup as a side effect.
     */
    override fun isNeedToBindPhone(activity: Activity, callback: ((Boolean) -> Unit)?): Boolean = (!isBindPhone()).also { bindPhone(activity, callback) }
    /** The function (id as the facade passes it) exchanged or granted after the module's check: true. */
    override fun exChangeFunction(activity: Activity, userId: Long, callback: ((Boolean) -> Unit)?) =
        makeAuthBeforeUse(activity, userId, null, null, object : DownloadListener {
            // By makeAuthBeforeUse's mapping, onPause means the function may be used; cancel and
            // refusal both give false.
            override fun onPause() { callback?.invoke(true) }
            override fun onResume() { callback?.invoke(false) }
            override fun onStop() { callback?.invoke(false) }
        }, null, null, null, null)

    // entitlements: the auth module asks the server (/open/common/auth) and acts on its answer.
    // The listener: onPause = may use (granted, exchanged, or the failure page came back RESULT_OK),
    // onResume = cancelled, onStop = refused (the failure page follows), onInfo = points recommendation.
    override fun makeAuthBeforeUse(activity: Activity, id: Long, name: String?, bundle: Bundle?, listener: DownloadListener?, type: String?, source: String?, page: String?, position: String?) {
        // Each argument goes to the builder unchanged, nulls included, and sendRequest starts the
        // check.
        AuthRequestBuilder(activity).setFunctionId(id).setAuthType(name).setExtras(bundle).setAuthFrom(type)
            .setAuthScene(source).setSource(page).setAuthPlace(position).setListener(object : AuthEventListener {
                // onPrepare and onComplete both become onPause, so a listener can't tell them
                // apart.
                override fun onPrepare() { listener?.onPause() }
                override fun onComplete() { listener?.onPause() }
                override fun onCancel() { listener?.onResume() }
                override fun onFinish() { listener?.onStop() }
                override fun onIntegralInfo(info: IntegralInfoBean) { listener?.onInfo(info) }
                override fun onError(it: Throwable) { listener?.onError(it) }
                override fun onFailure(it: Throwable) { listener?.onWarning(it) }
                // With no listener the module is told not to intercept.
                override fun shouldIntercept(): Boolean = listener?.isRetrying() ?: false
                // Only a RESULT_OK page result grants use; any other result sends nothing.
                override fun onActivityResult(result: ActivityResult) { if (result.resultCode == Activity.RESULT_OK) listener?.onPause() }
            }).sendRequest()
    }

    /** The module's failure routing for bundle's functionId (popup, route or main page); its page's result is handed on. */
    private fun authFailedPage(activity: Activity, bundle: Bundle?, result: (ActivityResult) -> Unit) =
        ProcessAuthResultUtil(activity).setFunctionId(bundle?.getLong("functionId") ?: 0L).addExtras(bundle)
            .setStartActivityLauncher((activity as BaseBindingActivity<*>).startActivityLauncher)
            .setCallback(object : AuthCallback {
                // Hands the failure page's ActivityResult to the caller's lambda, which each
                // toAuthFailedPage overload adapts.
                override fun onActivityResult(result: ActivityResult) = result(result)
                // The other events are ignored; only the page result leaves this callback.
                override fun onStart() {}
                override fun onLoading() {}
                override fun onInfo(bean: IntegralInfoBean) {}
                override fun onHide() {}
                override fun onException(throwable: Throwable) {}
                override fun onFailure(throwable: Throwable) {}
                override fun onFinish() {}
                // Back is never intercepted.
                override fun shouldInterceptBack() = false
            }).checkAuthStatus()

    /**
     * The page's result is dropped; the callback gets an empty AuthCode whatever the page
     * returned.
     */
    override fun toAuthFailedPage(activity: Activity, bundle: Bundle?, callback: (AuthCode) -> Unit) = authFailedPage(activity, bundle) { callback(AuthCode()) }
    /**
     * Passes the page's code and data; missing data becomes an empty Intent, so the callback never
     * gets null.
     */
    override fun toAuthFailedPage(activity: Activity, bundle: Bundle?, callback: ActivityResultCallback2<in Int, in Intent>) =
        authFailedPage(activity, bundle) { callback.onActivityResult(it.resultCode, it.data ?: Intent()) }
    @Deprecated("已弃用-20240611")
    override fun toAuthFailedPage(activity: Activity, bundle: Bundle?, callback: BooleanCallback<Boolean>) = authFailedPage(activity, bundle) {}

    /**
     * Unlocks a material with points through the module's after-auth flow (/open/face/material/make/after):
     * enough points exchange it, too few open the points pay page, a non-member without points gets
     * the VIP upsell. The material is taken as the call-show function's (1014): the util makes the
     * first id of its list and routes the upsell by the last, so the function stands as both.
     */
    override fun unLockMaterialWithIntegral(activity: Activity, materialId: Long, materialTitle: String?, materialType: String?, materialTag: String?, callback: ResultCallback<String>?) {
        // The material's fields fill the bean, with materialTag as its tags and functionId fixed
        // at 1014.
        val bean = ReloadingBean(materialId = materialId, materialName = materialTitle, materialType = materialType, tags = materialTag, functionId = 1014L)
        // The activity must be a BaseBindingActivity, since its startActivityLauncher is taken by
        // cast and any other activity throws ClassCastException.
        AuthAfterUtil(activity).setBean(bean).setFunctionIds(listOf(bean.functionId, bean.functionId)).setPendingType(3).setExtras(Bundle())
            .setLauncher((activity as BaseBindingActivity<*>).startActivityLauncher).setListener(object : AuthAfterListener {
                // Reports the material id as text, e.g. 42 gives "42", whatever function id the
                // util passes.
                override fun onAuthSuccess(functionId: Long, bean: ReloadingBean?) { callback?.onSuccess(materialId.toString()) }
                // A null message becomes "not unlocked".
                override fun onAuthFailed(message: String?) { callback?.onError(IllegalStateException(message ?: "not unlocked")) }
                // Popup, retain and page-result events are ignored.
                override fun onPopupShow() {}
                override fun onPopupDismiss() {}
                override fun onRetainSave() {}
                override fun onRetainDismiss() {}
                override fun onActivityResult(result: ActivityResult) {}
            }).payNextFunction()
    }

    /** Buys the goods channel names (else the goods with id amount) through the pay engine; the listener hears paid or not. */
    override fun startPayFlow(context: Activity, payType: Int, amount: Long, orderNo: String?, channel: String?, extra: Bundle?, listener: DownloadListener?) {
        // A failure becomes onError carrying EnginePay's reason. channel, when given, is the goods
        // id; otherwise amount as text is, so amount 12 with no channel asks for goods "12".
        // payChannelOf turns payType into the pay channel.
        EnginePay(context) { paid, reason -> if (paid) listener?.onComplete() else listener?.onError(IllegalStateException(reason)) }
            .presenter.requestPayByGoods(channel ?: amount.toString(), payChannelOf(payType), orderNo)
    }
    override fun getPaymentTextSpan(activity: Activity, bean: GoodsListBean, priceRule: PriceRule, textView: AppCompatTextView, textSize: Int, normalColor: Int, linkColor: Int, view: View?, callback: ((Int, String) -> Unit)?) =
        paymentTextSpan(bean, priceRule, textView, textSize, normalColor, linkColor, view, callback)
}
