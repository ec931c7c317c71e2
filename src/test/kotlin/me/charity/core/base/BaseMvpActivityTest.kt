/*
 * Checks BaseMvpActivity's presenter lifecycle with a minimal presenter and an activity bound to
 * CsActivityDefaultBinding. The presenter is placed in mInternalPresenter before setup. The
 * activity is then expected to be the presenter's view and lifecycle owner, and the binding's root
 * is expected to sit in the content frame. After destroy, reading view is expected to throw
 * NullPointerException.
 */
package me.charity.core.base

import android.os.Bundle
import me.charity.core.base.activity.BaseMvpActivity
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.base.mvp.MvpView
import me.charity.core.databinding.CsActivityDefaultBinding
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseMvpActivityTest {
    class TestPresenter : BasePresenter<MvpView>()

    class TestActivity : BaseMvpActivity<CsActivityDefaultBinding, MvpView, TestPresenter>() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun presenterIsAttachedWhileTheActivityLivesAndDetachedOnDestroy() {
        val controller = Robolectric.buildActivity(TestActivity::class.java)
        val presenter = TestPresenter()
        controller.get().mInternalPresenter = presenter
        val activity = controller.setup().get()
        assertSame(activity, presenter.view)
        assertSame(activity, presenter.view.getLifecycleOwner())
        // the binding of the generic argument is the content
        assertSame(activity.mBinding.root.parent, activity.findViewById(android.R.id.content))

        controller.destroy()
        assertThrows(NullPointerException::class.java) { presenter.view }
    }
}
