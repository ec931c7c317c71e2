/*
 * Hosts an injected presenter for the activity's lifetime and implements MvpView by passing
 * loading and message calls to the inherited dialog helpers and to toasts. It also keeps a 1-based
 * page number shared by the SmartRefreshLayout listeners and handlePagingData. A bound listener
 * first resets or advances pageNumber and then calls PagingCallback.loadPage. When the result
 * arrives, the page passes it to handlePagingData, which reads the same pageNumber to choose
 * between replacing and appending. pageNumber therefore must not change between a request and its
 * result.
 */
package me.charity.core.base.activity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import javax.inject.Inject
import me.charity.core.base.mvp.BasePagingBean
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.base.mvp.MvpView
import toast.ts

abstract class BaseMvpActivity<VB : ViewBinding, V : MvpView, P : BasePresenter<V>> : BaseBindingActivity<VB>(), MvpView {

    /**
     * Implemented by the page to fetch one page; the bound listeners call it with pageNumber
     * already updated.
     */
    interface PagingCallback {
        fun loadPage(page: Int)
    }

    /**
     * Must be injected before onCreate attaches it, because reading an unset lateinit throws.
     */
    @Inject
    lateinit var mInternalPresenter: P

    /** The injected presenter, under the name the pages read. */
    val presenter: P get() = mInternalPresenter

    /**
     * Replace-versus-append in handlePagingData and the rollback on failure both depend on this
     * value.
     */
    private var pageNumber: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unchecked cast, so the concrete activity must itself implement V.
        this.mInternalPresenter.attachView(this as V)
    }

    override fun onDestroy() {
        super.onDestroy()
        this.mInternalPresenter.detachView()
    }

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

    fun getPresenterInstance(): P {
        return this.mInternalPresenter
    }

    val currentPage: Int
        get() = pageNumber

    /**
     * Set this before a manual load so that handlePagingData treats the result as that page.
     */
    fun setPageNumber(page: Int) {
        pageNumber = page
    }

    /**
     * Installs pull-to-refresh only, so each pull restarts at page 1 and there is no load-more
     * handler.
     */
    fun bindRefreshListener(mSmartRefreshLayout: SmartRefreshLayout, mPagingCallback: PagingCallback) {
        mSmartRefreshLayout.setOnRefreshListener(onRefreshListener@{
            pageNumber = 1
            mPagingCallback.loadPage(pageNumber)
        })
    }

    fun bindRefreshLoadMoreListener(mSmartRefreshLayout: SmartRefreshLayout, mPagingCallback: PagingCallback) {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNumber = 1
                mPagingCallback.loadPage(pageNumber)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Advanced before the request is made; handlePagingData steps it back if the
                // result is null.
                pageNumber += 1
                mPagingCallback.loadPage(pageNumber)
            }
        })
    }

    /**
     * Example: a null result while on page 3 finishes the footer and drops pageNumber to 2, so the
     * next load-more asks for page 3 again. A null result on page 1 clears the list and closes the
     * header.
     */
    fun <T> handlePagingData(
        mSmartRefreshLayout: SmartRefreshLayout,
        baseQuickAdapter: BaseQuickAdapter<T, *>,
        pageBean: BasePagingBean<T>?
    ) {
        if (pageBean == null) {
            // Failed request: finish the pending animation and step back to the previous page
            if (pageNumber == 1) {
                baseQuickAdapter.setList(null)
                mSmartRefreshLayout.finishRefresh()
            } else {
                mSmartRefreshLayout.finishLoadMore()
            }
            if (pageNumber > 1) {
                pageNumber--
            } else {
                pageNumber = 1
            }
            return
        }
        // Page 1 replaces the list; hasNextPage decides whether the layout is marked as having no
        // more data.
        if (pageNumber == 1) {
            baseQuickAdapter.setList(pageBean.list)
            if (pageBean.hasNextPage()) {
                mSmartRefreshLayout.finishRefresh()
            } else {
                mSmartRefreshLayout.finishRefreshWithNoMoreData()
            }
        } else {
            val incremental = pageBean.list
            // A later page is appended only when it brings items, but its hasNextPage still sets
            // the footer state.
            if (!incremental.isNullOrEmpty()) {
                baseQuickAdapter.addData(incremental)
            }
            if (pageBean.hasNextPage()) {
                mSmartRefreshLayout.finishLoadMore()
            } else {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * Replaces the list and closes the header, leaving pageNumber and the no-more-data state
     * untouched.
     */
    fun <T> setRefreshedList(
        mSmartRefreshLayout: SmartRefreshLayout,
        baseQuickAdapter: BaseQuickAdapter<T, *>,
        items: List<T>?
    ) {
        baseQuickAdapter.setList(items)
        mSmartRefreshLayout.finishRefresh()
    }
}
