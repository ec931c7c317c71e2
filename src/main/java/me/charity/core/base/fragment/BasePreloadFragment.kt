/*
 * Base fragment for MVP lists that load pages both through SmartRefreshLayout gestures and by
 * preloading when the user scrolls near the end of the RecyclerView. Subclasses supply the
 * adapter, the two views and loadData; the base decides when to call loadData and which page
 * number to pass. pageNumber and preloadIndex together act as an in-flight guard: loadNextPage
 * marks a request by making them equal, and handleData clears the mark when the result arrives.
 * noMoreData, set from hasNextPage, stops scroll preloading after the last page, and a null result
 * rolls the page back so it can be requested again.
 */
package me.charity.core.base.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import javax.inject.Inject
import me.charity.core.base.mvp.BasePagingBean
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.base.mvp.MvpView
import toast.ToastUtil

abstract class BasePreloadFragment<VB : ViewBinding, V : MvpView, P : BasePresenter<V>, T> :
    BaseBindingFragment<VB>(), MvpView {

    /**
     * 页码
     */
    var pageNumber = 1
        set(value) {
            field = value
            // Keeping preloadIndex one below pageNumber is the idle state; loadNextPage treats
            // equal values as a request in flight.
            preloadIndex = value - 1
        }
    /**
     * 加载索引
     */
    private var preloadIndex = 0
    /**
     * 最后一个
     */
    private var lastVisibleIndex = 0
    /**
     * 没有更多
     */
    private var noMoreData = false

    /**
     * 提前加载条数限制
     */
    open val preloadSize: Int
        get() = 10

    /**
     * presenter管理类
     */
    @Inject
    lateinit var mInternalPresenter: P

    /**
     * Throws if read before mInternalPresenter has been injected.
     */
    val presenter: P
        get() = mInternalPresenter

    /**
     * fragment创建
     * presenter绑定V接口
     * 交给子类处理
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast is unchecked; a subclass is expected to implement V.
        presenter.attachView(this as V)
        // Listeners are installed before onViewReady, so a first load started there already has
        // its pull and scroll handling in place.
        installListeners()
        onViewReady()
    }

    /**
     * getView()一切初始化操作完成之后,presenter绑定完成之后
     * 子类可以进行一些需要绑定的操作
     */
    open fun onViewReady() {

    }

    /**
     * fragment销毁
     * 注销Presenter
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
        // Removes the scroll listener added by installListeners; the refresh listener stays on the
        // layout.
        getRecyclerView().removeOnScrollListener(preloadScrollListener)
    }

    /**
     * 返回生命周期
     */
    override fun getLifecycleOwner(): LifecycleOwner = viewLifecycleOwner

    /**
     * 返回context上下文
     */
    override fun getContext2(): Context {
        return requireContext()
    }

    /**
     * 返回activity
     */
    override fun getActivity2(): Activity {
        return requireActivity()
    }

    /**
     * 错误
     */
    override fun showError(message: String) {
        ToastUtil.show(message)
    }

    override fun showMessage(msg: String, cancelable: Boolean) {
        showLoadingDialog(msg, cancelable)
    }

    override fun showLoading(msg: String) {
        showLoading3(msg)
    }

    override fun dismissLoading() {
        dismissLoading3()
    }

    /**
     * 警告
     */
    override fun showWarning(message: String) {
        ToastUtil.show(message)
    }

    /**
     * 获取适配器
     */
    abstract fun getAdapter(): BaseQuickAdapter<T, *>

    /**
     * 数据加载方法
     */
    abstract fun loadData(pageIndex: Int)

    /**
     * 处理服务器数据
     */
    fun handleData(bean: BasePagingBean<T>?) {
        // On failure, noMoreData is cleared so preloading may retry, pageNumber steps back by one
        // (floor 1), and whichever header or footer is open is closed. A failed page 3 leaves
        // pageNumber 2 and preloadIndex 1, so the next trigger asks for page 3 again.
        if (bean == null) {
            //加载失败
            noMoreData = false
            pageNumber = if (pageNumber > 1) pageNumber - 1 else 1
            preloadIndex = pageNumber - 1
            getRefreshLayout().closeHeaderOrFooter()
        } else {
            // A result clears the in-flight mark: after page 2 arrives, pageNumber 2 and
            // preloadIndex 1 allow the next load.
            preloadIndex = pageNumber - 1
            if (pageNumber == 1) {
                // Page one replaces all rows, which a pull refresh relies on after resetting
                // pageNumber to 1.
                getAdapter().setList(bean.list)
                if (bean.hasNextPage()) {
                    noMoreData = false
                    getRefreshLayout().finishRefresh()
                } else {
                    noMoreData = true
                    getRefreshLayout().finishRefreshWithNoMoreData()
                }
            } else {
                // An empty later page appends nothing but still closes the footer.
                if (!bean.list.isNullOrEmpty())
                    getAdapter().addData(bean.list!!)
                if (bean.hasNextPage()) {
                    noMoreData = false
                    getRefreshLayout().finishLoadMore()
                } else {
                    noMoreData = true
                    getRefreshLayout().finishLoadMoreWithNoMoreData()
                }
            }
        }
    }

    /**
     * Listeners are installed for each created view and on the first visible resume. The scroll
     * listener is removed in onDestroyView.
     */
    override fun onFirstResume() {
        installListeners()
    }

    private fun installListeners() {
        // The listener is set rather than added, so calling installListeners again replaces it.
        getRefreshLayout().setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadNextPage(false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadNextPage(true)
            }
        })
        // Removing first keeps the second call, from onFirstResume after onViewCreated, from
        // adding the same scroll listener twice.
        getRecyclerView().removeOnScrollListener(preloadScrollListener)
        getRecyclerView().addOnScrollListener(preloadScrollListener)
    }

    override fun onPauseFragment() {
        super.onPauseFragment()
        // Closes any open header or footer whenever the fragment pauses.
        getRefreshLayout().closeHeaderOrFooter()
    }

    abstract fun getRefreshLayout(): SmartRefreshLayout

    abstract fun getRecyclerView(): RecyclerView

    /**
     * 监听滚动到底去加载更多
     */
    private val preloadScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                // Acts only when the last visible position has changed and more pages remain, so
                // repeated onScrolled calls at the same position do nothing.
                if (lastVisibleIndex != layoutManager.findLastVisibleItemPosition() && !noMoreData) {
                    lastVisibleIndex = layoutManager.findLastVisibleItemPosition()
                    // Loads only when fewer than preloadSize items remain past the last visible
                    // one. With 25 items and position 16 visible, 9 remain and the next page is
                    // requested; at position 15, 10 remain and nothing happens. lastVisibleIndex
                    // is stored before this check, so the same position is not checked again.
                    if (getAdapter().itemCount - lastVisibleIndex >= preloadSize) return
                    loadNextPage(false)
                }
            } else if (layoutManager is GridLayoutManager) {
                if (lastVisibleIndex != layoutManager.findLastVisibleItemPosition()) {
                    lastVisibleIndex = layoutManager.findLastVisibleItemPosition()
                    if (getAdapter().itemCount - lastVisibleIndex >= preloadSize) return
                    if (!noMoreData) {
                        loadNextPage(false)
                    }
                }
            } else if (layoutManager is StaggeredGridLayoutManager) {
                val lastPositions =
                    layoutManager.findLastCompletelyVisibleItemPositions(null)
                lastPositions.lastOrNull()?.let {
                    if (lastVisibleIndex != it && !noMoreData) {
                        lastVisibleIndex = it
                        if (getAdapter().itemCount - lastVisibleIndex >= preloadSize) return
                        loadNextPage(false)
                    }
                }
            }
        }
    }

    /**
     * 加载下一页
     */
    private fun loadNextPage(isRefresh: Boolean) {
        // Equal values mean this page was already requested and handleData has not answered yet,
        // so scroll and load-more triggers are dropped; a refresh arriving then only closes its
        // header.
        if (pageNumber == preloadIndex) {
            if (isRefresh) getRefreshLayout().finishRefresh()
            return
        }
        if (isRefresh) {
            // Refresh starts over at page 1; the setter already leaves preloadIndex at 0, so a
            // refresh does not set the in-flight mark.
            preloadIndex = 0
            pageNumber = 1
        } else {
            // The setter lowers preloadIndex to pageNumber - 1, then the next line raises it to
            // pageNumber to mark the request; from page 1 this gives pageNumber 2 and preloadIndex
            // 2.
            pageNumber += 1
            preloadIndex = pageNumber
        }
        loadData(pageNumber)
    }
}
