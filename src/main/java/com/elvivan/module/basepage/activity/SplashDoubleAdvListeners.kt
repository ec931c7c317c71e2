package com.elvivan.module.basepage.activity

import ad.SplashAdHolder
import adcallback.SplashCallback
import androidx.lifecycle.Lifecycle
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import com.elvivan.module.basepage.util.CSBaseSplashApiManager
import me.charity.core.ext.setVisibleOrGone

/*
 * The listeners that BaseSplashDoubleAdvBindingActivity names: the start-up manager's events, the
 * timeouts of its ad loads and fallbacks, and its first two ads (both on the first slot). The third
 * and fourth ads are SplashThirdCallback and SplashFourthCallback.
 */

/** The manager's events go to the page's steps, as on the other splash pages. */
internal fun apiListener(activity: BaseSplashDoubleAdvBindingActivity<*>) = object : CSBaseSplashApiManager.SplashListener {
    override fun onAdStart() = activity.onSplashStart()
    override fun onAdClick() = activity.onLoginSuccess()
    override fun onAdClose() = activity.openWebPage()
    override fun onAdFail() = activity.onGuideNext()
}

/** A load or fallback that runs out leaves the splash while the page is in front. */
private fun leaveWhenResumed(activity: BaseSplashDoubleAdvBindingActivity<*>) = object : CountDownTimer.TimerListener {
    override fun onFinish() {
        if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) activity.goToNextPage()
    }
}

internal fun timerListenerA(activity: BaseSplashDoubleAdvBindingActivity<*>) = leaveWhenResumed(activity)
internal fun timerListenerB(activity: BaseSplashDoubleAdvBindingActivity<*>) = leaveWhenResumed(activity)
internal fun timerListenerC(activity: BaseSplashDoubleAdvBindingActivity<*>) = leaveWhenResumed(activity)
internal fun timerListenerD(activity: BaseSplashDoubleAdvBindingActivity<*>) = leaveWhenResumed(activity)
internal fun timerListenerE(activity: BaseSplashDoubleAdvBindingActivity<*>) = leaveWhenResumed(activity)
internal fun timerListenerF(activity: BaseSplashDoubleAdvBindingActivity<*>) = leaveWhenResumed(activity)

private fun show(activity: BaseSplashDoubleAdvBindingActivity<*>, holder: SplashAdHolder?) {
    activity.splashAdView()?.removeAllViews()
    activity.splashAdContainer()?.setVisibleOrGone(false)
    holder?.showSplash(activity.splashAdView())
}

/**
 * The first ad: shown once loaded while the page is in front (else onResume shows it), which loads
 * the second; when it closes, the second shows if it is in, else the third slot is asked for.
 */
internal fun holderListenerB(activity: BaseSplashDoubleAdvBindingActivity<*>) = object : SplashCallback {
    override fun onRenderSuccess(ad: SplashAdHolder) {
        activity.timerA.cancel()
        activity.resumeFirstAd = true
        if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
            show(activity, activity.holderB)
            activity.startLoadAdB()
        }
    }

    override fun onSplashShow(ecpm: String, channel: String) {
        activity.timerE.cancel()
        activity.resumeFirstAd = false
        activity.apiManager.reportEcpm(ecpm)
        activity.onAdReady()
    }

    override fun onError(code: Int, msg: String) {
        activity.timerA.cancel()
        activity.firstAdClosed = true
        activity.requestSplashAd3()
    }

    override fun onAdClose() {
        activity.timerE.cancel()
        activity.resumeFirstAd = false
        activity.firstAdClosed = true
        activity.holderB?.destroy()
        if (activity.adReady) show(activity, activity.holderC) else activity.requestSplashAd3()
    }
}

/** The second ad: waits for the first to close, then shows; when it ends, the third slot is asked for. */
internal fun holderListenerC(activity: BaseSplashDoubleAdvBindingActivity<*>) = object : SplashCallback {
    override fun onRenderSuccess(ad: SplashAdHolder) {
        activity.timerB.cancel()
        activity.adReady = true
        if (activity.firstAdClosed && activity.lifecycle.currentState == Lifecycle.State.RESUMED) show(activity, activity.holderC)
    }

    override fun onSplashShow(ecpm: String, channel: String) {
        activity.adReady = false
        activity.apiManager.reportEcpm(ecpm)
        activity.onAdReady()
    }

    override fun onError(code: Int, msg: String) {
        activity.timerB.cancel()
        activity.adReady = false
        if (activity.firstAdClosed) activity.requestSplashAd3()
    }

    override fun onAdClose() {
        activity.holderC?.destroy()
        activity.requestSplashAd3()
    }
}
