/*
 * Drives the splash screen's startup as a chain of RxHttp calls, where each callback starts the
 * next step. On first launch, a device number is registered, activation is reported and a tourist
 * login runs; otherwise a saved token leads straight to fetching user info. User info then fans
 * out into goods, material and global-config requests. The config picks one of three outcomes: the
 * privacy flow, the quick-login screen, or loading ad config and going to the main page. Results
 * are written to shared singletons such as SwitchConfigManager and LocalFlagMmkvUtil, and
 * startRequests reads flags set by loadRiskAssessment at the moment it runs.
 */
package com.elvivan.module.basepage.presenter

import android.os.Build
import androidx.annotation.RequiresApi
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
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
import app.ad.AdModule
import manager.AdManager
import contract.SplashContract
import javax.inject.Inject
import installconfig.InstallBean
import io.reactivex.rxjava3.core.Observable
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.ext.getService
import app.bean.AppConfigBean
import app.bean.FileFormatBean
import app.bean.LoginResultBean
import app.bean.RiskBean
import app.net.UserSettings
import app.net.errorCode
import app.net.errorMessage
import app.net.isAuthError
import app.facade.AppServiceFacade.openSettings
import router.startPrivacyFlow
import router.startYYSFirstLogin
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.ObservableCall
import rxhttp.wrapper.param.toObservableResponse

/**
 * Most requests go through rxlife's lifeOnMain, so their callbacks are delivered on the main
 * thread and disposed with view.lifecycleProvider.
 */
class BaseSplashPresenter @Inject constructor() : BasePresenter<SplashContract.View>(), SplashContract.Presenter {

    // 渠道用户上报
    private fun reportUserSource(channel: String?) {
        val map = HashMap<String,String>().apply {
            put("user_source", UserSettings.packageChannel)
            if (!channel.isNullOrEmpty()) {
                put("channel", channel)
            }
        }
        // Nothing is sent when no AdModule service is available, because of the safe call.
        getService(AdModule::class.java)?.configure(map)
    }

    // 渠道包激活上报
    private fun reportActive() {
        // 渠道激活信息上报
        RxHttp.get("/open/common/action/report/active")
            .connectTimeout(3000)
            .readTimeout(3000)
            .writeTimeout(3000).toObservableResponse<InstallBean>()
            .lifeOnMain(view.lifecycleProvider)
            .subscribe({ installBean: InstallBean ->
                reportUserSource(installBean.channel)
                // A null channel keeps the previously stored packageChannel.
                installBean.channel?.let { UserSettings.packageChannel = it }
                AdManager.appServiceProvider()?.setupNetwork(view.myContext)
                AdManager.customEventReporter()?.reportEventObject(view.myContext,"AccreditPopuagree.button.click", null)
                touristLogin()
            },{
                // The failure path mirrors the success path except that no channel is reported or
                // stored, so a failed activation report never blocks the tourist login.
                reportUserSource(null)
                AdManager.appServiceProvider()?.setupNetwork(view.myContext)
                AdManager.customEventReporter()?.reportEventObject(view.myContext,"AccreditPopuagree.button.click", null)
                touristLogin()
            })
    }

    // 获取加密接口列表
    private fun loadEncryptList() {
        // 获取加密接口列表
        RxHttp.get("/auth/open/data/encrypt/get/getEncList").toObservableResponseList(String::class.java).lifeOnMain(view.lifecycleProvider)
            .subscribe({ list ->
                UserSettings.updateEncryptInterfaces(list)
            })
    }

    // 快捷方式素材列表
    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun loadMaterialList() {
        // 快捷方式素材列表
        RxHttp.get("/open/common/scene/material/list")
            .addQuery("sceneId", "1029")
            .toObservableResponseList(ReloadingBean::class.java)
            .lifeOnMain(view.lifecycleProvider)
            .subscribe({ materialList: List<ReloadingBean> ->
                downloadShortcutImages(materialList)
            })
    }

    // 全局配置处理（含登录方式判断、广告配置加载）
    private fun handleGlobalConfig(appConfigBean: AppConfigBean?) {
        // The config must be loaded before the checks below, which read values it sets; a null
        // bean here means the config request failed.
        SwitchConfigManager.loadConfig(appConfigBean)

        // 登录方式为 4 且未绑定手机号
        if (SwitchConfigManager.touristLoginMethod == 4 &&
            UserInfoManager.mobile.isNullOrEmpty()
        ) {
            // Setting this flag also keeps the quick-login branch below from firing on a later
            // call.
            SwitchConfigManager.isShowYYSFirstSplashLogin = true
            showPrivacyDialog()
            // Returning skips loadAdConfig, so moving on from the splash is left to
            // showPrivacyDialog's flows.
            return
        }

        // 是否显示移动认证快速登录
        if (SwitchConfigManager.isOpenYYSFirstSplashLogin && !SwitchConfigManager.isShowYYSFirstSplashLogin) {
            // The flag is marked before the screen starts, so a later call of this method goes on
            // to loadAdConfig instead.
            SwitchConfigManager.isShowYYSFirstSplashLogin = true
            startYYSFirstLogin(view.getActivity())
            return
        }
        // Reached only when neither login branch returned; ad config is the last request before
        // the main page.
        loadAdConfig()
    }

