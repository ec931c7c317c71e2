/*
 * Handles the steps after an authorization check: it unlocks queued function ids, opens pay
 * screens, shows reminder popups and opens the target route. The activity is held weakly. The
 * helper passes itself to AuthAfterImplement and ReloadingListPresenter, and its AuthAfterCallback
 * overrides turn their results into popups, launches or AuthAfterListener calls. The fields
 * functionIds, currentFunctionId, bean, extras and pendingType are shared by all of these paths.
 * Configure it with the chained setters first: a launcher is needed before onIntegralNotEnough or
 * onPayCanceled, and ids are needed before payNextFunction or checkAndLaunch.
 */
package com.elvivan.module.auth.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.dylanc.activityresult.launcher.StartActivityLauncher
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.util.SwitchConfigManager
import me.charity.core.ext.startNavigationActivity
import com.elvivan.module.auth.activity.CSSetCallShowPayActivity
import com.elvivan.module.auth.activity.CSSetWallPagerPayActivity
import com.elvivan.module.auth.impl.AuthAfterImplement
import com.elvivan.module.auth.impl.ReloadingListPresenter
import com.elvivan.module.auth.widget.dialog.CSIAAVIPOpenRemindXPopup
import com.elvivan.module.auth.widget.dialog.CSRetainFaceVideoXPopup
import com.elvivan.module.auth.widget.dialog.CSVIPOpenRemindXPopup
import com.elvivan.module.common_new.R
import com.lxj.xpopup.core.BasePopupView
import contract.AuthAfterCallback
import callback.AuthAfterListener
import reloading.AuthActivityHost
import com.lxj.xpopup.XPopup as PopupDialog
import com.lxj.xpopup.interfaces.XPopupCallback as PopupDismissListener
import bean.IntegralInfoBean
import java.lang.ref.WeakReference

/**
 * 鉴权失败处理工具类
 *
 */
class AuthAfterUtil(activity: Activity) : AuthAfterCallback, AuthActivityHost {

    /**
     * The bean is passed to onAuthSuccess, makeMaterial and the retain popup's video info, and is
     * sent as "data" to the VIP remind route.
     */
    private var bean: ReloadingBean? = null
    /**
     * The activity is held weakly so this helper does not keep it alive; getActivity dereferences
     * the reference on every use.
     */
    private var activityRef: WeakReference<Activity>? = WeakReference(activity)

    private var listener: AuthAfterListener? = null

    /**
     * onIntegralNotEnough and onPayCanceled call requireNotNull on this field, so they throw
     * IllegalArgumentException until setLauncher has been called.
     */
    private var launcher: StartActivityLauncher? = null

    /**
     * In onLaunchResult this value decides what happens on a non-OK result: 1 shows the VIP popup,
     * 2 the AIA popup, and 3 or 4 open the remind activity. Any other value only forwards the
     * result to the listener.
     */
    private var pendingType = 0
    private var vipPopup: CSVIPOpenRemindXPopup? = null
    private var retainPopup: CSRetainFaceVideoXPopup? = null
    /**
     * The ids form a queue that is taken from the front, while lastFunctionId reads the back. For
     * example, with [5, 6], payNextFunction removes 5 and sets currentFunctionId to 5;
     * lastFunctionId then returns 6.
     */
    private var functionIds: MutableList<Long> = mutableListOf()
    /**
     * lastFunctionId falls back to this value once the queue is empty. It holds the id most
     * recently taken from the queue.
     */
    private var currentFunctionId: Long? = null

    constructor(fragment: Fragment) : this(fragment.requireActivity())

    /**
     * This presenter is only created when checkAndLaunch finds no cached bean for the current id.
     */
    private val localImpl: ReloadingListPresenter by lazy {
        ReloadingListPresenter(this)
    }

