/*
 * Extends the binding fragment into the view side of an MVP pair and adds page bookkeeping for
 * SmartRefreshLayout lists. An injected presenter is attached in onViewCreated and detached in
 * onDestroyView, and the MvpView callbacks map onto toasts and the inherited loading dialog. For
 * paging, the listener helpers set pageNumber before asking the PagingCallback for a page. When
 * the result arrives, handleData reads pageNumber to choose between replacing and appending rows,
 * then closes the matching refresh or load-more state. The subclass makes the actual request
 * between those two steps.
 */
package me.charity.core.base.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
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
import toast.ToastUtil

abstract class BaseMvpFragment<VB : ViewBinding, V : MvpView, P : BasePresenter<V>> :
    BaseBindingFragment<VB>(), MvpView {

    /**
     * 页码
     */
    var pageNumber = 1

    /**
     * presenter管理类
     */
    @Inject
    lateinit var mInternalPresenter: P

    /**
     * Throws UninitializedPropertyAccessException if read before mInternalPresenter has been
     * injected, so injection has to happen before onViewCreated.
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
        // The cast is unchecked; a subclass is expected to implement V, since the presenter
        // receives this fragment as its view.
        presenter.attachView(this as V)
        // onViewReady runs after initView (called from super) and after the presenter is attached.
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
        // Attach and detach follow the view, so a fragment whose view is recreated attaches the
        // same presenter again in the next onViewCreated.
        presenter.detachView()
    }

    /**
     * 返回生命周期
     */
    override fun getLifecycleOwner(): LifecycleOwner = viewLifecycleOwner

    /**
     * 返回context上下文
     */
    override fun getContext2(): Context {
        // Both accessors throw when the fragment is not attached instead of returning null.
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
        // Shows the loading dialog with msg rather than a toast, and lets the presenter choose
        // whether it can be cancelled.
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

    fun <T> handleData(
        mSmartRefreshLayout: SmartRefreshLayout,
        baseQuickAdapter: BaseQuickAdapter<T, *>,
        bean: BasePagingBean<T>?
    ) {
        // A null bean is treated as a failed request.
        if (bean != null) {
            //刷新
            if (pageNumber == 1) {
                // Page one replaces the list; setList on the adapter discards earlier rows.
                baseQuickAdapter.setList(bean.list)
                // When no further page exists, the refresh is closed and the layout is marked as
                // having no more data, so the footer stops offering load-more.
                if (bean.hasNextPage()) {
                    mSmartRefreshLayout.finishRefresh()
                } else {
                    mSmartRefreshLayout.finishRefreshWithNoMoreData() //完成刷新并标记没有更多数据
                }
            } else {
                // A null or empty later page leaves the rows untouched but still closes the
                // load-more state below.
                if (!bean.list.isNullOrEmpty())
                    baseQuickAdapter.addData(bean.list!!)
                if (bean.hasNextPage()) {
                    mSmartRefreshLayout.finishLoadMore()
                } else {
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData() //完成加载并标记没有更多数据
                }
            }
        } else {
            if (pageNumber == 1) {
                baseQuickAdapter.setList(null)
                mSmartRefreshLayout.finishRefresh()
            } else {
                mSmartRefreshLayout.finishLoadMore()
            }
            // Rolls back the increment made by the load-more listener so the failed page is
            // requested again: a failed page 3 leaves pageNumber at 2, and the next load-more asks
            // for 3. On page one the value stays at 1.
            pageNumber = if (pageNumber > 1) pageNumber - 1 else 1
        }
    }

    fun <T> setListData(
        mSmartRefreshLayout: SmartRefreshLayout,
        baseQuickAdapter: BaseQuickAdapter<T, *>,
        listData: List<T>?
    ) {
        // For unpaged lists: replaces all rows and closes only the refresh state; pageNumber is
        // not touched.
        baseQuickAdapter.setList(listData)
        mSmartRefreshLayout.finishRefresh()
    }

    fun setRefreshListener(
        mSmartRefreshLayout: SmartRefreshLayout,
        mPagingCallback: PagingCallback
    ) {
        // Handles refresh only; this helper installs no load-more listener.
        mSmartRefreshLayout.setOnRefreshListener {
            pageNumber = 1
            mPagingCallback.loadPage(1)
        }
    }

    fun setRefreshLoadMoreListener(
        mSmartRefreshLayout: SmartRefreshLayout,
        mPagingCallback: PagingCallback
    ) {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // pageNumber is advanced before the request so handleData sees the requested page;
                // a null result in handleData undoes it.
                pageNumber += 1
                mPagingCallback.loadPage(pageNumber)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNumber = 1
                mPagingCallback.loadPage(pageNumber)
            }
        })
    }

    /**
     * Declared as a fun interface, so callers can pass a lambda such as { page -> ... }.
     */
    fun interface PagingCallback {
        fun loadPage(page: Int)
    }
}
