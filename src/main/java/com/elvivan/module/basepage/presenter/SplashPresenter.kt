package com.elvivan.module.basepage.presenter

import app.ad.AdModule
import android.os.Build
import androidx.annotation.RequiresApi
import app.bean.AppConfigBean
import app.bean.FileFormatBean
import app.bean.LoginResultBean
import app.bean.RiskBean
import com.blankj.utilcode.util.g0_2
import com.blankj.utilcode.util.o0_2
import com.google.gson.JsonObject
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.util.ShortcutHelper
import com.elvivan.lib_common_new.util.StoragePaths
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_login.bean.UserInfoBean
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.lib_vip.utils.CSVIPLocalMMKVUtil
import com.elvivan.module.basepage.util.LocalFlagMmkvUtil
import com.rxjava.rxlife.lifeOnMain
import app.net.UserSettings
import common.errorCode
import common.errorMessage
import common.isAuthError
import contract.SplashMvp.SplashContract
import contract.SplashMvp.SplashView
import rentarex.c_2
import rentarex.e_2
import installconfig.InstallBean
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.ext.ARouteUtil
import sdk.AdManager
import javax.inject.Inject
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class SplashPresenter @Inject constructor() : BasePresenter<SplashView>(), SplashContract {

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun downloadSplashImages() {
        e_2.b0("/open/common/scene/material/list")
            .e1("sceneId", "1029")
            .u(ReloadingBean::class.java)
            .lifeOnMain(view.getLifecycleOwner())
            .subscribe(Consumer { list -> downloadAndCacheImages(list) })
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun downloadAndCacheImages(list: List<ReloadingBean>) {
        val tasks = ArrayList<c_2<String>>()
        for (bean in list) {
            if (bean.displayImage.isEmpty()) continue
            val dest = StoragePaths.getShortCutDir().toString() + StoragePaths.getFileNameFromUrl(bean.displayImage)
            g0_2.p(dest)
            bean.title = dest
            val task = e_2.b0(bean.displayImage).j(dest)
            tasks.add(task)
        }
        Observable.merge(tasks).lifeOnMain(view.getLifecycleOwner()).subscribe(
            Consumer {},
            Consumer {},
            Action { refreshShortcuts(list) },
        )
    }

    private fun refreshShortcuts(shortCutInfoBeanList: List<ReloadingBean>) {
        if (ShortcutHelper.shortcutInfos.isNotEmpty()) {
            ShortcutHelper.shortcutInfos.clear()
        }
        shortCutInfoBeanList.forEach {
            ShortcutHelper.shortcutInfos.add(ShortcutHelper.buildShortcutInfo(view.getMyContext(), it))
        }
        if (SwitchConfigManager.canUninstallRetain()) {
            ShortcutHelper.removeAllShortcuts(view.getMyContext())
            ShortcutHelper.pushDynamicShortcuts(view.getMyContext().applicationContext, ShortcutHelper.shortcutInfos)
        }
    }

    fun reportUserSource(channel: String?) {
        val params = HashMap<String, String>()
        params["user_source"] = UserSettings.getPackageChannel2()
        if (!channel.isNullOrEmpty()) {
            params["channel"] = channel
        }
        val service = ARouteUtil.getService<AdModule>(AdModule::class.java)
        service?.configure(params)
    }

    fun loadSplashBackground() {
        e_2.b0("/open/common/scene/material/list")
            .e1("sceneId", "1028")
            .u(ReloadingBean::class.java)
            .lifeOnMain(view.getLifecycleOwner())
            .subscribe(FirstBannerConsumer)
    }

    fun loadSceneMaterials() {
        // Falls back to the default scene when no config provides one
        val sceneId = AdManager.configService()?.config?.getSceneId() ?: "1003"
        e_2.b0("/open/common/scene/material/list")
            .e1("sceneId", sceneId)
            .u(ReloadingBean::class.java)
            .lifeOnMain(view.getLifecycleOwner())
            .subscribe(
                Consumer {
                    LocalFlagMmkvUtil.setReloadingBeans(it)
                    view.goNext()
                },
                Consumer { view.onNotLoggedIn() },
            )
    }

    fun reportActive() {
        // Request timeouts of 3000 ms
        e_2.b0("/open/common/action/report/active")
            .U(3000L)
            .z0(3000L)
            .d1(3000L)
            .s<InstallBean>(typeOf<InstallBean>().javaType)
            .lifeOnMain(view.getLifecycleOwner())
            .subscribe(
                Consumer { installBean ->
                    reportUserSource(installBean.getChannel())
                    installBean.getChannel()?.let {
                        UserSettings.setPackageChannel(it)
                    }
                    AdManager.configService()?.setupNetwork(view.getMyContext())
                    AdManager.eventService()
                        ?.reportEventObject(view.getMyContext(), "AccreditPopuagree.button.click")
                    view.goNext()
                },
                Consumer {
                    reportUserSource(null)
                    AdManager.configService()?.setupNetwork(view.getMyContext())
                    AdManager.eventService()
                        ?.reportEventObject(view.getMyContext(), "AccreditPopuagree.button.click")
                    view.goNext()
                },
            )
    }

    fun loadEncryptionList() {
        e_2.b0("/auth/open/data/encrypt/get/getEncList")
            .u(String::class.java)
            .lifeOnMain(view.getLifecycleOwner())
            .subscribe(ListStoreConsumer)
    }

    fun applyGlobalConfig(appConfig: AppConfigBean?) {
        SwitchConfigManager.applyRemoteConfig(appConfig)
        loadAdConfig()
    }

    fun startInit() {
        loadGoodsList()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            downloadSplashImages()
        }
        if (SwitchConfigManager.canOpenScreenPay()) {
            loadSplashBackground()
        }
        loadAppConfig()
    }

    override fun loadGoodsList() {
        e_2.b0("/open/common/member/goodsList")
            .u(GoodsListBean::class.java)
            .lifeOnMain(view.getLifecycleOwner())
            .subscribe(Consumer { CSVIPLocalMMKVUtil.groupGoodsByMember(view.getMyContext(), it) })
    }

    override fun loadVideoFormat() {
        e_2.b0("/open/common/file/format")
            .e1("fileType", "video")
            .u(FileFormatBean::class.java)
            .lifeOnMain(view.getLifecycleOwner())
            .subscribe(FirstVideoFormatConsumer, VideoFormatErrorConsumer)
    }

    fun loadUserInfo() {
        e_2.b0("/open/common/user/getUserInfo")
            .e1("type", "wx")
            .s<com.elvivan.lib_login.bean.UserInfoBean>(typeOf<com.elvivan.lib_login.bean.UserInfoBean>().javaType)
            .lifeOnMain(view.getLifecycleOwner())
            .subscribe(
                Consumer<com.elvivan.lib_login.bean.UserInfoBean> {
                    UserInfoManager.saveUserInfo(it)
                    AdManager.userService()?.setToken(it.id.toString())
                    startInit()
                },
                Consumer<Throwable> {
                    if (!it.isAuthError()) {
                        startInit()
                    }
                },
            )
    }

    fun loadAdConfig() {
        e_2.t0("/open/common/advertise/config")
            .f1("userIdentity", if (UserInfoManager.isMemberActive()) 1 else 0)
            .s<JsonObject>(typeOf<JsonObject>().javaType)
            .lifeOnMain(view.getLifecycleOwner())
            .subscribe(
                Consumer { json ->
                    SwitchConfigManager.setAdConfigJson(json)
                    view.onAdConfigLoaded();
                },
                Consumer {
                    view.onAdConfigLoaded();
                },
            )
    }

    fun loadAppConfig() {
        e_2.b0("/open/common/config/list")
            .e1("moduleName", "common,facechange")
            .s<AppConfigBean>(typeOf<AppConfigBean>().javaType)
            .lifeOnMain(view.getLifecycleOwner())
            .subscribe(
                Consumer {
                    AdManager.eventService()
                        ?.reportEventObject(view.getMyContext(), "global_config_request_success")
                    applyGlobalConfig(it)
                },
                Consumer { applyGlobalConfig(null) },
            )
    }

    override fun loadVipJumpRoute() {
        e_2.b0("/open/common/scene/material/list")
            .e1("sceneId", "1006")
            .u(ReloadingBean::class.java)
            .subscribe(VipJumpConsumer)
    }

    object VipJumpConsumer : Consumer<List<ReloadingBean>> {
        override fun accept(beans: List<ReloadingBean>) {
            o0_2.o("vipJumpRoutePathBean:$beans")
            val vipJumpRoutePathBean =
                if (beans.isEmpty()) ReloadingBean() else beans[0] ?: ReloadingBean()
            SwitchConfigManager.setVipJumpRoutePathBean(vipJumpRoutePathBean)
        }
    }

    fun touristLogin() {
        // Request timeouts of 3000 ms
        e_2.t0("/open/common/user/deviceLogin")
            .U(3000L)
            .z0(3000L)
            .d1(3000L)
            .s<LoginResultBean>(typeOf<LoginResultBean>().javaType)
            .lifeOnMain(view.getLifecycleOwner())
            .subscribe(
                Consumer<LoginResultBean> {
                    UserInfoManager.saveLoginResult(false, it)
                    loadUserInfo()
                },
                Consumer<Throwable> {
                    view.onNotLoggedIn()
                    view.showErrorMessage(it.errorMessage())
                },
            )
    }

    override fun checkLoginStatus() {
        view.onLoginCheckStart()

        loadEncryptionList()

        if (UserSettings.getDeviceNo().isEmpty()) {
            AdManager.sdkService(this)?.initSdk(view.getMyContext())
            e_2.t0("/open/common/user/device")
                .s<String>(typeOf<String>().javaType)
                .lifeOnMain(view.getLifecycleOwner())
                .subscribe(
                    Consumer {
                        UserSettings.setDeviceNo(it)
                        reportActive()
                    },
                    Consumer {
                        reportActive()
                    },
                )
            return
        }
        o0_2.o("userToken empty : " + UserSettings.loadUserToken().isEmpty())
        if (UserSettings.loadUserToken().isNotEmpty()) {
            loadUserInfo()
        } else {
            view.onNotLoggedIn()
        }
    }

    override fun checkAppStoreStatus() {
        e_2.b0("/open/common/auth/get/check")
            .s<String>(typeOf<String>().javaType)
            .subscribe(TrueFlagConsumer, FalseFlagConsumer)
    }

    override fun checkRiskTrial() {
        e_2.t0("/open/common/risk/assess")
            .f1("code", "uninstallRetain,openScreenPay")
            .u(RiskBean::class.java)
            .lifeOnMain(view.getLifecycleOwner())
            .subscribe(
                Consumer { beans ->
                    beans.forEach { bean ->
                        when (bean.codeValue) {
                            "uninstallRetain" -> SwitchConfigManager.setCanUninstallRetain(
                                bean.resultValue == "SUCCESS",
                            )
                            "openScreenPay" -> SwitchConfigManager.setCanOpenScreenPay(
                                bean.resultValue == "SUCCESS",
                            )
                        }
                    }
                    view.onRiskAssessed()
                },
                Consumer { view.onRiskAssessed() },
            )
    }

    override fun reportActiveLog() {
        e_2.t0("/open/common/user/activeLog")
            .f1("userId", UserInfoManager.getUserId2())
            .s<String>(typeOf<String>().javaType)
            .lifeOnMain(view.getLifecycleOwner())
            .subscribe()
    }

    override fun reportEcpm(value: String?) {
        if (LocalFlagMmkvUtil.isPostSplashAdEcpm() && !value.isNullOrEmpty()) {
            e_2.t0("/open/common/action/report/ecpm")
                .f1("ecpm", value)
                .s<String>(typeOf<String>().javaType)
                .lifeOnMain(view.getLifecycleOwner())
                .subscribe(ResetFlagConsumer)
        }
    }

    object ResetFlagConsumer : Consumer<String> {
        override fun accept(t: String) {
            LocalFlagMmkvUtil.setIsPostSplashAdEcpm(false)
        }
    }

    object TrueFlagConsumer : Consumer<String> {
        override fun accept(t: String) {
            SwitchConfigManager.setOnAppStore(true)
        }
    }

    object FalseFlagConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            if (t.errorCode() != 0 && t.errorCode() != 200) {
                SwitchConfigManager.setOnAppStore(false)
            }
        }
    }

    object FirstVideoFormatConsumer : Consumer<List<FileFormatBean>> {
        override fun accept(t: List<FileFormatBean>) {
            SwitchConfigManager.applyVideoExtConfig(t[0])
        }
    }

    object VideoFormatErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            SwitchConfigManager.applyVideoExtConfig(null)
        }
    }

    object FirstBannerConsumer : Consumer<List<ReloadingBean>> {
        override fun accept(t: List<ReloadingBean>) {
            LocalFlagMmkvUtil.setCurrentReloadingBean(if (t.isEmpty()) null else t[0])
        }
    }

    object ListStoreConsumer : Consumer<List<String>> {
        override fun accept(t: List<String>) {
            UserSettings.updateEncryptInterfaces(t)
        }
    }
}
