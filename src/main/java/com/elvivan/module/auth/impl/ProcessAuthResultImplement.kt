/*
 * Routes an authorization result code for a locked function to the host callback, either reporting
 * cancel, success or failure at once or starting an unlock path first. onAuthResult stores the
 * function id, ad placement, bean and material fields on the instance, and later steps read them
 * from there, so a new result replaces what a pending request or ad listener will use.
 * handleUnlockRequest picks a rewarded-ad popup, a points exchange or a points recommendation from
 * the bean's flags. The ad popup needs a wall-pager entry cached in AuthLocalManager, fetched
 * through ReloadingListPresenter when missing, and closing the ad after a reward posts the
 * exchange with useType ads.
 */
package com.elvivan.module.auth.impl

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import gl.text.RewardAdHolder
import adcallback.RewardCallback
import app.ad.AdFactory
import manager.AdManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import authflow.AuthRepository
import authflow.AuthResultCallbackHost
import com.blankj.utilcode.util.GsonUtils
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.module.auth.bean.AuthCommonBean
import com.elvivan.module.auth.util.AuthLocalManager
import com.elvivan.module.auth.widget.dialog.CSVIPOpenRewardAdvXPopup
import com.rxjava.rxlife.lifeOnMain
import com.lxj.xpopup.XPopup
import bean.IntegralInfoBean
import me.charity.core.base.activity.BaseBindingActivity
import reloading.AuthActivityHost
import rewardhelper.RewardAdHelper
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toObservableResponse
import toast.ToastUtil

