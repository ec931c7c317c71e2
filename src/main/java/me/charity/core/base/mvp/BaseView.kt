/*
 * Implements MvpView over a host Activity held through a weak reference, sending warnings and
 * errors to Toaster. Loading and dialog calls go to the host when it is a BaseBindingActivity;
 * otherwise they do nothing. The constructor registers this instance as an observer of the host's
 * lifecycle, and onDestroy unregisters it. Calls that must return the activity throw
 * NullPointerException once the weak reference is cleared.
 */
package me.charity.core.base.mvp

import android.app.Activity
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import me.charity.core.base.activity.BaseBindingActivity
import java.lang.ref.WeakReference
import com.hjq.toast.Toaster

open class BaseView(activity: Activity) : MvpView, DefaultLifecycleObserver {

    var activityRef: WeakReference<Activity?>? = null

    private var lifecycle: Lifecycle? = null

    fun getBaseActivity(): BaseBindingActivity<*>? = activityLazy.value

    /**
     * Evaluated once and cached, so the first read, made from init, fixes whether the host counts
     * as a BaseBindingActivity for this instance's whole life.
     */
    private val activityLazy: Lazy<BaseBindingActivity<*>?> =
        lazy { if (activityRef!!.get()!! is BaseBindingActivity<*>) activityRef!!.get()!! as BaseBindingActivity<*> else null }

    /**
     * Runs after the field initializers above, so activityRef is set before the lazy cast is first
     * read.
     */
    init {
        activityRef = WeakReference(activity)
        getBaseActivity()?.lifecycle?.let {
            lifecycle = it
            it.addObserver(this)
        }
    }

    override fun getActivity2(): Activity {
            if (activityRef == null || activityRef?.get() == null) {
                throw NullPointerException("activity can't be null")
            }
            return activityRef!!.get()!!
        }

    override fun getContext2(): Context {
            if (activityRef == null || activityRef?.get() == null) {
                throw NullPointerException("activity can't be null")
            }
            return activityRef!!.get()!!
        }

    override fun getLifecycleOwner(): LifecycleOwner {

            if (activityRef == null || activityRef?.get() == null) {
                throw NullPointerException("activity can't be null")
            }

            if (getBaseActivity() == null) {
                throw NullPointerException("baseActivity can't be null")
            }

            return getBaseActivity()!!
        }

    override fun showLoading(msg: String ) {
        getBaseActivity()?.showLoading2(msg)
    }

    override fun showWarning(message: String) {
        Toaster.show(message)
    }

    override fun showError(message: String) {
        Toaster.show(message)
    }

    override fun showMessage(msg: String, autoDismissMessage: Boolean) {
        getBaseActivity()?.showLoadingDialog(msg,autoDismissMessage)
    }

    override fun dismissLoading() {
        getBaseActivity()?.dismissLoading2()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        lifecycle?.removeObserver(this)
        lifecycle = null
    }
}