    // 启动各种请求
    private fun startRequests() {
        // 会员商品列表
        loadGoodsList()
        // Android 7.1 及以上：快捷方式素材
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // This guard matches the @RequiresApi on loadMaterialList, since dynamic shortcuts
            // need API 25.
            loadMaterialList()
        }
        // 指定开启引导开通会员页
        if (SwitchConfigManager.isStartGuideVIPActivity) {
            loadSceneMaterials()
        }
        // 开启开屏付费时加载场景 1028 素材
        if (SwitchConfigManager.canOpenScreenPay) {
            // canOpenScreenPay is set by loadRiskAssessment; if that request has not answered yet,
            // the earlier value is used.
            loadBannerMaterials()
        }
        // Only loadAppConfig continues the navigation chain; the requests above run alongside it
        // and just store data.
        loadAppConfig()
    }

    // 获取广告配置
    private fun loadAdConfig() {
        // userIdentity is 1 for an active member and 0 otherwise.
        RxHttp.postJson("/open/common/advertise/config").add(
            "userIdentity",
            if (UserInfoManager.isMemberActive()) 1 else 0
        ).toObservableResponse<JsonObject>()
            .lifeOnMain(view.lifecycleProvider).
            subscribe({ configJson: JsonObject ->
                SwitchConfigManager.saveAdConfigJson(configJson)
                view.goToMain()
            },{
                // Failure still navigates, so a missing ad config never holds the user on the
                // splash; previously saved ad config is left untouched.
                view.goToMain()
            })
    }

    // 启动下载快捷方式图标
    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun downloadShortcutImages(materialList: List<ReloadingBean>) {
        // 构建下载任务
        val downList = mutableListOf<ObservableCall<String>>()
        for (material in materialList) {
            // Materials without an image get no download task but are still passed to
            // updateShortcuts.
            if (material.displayImage.isEmpty()) continue
            val desPath = StoragePaths.getShortCutDir() + StoragePaths.getFileNameFromUrl(material.displayImage)
            // Any earlier copy is deleted so the download writes a fresh file.
            FileUtils.delete(desPath)
            // The bean's title is overwritten with the local file path, and these same bean
            // objects are later handed to updateShortcuts.
            material.title = desPath
            downList.add(RxHttp.get(material.displayImage).toDownloadObservable(desPath))
        }
        // 合并下载任务
        val observable: Observable<String> = Observable.merge(downList)
        // merge runs the downloads concurrently and completes only when all finish. A single
        // failure ends the stream in onError, so updateShortcuts is not called. An empty list
        // completes at once.
        observable.lifeOnMain(view.lifecycleProvider).subscribe({
            // 单个下载成功，这里可按需处理
        }, {
            // 下载出错处理（忽略）
        }, {
            updateShortcuts(materialList)
        })
    }

    // 启动更新快捷方式
    private fun updateShortcuts(materialList: List<ReloadingBean>) {
        if (ShortcutHelper.shortcutInfos.isNotEmpty()) {
            // shortcutInfos is shared state, rebuilt from scratch so entries from an earlier run
            // do not pile up.
            ShortcutHelper.shortcutInfos.clear()
        }
        for (materialBean in materialList) {
            ShortcutHelper.shortcutInfos.add(ShortcutHelper.buildShortcutInfo(view.myContext, materialBean))
        }
        // Shortcut infos are always built, but they are published only when the uninstall-retain
        // risk check returned SUCCESS.
        if (SwitchConfigManager.canUninstallRetain) {
            // Existing shortcuts are removed first so the pushed set replaces them.
            ShortcutHelper.removeAllShortcuts(view.myContext)
            ShortcutHelper.pushDynamicShortcuts(view.myContext.applicationContext, ShortcutHelper.shortcutInfos)
        }
    }

    // 会员商品列表
    private fun loadGoodsList() {
        RxHttp.get("/open/common/member/goodsList").toObservableResponseList(GoodsListBean::class.java)
            .lifeOnMain(view.lifecycleProvider)
            .subscribe({ goodsListBeans ->
                for (bean in goodsListBeans) {
                    // Each bean parses its own extended field with the context before the list is
                    // cached.
                    bean.parseExtendFeild(view.myContext)
                }
                // Errors are ignored, so a failed request leaves the previously cached goods list
                // in place.
                CSVIPLocalMMKVUtil.setGoodsList(goodsListBeans)
            }, {})
    }

    // 开屏付费场景素材
    fun loadBannerMaterials() {
        // Only the first material of the scene is kept: an empty result stores null, and an error
        // leaves the old value unchanged.
        RxHttp.get("/open/common/scene/material/list")
            .addQuery("sceneId", "1028")
            .toObservableResponseList(ReloadingBean::class.java)
            .lifeOnMain(view.lifecycleProvider)
            .subscribe({ reloadingBeans ->
                LocalFlagMmkvUtil.currentReloadingBean = reloadingBeans.firstOrNull()
            }, {})
    }

    // 指定开启引导开通会员页
    fun loadSceneMaterials() {
        // sceneId falls back to "1003" when the provider, its config or its sceneId is null; the
        // returned list replaces the stored one.
        RxHttp.get("/open/common/scene/material/list")
            .addQuery("sceneId", AdManager.appServiceProvider()?.config?.sceneId ?: "1003")
            .toObservableResponseList(ReloadingBean::class.java)
            .lifeOnMain(view.lifecycleProvider)
            .subscribe({ reloadingBeans ->
                LocalFlagMmkvUtil.reloadingBeans = reloadingBeans
            }, {})
    }

    // 显示隐私弹窗
    fun showPrivacyDialog() {
        if (SwitchConfigManager.silenceLoginFlag) {
            // With silence login, openSettings reports a flag: true goes straight to the main
            // page, and false falls back to the privacy flow.
            openSettings(view.getActivity()) { flag ->
                if (flag) view.goToMain() else startPrivacyFlow(view.getActivity(), false)
            }
        } else {
            startPrivacyFlow(view.getActivity(), false)
        }
    }

    // 获取用户信息
    fun loadUserInfo() {
        // On success, the chain continues into startRequests. An auth error stops here with no
        // navigation, while any other error still runs startRequests.
        RxHttp.get("/open/common/user/getUserInfo").addQuery("type", "wx")
            .toObservableResponse<UserInfoBean>()
            .lifeOnMain(view.lifecycleProvider).
            subscribe({ userInfoBean: UserInfoBean ->
                UserInfoManager.saveUserInfo(userInfoBean)
                // The numeric user id becomes the member service's token as a string.
                AdManager.memberService()?.token = userInfoBean.id.toString()
                startRequests()
            },{ error: Throwable ->
                if (!error.isAuthError()) startRequests()
            })
    }

    // 加载全局配置
    fun loadAppConfig() {
        // The common and facechange modules are requested in one call.
        RxHttp.get("/open/common/config/list").addQuery("moduleName", "common,facechange")
            .toObservableResponse<AppConfigBean>()
            .lifeOnMain(view.lifecycleProvider).
            subscribe({ appConfigBean: AppConfigBean ->
                AdManager.customEventReporter()?.reportEventObject(view.myContext,"global_config_request_success", null)
                // A failure passes null instead, so handleGlobalConfig still runs and navigation
                // proceeds.
                handleGlobalConfig(appConfigBean)
            },{ error: Throwable ->
                handleGlobalConfig(null)
            })
    }

    // 游客登录
    fun touristLogin() {
        // The 3000 ms connect, read and write timeouts bound how long the splash waits on this
        // login.
        RxHttp.postJson("/open/common/user/deviceLogin").connectTimeout(3000)
            .readTimeout(3000)
            .writeTimeout(3000)
            .toObservableResponse<LoginResultBean>()
            .lifeOnMain(view.lifecycleProvider).
            subscribe({ loginResult: LoginResultBean ->
                UserInfoManager.saveLoginResult(false, loginResult)
                // After the login result is stored, user info is fetched, which in turn starts the
                // follow-up requests.
                loadUserInfo()
            },{ error: Throwable ->
                view.showLoginPage()
                // On failure, the login page is shown with the error message, and the chain stops
                // here.
                view.showError(error.errorMessage())
            })
    }

    // 加载视频格式配置
    override fun loadVideoFormats() {
        // Only the first returned format is passed on; on failure, loadVideo receives null.
        RxHttp.get("/open/common/file/format").addQuery("fileType", "video")
            .toObservableResponseList(FileFormatBean::class.java)
            .lifeOnMain(view.lifecycleProvider).subscribe({ fileFormatBeans: List<FileFormatBean> ->
                SwitchConfigManager.loadVideo(fileFormatBeans[0])
            },{ error: Throwable ->
                SwitchConfigManager.loadVideo(null)
            })
    }

    // 页面初始化
    override fun onStart() {
        view.initView()
        // 获取加密接口列表
        loadEncryptList()
        // 初始化逻辑
        if (UserSettings.deviceNO.isEmpty()) {
            // 初始化sdk
            AdManager.sdkInitializer(this)?.initSdk(view.myContext)
            // 获取设备号后上报激活
            RxHttp.postJson("/open/common/user/device")
                .toObservableResponse<String>()
                .lifeOnMain(view.lifecycleProvider)
                .subscribe({ userId: String ->
                    UserSettings.deviceNO = userId
                    // Activation is reported whether or not the device request succeeded. On
                    // failure deviceNO stays empty, so the next start takes this branch again.
                    reportActive()
                },{ error: Throwable ->
                    reportActive()
                })
            // The first-launch path ends here; the tourist login inside reportActive carries the
            // chain on.
            return
        }
        // On later launches, a saved token goes straight to user info; without one, the login page
        // is shown.
        if (!UserSettings.loadUserToken().isEmpty()) {
            loadUserInfo()
        } else {
            view.showLoginPage()
        }
    }

    // 检测是否应用市场下载
    override fun checkAppStoreStatus() {
        // This subscription is not bound with lifeOnMain, unlike most others.
        RxHttp.get("/open/common/auth/get/check").toObservableResponse<String>().subscribe(
            { _ ->
                SwitchConfigManager.isOnAppStore = true
            },
            { throwable ->
                // 网络请求失败：错误处理
                if (throwable.errorCode() != 0 && throwable.errorCode() != 200) {
                    // Only error codes other than 0 and 200 clear the flag; those two codes leave
                    // isOnAppStore as it was.
                    SwitchConfigManager.isOnAppStore = false
                }
            }
        )
    }

    // 风险评估
    override fun loadRiskAssessment() {
        // Both risk codes are sent in one comma-separated field, and each returned item answers
        // one code. The view is told the check is done on success and failure alike, so the flow
        // never stalls here.
        RxHttp.postJson("/open/common/risk/assess")
            .add("code", "uninstallRetain,openScreenPay")
            .toObservableResponseList(RiskBean::class.java)
            .lifeOnMain(view.lifecycleProvider)
            .subscribe({ list ->
                for (riskBean in list) {
                    if (riskBean.code == "uninstallRetain") {
                        // Only "SUCCESS" enables a flag and any other result disables it; codes
                        // missing from the response keep their earlier values.
                        SwitchConfigManager.canUninstallRetain = "SUCCESS" == riskBean.result
                    } else if (riskBean.code == "openScreenPay") {
                        SwitchConfigManager.canOpenScreenPay = "SUCCESS" == riskBean.result
                    }
                }
                // 通知 view：风控完成，可以继续后续流程
                view.onRiskAssessDone()
            },{ error ->
                // 即使失败也要继续
                view.onRiskAssessDone()
            })
    }

    // 活跃度日志
    override fun reportActiveLog() {
        // Fire-and-forget: both outcomes are ignored.
        RxHttp.postJson("/open/common/user/activeLog")
            .add("userId", UserInfoManager.userId)
            .toObservableResponse<String>()
            .lifeOnMain(view.lifecycleProvider)
            .subscribe({}, {})
    }

    // 启动屏ecpm信息上报
    override fun reportEcpm(ecpm: String?) {
        // A report is sent only while the flag is set and ecpm is non-empty.
        if (LocalFlagMmkvUtil.isPostSplashADECPM && !ecpm.isNullOrEmpty()) {
            RxHttp.postJson("/open/common/action/report/ecpm")
                .add("ecpm", ecpm)
                .toObservableResponse<String>()
                .lifeOnMain(view.lifecycleProvider)
                .subscribe({
                    // The flag is cleared only on success, so a failed report leaves it set and
                    // the next call tries again.
                    LocalFlagMmkvUtil.isPostSplashADECPM = false
                })
        }
    }

    // 加载VIP跳转地址
    override fun loadVipRoute() {
        // Not bound with lifeOnMain either.
        RxHttp.get("/open/common/scene/material/list")
            .addQuery("sceneId", "1006")
            .toObservableResponseList(ReloadingBean::class.java)
            .subscribe({ reloadingBeans ->
                LogUtils.d("vipJumpRoutePathBean:$reloadingBeans")
                // An empty list or a null first element both fall back to a new ReloadingBean, so
                // this never stores null.
                val vipJumpRoutePathBean =
                    if (reloadingBeans.isEmpty()) ReloadingBean() else reloadingBeans[0] ?: ReloadingBean()
                SwitchConfigManager.vipJumpRoutePathBean = vipJumpRoutePathBean
            })
    }

}