class ProcessAuthResultImplement(
    private val callback: AuthResultCallbackHost
) : AuthRepository {

    /**
     * Context of the latest onAuthResult call, read later by network callbacks and ad listeners;
     * nothing clears it between calls.
     */
    private var functionId: Long = 0L
    private var adPlacement: String? = null
    private var authBean: AuthCommonBean? = null
    private var adCompleted = false
    private var materialId: String? = null
    private var templateId: String? = null
    private var extend: String? = null

    /**
     * 处理鉴权结果
     */
    override fun onAuthResult(
        functionId: Long,
        authResultCode: Int,
        authCommonBean: AuthCommonBean?,
        adPosition: String?,
        materialId: String?,
        templateId: String?,
        extend: String?,
        extras: Bundle?
    ) {
        this.functionId = functionId
        this.adPlacement = adPosition
        this.authBean = authCommonBean
        this.materialId = materialId
        this.templateId = templateId
        this.extend = extend
        // The failed code in the extras decides how a locked function is handled
        val failedCode = extras?.getInt("cs_auth_failed_code") ?: 0
        // Codes match exactly: seven listed codes cancel, three others start unlock or ad paths, 0
        // reports success, and any other value reports failure.
        when (authResultCode) {
            1010600001,
            1010600002,
            1010600003,
            1010600004,
            1010600005,
            1010600006,
            1010600007 -> {
                callback.onAuthCancelled()
            }

            1010600008 -> {
                // With no extras the code is 0, so the material unlock runs; failedCode 1 cancels,
                // and any other value calls nothing on the callback.
                when (failedCode) {
                    0 -> {
                        unlockMaterial()
                    }

                    1 -> {
                        callback.onAuthCancelled()
                    }
                }
            }

            1010600009 -> {
                exchangeFunction()
            }

            1010600010 -> {
                showRewardAd()
            }

            0 -> {
                callback.onAuthSuccess()
            }

            else -> {
                callback.onAuthFailed()
            }
        }
    }

    /**
     * Parses authJson with Gson and delegates; a null string or a parse exception gives a null
     * bean, which handleUnlockRequest turns into a cancel.
     */
    override fun onAuthResultJson(
        functionId: Long,
        authResultCode: Int,
        authJson: String?,
        adPosition: String?,
        materialId: String?,
        templateId: String?,
        extend: String?,
        extras: Bundle?
    ) {
        var authCommonBean:AuthCommonBean?=null
        try {
            if (authJson != null) {
                authCommonBean = GsonUtils.fromJson(authJson, AuthCommonBean::class.java)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        onAuthResult(functionId, authResultCode, authCommonBean, adPosition,materialId, templateId, extend, extras)
    }

    private fun showRewardAd() {
        // Does nothing while the host is finishing; the empty completion lambda means no callback
        // method runs after the ad.
        if (callback.isFinishing()) return
        RewardAdHelper.show(callback.getActivity()) { }
    }

    private fun unlockMaterial() {
        handleUnlockRequest(true)
    }

    private fun exchangeFunction() {
        handleUnlockRequest(false)
    }

    /**
     * useAds is checked before useIntegral, so a bean with both flags goes to the ad popup. With
     * enough points, material unlocks post to the material endpoint and function unlocks to the
     * exchange endpoint, both with useType integral; too few points requests a recommended offer
     * instead. No bean, or neither flag set, cancels.
     */
    private fun handleUnlockRequest(isMaterial: Boolean) {
        val authCommonBean = authBean
        if (authCommonBean == null) {
            callback.onAuthCancelled()
            return
        }
        if (authCommonBean.useAds) {
            prepareRewardPopup()
            return
        }
        if (authCommonBean.useIntegral) {
            if (authCommonBean.integralEnough) {
                if (isMaterial) {
                    requestMaterialUnlock(functionId, "integral", materialId, templateId, extend)
                } else {
                    requestExchange(functionId, "integral")
                }
                return
            }
            requestIntegralRecommend()
            return
        }
        callback.onAuthCancelled()
    }

    /**
     * Both outcomes dismiss the loading dialog; only success reaches the callback, while failure
     * just toasts. lifeOnMain needs the activity to be a LifecycleOwner and ties the subscription
     * to its lifecycle.
     */
    private fun requestExchange(functionId: Long, useType: String) {
        getBindingActivity()?.showLoading2("")
        RxHttp.postJson("/open/common/exchange/function")
            .add("functionId", functionId)
            .add("useType", useType)
            .toObservableResponse<String>()
            .lifeOnMain(callback.getActivity() as LifecycleOwner)
            .subscribe({ _ ->
                getBindingActivity()?.dismissLoading2()
                callback.onExchangeSuccess()
            }, {
                getBindingActivity()?.dismissLoading2()
                ToastUtil.show("兑换失败，请稍后重试")
            })
    }

    /**
     * The cast yields null only when getActivity returns null; an activity of another type throws
     * ClassCastException.
     */
    private fun getBindingActivity(): BaseBindingActivity<*>? {
        return callback.getActivity() as BaseBindingActivity<*>?
    }

    /**
     * Built on first access, so one ad holder and one listener serve every later popup click on
     * this instance; a null holder from the factory makes loadAd a no-op.
     */
    private val adManagerLazy = lazy {
        AdFactory.getBannerAd(callback.getActivity() as FragmentActivity)?.also {
            it.setCallback(object : RewardCallback {

                // Set by onRewardArrived and read on close; it keeps its last value across ads
                // shown through the same holder.
                private var rewarded: Boolean = false

                override fun onVideoShow() {
                    // Dismisses the loading shown by the popup's left button once the video
                    // appears.
                    getBindingActivity()?.dismissLoading2()

                }

                override fun onError(code: Int, errorMsg: String) {
                    getBindingActivity()?.dismissLoading2()
                    ToastUtil.show("视频加载失败，请稍后重试！")
                }

                override fun onAdClose() {
                    // The exchange only runs if onRewardArrived(true) came before the close.
                    // Otherwise the user is told to watch the whole video.
                    if (rewarded) {
                        requestExchange(functionId, "ads")
                    } else {
                        ToastUtil.show("亲~完整观看视频才能使用哦！")
                    }
                }

                override fun onVideoCached() {
                }

                override fun onVideoError(error: String) {
                    getBindingActivity()?.dismissLoading2()
                    ToastUtil.show("视频加载失败，请稍后重试！")
                }

                override fun onRewardArrived(rewarded: Boolean) {
                    this.rewarded = rewarded
                }
            })


        }
    }

    private val adManager: RewardAdHolder?
        get() = adManagerLazy.value

    /**
     * Asks for a points offer sized by integralAmount; handleUnlockRequest already checked the
     * bean is non-null. Result and error both go straight to the callback.
     */
    private fun requestIntegralRecommend() {
        RxHttp.get("/open/common/integral/get/recommend")
            .add("num", authBean!!.integralAmount)
            .toObservableResponse<IntegralInfoBean>()
            .lifeOnMain(callback.getActivity() as LifecycleOwner)
            .subscribe({
                callback.onIntegralRecommended(it)
            }, {
                callback.onIntegralRecommendFailed(it)
            })
    }

    /**
     * Without a cached wall-pager entry it cancels. Only the resolved route /auth/reward_xpopup
     * opens the popup; any other route reports onPopupNotSupported.
     */
    private fun showRewardPopup() {
        val wallPagerBean = AuthLocalManager.findWallPagerBean(functionId)
        if (wallPagerBean == null) {
            callback.onAuthCancelled()
            return
        }
        val routePath = AuthLocalManager.findWallPagerBean(functionId)!!
            .resolvedRoutePath


        if ("/auth/reward_xpopup" == routePath) {
            val rewardAdPopup = CSVIPOpenRewardAdvXPopup(callback.getActivity())
            // Images come from query parameters of the raw routePath, not the resolved one; a
            // missing parameter is passed as null.
            val uri =
                Uri.parse(AuthLocalManager.findWallPagerBean(functionId)!!.routePath)
            if (uri != null) {
                rewardAdPopup.setImages(
                    uri.getQueryParameter("bg_image"),
                    uri.getQueryParameter("left_button_image"),
                    uri.getQueryParameter("right_button_image")
                )
            }
            rewardAdPopup.setListener(object : CSVIPOpenRewardAdvXPopup.RewardAdvListener {
                override fun onLeftSelected() {
                    getBindingActivity()?.showLoading2("")

                    // An empty placement from the auth result falls back to the provider's
                    // configured reward placement.
                    if (adPlacement.isNullOrEmpty()){
                        adPlacement = AdManager.provider()?.config?.rewardAdPlacement
                        adPlacement?.takeIf { it.isNotEmpty() }?.let {
                            adPlacement = it
                        }
                    }
                    // Loads the reward ad; the close handler in adManagerLazy then decides whether
                    // the exchange runs.
                    adManager?.loadAd(adPlacement!!)
                }

                override fun onRightSelected() {
                    callback.onAuthCancelled()
                }
            })
            // Back press and outside taps can't dismiss the popup, so the user has to pick one of
            // the two buttons.
            XPopup.Builder(callback.getActivity())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(rewardAdPopup)
                .show()
            return
        }
        callback.onPopupNotSupported()
    }

    /**
     * Uses the cached entry if present; otherwise fetches scene materials, caches whatever
     * arrives, null included, and calls showRewardPopup, which cancels if the lookup still finds
     * nothing.
     */
    private fun prepareRewardPopup() {
        if (AuthLocalManager.findWallPagerBean(functionId) != null) {
            showRewardPopup()
            return
        }

        val presenterReloading = ReloadingListPresenter(object : AuthActivityHost {
            override fun getActivity(): Activity {
                return callback.getActivity()
            }

            override fun onMaterialReceived(bean: ReloadingBean?) {
                AuthLocalManager.putWallPagerBean(functionId, bean)
                showRewardPopup()
            }
        })
        presenterReloading.fetchSceneMaterials(
            1055,
            functionId
        )
    }


    /**
     * Shows no loading dialog, unlike requestExchange; success reports onAuthSuccess and errors go
     * to onMaterialUnlockFailed.
     */
    private fun requestMaterialUnlock(
        functionId: Long,
        useType: String,
        materialId: String?,
        templateId: String?,
        extend: String?
    ) {
        RxHttp.postJson("/open/common/exchange/material")
            .add("materialId", materialId)
            .add("useType", useType)
            .add("functionId", functionId)
            .add("templateId", templateId)
            .add("extend", extend)
            .toObservableResponse<String>()
            .lifeOnMain(callback.getActivity() as LifecycleOwner)
            .subscribe({
                callback.onAuthSuccess()
            }, {
                callback.onMaterialUnlockFailed(it)
            })
    }
}