    /**
     * The popup is built lazily with forced payment on. Its watch-ad handler runs checkAndLaunch
     * and, like its save handler, returns false.
     */
    private val aiaPopup: CSIAAVIPOpenRemindXPopup by lazy {
        CSIAAVIPOpenRemindXPopup(getActivity()).also {
            it.setForcedPayment(true)
            it.setOnVIPRemindClickListener(object :
                CSIAAVIPOpenRemindXPopup.RemindListener {
                override fun allowSave(): Boolean {
                    return false
                }

                override fun allowWatchAd(): Boolean {
                    checkAndLaunch()
                    return false
                }
            })
        }
    }


    /**
     * The pay implementation is created on first use by payNextFunction or onNextFunction.
     */
    private val payImpl: AuthAfterImplement by lazy {
        AuthAfterImplement(this)
    }

    /**
     * These extras are merged into the remind-route bundle. launchTargetActivity also writes
     * "functionId" into this same Bundle.
     */
    private var extras: Bundle? = null


    /**
     * 设置启动器
     *
     * @param launcher 启动器
     */
    fun setLauncher(launcher: StartActivityLauncher) = apply {
        this.launcher = launcher
    }

    /**
     * 设置回调接口
     *
     * @param listener 回调接口
     */
    fun setListener(listener: AuthAfterListener) = apply {
        this.listener = listener
    }


    /**
     * 支付类型
     *
     * @param type 类型
     */
    fun setPendingType(type: Int) = apply {
        this.pendingType = type
    }

    /**
     * 设置素材ID
     *
     * @param id 素材ID
     */
    fun setFunctionId(id: Long) = apply {
        // Any earlier ids are dropped, so afterwards the queue holds exactly this one id.
        if (functionIds.isNotEmpty()) {
            functionIds.clear()
        }
        functionIds.add(id)
    }

    /**
     * 设置素材ID
     *
     * @param ids 素材ID
     */
    fun setFunctionIds(ids: List<Long>) = apply {
        // An empty list leaves the queue empty, and payNextFunction would then throw.
        if (functionIds.isNotEmpty()) {
            functionIds.clear()
        }
        functionIds.addAll(ids)
    }

    /**
     * 设置bean
     *
     * @param bean bean
     */
    fun setBean(bean: ReloadingBean) = apply {
        this.bean = bean
    }

    /**
     * 设置额外信息
     *
     * @param extras extras
     */
    fun setExtras(extras: Bundle?) = apply {
        this.extras = extras
    }

    private fun showVipRemindDialog() {
        // 防止多次显示
        if (vipPopup?.isShow() == true) {
            return
        }
        // Every onPopupShow is paired with onPopupDismiss from the dismiss callback below.
        listener?.onPopupShow()
        // The popup is built once and reused; isDestroyOnDismiss(false) keeps it intact for later
        // shows.
        if (vipPopup == null) {
            vipPopup = CSVIPOpenRemindXPopup(getActivity()).also {
                if (SwitchConfigManager.isSpecialChannel) {
                    it.setFreeContent("观看视频免费保存")
                    it.setShowFree(true)
                }
                it.setOnVIPRemindClickListener(object :
                    CSVIPOpenRemindXPopup.VipRemindListener {
                    override fun allowSave(): Boolean {
                        return false
                    }

                    // Watching an ad goes straight to checkAndLaunch.
                    override fun allowWatchAd(): Boolean {
                        checkAndLaunch()
                        return true
                    }

                    // Choosing "use" moves on to the retain dialog instead of launching.
                    override fun allowUse(): Boolean {
                        showRetainDialog()
                        return true
                    }
                })
            }
        }

        // 显示对话框
        PopupDialog.Builder(getActivity())
            .hasBlurBg(false)
            .isDestroyOnDismiss(false)
            .hasShadowBg(false)
            .dismissOnTouchOutside(false)
            .setPopupCallback(object : PopupDismissListener {
                override fun onDismiss(popupView: BasePopupView) {
                    listener?.onPopupDismiss()
                }
            })
            .asCustom(vipPopup!!)
            .show()
    }

