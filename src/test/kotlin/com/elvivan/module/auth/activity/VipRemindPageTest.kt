/*
 * Checks that the remind route opens the VIP remind page with the given material, and that a
 * successful result from the VIP page it starts finishes the remind page with the same result
 * code. The route is resolved through TheRouter, the captured intent is replayed into a built
 * activity, and the click's started-for-result intent is answered by hand.
 */
package com.elvivan.module.auth.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.module.auth.R
import com.therouter.TheRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VipRemindPageTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun remindRouteShowsTheMaterialAndHandsBackTheVipPageResult() {
        val material = ReloadingBean(materialId = 5001L, userReloadingVideoUrl = "/static/material/5001.mp4")
        TheRouter.build("/auth/SetWallPagerVIPRemindActivity").withParcelable("data", material).navigation(app)
        // Runs whatever navigation queued on the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CSSetWallPagerVIPRemindActivity::class.java.name, intent.component!!.className)
        // The intent captured from the router is reused rather than a new one, so the "data"
        // parcelable reaches the page.
        val page = Robolectric.buildActivity(CSSetWallPagerVIPRemindActivity::class.java, intent).setup().get()
        assertFalse(page.isFinishing)
        assertEquals(5001L, page.material!!.materialId)
        assertTrue(page.mBinding.vipRemindContent.text.startsWith("设置壁纸需要先开通会员"))

        page.findViewById<View>(R.id.start_vip_center).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val vipPage = shadowOf(page).nextStartedActivityForResult
        // Answers the VIP page's own request, matched through its recorded intent, with RESULT_OK,
        // so the page's result handling runs.
        shadowOf(page).receiveResult(vipPage.intent, Activity.RESULT_OK, null)
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }
}
