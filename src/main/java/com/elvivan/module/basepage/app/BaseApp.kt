/*
 * Registers app-wide SmartRefreshLayout header, footer and initializer factories in the
 * companion's init block, and stamps startTime at that moment. getChannel resolves a channel
 * string in a fixed order: manifest metadata, then the APK channel reader, then HumeSDK for one
 * specific channel, then "default". onCreate hands that channel to the ad service provider and, in
 * the main process only, bumps a persisted launch counter.
 */
package com.elvivan.module.basepage.app

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.MetaDataUtils
import com.blankj.utilcode.util.ProcessUtils
import com.bytedance.hume.readapk.HumeSDK
import com.elvivan.module.basepage.util.LocalFlagMmkvUtil
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.tencent.vasdolly.helper.ChannelReaderUtil
import manager.AdManager
import me.charity.core.R
import me.charity.core.app.BaseApplication
import me.charity.core.ext.getColor

open class BaseApp : BaseApplication() {

    companion object {
        var startTime: Long = 0

        /**
         * Runs once, when the companion is initialized, so SmartRefreshLayouts created afterwards
         * use these factories.
         */
        init {
            //设置全局的Header构建器
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context: Context, _: RefreshLayout ->
                MaterialHeader(context).apply {
                    setColorSchemeResources(R.color.cs_theme_color)
                    setProgressBackgroundColorSchemeResource(R.color.white)
                    setScrollableWhenRefreshing(false)
                }
            }

            //设置全局的Footer构建器
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context: Context, _: RefreshLayout ->
                ClassicsFooter(context).apply {
                    setSpinnerStyle(SpinnerStyle.Translate)
                    setPrimaryColor(context.getColor(com.elvivan.module.common_new.R.color.c_181818))
                    setAccentColorId(R.color.white)//箭头和数据颜色
                }
            }
            //全局设置默认刷新
            SmartRefreshLayout.setDefaultRefreshInitializer { _: Context, layout: RefreshLayout ->
                layout.setEnableAutoLoadMore(true)//开启自动加载功能（非必须）
                layout.setDisableContentWhenRefresh(false)//是否在刷新的时候禁止内容的一切手势操作（默认 false）
                layout.setDisableContentWhenLoading(false)//是否在加载的时候禁止内容的一切手势操作（默认 false）
                layout.layout.tag = "close egg"
            }
            // Set during class initialization, so it marks when these defaults were registered,
            // not when onCreate runs.
            startTime = System.currentTimeMillis()

        }

        @JvmStatic
        fun getChannel(application: Application): String {
            var channel = MetaDataUtils.getMetaDataInApp("CHANNEL")

            // The literal text "null" counts as missing, just like null or empty, and triggers the
            // APK read.
            if (channel.isNullOrEmpty() || channel == "null") {
                //vasdolly读取apk文件
                channel = ChannelReaderUtil.getChannel(application)
            }

            val hume = HumeSDK.getChannel(application)

            // Only "douyin_new" is replaced by the HumeSDK value, and only when it is non-empty;
            // e.g. "douyin_new" with hume "abc" yields "abc".
            if (channel == "douyin_new") {
                if (!hume.isNullOrEmpty()) {
                    channel = hume
                }
            }

            // The result is never null or empty: if every source fails, "default" is returned.
            if (channel.isNullOrEmpty() || channel == "null") channel =
                "default"
            return channel
        }
    }

    override fun onCreate() {
        super.onCreate()
        // When no provider is returned, the ?. call skips initialization entirely.
        AdManager.getAppServiceProvider()?.initWithKey(this, getChannel(this))
        // The launch count grows only while ProcessUtils.isMainProcess() is true.
        if (ProcessUtils.isMainProcess()) {
            //累计启动次数
            val meWxService = LocalFlagMmkvUtil
            meWxService.appLanuchTimes = meWxService.appLanuchTimes + 1
        }
    }
}