    private fun showRetainDialog() {
        // 防止多次显示
        if (retainPopup?.isShow() == true) {
            return
        }
        listener?.onPopupShow()
        if (retainPopup == null) {
            retainPopup = CSRetainFaceVideoXPopup(getActivity()).also {
                it.setOnRetainViewClickListener(object :
                    CSRetainFaceVideoXPopup.RetainViewListener {
                    override fun allowUse(): Boolean {
                        checkAndLaunch()
                        return true
                    }

                    override fun allowSave(): Boolean {
                        listener?.onRetainSave()
                        return true
                    }

                })
            }
        }
        // The video info is refreshed from the current bean on every show, so a later setBean is
        // reflected here.
        retainPopup?.setVideoInfo(bean?.materialCoverImage, bean?.userReloadingVideoUrl)

        // 显示对话框
        PopupDialog.Builder(getActivity())
            .hasBlurBg(false)
            .dismissOnTouchOutside(false)
            .hasShadowBg(false)
            .setPopupCallback(object : PopupDismissListener {
                // The video is released on each dismiss and set again by setVideoInfo the next
                // time the popup is shown.
                override fun onDismiss(popupView: BasePopupView) {
                    listener?.onRetainDismiss()
                    retainPopup?.releaseVideo()
                }
            })
            .asCustom(retainPopup!!)
            .show()
    }

    /**
     * Unlike the other two popups, this one triggers no onPopupShow or onPopupDismiss calls.
     */
    private fun showAiaRemindDialog() {
        // 防止多次显示
        if (aiaPopup.isShow()) {
            return
        }
        // 显示对话框
        PopupDialog.Builder(getActivity())
            .dismissOnTouchOutside(false)
            .hasShadowBg(false)
            .asCustom(aiaPopup)
            .show()
    }

    private fun openVipRemindActivity() {
        // pendingType 3 selects the call-show route. Any other value, which from onLaunchResult
        // can only be 4, selects the wallpaper route.
        val route = when (pendingType) {
            3 -> "/auth/SetCallShowVIPRemindActivity"
            else -> "/auth/SetWallPagerVIPRemindActivity"
        }
        // The extras are added after "data", so a "data" key in extras replaces the bean.
        val bundle = bundleOf(
            "data" to bean
        ).apply { extras?.let { putAll(it) } }

        getActivity().startNavigationActivity(route, bundle)
    }

    /**
     * The callback's functionId is reported together with this helper's own bean.
     */
    override fun onSuccess(functionId: Long) {
        listener?.onAuthSuccess(functionId, bean)
    }

    override fun onUnlockFailed() {
        listener?.onAuthFailed("解锁素材失败,请稍后重试")
    }

    override fun onIntegralFailed(functionId: Long, reloadingBean: ReloadingBean?) {
        listener?.onAuthFailed("获取积分信息失败,请稍后重试")
    }

    /**
     * When there are not enough points, a pay activity is opened and its result is routed to
     * onPayResult.
     */
    override fun onIntegralNotEnough(
        functionId: Long,
        info: IntegralInfoBean,
        reloadingBean: ReloadingBean?
    ) {
        requireNotNull(launcher) { "startActivityLauncher can't be null" }
        // functionId 1017 opens CSSetWallPagerPayActivity; any other id opens
        // CSSetCallShowPayActivity.
        val cls = when (functionId) {
            1017L -> CSSetWallPagerPayActivity::class.java
            else -> CSSetCallShowPayActivity::class.java
        }
        val intent = Intent(getActivity(), cls)

        // The bean sent to the pay screen is the callback's reloadingBean, not the field.
        intent.putExtras(
            bundleOf(
                "data" to reloadingBean,
                "integral" to info
            )
        )

        launcher?.launch(intent) {
            onPayResult(functionId, it)
        }
    }

    /**
     * A null message is reported as a failure, and then checkAndLaunch is tried.
     */
    override fun onPayCanceled(functionId: Long, reloadingBean: ReloadingBean?) {
        listener?.onAuthFailed(null)
        requireNotNull(launcher) { "startActivityLauncher can't be null" }
        checkAndLaunch()
    }

