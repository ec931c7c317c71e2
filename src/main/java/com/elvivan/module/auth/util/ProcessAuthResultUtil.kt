/*
 * Runs an authentication check for one functionId on an Activity and routes the user by the
 * ReloadingBean cached for that id in AuthLocalManager. Callers set it up through chained setters,
 * then call checkAuthStatus. If no bean is cached it asks authHelper for materials; otherwise
 * checkAndRoute shows a blocking failure popup, opens the bean's route, or starts an activity for
 * a result. onMaterialReceived caches a delivered bean and runs checkAndRoute again, while launch
 * results and host events go to the AuthCallback and parseAndSubmit hands results to
 * authRepository. The shared extras bundle gets functionId before each launch and is never
 * cleared.
 */
package com.elvivan.module.auth.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.launch.startActivityForResult
import com.lxj.xpopup.XPopup
import com.blankj.utilcode.util.GsonUtils
import com.dylanc.activityresult.launcher.StartActivityLauncher
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.module.auth.bean.AuthCommonBean
import com.elvivan.module.auth.impl.ProcessAuthResultImplement
import com.elvivan.module.auth.impl.ReloadingListPresenter
import com.elvivan.module.auth.widget.dialog.CSAuthFailedXpopup
import authflow.AuthCallback
import authflow.AuthRepository
import authflow.AuthResultCallbackHost
import reloading.AuthActivityHost
import reloading.AuthHelper
import bean.IntegralInfoBean
import me.charity.core.base.activity.BaseBindingActivity
import me.charity.core.ext.startRouteForActivityResult
import java.lang.ref.WeakReference

/**
 * Implements both host interfaces so the lazily created presenter and repository, which receive
 * this, can call back into it; the Fragment constructor passes requireActivity(), which throws if
 * the fragment is not attached.
 */
class ProcessAuthResultUtil(activity: Activity) : AuthResultCallbackHost, AuthActivityHost {

    /**
     * Held weakly so this object does not keep the Activity alive; getActivity throws once the
     * reference is cleared.
     */
    private lateinit var activity: WeakReference<Activity>

    /**
     * Key for every AuthLocalManager lookup and written into extras before each launch; stays 0
     * unless setFunctionId is called.
     */
    private var functionId: Long = 0L

    private var routePath: String? = null

    private var callback: AuthCallback? = null

    private var bizCode: String? = null

    private var sceneCode: String? = null

    private var source: String? = null

    private var startLauncher: StartActivityLauncher? = null

    /**
     * Shared by every launch, so entries from addExtras and the functionId entry pile up across
     * calls because nothing removes them.
     */
    private val extras: Bundle by lazy { bundleOf() }

    private val authHelper: AuthHelper by lazy { ReloadingListPresenter(this) }

    private val authRepository: AuthRepository by lazy { ProcessAuthResultImplement(this) }

    init {
        this.activity = WeakReference(activity)
    }

    //辅助构造函数
    constructor(fragment: Fragment) : this(fragment.requireActivity())

    //接收call show触发的结果
    override fun onMaterialReceived(data: ReloadingBean?) {
        //存在本地
        AuthLocalManager.putCallShowBean(functionId, data)
        // Runs routing again now that a bean may be cached for functionId.
        checkAndRoute()
    }

    private fun checkAndRoute() {
        //当前有功能模块的call show
        if (AuthLocalManager.findCallShowBean(functionId) != null) {
            //鉴权未通过，弹窗
            if (AuthLocalManager.findCallShowBean(functionId)?.resolvedRoutePath == "/auth/authfailed") {
                // A bean whose resolvedRoutePath equals "/auth/authfailed" gets a popup, and its
                // jump action opens the jumpRoutePath found in the bean's routePath.
                CSAuthFailedXpopup(getActivity()).apply {
                    setJumpBlock {
                        jumpToRoutePath(AuthLocalManager.findCallShowBean(functionId)!!)
                    }
                    val uri = Uri.parse(AuthLocalManager.findCallShowBean(functionId)!!.routePath)
                    val bgImage = uri?.getQueryParameter("bg_image")
                    if (bgImage.isNullOrEmpty()) {
                        // A routePath without a non-empty bg_image query parameter throws here,
                        // before any popup is shown.
                        throw NullPointerException("auth failed xpopup bg image url can't be null")
                    }
                    setImageUrl(bgImage)
                }.let {
                    // The popup can't be closed with back or with a tap outside it.
                    XPopup.Builder(getActivity()).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(it).show()
                }

            } else {
                val bean = AuthLocalManager.findCallShowBean(functionId)
                launchRoute(bean)
            }
            // A cached bean always ends routing here; the launch below runs only when no bean is
            // stored.
            return
        }
        extras.putAll(bundleOf("functionId" to functionId))
        if (startLauncher == null) {
            // If no launcher was set earlier, the Activity must be a BaseBindingActivity, or this
            // cast throws.
            startLauncher =(getActivity() as BaseBindingActivity<*>).startActivityLauncher
        }
        // The result reaches the callback through dispatchResult as it is, without the
        // RoutePathInfo extra that route launches add.
        getActivity().startActivityForResult(
            startLauncher!!,
            onActivityResult = {
                dispatchResult(it)
            },
            bundle = extras
        )
    }

    private fun dispatchResult(result: ActivityResult) {
        //将跳转结果交给回调处理
        callback?.onActivityResult(result)
    }

    //设置传递的数据
    fun addExtras(extras: Bundle?): ProcessAuthResultUtil {
        extras?.let { this.extras.putAll(it) }
        return this
    }

    //设置跳转路径
    fun setRoutePath(routePath: String?): ProcessAuthResultUtil {
        this.routePath = routePath
        return this
    }

