/*
 * Exposes one static entry point, callable from Java through @JvmStatic, that forwards account,
 * navigation, payment, content, lifecycle, reporting and ad calls to services held on AdManager
 * and to AdRepository. Each forwarding method reads AdManager.memberService,
 * AdManager.goodsPaymentService, AdManager.appServiceProvider, AdManager.metadataWriter or
 * AdManager.customEventReporter when it is called, so those must be assigned before use. Methods
 * written with ?. do nothing or return a default when their service is missing, while those using
 * !! throw NullPointerException. The object keeps no state of its own.
 */
package app.facade

import model.AuthCode
import model.LoginResult
import app.vip.bean.PriceRule
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import config.AdConfig
import callback.DownloadListener
import callback.ResultCallback
import com.dylanc.activityresult.launcher.StartActivityLauncher
import com.google.gson.JsonObject
import com.elvivan.export_module_servicecenter.bean.ADSenceConfigBean
import com.elvivan.export_module_servicecenter.bean.AppVersionBean
import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import manager.AdManager
import repository.AdRepository
import java.io.File
import java.math.BigDecimal
import com.dylanc.activityresult.launcher.ActivityResultCallback2

/**
 * App 服务统一门面
 */
object AppServiceFacade {

    //region 注册

    @JvmStatic
    fun isEnabled(): Boolean =
        AdManager.memberService?.isShowVipEntry() ?: false

    /**
     * Uses !!, so calling this before AdManager.memberService is set throws NullPointerException;
     * otherwise it returns isAuthed().
     */
    @JvmStatic
    fun isLoggedIn(): Boolean =
        AdManager.memberService!!.isAuthed()

    /**
     * A missing memberService makes the safe call yield null, and the trailing !! turns that into
     * a NullPointerException rather than false, so this behaves like the !! getters.
     */
    @JvmStatic
    fun isPrivacyAgreed(): Boolean =
        AdManager.memberService?.isLogin()!!

    @JvmStatic
    fun isInitialized(): Boolean =
        AdManager.memberService!!.isNewUser()

    @JvmStatic
    fun isDebug(): Boolean =
        AdManager.memberService!!.isAuditMode()

    /**
     * Returns memberService.isVip(), and false when no member service is registered.
     */
    @JvmStatic
    fun isDarkMode(): Boolean =
        AdManager.memberService?.isVip() ?: false

    @JvmStatic
    fun isNotificationEnabled(): Boolean =
        AdManager.memberService!!.isPermanentVip()

    @JvmStatic
    fun hasStoragePermission(): Boolean =
        AdManager.memberService!!.isBindPhone()

    /**
     * Reads the userId property directly, so memberService must already be set.
     */
    @JvmStatic
    fun getUserId(): Long =
        AdManager.memberService!!.userId

    @JvmStatic
    fun getUserLevel(): Int =
        AdManager.memberService!!.getVipLevel()

    @JvmStatic
    fun getUnreadCount(): Int =
        AdManager.memberService!!.getIntegral()

    /**
     * orEmpty maps both a missing service and a null result to an empty string, which keeps the
     * return type non-null.
     */
    @JvmStatic
    fun getPhoneNumber(): String =
        AdManager.memberService?.getPhone().orEmpty()

    /**
     * Returns null both when memberService is missing and when getAvatar() gives null, so callers
     * cannot tell the two cases apart.
     */
    @JvmStatic
    fun getRegion(): String? =
        AdManager.memberService?.getAvatar()

    @JvmStatic
    fun getChannel(): String? =
        AdManager.memberService?.getVipExpireTime()

    @JvmStatic
    fun getDeviceId(): String? =
        AdManager.memberService?.getInviteCode()

    @JvmStatic
    fun getDeviceToken(): String =
        AdManager.memberService?.getNickname().orEmpty()

    /**
     * The String comes back non-null through !!, so the member service must be registered before
     * any token is read.
     */
    @JvmStatic
    fun getAccessToken(): String =
        AdManager.memberService!!.getToken()


    //endregion

    //region 设置

