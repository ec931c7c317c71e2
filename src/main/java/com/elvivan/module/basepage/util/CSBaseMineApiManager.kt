/*
 * Lets a Fragment use MinePresenter without implementing MineContract.MineView itself. The manager
 * acts as the view, forwards each call to the presenter and hands results to a MineListener. The
 * host is held by WeakReference. Loading dialogs need a BaseBindingFragment, and only such a
 * host's lifecycle is observed, so onDestroy detaches the presenter only for that kind of host.
 * Requests use the fragment's view lifecycle owner, so they must be made while the fragment's view
 * exists.
 */
package com.elvivan.module.basepage.util

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.elvivan.module.basepage.presenter.MinePresenter
import contract.MineContract
import me.charity.core.base.fragment.BaseBindingFragment
import toast.ToastUtil
import java.lang.ref.WeakReference

class CSBaseMineApiManager(fragment:Fragment) : MineContract.MineView, DefaultLifecycleObserver {

    private var listener: MineListener? = null
    private var fragmentRef: WeakReference<Fragment>? = null
    private var lifecycle: Lifecycle? = null

    /**
     * The cast result is cached on first read. A host that is not a BaseBindingFragment yields
     * null, which turns showLoading, dismissLoading and showMessage into no-ops.
     */
    private val fragmentProvider: Lazy<BaseBindingFragment<*>?> = lazy {
        (fragmentRef?.get()) as? BaseBindingFragment<*>
    }
    private val fragment: BaseBindingFragment<*>? by fragmentProvider

    /**
     * Built on the first forwarded call, not at construction.
     */
    private val presenterProvider = lazy { MinePresenter().apply { attachView(this@CSBaseMineApiManager) } }
    private val presenter: MinePresenter by presenterProvider

    init {
        // Must be set before the first read of fragment below, or the lazy cast would cache null
        // permanently.
        fragmentRef = WeakReference(fragment)
        // Only a BaseBindingFragment host is observed, so the presenter is released with it
        lifecycle = this.fragment?.lifecycle?.apply { addObserver(this@CSBaseMineApiManager) }
    }

    fun checkVersion() {
        presenter.checkVersion()
    }

    fun loadUserInfo() {
        presenter.loadUserInfo()
    }

    fun loadSubscribeStatus() {
        presenter.loadSubscribeStatus()
    }

    fun loadNormalSubscribe(){
        presenter.loadNormalSubscribe()
    }

    fun cancelAccount() {
        presenter.cancelAccount()
    }

    override fun onUserInfo(result: String?) {
        listener?.onUserInfo(result)
    }

    override fun showMessage(message: String, showLoading: Boolean) {
        fragment?.showLoadingDialog(message, showLoading)
    }

    override fun showError(message: String) {
        ToastUtil.show(message)
    }

    override fun showWarning(message: String) {
        ToastUtil.show(message)
    }

    override fun getActivity2(): Activity {
        // This exception fires only once the weak reference is cleared; requireActivity itself
        // throws if the fragment is not attached.
        return fragmentRef?.get()?.requireActivity() ?: throw NullPointerException("fragment can't be null")
    }

    override fun getContext2(): Context {
        return fragmentRef?.get()?.requireContext() ?: throw NullPointerException("fragment can't be null")
    }

    override fun getLifecycleOwner(): LifecycleOwner {
        // viewLifecycleOwner throws while the fragment has no view, for example before
        // onCreateView or after onDestroyView.
        return fragmentRef?.get()?.viewLifecycleOwner ?: throw NullPointerException("fragment can't be null")
    }

    override fun showLoading(msg: String) {
        fragment?.showLoading3(msg)
    }

    override fun dismissLoading() {
        fragment?.dismissLoading3()
    }

    override fun onVersionInfo(result: String) {
        listener?.onVersionInfo(result)
    }

    override fun onSubscribeInfo(result: String?) {
        listener?.onSubscribeInfo(result)
    }

    override fun onSubscribeStatus(result: String) {
        listener?.onSubscribeStatus(result)
    }

    override fun onLogoutSuccess() {
        listener?.onLogoutSuccess()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // If no request was ever made, this read builds the presenter only to detach it.
        presenter.detachView()
        lifecycle?.removeObserver(this)
        lifecycle = null
    }

    fun setListener(listener: MineListener) {
        // Only one listener is kept; results that arrive while none is set are dropped.
        this.listener = listener
    }

    interface MineListener {
        fun onVersionInfo(result: String)
        fun onUserInfo(result: String?)
        fun onSubscribeStatus(result: String)
        fun onSubscribeInfo(result: String?)
        fun onLogoutSuccess()
    }

}
