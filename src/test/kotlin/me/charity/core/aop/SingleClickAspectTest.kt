/*
 * Checks SingleClickAspect with the 300 ms interval from @SingleClick on onClick, which records
 * the id of each view whose click gets through. The aspect comes from SingleClickPointCutCreator
 * and is invoked directly with one join point per click, so timing is set with Thread.sleep. A
 * click on b passing right after a's dropped repeat means the interval is expected to be kept per
 * view.
 */
package me.charity.core.aop

import android.view.View
import com.flyjingfish.android_aop_annotation.ProceedJoinPoint
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SingleClickAspectTest {
    private val clicked = mutableListOf<Int>()

    @SingleClick(300)
    fun onClick(v: View) {
        clicked.add(v.id)
    }

    @Test
    fun quickSecondClickOnSameViewIsDroppedOtherViewAndLaterClickPass() {
        val method = javaClass.getMethod("onClick", View::class.java)
        val anno = method.getAnnotation(SingleClick::class.java)!!
        val aspect = SingleClickPointCutCreator().createPointCut() as SingleClickAspect
        val context = RuntimeEnvironment.getApplication()
        val a = View(context).apply { id = 1 }
        val b = View(context).apply { id = 2 }
        fun click(v: View) = aspect.invoke(ProceedJoinPoint(this, method, arrayOf(v)), anno)

        click(a)
        Thread.sleep(20)
        click(a) // within 300 ms on the same view: dropped
        click(b) // another view: passes
        Thread.sleep(350)
        click(b) // after the interval: passes
        assertEquals(listOf(1, 2, 2), clicked)
    }
}
