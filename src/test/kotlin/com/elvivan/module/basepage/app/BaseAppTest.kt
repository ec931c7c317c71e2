/*
 * Checks BaseApp's launch counter and its channel lookup, which falls back from the manifest
 * CHANNEL meta-data to a channel read from the APK's zip comment, and then to "default". Under
 * Robolectric the application is App, so its start has already run once before the counter is
 * read.
 */
package com.elvivan.module.basepage.app

import android.os.Bundle
import com.elvivan.instrumentsmaster.App
import com.tencent.mmkv.MMKV
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseAppTest {
    private val app = RuntimeEnvironment.getApplication() as App

    /**
     * Replaces the whole meta-data bundle, leaving only CHANNEL; the fallback tests show the
     * literal "null" is treated as no channel.
     */
    private fun setMetaChannel(value: String) {
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo!!.metaData = Bundle().apply { putString("CHANNEL", value) }
    }

    // An APK whose zip comment carries a VasDolly V1 channel: <channel><length LE>"ltlovezh".
    private fun apkWithChannel(channel: String) {
        val apk = File(app.cacheDir, "base.apk")
        ZipOutputStream(FileOutputStream(apk)).use {
            it.putNextEntry(ZipEntry("AndroidManifest.xml")); it.closeEntry()
            it.setComment(channel + String(charArrayOf(channel.length.toChar(), 0.toChar())) + "ltlovezh")
        }
        // Points sourceDir at the fake APK so the channel reader opens it.
        app.applicationInfo.sourceDir = apk.path
    }

    @Test
    fun appStartCountsTheLaunch() {
        // A count of exactly 1 shows App's start ran once.
        assertEquals(1, MMKV.mmkvWithID("BasePage_LocalFlagMMKVUtil", MMKV.MULTI_PROCESS_MODE).decodeInt("appLanuchTimes", 0))
    }

    @Test
    fun metaChannelNullFallsBackToTheApkChannel() {
        setMetaChannel("null")
        apkWithChannel("huawei")
        assertEquals("huawei", BaseApp.getChannel(app))
    }

    @Test
    fun noChannelAnywhereIsDefault() {
        setMetaChannel("null")
        assertEquals("default", BaseApp.getChannel(app))
    }

    @Test
    fun douyinChannelStaysWhenHumeHasNone() {
        setMetaChannel("douyin_new")
        assertEquals("douyin_new", BaseApp.getChannel(app))
    }
}
