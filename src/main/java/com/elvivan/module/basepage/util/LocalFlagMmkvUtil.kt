package com.elvivan.module.basepage.util

import com.dylanc.mmkv.b
import com.dylanc.mmkv.c_2
import com.dylanc.mmkv.d_2
import com.dylanc.mmkv.j
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.tencent.mmkv.MMKV

/**
 * One store opened in multi-process mode, so every process of the app reads and writes the same
 * flags.
 */
object LocalFlagMmkvUtil : c_2("BasePage_LocalFlagMMKVUtil") {
	private val mmkv: MMKV = MMKV.mmkvWithID(b(), MMKV.MULTI_PROCESS_MODE)

	override fun a(): MMKV = mmkv

	/**
	 * ecpm上报开关
	 */
	@JvmStatic
	var isPostSplashADECPM: Boolean by b(true)

	/**
	 * 是否同意用户协议
	 */
	@JvmStatic
	var isAcceptAgreement: Boolean by b(false)

	@JvmStatic
	var isSubscribeRing: Boolean by b(false)

	/**
	 * app启动次数
	 */
	@JvmStatic
	var appLanuchTimes: Int by j(0)

	/**
	 * A plain field that is not persisted: it is kept in memory only and is null again after a
	 * process restart.
	 */
	@JvmStatic
	var currentReloadingBean: ReloadingBean? = null

	@JvmStatic
	var reloadingBeans: List<ReloadingBean>? = null

	/**
	 * Read through decodeParcelable, which yields null when nothing is stored under the key.
	 */
	@JvmStatic
	var guideFunctionBean: ReloadingBean? by d_2({ key ->
		a().decodeParcelable(key, ReloadingBean::class.java)
	}, {
		a().encode(first, second)
	})

	@JvmStatic
	var isAiticiCoverInstallShowGuide: Boolean by b(true)
}