    @JvmStatic
    fun setAdEnabled(enabled: Boolean) {
        // Passes the flag to setAgreePrivacy; when no member service is registered the call is a
        // no-op and nothing is stored.
        AdManager.memberService?.setAgreePrivacy(enabled)
    }

    @JvmStatic
    fun setPrivacyState(activity: Activity, agreed: Boolean, callback: ((Boolean) -> Unit)?) {
        // Hands the activity, flag and callback to startToLogin; with no member service the
        // callback is never invoked, so a caller waiting on it gets no answer.
        AdManager.memberService?.startToLogin(activity, agreed, callback)
    }

    @JvmStatic
    fun setLanguage(context: Context, value: String?) {
        AdManager.memberService?.startToFeedbackPage(context , value)
    }

    @JvmStatic
    fun setAlias(alias: String) {
        AdManager.memberService?.setToken(alias)
    }

    @JvmStatic
    fun setCurrentId(id: Long) {
        AdManager.memberService?.setUserId(id)
    }

    @JvmStatic
    fun configure(config: AdConfig) {
        // Goes to AdManager.appServiceProvider rather than memberService and is skipped when that
        // provider is null.
        AdManager.appServiceProvider?.setConfig(config)
    }

    //endregion

    //region 权限与弹窗

    @JvmStatic
    fun requestNotificationPermission(activity: FragmentActivity, callback: ResultCallback<Boolean>) {
        // Delegates to checkRealNameAuth; the result arrives through the ResultCallback, and
        // nothing is delivered when memberService is null.
        AdManager.memberService?.checkRealNameAuth(activity, callback)
    }

    @JvmStatic
    fun requestCameraPermission(activity: FragmentActivity, callback: ResultCallback<Boolean>) {
        AdManager.memberService?.refreshVipStatus(activity, callback)
    }

    /**
     * Forwards to bindPhone; with the default null callback the outcome is not reported back.
     */
    @JvmStatic
    fun requestAdPermission(activity: Activity, callback: ((Boolean) -> Unit)? = null) {
        AdManager.memberService?.bindPhone(activity, callback)
    }

    @JvmStatic
    fun requestAuth(activity: Activity, callback: ((Boolean) -> Unit)? = null) {
        AdManager.memberService?.forceToAutoLogin(activity, callback)
    }

    @JvmStatic
    fun checkUpdate(activity: Activity, callback: ((Boolean) -> Unit)? = null) {
        AdManager.memberService?.startToOnlyLogin(activity, callback)
    }

    @JvmStatic
    fun toggleNotification(activity: Activity, enabled: Boolean = true, callback: ((Boolean) -> Unit)? = null) {
        AdManager.memberService?.startToAutoLogin(activity, enabled, callback)
    }

    @JvmStatic
    fun showLoginPage(activity: Activity) {
        AdManager.memberService?.startToSettingPage(activity)
    }

    @JvmStatic
    fun showAgreement(activity: FragmentActivity) {
        AdManager.memberService?.showVipDialog(activity)
    }

    @JvmStatic
    fun checkVip(activity: Activity, callback: ((Boolean) -> Unit)?) {
        AdManager.memberService?.checkVipStatus(activity, callback)
    }

    @JvmStatic
    fun checkAccess(activity: Activity, callback: ((Boolean) -> Unit)?) {
        // checkAccess, checkStatus and checkRealName all forward to checkLoginStatus with the same
        // arguments, so they behave identically.
        AdManager.memberService?.checkLoginStatus(activity, callback)
    }

    @JvmStatic
    fun checkAccount(activity: Activity, callback: ((Boolean) -> Unit)?) {
        AdManager.memberService?.bindWechat(activity, callback)
    }

    @JvmStatic
    fun checkStatus(activity: Activity, callback: ((Boolean) -> Unit)?) {
        AdManager.memberService?.checkLoginStatus(activity, callback)
    }

    /**
     * Returns the Boolean from isNeedToBindPhone and passes the callback along; uses !!, so it
     * throws when memberService is null instead of returning false.
     */
    @JvmStatic
    fun openSettings(activity: Activity, callback: ((Boolean) -> Unit)? = null): Boolean =
        AdManager.memberService!!.isNeedToBindPhone(activity, callback)

