/*
 * Keeps the view between attachView and detachView; reading view outside that window throws
 * NullPointerException.
 */
package me.charity.core.base.mvp

open class BasePresenter<V :MvpView> :MvpPresenter<V>{

    private var mView: V? = null

    override fun detachView() {
        this.mView = null
    }

    override fun attachView(view: V) {
        this.mView = view
    }

    val view: V get() {
        return this.mView!!
    }
}