    //设置场景code
    fun setSceneCode(code: String?): ProcessAuthResultUtil {
        this.sceneCode = code
        return this
    }

    //设置场景真实业务ID
    fun setBizCode(code: String?): ProcessAuthResultUtil {
        this.bizCode = code
        return this
    }

    //设置场功能ID
    fun setFunctionId(id: Long): ProcessAuthResultUtil {
        this.functionId = id
        return this
    }

    //设置启动器
    fun setStartActivityLauncher(startActivityLauncher: StartActivityLauncher): ProcessAuthResultUtil {
        this.startLauncher = startActivityLauncher
        return this
    }

    //设置启动回调
    fun setCallback(callback: AuthCallback?): ProcessAuthResultUtil {
        this.callback = callback
        return this
    }

    //设置来源页面
    fun setSource(source: String?): ProcessAuthResultUtil {
        this.source = source
        return this
    }

    private fun jumpToRoutePath(it: ReloadingBean) {
        val uri = Uri.parse(it.routePath)
        // Nothing launches when routePath has no jumpRoutePath parameter or when it is empty.
        uri?.getQueryParameter("jumpRoutePath")?.let { routePath ->
            if (routePath.isNotEmpty()) {
                extras.putAll(bundleOf("functionId" to functionId))
                getActivity().startRouteForActivityResult(
                    routePath = routePath,
                    startActivityLauncher = startLauncher!!,
                    activityResult = { resultCode, data: Intent? ->
                        handleLaunchResult(it, resultCode, data)
                    },
                    bundle = extras
                )
            }
        }
    }

    private fun handleLaunchResult(reloadingBean: ReloadingBean, resultCode: Int, data: Intent?) {
        callback?.onActivityResult(mergeRouteInfo(ActivityResult(resultCode, data), reloadingBean))
    }

    override fun onIntegralRecommendFailed(e: Throwable) {
        callback?.onFailure(e)
    }

    override fun onAuthSuccess() {
        callback?.onStart()
    }

    override fun onIntegralRecommended(info: IntegralInfoBean) {
        callback?.onInfo(info)
    }

    override fun onAuthFailed() {
        // Notifies the callback first, makes sure a launcher exists, and then runs the whole check
        // again from checkAuthStatus.
        callback?.onFinish()
        if (startLauncher == null) {
            startLauncher = (getActivity() as BaseBindingActivity<*>).startActivityLauncher
        }

        checkAuthStatus()
    }

    override fun onMaterialUnlockFailed(e: Throwable) {
        callback?.onException(e)
    }

    override fun shouldInterceptBack(): Boolean {
        // With no callback set, back is not intercepted.
        return callback?.shouldInterceptBack() ?: false
    }

    override fun getActivity(): Activity {
        return activity.get() ?: throw NullPointerException("activity can't be null")
    }

    override fun onExchangeSuccess() {
        callback?.onLoading()
    }

    override fun onAuthCancelled() {
        callback?.onHide()
    }

    override fun onPopupNotSupported() {
        // Opens the route of the reward-popup bean stored for functionId, not the call show bean.
        launchRoute(AuthLocalManager.findWallPagerBean(functionId))
    }

    /**
     * With a null bean nothing is opened, but functionId is still written into extras.
     */
    fun launchRoute(bean: ReloadingBean?) {
        extras.putAll(bundleOf("functionId" to functionId))
        bean?.let { reloadingBean ->
            reloadingBean.openRoute(getActivity(), extras, false) { resultCode, data ->
                handleRouteResult(reloadingBean, resultCode, data)
            }
        }
    }

    private fun handleRouteResult(reloadingBean: ReloadingBean?, resultCode: Int, data: Intent?) {
        callback?.onActivityResult(mergeRouteInfo(ActivityResult(resultCode, data), reloadingBean))
    }

    fun mergeRouteInfo(result: ActivityResult, reloadingBean: ReloadingBean?): ActivityResult {
        if (reloadingBean == null) {
            // With a null bean, the same result instance comes back unchanged.
            return result
        }
        // For example, a result of RESULT_OK with null data and a bean with routePathParamsJson
        // set gives a new Intent whose "RoutePathInfo" extra holds that JSON, with RESULT_OK kept;
        // if the JSON is null, the original or empty Intent is simply wrapped again.
        val data = result.data ?: Intent()
        reloadingBean.routePathParamsJson?.let {
            data.putExtra("RoutePathInfo", it)
        }
        return ActivityResult(result.resultCode, data)
    }

    //提交跳转结果
    fun submitAuth(resultCode: Int, commonBean: AuthCommonBean?) {
        // Sends all configured state; setters that were never called leave null here, and
        // functionId is 0.
        authRepository.onAuthResult(
            functionId,
            resultCode, commonBean, bizCode,
            sceneCode, source, routePath, extras
        )
    }

    //解析回传的结果并提交
    fun parseAndSubmit(resultCode: Int, authResult: String? = null) {
        var commonBean: AuthCommonBean? = null
        if (authResult != null) {
            try {
                // Malformed JSON is caught and only printed, so commonBean stays null and the
                // result is still submitted.
                commonBean = GsonUtils.fromJson(authResult, AuthCommonBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        submitAuth(resultCode, commonBean)
    }

    //检测权限
    fun checkAuthStatus() {
        if (AuthLocalManager.findCallShowBean(functionId) == null) {
            // Only when nothing is cached for functionId are materials requested from authHelper;
            // routing then waits for onMaterialReceived.
            authHelper.fetchSceneMaterials(
                1058,
                functionId
            )
        } else {
            checkAndRoute()
        }
    }

}