    /**
     * Each call unlocks the next queued id. Once the queue is empty, success is reported. For
     * example, with [7], the first call runs makeMaterial(7) and the next one calls onAuthSuccess.
     */
    override fun onNextFunction(functionId: Long, reloadingBean: ReloadingBean?) {
        if (functionIds.isNotEmpty()) {
            val id = functionIds.removeAt(0)
            currentFunctionId = id
            payImpl.makeMaterial(id, bean)
        } else {
            listener?.onAuthSuccess(functionId, reloadingBean)
        }

    }

    override fun onMaterialReceived(reloadingBean: ReloadingBean?) {
        // The bean is cached under lastFunctionId, which lets checkAndLaunch skip the fetch for
        // that id next time.
        AuthLocalManager.putCallShowBean(lastFunctionId(), reloadingBean)
        launchTargetActivity()
    }

    /**
     * 跳转目标Activity
     */
    fun launchTargetActivity() {
        // "functionId" is written into the existing Bundle, so the caller's extras keep it. When
        // extras is null nothing is added and openRoute gets null.
        extras?.putAll(
            bundleOf(
                "functionId" to lastFunctionId()
            )
        )
        // The route opens only if a bean is cached for the id. Its result code is converted to Int
        // and passed to onLaunchResult.
        AuthLocalManager.findCallShowBean(lastFunctionId())?.openRoute(
            getActivity(),
            extras,
            false
        ) { code, data ->
            onLaunchResult(code.toInt(), data)
        }
        // The transition is applied even when no route was opened.
        getActivity().overridePendingTransition(
            R.anim.cs_activity_anim_up_in,
            R.anim.cs_activity_anim_silent
        )
    }

    /**
     * 校验并启动
     */
    private fun checkAndLaunch() {
        // lastFunctionId() throws NoSuchElementException when no id was ever set, so an id must be
        // set first. A missing entry and one stored as null both lead to a new request.
        if (AuthLocalManager.findCallShowBean(lastFunctionId()) == null) {
            // 本地没有缓存数据时先请求
            localImpl.fetchSceneMaterials(1002)
        } else {
            launchTargetActivity()
        }
    }

    /**
     * 支付
     */
    private fun lastFunctionId(): Long =
        functionIds.lastOrNull() ?: currentFunctionId ?: functionIds.last()

    /**
     * This starts the chain. It takes the first queued id as onNextFunction does, and throws
     * NullPointerException when no ids are set.
     */
    fun payNextFunction() {
        if (functionIds.isNotEmpty()) {
            val id = functionIds.removeAt(0)
            currentFunctionId = id
            payImpl.makeMaterial(id, bean)
        } else {
            throw NullPointerException("functionId list can't be empty")
        }
    }

    /**
     * 处理Activity返回结果
     *
     * @param resultCode 结果码
     * @param data 返回数据
     */
    private fun onLaunchResult(resultCode: Int, data: Intent?) {
        when (pendingType) {
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    vipPopup?.dismiss()
                } else {
                    showVipRemindDialog()
                }
            }
            2 -> {
                if (resultCode == Activity.RESULT_OK) {
                    aiaPopup.dismiss()
                } else {
                    showAiaRemindDialog()
                }
            }
            3, 4 -> {
                if (resultCode != Activity.RESULT_OK) {
                    openVipRemindActivity()
                }
            }
        }
        // The listener receives the raw result for every pendingType, after the popup or route
        // handling above.
        listener?.onActivityResult(ActivityResult(resultCode, data))
    }

    /**
     * 处理支付结果
     *
     * @param result result
     */
    private fun onPayResult(functionId: Long, result: ActivityResult) {
        // On success the field bean is reported, not the bean that was sent to the pay activity.
        if (result.resultCode == Activity.RESULT_OK) {
            listener?.onAuthSuccess(functionId, bean)
        } else {
            listener?.onAuthFailed(null)
        }
    }

    /**
     * Returns the held activity. Because of the !!, it throws NullPointerException once the
     * activity has been garbage-collected.
     */
    override fun getActivity(): Activity {
        val ref = activityRef ?: throw NullPointerException(
            "activity can't be null"
        )
        return ref.get()!!
    }
}
