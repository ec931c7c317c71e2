package me.charity.core.base.mvp

open class BasePresenter<V :MvpView> :MvpPresenter<V>{

    private var view: V? = null

    override fun detachView() {
        this.view = null
    }

    override fun attachView(view: V) {
        this.view = view
    }

    /**
     * Throws NullPointerException before attachView or after detachView.
     */
    fun getView(): V {
        return this.view!!
    }
}
