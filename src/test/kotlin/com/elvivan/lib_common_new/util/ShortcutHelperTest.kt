/*
 * Builds a dynamic shortcut from a ReloadingBean, pushes it to ShortcutManager and removes it
 * again. The bean id 7 becomes the id "short_cut_7" and the content becomes the short label. The
 * intent uri is rebuilt with the app's package as host and /push as path, keeping the routePath
 * query and adding isUninstall=1 and the routeParamId.
 */
package com.elvivan.lib_common_new.util

import android.content.pm.ShortcutManager
import com.elvivan.lib_common_new.bean.ReloadingBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ShortcutHelperTest {
    @Test
    fun shortcutsFromMaterialsArePushedThenRemoved() {
        val context = RuntimeEnvironment.getApplication()
        val bean = ReloadingBean(id = 7, content = "Free lessons", routePath = "elvivan://x?routePath=/piano/MainWindow", routeParamId = "id=3")
        ShortcutHelper.pushDynamicShortcuts(context, listOf(ShortcutHelper.buildShortcutInfo(context, bean)))

        val manager = context.getSystemService(ShortcutManager::class.java)
        val shortcut = manager.dynamicShortcuts.single()
        assertEquals("short_cut_7", shortcut.id)
        assertEquals("Free lessons", shortcut.shortLabel)
        assertEquals("elvivan://${context.packageName}/push?routePath=/piano/MainWindow&isUninstall=1&id=3", shortcut.intent!!.dataString)

        ShortcutHelper.removeAllShortcuts(context)
        assertTrue(manager.dynamicShortcuts.isEmpty())
    }
}
