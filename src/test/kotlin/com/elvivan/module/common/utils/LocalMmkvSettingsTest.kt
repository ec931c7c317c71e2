/*
 * Checks that LocalMmkvSettings keeps its values in a SharedPreferences-format file named
 * mmkv_GaLocalMMKVUtil, and that resetAdShowTimes zeroes both ad counters while the game values
 * stay.
 */
package com.elvivan.module.common.utils

import android.content.Context
import com.tencent.mmkv.MMKV
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocalMmkvSettingsTest {
    @Test
    fun storedValuesAreOnDiskForTheNextStartAndOnlyAdCountersReset() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        LocalMmkvSettings.pianoTilesHighScore = 420
        LocalMmkvSettings.duplicateTemplateId = "tpl-9"
        LocalMmkvSettings.coldStartAdShowTimes = 2
        LocalMmkvSettings.tabSwitchAdShowTimes = 5
        // The reset comes after all writes: the counters, set to 2 and 5, must read back 0, while
        // 420 and "tpl-9" remain.
        LocalMmkvSettings.resetAdShowTimes()

        // What the next start reads: the store's file on disk.
        val file = File(app.dataDir, "shared_prefs/mmkv_GaLocalMMKVUtil.xml")
        // Reading the XML file directly shows the values reached disk, not just memory.
        val saved = file.readText()
        assertTrue(saved, saved.contains("name=\"pianoTilesHighScore\" value=\"420\""))
        assertTrue(saved, saved.contains("<string name=\"duplicateTemplateId\">tpl-9</string>"))
        assertTrue(saved, saved.contains("name=\"tabSwitchAdShowTimes\" value=\"0\""))
        // Untouched game setting keeps its default.
        assertEquals(3, LocalMmkvSettings.pianoTilesDifficulty)
        assertEquals(0, LocalMmkvSettings.coldStartAdShowTimes)
        // Reading through the platform SharedPreferences API as well shows the file is in that
        // API's normal format.
        assertEquals(420, app.getSharedPreferences("mmkv_GaLocalMMKVUtil", Context.MODE_PRIVATE).getInt("pianoTilesHighScore", 0))
    }
}
