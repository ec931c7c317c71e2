/*
 * Wraps a splash ad manager so that its events become SplashCallback calls. The manager is built
 * on first use of manager and tied to the activity lifecycle. A caller sets the callback and calls
 * loadAd. After onRenderSuccess, showSplash places the ad in a container, and destroy releases it.
 */
package com.elvivan.gromore.adapter

import ad.SplashAdHolder
import adcallback.AdCallback
import adcallback.SplashCallback
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.elvivan.gromore.GMSplashADManager

class SplashAdapter(val activity: FragmentActivity) : SplashAdHolder, AdapterBase {

    private var callback: SplashCallback? = null

    private val managerLazy = lazy {
        GMSplashADManager().apply {
            bindLifecycle(activity.lifecycle)
            setSplashAdCallback(object : GMSplashADManager.SplashAdCallback {

                // Only the first load or render failure is reported
                private var failureReported = false

                override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
                    // Passing the adapter itself lets the listener call showSplash on it once
                    // rendering has finished.
                    callback?.onRenderSuccess(this@SplashAdapter)

                }

                override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
                    callback?.onAdClose()

                }

                // Load success is not forwarded, so the callback learns that an ad is ready only
                // through onRenderSuccess.
                override fun onSplashLoadSuccess(ad: CSJSplashAd?) {

                }

                override fun onSplashAdClick(ad: CSJSplashAd?) {
                    callback?.onAdClicked()
                }

                override fun onSplashAdShow(ad: CSJSplashAd?) {
                    // When the ad or its mediation data is missing, both show reports fall back to
                    // "0" for eCPM, and the channel falls back to "-1".
                    callback?.onAdShowEcpm(ad?.mediationManager?.showEcpm?.ecpm ?: "0")
                    callback?.onSplashShow(
                        ad?.mediationManager?.showEcpm?.ecpm ?: "0",
                        ad?.mediationManager?.showEcpm?.channel ?: "-1"
                    )

                }

                override fun onSplashLoadFail(error: CSJAdError?) {
                    if (!failureReported) {
                        failureReported = true
                        callback?.onError(
                            error?.code ?: -1,
                            error?.msg ?: "未知错误"
                        )
                    }
                }

                override fun onSplashRenderFail(
                    ad: CSJSplashAd?,
                    error: CSJAdError?
                ) {
                    if (!failureReported) {
                        failureReported = true
                        callback?.onError(
                            error?.code ?: -1,
                            error?.msg ?: "未知错误"
                        )
                    }

                }

            })
        }
    }

    val manager by managerLazy

    override fun setCallback(callback: AdCallback) {
        this.callback = callback as SplashCallback
    }

    override fun loadAd(placementId: String) {
        manager.loadAd(activity, placementId)

    }

    override fun showSplash(group: ViewGroup?) {
        // If no splash ad is present yet, this does nothing.
        manager.splashAd?.showSplashView(group)
    }

    override fun destroy() {
        // The callback is cleared before release so that no events reach it during teardown.
        // Because manager is lazy, calling destroy before loadAd still creates a manager only to
        // release it.
        callback = null
        manager.release()
    }
}
