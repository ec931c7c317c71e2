package me.charity.core.base.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.event.EventMessage
import com.dylanc.activityresult.launcher.StartActivityLauncher
import com.dylanc.viewbinding.base.ViewBindingUtil
import com.therouter.TheRouter
import loading.LoadingHelper
import loading.LoadingHelperHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base activity that fills its TheRouter @Autowired fields from the intent, inflates VB from its
 * generic argument as its content, keeps a launcher for activity results, shows a loading dialog
 * and can register itself with EventBus.
 */
abstract class BaseBindingActivity<VB : ViewBinding> : AppCompatActivity(), View.OnClickListener {
    lateinit var mBinding: VB

    /** The same binding, under the name some pages read. */
    val binding: VB get() = mBinding

    @get:JvmName("startActivityLauncherValue")
    lateinit var startActivityLauncher: StartActivityLauncher
        private set

    private var loadingHelper: LoadingHelper? = null

    /**
     * Read in onCreate and onDestroy, so an override must return the same value both times.
     */
    open fun isEventBusEnabled(): Boolean = false

    /**
     * A flag that subclasses may invert when they style the status bar themselves.
     */
    open fun isStatusBarEnabled(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivityLauncher = StartActivityLauncher(this)
        // Fills the subclass's @Autowired fields from the extras, as the fragment base does.
        TheRouter.inject(this)
        mBinding = ViewBindingUtil.inflateWithGeneric(this, layoutInflater)
        setContentView(mBinding.root)
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingHelper?.dismiss()
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this)
        }
    }

    /** The page title is the activity's title. */
    fun setPageTitle(title: String) {
        setTitle(title)
    }

    /**
     * The view closes this activity when clicked.
     */
    fun setBackClick(view: View) {
        view.setOnClickListener { finish() }
    }

    override fun onClick(v: View) {}

    /** Each view sends its clicks to onClick. */
    fun bindClickListeners(vararg views: View) {
        views.forEach { it.setOnClickListener(this) }
    }

    /**
     * A flag that subclasses may invert when their layout carries its own title bar.
     */
    open fun isTitleBarLayout(): Boolean = false

    /** Flags for pages that draw under the status bar and style its bars themselves. */
    open fun isImmersiveEnabled(): Boolean = false

    open fun isStatusBarDarkFont(): Boolean = false

    open fun isNavigationBarDarkIcon(): Boolean = false

    open fun isFitsSystemWindows(): Boolean = false

    fun getStartActivityLauncher(): StartActivityLauncher = startActivityLauncher

    fun showLoading2(msg: String?) {
        showLoadingDialog(msg, true)
    }

    fun dismissLoading2() {
        loadingHelper?.dismiss()
    }

    /**
     * The helper is made on the first show and reused afterwards.
     */
    fun showLoadingDialog(msg: String?, cancelable: Boolean) {
        if (loadingHelper == null)
            loadingHelper = LoadingHelperHolder.get().create()
        loadingHelper?.show(this, msg, cancelable)
    }

    /** Returning true means the page handled the back press itself. */
    open fun interceptBackPressed(): Boolean = false

    /** A flag of pages that allow swiping back; no swipe-back is installed here. */
    open fun isSwipeBackEnable(): Boolean = false

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!interceptBackPressed()) super.onBackPressed()
    }

    /**
     * Receivers override this; it is called on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun messageEventBusMain(messageEvent: EventMessage) {}
}
