/*
 * Keeps base-page flags in a multi-process MMKV store: delegated properties read and write it on
 * each access, while currentReloadingBean and reloadingBeans are held only in memory.
 */
package com.elvivan.module.basepage.util

import com.dylanc.mmkv.mmkvBool
import com.dylanc.mmkv.MMKVOwner
import com.dylanc.mmkv.MMKVProperty
import com.dylanc.mmkv.mmkvInt
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.tencent.mmkv.MMKV

object LocalFlagMmkvUtil : MMKVOwner("BasePage_LocalFlagMMKVUtil") {
	/**
	 * Opened with the ID given to MMKVOwner; kv returns this instance, so every delegate below
	 * uses it.
	 */
	private val mmkv: MMKV = MMKV.mmkvWithID(mmapID, MMKV.MULTI_PROCESS_MODE)

	override val kv: MMKV get() = mmkv

	/**
	 * ecpm上报开关
	 */
	@JvmStatic
	var isPostSplashADECPM: Boolean by mmkvBool(true)

	/**
	 * 是否同意用户协议
	 */
	@JvmStatic
	var isAcceptAgreement: Boolean by mmkvBool(false)

	@JvmStatic
	var isSubscribeRing: Boolean by mmkvBool(false)

	/**
	 * app启动次数
	 */
	@JvmStatic
	var appLanuchTimes: Int by mmkvInt(0)

	/**
	 * No delegate, so this is never saved and is null again after each process start.
	 */
	@JvmStatic
	var currentReloadingBean: ReloadingBean? = null

	@JvmStatic
	var reloadingBeans: List<ReloadingBean>? = null

	@JvmStatic
	var guideFunctionBean: ReloadingBean? by MMKVProperty({ key ->
		kv.decodeParcelable(key, ReloadingBean::class.java)
	}, {
		kv.encode(first, second)
	})

	@JvmStatic
	var isAiticiCoverInstallShowGuide: Boolean by mmkvBool(true)
}
