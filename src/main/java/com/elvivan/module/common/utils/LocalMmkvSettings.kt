/*
 * Settings object whose properties read and write keys in one MMKV file through delegates, which
 * return their default when a key is unset. It holds a floating-window flag, ad show counters,
 * selected template IDs and piano tiles settings.
 */
package com.elvivan.module.common.utils

import com.dylanc.mmkv.MMKVOwner
import com.dylanc.mmkv.mmkvBool
import com.dylanc.mmkv.mmkvInt
import com.dylanc.mmkv.mmkvLong
import com.dylanc.mmkv.mmkvString
import com.tencent.mmkv.MMKV

/**
 * 本地MMKV配置工具类（多进程模式）
 */
object LocalMmkvSettings : MMKVOwner("GaLocalMMKVUtil") {
    /**
     * Opened in multi-process mode so that all processes of the app share the same values under
     * this ID.
     */
    override val kv: MMKV = MMKV.mmkvWithID(mmapID, MMKV.MULTI_PROCESS_MODE)

    /**
     * 是否开启浮动窗口
     */
    @JvmStatic
    var isOpenFloatWindow by mmkvBool(false)

    /**
     * App今天启动时的时间戳
     */
    var appTodayStartTime by mmkvLong()

    /**
     * 冷启动广告展示次数
     */
    var coldStartAdShowTimes by mmkvInt(0)

    /**
     * 热启动广告展示次数
     */
    var hotStartAdShowTimes by mmkvInt(0)

    /**
     * Tab切换广告展示次数
     */
    var tabSwitchAdShowTimes by mmkvInt(0)

    /**
     * 复粘贴功能选中的模版ID
     */
    var duplicateTemplateId by mmkvString()

    /**
     * 字符功能选中的模版ID
     */
    var symbolTemplateId by mmkvString()

    /**
     * 随机功能选中的模版ID
     */
    var randomTemplateId by mmkvString()

    /**
     * 钢琴块游戏难度档位
     */
    var pianoTilesDifficulty by mmkvInt(3)

    /**
     * 钢琴块游戏最高分
     */
    var pianoTilesHighScore by mmkvInt(0)

    /**
     * 重置所有广告展示次数
     */
    fun resetAdShowTimes() {
        // Only the three counters are set back to zero; appTodayStartTime is left as it is.
        coldStartAdShowTimes = 0
        hotStartAdShowTimes = 0
        tabSwitchAdShowTimes = 0
    }
}
