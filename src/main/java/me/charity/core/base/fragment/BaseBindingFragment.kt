/*
 * Base fragment that inflates a ViewBinding from its generic type and runs subclass hooks at set
 * points of the fragment lifecycle. onCreateView fills the binding. onViewCreated then sets up the
 * activity launcher, route injection and optional EventBus registration before calling initView,
 * and onDestroy clears them again. Resume handling splits into a once-only hook and an every-time
 * hook, and both are skipped while the fragment is hidden. A lazily created LoadingHelper backs
 * the loading dialog methods, and four empty @Subscribe methods let subclasses receive
 * EventMessage events by overriding them.
 */
package me.charity.core.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dylanc.activityresult.launcher.StartActivityLauncher
import com.dylanc.viewbinding.base.ViewBindingUtil
import com.therouter.TheRouter
import app.event.EventMessage
import loading.LoadingHelper
import loading.LoadingHelperHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseBindingFragment<VB : ViewBinding> : Fragment(), View.OnClickListener {

    private var _binding: VB? = null
    /**
     * Throws if read before onCreateView has run or after onDestroy has cleared the backing field.
     */
    val mBinding: VB get() = _binding!!
    val activityLauncher: StartActivityLauncher
        get() = _activityLauncher!!

    /**
     * Subclasses return true to be registered with the default EventBus in onViewCreated and
     * unregistered in onDestroy; the value is read at both points, so it should not change in
     * between.
     */
    open fun useEventBus(): Boolean = false

    private var _activityLauncher: StartActivityLauncher? = null

    private var loadingHelper: LoadingHelper? = null             //loading

    /**
     * 是否延迟加载
     */
    private var lazyLoaded = false

    /**
     * 初始化一些工作，视图创建成功了.
     */
    open fun initView() {

    }

    /**
     * 页面第一次resume所做的操作，这里每次resume是不会重复执行的
     */
    open fun onFirstResume() {
        //空着
    }

    /**
     * fragment的onResume
     */
    open fun onResumeFragment() {}

    /**
     * fragment的onPause
     */
    open fun onPauseFragment() {}

    override fun onResume() {
        super.onResume()
        // lazyLoaded is set only when the hook actually ran, so a fragment that is hidden on its
        // first resume runs onFirstResume on the first later resume where it is visible.
        if (!lazyLoaded && !isHidden) {
            onFirstResume()
            lazyLoaded = true
        }
        if (!isHidden) {
            onResumeFragment()
        }
    }

    override fun onPause() {
        super.onPause()
        // Unlike the resume hooks, this runs whether or not the fragment is hidden.
        onPauseFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // ViewBindingUtil resolves the VB type argument of the subclass and inflates that binding
        // class without attaching it to the container; the fragment framework attaches the
        // returned root.
        _binding = ViewBindingUtil.inflateWithGeneric(this,layoutInflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _activityLauncher=StartActivityLauncher(this)
        TheRouter.inject(this)
        // The isRegistered check keeps a recreated view from registering the same instance twice,
        // which EventBus rejects with an exception.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // initView runs last, so subclasses can already use mBinding, activityLauncher and any
        // injected values there.
        initView()
    }

    fun bindClickListeners(vararg views: View) {
        setClickListeners(this, *views)
    }

    fun setClickListeners(listener: View.OnClickListener, vararg views: View) {
        views.forEach { it.setOnClickListener(listener) }
    }

    /**
     * Does nothing by default; subclasses that pass views to bindClickListeners override this to
     * handle their clicks.
     */
    override fun onClick(v: View) {

    }

    /**
     * 具体调用
     * @param msg
     */
    fun showLoading3(msg: String?) {
        // The dialog shown here is always cancelable.
        showLoadingDialog(msg, true)
    }

    /**
     * 隐藏dialog
     */
    fun dismissLoading3() {
        loadingHelper?.dismiss()
    }

    /**
     * 显示loading
     * @param msg
     * @param cancelable
     */
    fun showLoadingDialog(msg: String?, cancelable: Boolean) {
        if (loadingHelper == null)
            // The helper is created on first use and reused for every later show and dismiss.
            loadingHelper = LoadingHelperHolder.get().create()
        // requireActivity throws if the fragment is not attached at this point.
        loadingHelper?.show(requireActivity(), msg, cancelable)
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        _activityLauncher = null
        if (useEventBus()) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 发送EventBus事件
     * @param messageEvent
     */
    fun postEventBus(messageEvent: EventMessage, sticky: Boolean = false) {
        if (sticky) {
            // EventBus keeps a sticky post as the latest event of its type and delivers it to
            // subscribers that register later, such as the sticky methods below.
            EventBus.getDefault().postSticky(messageEvent)
        } else {
            EventBus.getDefault().post(messageEvent)
        }

    }

    /**
     * 接收者重写该方法来实现粘性事件接收
     * 粘性事件接收线程在主线程
     */
    @Subscribe(
        sticky = true,
        threadMode = ThreadMode.MAIN
    )
    open fun stickyMessageEventBusMain(messageEvent: EventMessage) {}

    /**
     * 接收者重写该方法来实现粘性事件接收
     * 粘性事件接收线程在副线程
     */
    @Subscribe(
        sticky = true,
        threadMode = ThreadMode.BACKGROUND
    )
    /**
     * BACKGROUND delivers on the posting thread when that is not the main thread, otherwise on a
     * background thread of EventBus.
     */
    open fun stickyMessageEventBusBackground(messageEvent: EventMessage) {}

    /**
     * 接收者重写该方法来实现时间接收
     * 事件接收线程在主线程
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun messageEventBusMain(messageEvent: EventMessage) {}

    /**
     * 接收者重写该方法来实现时间接收
     * 事件接收线程在副线程
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    open fun messageEventBusBackground(messageEvent: EventMessage) {}

}
