package me.charity.core.base.activity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.base.mvp.MvpView
import toast.ts

/**
 * Base activity with several presenters: the subclass lists them in createPresenters, each is
 * attached to this activity as its view in onCreate and detached in onDestroy, and getPresenter
 * finds one by its class.
 */
abstract class BaseMutableMvpActivity<VB : ViewBinding, V : MvpView> : BaseBindingActivity<VB>(), MvpView {

    abstract fun createPresenters(): List<BasePresenter<V>>

    /** The presenters by class name. */
    val mPresenterMap: Map<String, BasePresenter<V>> by lazy { createPresenters().associateBy { it.javaClass.name } }

    inline fun <reified T> getPresenter(): T? = mPresenterMap[T::class.java.name] as? T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is unchecked, so every subclass must also implement V.
        mPresenterMap.values.forEach { it.attachView(this as V) }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenterMap.values.forEach { it.detachView() }
    }

    /** Flags of pages that turn off swiping back; no swipe-back is installed here. */
    open fun shouldDisableSwipeBack(): Boolean = false

    open fun shouldDisableGesture(): Boolean = false

    override fun getLifecycleOwner(): LifecycleOwner = this

    override fun getActivity2(): Activity = this

    override fun getContext2(): Context = this

    override fun showLoading(msg: String) {
        showLoading2(msg)
    }

    override fun dismissLoading() {
        dismissLoading2()
    }

    override fun showMessage(msg: String, safe: Boolean) {
        showLoadingDialog(msg, safe)
    }

    override fun showError(message: String) {
        message.ts()
    }

    override fun showWarning(message: String) {
        message.ts()
    }
}
