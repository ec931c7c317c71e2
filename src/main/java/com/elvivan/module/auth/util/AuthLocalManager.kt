/*
 * Caches ReloadingBean values per function id in two in-memory maps, one for call show and one for
 * wallpaper, plus two single-bean fields. The object's MMKVOwner kv points to an MMKV instance
 * opened in multi-process mode. The maps and fields themselves are plain properties, not delegated
 * to MMKV.
 */
package com.elvivan.module.auth.util

import com.dylanc.mmkv.MMKVOwner
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.tencent.mmkv.MMKV

object AuthLocalManager : MMKVOwner("Auth_AuthLocalManager") {

    private val store: MMKV = MMKV.mmkvWithID(mmapID, MMKV.MULTI_PROCESS_MODE)

    override val kv: MMKV get() {
        return store
    }


    /**
     * AIA挂断视频列表
     */
    @JvmStatic
    var callShowBeans: MutableMap<Long, ReloadingBean?> = mutableMapOf()

    /**
     * AIA壁纸列表
     */
    @JvmStatic
    var wallPagerBeans: MutableMap<Long, ReloadingBean?> = mutableMapOf()

    /**
     * AIA挂断视频数据
     */
    @JvmStatic
    var callShowBean: ReloadingBean? = null

    /**
     * AIA壁纸数据
     */
    @JvmStatic
    var wallPagerBean: ReloadingBean? = null

    /**
     * A null bean is stored as an explicit entry.
     */
    fun putCallShowBean(functionId: Long, bean: ReloadingBean?) {
        callShowBeans[functionId] = bean
    }

    fun putWallPagerBean(functionId: Long, bean: ReloadingBean?) {
        wallPagerBeans[functionId] = bean
    }

    /**
     * Returns null both when the id is missing and when it maps to null.
     */
    fun findCallShowBean(functionId: Long): ReloadingBean? {
        return callShowBeans[functionId]
    }

    fun findWallPagerBean(functionId: Long): ReloadingBean? {
        return wallPagerBeans[functionId]
    }
}
