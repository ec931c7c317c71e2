/*
 * Checks PermissionsAspect on record, a method marked @Permissions for camera and microphone. The
 * test builds a ProceedJoinPoint for record and invokes the aspect directly. It expects a
 * PermissonDesXpopup in the decor view with one title per requested permission while record has
 * not yet run. It then grants both permissions and replays the result through the XXPermissions
 * fragment, after which the popup should be gone and record should have run once. findPopup walks
 * the view tree depth first and returns the first popup it meets.
 */
package me.charity.core.aop

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.flyjingfish.android_aop_annotation.ProceedJoinPoint
import com.hjq.permissions.XXPermissions
import me.charity.core.R
import me.charity.core.widget.PermissonDesXpopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionsAspectTest {
    /**
     * Counts runs of record, showing whether the join point has proceeded.
     */
    private var recorded = 0

    @Permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    fun record() {
        recorded++
    }

    private fun findPopup(root: View): PermissonDesXpopup? = when (root) {
        is PermissonDesXpopup -> root
        is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findPopup(root.getChildAt(it)) }
        else -> null
    }

    @Test
    fun descriptionPopupListsAskedPermissionsAndMethodRunsOnceGranted() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val method = javaClass.getMethod("record")
        val joinPoint = ProceedJoinPoint(this, method, arrayOf())
        PermissionsAspect().invoke(joinPoint, method.getAnnotation(Permissions::class.java)!!)

        val decor = activity.window.decorView
        val popup = findPopup(decor)
        assertNotNull(popup)
        // An exact measure and layout makes the RecyclerView create its rows, whose titles are
        // read next.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 1920)
        val list = popup!!.findViewById<RecyclerView>(R.id.recyclerView)
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title1).text.toString() }
        assertEquals(listOf("相机", "麦克风"), titles)
        assertEquals(0, recorded)

        // The user grants both: the popup closes and the marked method runs.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val fragment = activity.supportFragmentManager.findFragmentByTag(XXPermissions.PermissionFragment::class.java.name)!!
        // In the results, 0 is PackageManager.PERMISSION_GRANTED. Calling the fragment's callback
        // by hand delivers the system's answer to the request.
        @Suppress("DEPRECATION")
        fragment.onRequestPermissionsResult(1025, arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), intArrayOf(0, 0))
        assertFalse(popup.isShow())
        assertNull(findPopup(decor))
        assertEquals(1, recorded)
        assertTrue(XXPermissions.isGranted(activity, Manifest.permission.CAMERA))
    }
}
