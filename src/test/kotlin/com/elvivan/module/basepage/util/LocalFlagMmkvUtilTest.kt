/*
 * Checks that LocalFlagMmkvUtil writes to the multi-process MMKV store BasePage_LocalFlagMMKVUtil,
 * so a newly opened handle, as the next start would get, reads back booleans, ints and a parcelled
 * ReloadingBean.
 */
package com.elvivan.module.basepage.util

import com.elvivan.lib_common_new.bean.MultipleChangeFaceBean
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalFlagMmkvUtilTest {
    // What the next start opens: a new MMKV instance on the same store.
    private fun nextStart() = MMKV.mmkvWithID("BasePage_LocalFlagMMKVUtil", MMKV.MULTI_PROCESS_MODE)

    @Test
    fun storedFlagsAreReadAfterARestart() {
        LocalFlagMmkvUtil.isAcceptAgreement = true
        LocalFlagMmkvUtil.appLanuchTimes = 7
        assertEquals(true, nextStart().decodeBool("isAcceptAgreement", false))
        assertEquals(7, nextStart().decodeInt("appLanuchTimes", 0))
    }

    @Test
    fun guideBeanComesBackFieldForField() {
        // The store starts without the bean, so the later read cannot pass on leftover data.
        assertNull(LocalFlagMmkvUtil.guideFunctionBean)
        val bean = ReloadingBean(id = 3, specialId = "s", is_free = true,
            smallIcons = listOf(MultipleChangeFaceBean(), MultipleChangeFaceBean()),
            materialUrl = "https://h/a.mp4", type = 9, name = "n", extensionParamsObject = "{}")
        LocalFlagMmkvUtil.guideFunctionBean = bean
        val read = nextStart().decodeParcelable("guideFunctionBean", ReloadingBean::class.java)!!
        // smallIcons is nulled on both sides before comparing, so for that list only its element
        // count is checked, not the elements' equality.
        assertEquals(bean.copy(smallIcons = null), read.copy(smallIcons = null))
        assertEquals(2, read.smallIcons!!.size)
    }
}
