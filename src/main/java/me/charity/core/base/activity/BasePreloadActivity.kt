/*
 * Combines the presenter lifecycle with paging that requests the next page both on pull-up and in
 * advance while the user scrolls. The refresh, load-more and scroll listeners all go through
 * requestPage. requestPage bumps pageNumber, copies it into preloadedPage to block duplicate
 * requests while one is pending, and calls the subclass's onLoadPage. The subclass hands the
 * answer to onPagingResult, which either rolls the page back or applies it through
 * applyPagingBean. Either path reopens requests by setting preloadedPage to pageNumber - 1.
 * noMoreData, taken from hasNextPage, stops scroll preloading after the last page.
 */
package me.charity.core.base.activity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import javax.inject.Inject
import me.charity.core.base.mvp.BasePagingBean
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.base.mvp.MvpView
import toast.ts

abstract class BasePreloadActivity<VB : ViewBinding, V : MvpView, P : BasePresenter<V>, T> :
    BaseBindingActivity<VB>(), MvpView {

    @Inject
    lateinit var mInternalPresenter: P

    /**
     * 1-based number of the page last requested or shown.
     */
    private var pageNumber: Int = 1
    // Page last requested while its result is pending; pageNumber - 1 once answered
    private var preloadedPage = 0
    /**
     * While this is true, the scroll listener never preloads; an error clears it so scrolling can
     * retry.
     */
    private var noMoreData = false
    /**
     * A threshold check runs only when this position changes, so repeated onScrolled calls at one
     * position do not request again.
     */
    private var lastVisiblePosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mInternalPresenter.attachView(this as V)
        // Calls getRefreshLayout and getRecyclerView, so the subclass must return ready views by
        // this point.
        setupListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        mInternalPresenter.detachView()
        // Removing the listener stops scrolling from reaching requestPage after destroy.
        getRecyclerView().removeOnScrollListener(preloadScrollListener)
    }

    override fun onPause() {
        super.onPause()
        // Closes any header or footer animation still open when the page leaves the foreground.
        getRefreshLayout().closeHeaderOrFooter()
    }

    abstract fun onLoadPage(page: Int)
    abstract fun getAdapter(): BaseQuickAdapter<T, *>
    abstract fun getRecyclerView(): RecyclerView
    abstract fun getRefreshLayout(): SmartRefreshLayout
    /**
     * Example: with 30 items, a last visible position of 20 gives 10, which does not trigger;
     * position 21 gives 9 < 10 and requests the next page.
     */
    open fun getPreloadThreshold(): Int = 10

    fun setupListeners() {
        getRefreshLayout().setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                requestPage(reset = true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                requestPage(reset = false)
            }
        })
        getRecyclerView().addOnScrollListener(preloadScrollListener)
    }

    // Requests the next page once fewer than getPreloadThreshold() items remain below the last visible one
    private val preloadScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager
            when (layoutManager) {
                is LinearLayoutManager -> {
                    if (lastVisiblePosition != layoutManager.findLastVisibleItemPosition() && !noMoreData) {
                        lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                        if (getAdapter().itemCount - lastVisiblePosition < getPreloadThreshold()) {
                            requestPage(reset = false)
                        }
                    }
                }
                is GridLayoutManager -> {
                    if (lastVisiblePosition != layoutManager.findLastVisibleItemPosition()) {
                        lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                        if (getAdapter().itemCount - lastVisiblePosition < getPreloadThreshold() && !noMoreData) {
                            requestPage(reset = false)
                        }
                    }
                }
                is StaggeredGridLayoutManager -> {
                    // Passing null lets the manager allocate the array, with one entry per span;
                    // the last span's entry is used.
                    val positions = layoutManager.findLastCompletelyVisibleItemPositions(null)
                    val lastPosition = positions.lastOrNull()
                    if (lastPosition != null && lastVisiblePosition != lastPosition && !noMoreData) {
                        lastVisiblePosition = lastPosition
                        if (getAdapter().itemCount - lastVisiblePosition < getPreloadThreshold()) {
                            requestPage(reset = false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Trace: after page 2 is answered, preloadedPage is 1. A load-more sets both values to 3 and
     * calls onLoadPage(3). Further scrolls then return at the guard until applyPagingBean or
     * onPagingError sets preloadedPage back to 2.
     */
    private fun requestPage(reset: Boolean) {
        LogUtils.d(pageNumber, preloadedPage)
        // The current page is still being requested; a refresh then only closes its header.
        if (pageNumber == preloadedPage) {
            if (reset) getRefreshLayout().finishRefresh()
            return
        }
        if (reset) {
            // Once past the guard, a refresh restarts at page 1 with preloadedPage at 0.
            pageNumber = 1
            preloadedPage = 0
        } else {
            pageNumber = pageNumber.inc()
            preloadedPage = pageNumber
        }
        onLoadPage(pageNumber)
    }

    /**
     * Puts the pair into the answered state, so the next requestPage is not blocked.
     */
    fun setPageNumber(page: Int) {
        pageNumber = page
        preloadedPage = page - 1
    }

    fun onPagingResult(pageBean: BasePagingBean<T>?) {
        if (pageBean == null) {
            onPagingError()
            return
        }
        applyPagingBean(pageBean)
    }

    /**
     * Example: a failed load of page 3 leaves pageNumber 2 and preloadedPage 1, so the next
     * request asks for page 3 again. A failure on page 1 stays at 1 with preloadedPage 0.
     */
    fun onPagingError() {
        noMoreData = false
        pageNumber = if (pageNumber > 1) pageNumber.dec() else 1
        preloadedPage = pageNumber - 1
        getRefreshLayout().closeHeaderOrFooter()
    }

    fun applyPagingBean(pageBean: BasePagingBean<T>?) {
        // Set before the null check, so even a null bean unblocks requestPage.
        preloadedPage = pageNumber - 1
        if (pageBean == null) return
        // Page 1 replaces the list, while later pages append non-empty lists. In both cases
        // hasNextPage sets noMoreData and chooses the finishing call.
        if (pageNumber == 1) {
            getAdapter().setList(pageBean.list)
            if (pageBean.hasNextPage()) {
                noMoreData = false
                getRefreshLayout().finishRefresh()
            } else {
                noMoreData = true
                getRefreshLayout().finishRefreshWithNoMoreData()
            }
        } else {
            val incremental = pageBean.list
            if (!incremental.isNullOrEmpty()) {
                getAdapter().addData(incremental)
            }
            if (pageBean.hasNextPage()) {
                noMoreData = false
                getRefreshLayout().finishLoadMore()
            } else {
                noMoreData = true
                getRefreshLayout().finishLoadMoreWithNoMoreData()
            }
        }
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

    val presenterInstance: P
        get() = mInternalPresenter

    val currentPage: Int
        get() = pageNumber
}
