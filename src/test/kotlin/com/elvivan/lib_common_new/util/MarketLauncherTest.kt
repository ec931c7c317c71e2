/*
 * Checks that, with the device brand set on Build, launchBrandMarket reports success and starts a
 * details intent. The intent is aimed at that brand's store package and carries the app's own
 * package id.
 */
package com.elvivan.lib_common_new.util

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class MarketLauncherTest {
    @Test
    fun xiaomiPhoneOpensTheAppInTheXiaomiStore() {
        // ShadowBuild changes Build.BRAND for this test only; launchBrandMarket picks the store
        // from this value.
        ShadowBuild.setBrand("Xiaomi")
        val app = RuntimeEnvironment.getApplication()
        assertTrue(MarketLauncher.launchBrandMarket(app))
        val started: Intent = shadowOf(app).nextStartedActivity
        assertEquals("mimarket://details?id=${app.packageName}", started.dataString)
        assertEquals("com.xiaomi.market", started.`package`)
    }
}
