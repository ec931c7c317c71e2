/*
 * Wraps BaseSplashPresenter for an Activity as its SplashContract.View. Public methods forward
 * requests to a lazily built presenter, and four view callbacks reach a SplashListener under other
 * names. Callbacks that fire before setListener is called are lost.
 */
package com.elvivan.module.basepage.util

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.elvivan.module.basepage.presenter.BaseSplashPresenter
import contract.SplashContract
import me.charity.core.base.mvp.BaseView

class CSBaseSplashApiManager(activity: Activity) : BaseView(activity), SplashContract.View {

    private val presenterProvider = lazy { BaseSplashPresenter().apply { attachView(this@CSBaseSplashApiManager) } }
    private val presenter: BaseSplashPresenter by presenterProvider

    private var listener: SplashListener? = null

    fun loadVideoFormats() {
        presenter.loadVideoFormats()
    }

    fun loadSceneMaterials() {
        presenter.loadSceneMaterials()
    }

    fun start() {
        // This is a direct call to the presenter's onStart, not a lifecycle event.
        presenter.onStart()
    }

    fun checkAppStoreStatus() {
        presenter.checkAppStoreStatus()
    }

    fun loadRiskAssessment() {
        presenter.loadRiskAssessment()
    }

    fun reportActiveLog() {
        presenter.reportActiveLog()
    }

    fun reportEcpm(cpmString: String?) {
        presenter.reportEcpm(cpmString)
    }

    fun loadVipRoute() {
        presenter.loadVipRoute()
    }

    fun loadBannerMaterials() {
        presenter.loadBannerMaterials()
    }

    /**
     * The mapping used below is initView to onAdStart, goToMain to onAdClick, showLoginPage to
     * onAdClose and onRiskAssessDone to onAdFail.
     */
    override fun initView() {
        listener?.onAdStart()
    }

    override fun goToMain() {
        listener?.onAdClick()
    }

    override fun showLoginPage() {
        listener?.onAdClose()
    }

    override fun onRiskAssessDone() {
        listener?.onAdFail()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // If no request ran first, reading presenter here builds it only to detach it.
        presenter.detachView()
    }

    fun setListener(listener: SplashListener) {
        this.listener = listener
    }

    interface SplashListener {
        fun onAdStart()
        fun onAdClick()
        fun onAdClose()
        fun onAdFail()
    }
}
