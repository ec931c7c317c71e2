/*
 * Requests a splash ad sized to the screen and forwards its load, render, show, click and close
 * events to a caller-set SplashAdCallback. loadAd rebuilds both listener objects and calls
 * loadSplashAd with a timeout value of 6000. The ad is stored and given the display listener only
 * on render success, so show, click and close events can flow only after that step. There is no
 * show method: the caller gets the rendered ad through onSplashRenderSuccess or the splashAd
 * property. bindLifecycle ties release to the owner's onDestroy.
 */
package com.elvivan.gromore

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk

class GMSplashADManager : DefaultLifecycleObserver {

    private var splashAdListener: TTAdNative.CSJSplashAdListener? = null
    private var splashListener: CSJSplashAd.SplashAdListener? = null
    private var loadCallback: SplashAdCallback? = null
    var splashAd: CSJSplashAd? = null
        private set
    private var lifecycle: Lifecycle? = null


    private fun initListeners() {
        splashAdListener = object : TTAdNative.CSJSplashAdListener {

            // The ad is only forwarded here, not kept, so splashAd keeps its previous value until
            // rendering succeeds.
            override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
                //广告物料加载成功的回调
                loadCallback?.onSplashLoadSuccess(ad)
            }

            override fun onSplashLoadFail(error: CSJAdError?) {
                //广告物料加载失败的回调
                loadCallback?.onSplashLoadFail(error)
            }

            // Stores the ad and attaches splashListener, which the same initListeners call has
            // already created, so the display events below reach loadCallback.
            override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
                //广告图片或者视频加载成功的回调
                splashAd = ad
                splashAd?.setSplashAdListener(splashListener)
                loadCallback?.onSplashRenderSuccess(ad)
            }

            // The failed ad is passed on, but it is neither stored nor destroyed here.
            override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
                //广告图片或者视频加载失败的回调
                loadCallback?.onSplashRenderFail(ad, error)
            }

        }
        splashListener = object : CSJSplashAd.SplashAdListener {
            override fun onSplashAdShow(ad: CSJSplashAd?) {
                //广告显示的回调
                loadCallback?.onSplashAdShow(ad)
            }

            override fun onSplashAdClick(ad: CSJSplashAd?) {
                //广告点击的回调
                loadCallback?.onSplashAdClick(ad)

            }

            // closeType is passed through exactly as the SDK supplies it.
            override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
                //广告关闭的回调
                loadCallback?.onSplashAdClose(ad, closeType)
            }

        }
    }

    fun bindLifecycle(lifecycleRegistry: Lifecycle) {
        this.lifecycle = lifecycleRegistry
        lifecycleRegistry.addObserver(this)
    }

    /**
     * Destroys the rendered ad's mediation resources, drops the listeners and the callback, and
     * unregisters from the lifecycle; any later SDK event then reaches no callback.
     */
    fun release() {
        splashAd?.mediationManager?.destroy()
        splashAdListener = null
        splashListener = null
        loadCallback = null
        lifecycle?.removeObserver(this)
        lifecycle = null
    }

    fun loadAd(activity: Activity, adUnitId: String?) {
        // The accepted size is the full screen width by the screen height minus 134 dp in pixels.
        // For example, a 2400 px tall screen at density 3 gives 2400 − 402 = 1998 px of height.
        val width = ScreenUtils.getScreenWidth()
        // The accepted image height is ScreenUtils.getScreenHeight() minus SizeUtils.dp2px(134f).
        val height: Int = ScreenUtils.getScreenHeight() - SizeUtils.dp2px(134f)

        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(adUnitId)
            .setImageAcceptedSize(width, height)
            .build()
        val ttAdNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        // The listeners are created before the load, so the SDK receives a non-null
        // splashAdListener, and splashListener already exists when render success attaches it.
        initListeners()
        ttAdNative.loadSplashAd(adSlot, splashAdListener, 6000)
    }

    fun setSplashAdCallback(onGMSplashAdLoadCallback: SplashAdCallback) {
        loadCallback = onGMSplashAdLoadCallback
    }

    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }

    /**
     * Every method is abstract, so each implementation must override all seven.
     */
    interface SplashAdCallback {
        fun onSplashLoadSuccess(ad: CSJSplashAd?)

        fun onSplashLoadFail(error: CSJAdError?)

        fun onSplashRenderSuccess(ad: CSJSplashAd?)

        fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?)

        fun onSplashAdShow(ad: CSJSplashAd?)

        fun onSplashAdClick(ad: CSJSplashAd?)

        fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int)
    }
}