    @JvmStatic
    fun openCustomerService(activity: Activity) {
        AdManager.memberService?.startToUserCenter(activity)
    }

    @JvmStatic
    fun openWebPage(activity: Activity, bundle: Bundle? = null) {
        AdManager.memberService?.startToRingUnSubscribePage(activity, bundle)
    }

    //endregion

    //region 导航

    @JvmStatic
    fun openMembership(
        activity: Activity,
        type: Int,
        id: Long,
        source: String?,
        extra: String?,
        bundle: Bundle?,
        callback: DownloadListener?
    ) {
        // Every parameter goes to startPayFlow unchanged and in the same order.
        AdManager.memberService?.startPayFlow(
            activity,
            type,
            id,
            source,
            extra,
            bundle,
            callback
        )
    }

    /**
     * Both openVipPage overloads report through a (Boolean, String) callback that defaults to
     * null.
     */
    @JvmStatic
    fun openVipPage(activity: Activity, bundle: Bundle? = null, callback: ((Boolean, String) -> Unit)? = null) {

        AdManager.memberService?.startToVip(activity, bundle, callback)
    }


    @JvmStatic
    fun openVipPage(
        activity: Activity,
        startActivityLauncher: StartActivityLauncher,
        bundle: Bundle? = null,
        callback: ((Boolean, String) -> Unit)? = null
    ) {
        AdManager.memberService?.startToVipEx(activity, startActivityLauncher, bundle, callback)
    }

    @JvmStatic
    fun openRealNamePage(activity: Activity) {
        AdManager.memberService?.startToAboutPage(activity)
    }

    /**
     * Passes type and bundle to startToWebViewPage and accepts any Context, not only an Activity.
     */
    @JvmStatic
    fun openDeepLink(context: Context, type: Int, bundle: Bundle? = null) {

        AdManager.memberService?.startToWebViewPage(context, type, bundle)
    }


    @JvmStatic
    fun navigateWithPermissionCheck(activity: Activity, block: (() -> Unit)? = null) {
        // The block is handed to gotoMarketComment without being run here.
        AdManager.memberService?.gotoMarketComment(activity, block)
    }

    @JvmStatic
    fun launchForResult(
        activity: Activity,
        extras: Bundle? = null,
        callback: ActivityResultCallback2<Int, Intent?>
    ) {
        // Calls toAuthFailedPage with an ActivityResultCallback2 that receives an Int and a
        // nullable Intent; loadVipProductList calls the same name with an AuthCode lambda, so the
        // two resolve to different overloads by callback type.
        AdManager.memberService?.toAuthFailedPage(activity, extras, callback)
    }

    //endregion

    //region 支付

    @JvmStatic
    fun checkRealName(activity: Activity, callback: ((Boolean) -> Unit)?) {
        AdManager.memberService?.checkLoginStatus(activity, callback)
    }

    @JvmStatic
    fun checkGoods(activity: Activity, goodsId: Long, callback: ((Boolean) -> Unit)? = null) {
        AdManager.memberService?.exChangeFunction(activity, goodsId, callback)
    }

    @JvmStatic
    fun payForContent(
        activity: Activity,
        amount: BigDecimal,
        resourceId: Long,
        payType: String,
        callback: ((Boolean) -> Unit)?
    ) {
        // Uses AdManager.goodsPaymentService, not memberService; the amount stays a BigDecimal all
        // the way to startRechargePay.
        AdManager.goodsPaymentService?.startRechargePay(activity,amount,resourceId,payType,callback)
    }

    @JvmStatic
    fun buyByGoodsListBean(
        activity: Activity,
        bean: GoodsListBean,
        callback: ((Boolean) -> Unit)?
    ):Boolean {
       // Comparing with true maps a null service to false, so false means either a negative answer
       // or no payment service.
       return AdManager.goodsPaymentService?.isGoodsAvailable(activity, bean,callback) == true
    }

