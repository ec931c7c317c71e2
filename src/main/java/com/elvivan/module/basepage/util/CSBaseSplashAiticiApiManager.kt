/*
 * Wraps SplashPresenter for an Activity. Each public method forwards one request unchanged to a
 * presenter built lazily with this manager attached as its SplashMvp.SplashView. Five view
 * callbacks are passed to a SplashAiticiListener under different names, so a listener method's
 * name does not tell which view callback fired. onDestroy detaches the presenter.
 */
package com.elvivan.module.basepage.util

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.elvivan.module.basepage.presenter.SplashPresenter
import contract.SplashMvp
import me.charity.core.base.mvp.BaseView

class CSBaseSplashAiticiApiManager(activity: Activity) : BaseView(activity), SplashMvp.SplashView {

    private val presenterProvider = lazy { SplashPresenter().apply { attachView(this@CSBaseSplashAiticiApiManager) } }
    private val presenter: SplashPresenter by presenterProvider

    /**
     * Callbacks that fire before setListener is called are dropped.
     */
    private var listener: SplashAiticiListener? = null

    fun loadVideoFormat() {
        presenter.loadVideoFormat()
    }

    fun loadSceneMaterials() {
        presenter.loadSceneMaterials()
    }

    fun checkAppStoreStatus() {
        presenter.checkAppStoreStatus()
    }

    fun checkLoginStatus() {
        presenter.checkLoginStatus()
    }

    fun checkRiskTrial() {
        presenter.checkRiskTrial()
    }

    fun reportActiveLog() {
        presenter.reportActiveLog()
    }

    fun reportEcpm(cpmString: String?) {
        // cpmString may be null and is passed through unchanged.
        presenter.reportEcpm(cpmString)
    }

    fun loadGoodsList() {
        presenter.loadGoodsList()
    }

    fun loadUserInfo() {
        presenter.loadUserInfo()
    }

    fun loadVipJumpRoute() {
        presenter.loadVipJumpRoute()
    }

    fun loadSplashBackground() {
        presenter.loadSplashBackground()
    }

    /**
     * The mapping used below is onLoginCheckStart to onAdStart, onAdConfigLoaded to onAdClick,
     * onNotLoggedIn to onAdClose, onRiskAssessed to onAdShow and goNext to onAdFail.
     */
    override fun onLoginCheckStart() {
        listener?.onAdStart()
    }

    override fun onAdConfigLoaded() {
        listener?.onAdClick()
    }

    override fun onNotLoggedIn() {
        listener?.onAdClose()
    }

    override fun onRiskAssessed() {
        listener?.onAdShow()
    }

    override fun goNext() {
        listener?.onAdFail()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // If no request ran first, reading presenter here builds it only to detach it.
        presenter.detachView()
    }

    fun setListener(listener: SplashAiticiListener) {
        this.listener = listener
    }

    interface SplashAiticiListener {
        fun onAdStart()
        fun onAdClick()
        fun onAdClose()
        fun onAdFail()
        fun onAdShow()
    }
}