    @JvmStatic
    fun buyByGoodsListBean2(
        activity: Activity,
        bean: GoodsListBean,
        callback: ((Boolean) -> Unit)?
    ):Boolean {
        // Same null-to-false pattern as buyByGoodsListBean, but asks canPurchaseGoods.
        return AdManager.goodsPaymentService?.canPurchaseGoods(activity, bean,callback) == true
    }

    @JvmStatic
    fun buyByGoodsId(
        activity: Activity,
        goodsId: Long,
        payType: String,
        sourceType: String,
        callback: ((Boolean) -> Unit)?
    ) {
        AdManager.goodsPaymentService?.showRechargeDialog(
            activity,
            goodsId,
            payType,
            sourceType,
            callback
        )
    }

    @JvmStatic
    fun refreshGoods(activity: Activity) {
        AdManager.memberService?.startToPrivacyPage(activity)
    }

    //endregion

    //region 内容

    @JvmStatic
    fun loadPayCode(activity: Activity, code: String, callback: ResultCallback<LoginResult>) {
        AdManager.memberService?.loginWithCode(activity, code, callback)
    }

    @JvmStatic
    fun getGoodsPrice(
        activity: Activity,
        payType: String,
        goodsId: String,
        goodsType: String,
        callback: ResultCallback<PriceRule>
    ) {

        // The delegated call takes goodsId before payType, the reverse of this method's parameter
        // order; both are Strings, so the compiler would not catch a mix-up when editing.
        AdManager.memberService?.getPriceRule(activity,goodsId,payType,goodsType,callback)
    }

    @JvmStatic
    fun bindGoodsPriceBySpan(
        activity: Activity,
        goodsListBean: GoodsListBean,
        rule: PriceRule,
        textView: AppCompatTextView,
        textSize: Int,
        @ColorRes normalColor: Int,
        @ColorRes linkColor: Int,
        iconView: View? = null,
        callback: ((Int, String) -> Unit)? = null
    ) {

        // Every argument, including the optional icon view and the (Int, String) callback, goes
        // straight to getPaymentTextSpan; per @ColorRes the colors are resource ids, not color
        // values.
        AdManager.memberService?.getPaymentTextSpan(activity,goodsListBean,rule,textView,textSize,normalColor,linkColor,iconView,callback)
    }

    @JvmStatic
    fun loadVipProductList(
        activity: Activity,
        bundlePayParams: Bundle? = null,
        callback: (AuthCode) -> Unit
    ) {
        AdManager.memberService?.toAuthFailedPage(activity, bundlePayParams, callback)
    }

    /**
     * The subscription is tied to the given LifecycleOwner, and String values from
     * observeLoginEvent reach the callback.
     */
    @JvmStatic
    fun observeToken(lifecycleOwner: LifecycleOwner, callback: ResultCallback<String>) {
        AdManager.memberService?.observeLoginEvent(lifecycleOwner, callback)
    }

    @JvmStatic
    fun observeUserInfo(lifecycleOwner: LifecycleOwner, callback: ResultCallback<String>) {
        AdManager.memberService?.observeUserInfo(lifecycleOwner, callback)
    }

    @JvmStatic
    fun loadGoodsList(activity: Activity, callback: ResultCallback<List<GoodsListBean>>) {

        AdManager.memberService?.getGoodsList(activity,callback)
    }

    @JvmStatic
    fun extractGoodsIds(list: List<GoodsListBean>?): List<String>? {

       // Returns null when no payment service is registered, and passes a null input list through
       // to filterGoodsList as is.
       return AdManager.goodsPaymentService?.filterGoodsList(list)
    }

    @JvmStatic
    fun placeOrder(
        activity: Activity,
        productId: Long,
        productName: String?,
        payCode: String?,
        missionCode: String?,
        callback: ResultCallback<String>? = null,
    ) {
        // Forwards to unLockMaterialWithIntegral; callback defaults to null, so callers that omit
        // it get no result.
        AdManager.memberService?.unLockMaterialWithIntegral(
            activity,
            productId,
            productName,
            payCode,
            missionCode,callback
        )
    }

    /**
     * 写入视频元数据，未得到结果时返回原路径
     */
    @JvmStatic
    fun resolveVideoUrl(videoPath: String, producerName: String, userId: String, tag: String? = null): String {

        // Throws a NullPointerException with a dependency message when no metadata writer is
        // registered, instead of skipping silently like the ?. methods.
        val writer = AdManager.metadataWriter ?: throw NullPointerException("请在app中依赖:lib-cs:lib-meta-video")
       // A null result from writeVideoMetaData falls back to the input path, so the return is
       // never null; for example a null result for "/a.mp4" returns "/a.mp4".
       return  writer.writeVideoMetaData(videoPath, producerName, userId, tag) ?: videoPath
    }

    //endregion

    //region 生命周期

    @JvmStatic
    fun initialize(context: Context) {
        // init needs a Context; with no member service registered the call is skipped, so the !!
        // getters will still throw afterwards.
        AdManager.memberService?.init(context)
    }


    @JvmStatic
    fun clearCache() {
        AdManager.memberService?.refreshUserInfo()
    }

    @JvmStatic
    fun logout() {
        // Forwards to clearUserInfo, and does nothing when memberService is null.
        AdManager.memberService?.clearUserInfo()
    }

    //endregion

    //region 数据上报
    @JvmStatic
    fun reportVipPaid(
        activity: Activity,
        productId: Long,
        productName: String?,
        bundle: Bundle? = null,
        listener: DownloadListener?,
        sourceType: String? = null,
        missionCode: String? = null,
        cellphone: String? = null,
        territory: String? = null,
    ) {
        // Nine arguments go to makeAuthBeforeUse in declaration order; thanks to the defaults,
        // Kotlin callers need supply only activity, productId, productName and listener.
        AdManager.memberService?.makeAuthBeforeUse(activity,productId,productName,bundle,listener,sourceType,missionCode,cellphone,territory)
    }

    @JvmStatic
    fun checkAppVersion(activity: Activity, callback: ResultCallback<AppVersionBean>) {
        AdManager.memberService?.checkAppVersion(activity, callback)
    }
    //endregion

    //region 广告
    @JvmStatic
    fun getAdConfigJson(adType: String, sences: String): JsonObject? {
        // Ad lookups read AdRepository directly rather than AdManager, so they do not depend on
        // the AdManager services being set.
        return AdRepository.getAdConfigJson(adType, sences)
    }

    @JvmStatic
    fun getAdConfig(adType: String): JsonObject? {
        return AdRepository.getAdConfig(adType)
    }

    @JvmStatic
    fun getAdStrategy(adType: String): String? {
        return AdRepository.getAdStrategy(adType)
    }

    @JvmStatic
    fun getAdVersion(): Int {
        return AdRepository.getAdVersion()
    }

    @JvmStatic
    fun getAdSceneConfig(adType: String, sences: String): ADSenceConfigBean? {
        return AdRepository.getAdSceneConfig(adType, sences)
    }

    @JvmStatic
    fun reportCustomEvent(activity: Activity,bean: CSCustomEventBean, isDebug: Boolean = false) {
        // Passes null as the fourth argument to uploadCustomEvent; isDebug defaults to false.
        AdManager.customEventReporter?.uploadCustomEvent(activity,bean,isDebug,null)
    }

    @JvmStatic
    fun trackEvent(
        context: Context,
        eventID: String,
        map: Map<String, *>? = null,
    ) {
        // map may be null and is passed through unchanged; the call is skipped when no reporter is
        // registered.
        AdManager.customEventReporter?.reportEventObject(context,eventID,map)
    }
    @JvmStatic
    fun uploadFile(
        file: File,
        producerName: String,
        userId: String,
        tag: String? = null,
    ) {
        // Same fail-fast check as resolveVideoUrl, but this method returns nothing to its caller.
        val writer = AdManager.metadataWriter ?: throw NullPointerException("请在app中依赖:lib-cs:lib-meta-pic或:lib-cs:lib-meta-video")
        writer.writeMetaData(file, producerName, userId, tag)
    }

//endregion
}
