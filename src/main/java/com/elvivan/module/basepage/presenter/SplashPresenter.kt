/*
 * Runs the splash screen's startup against the backend: device registration, login and user info,
 * global and ad config, scene materials, shortcut images and several reports. Each request is
 * built with RxHttp, and most are bound to the view's lifecycle with lifeOnMain. Results are not
 * returned; they are written into shared singletons such as SwitchConfigManager, UserSettings,
 * LocalFlagMmkvUtil and ShortcutHelper, and the view is told to move on. Control starts in
 * checkLoginStatus. A device without a number is registered, then reportActive calls goNext.
 * Otherwise a stored token leads to loadUserInfo, then startInit, then loadAppConfig and
 * loadAdConfig, which ends in onAdConfigLoaded. checkRiskTrial sets the canUninstallRetain and
 * canOpenScreenPay flags that startInit and refreshShortcuts read, so what those two do depends on
 * whether the assessment finished first.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.elvivan.module.basepage.presenter

import app.ad.AdModule
import android.os.Build
import androidx.annotation.RequiresApi
import app.bean.AppConfigBean
import app.bean.FileFormatBean
import app.bean.LoginResultBean
import app.bean.RiskBean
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
import app.net.UserSettings
import app.net.errorCode
import app.net.errorMessage
import app.net.isAuthError
import contract.SplashMvp.SplashContract
import contract.SplashMvp.SplashView
import rxhttp.wrapper.param.ObservableCall
import rxhttp.wrapper.param.RxHttp
import installconfig.InstallBean
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.ext.getService
import manager.AdManager
import javax.inject.Inject
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Presenter for the splash contract; every callback reaches the screen through the inherited view.
 * Many requests pass an empty error consumer, so a failure leaves the shared state as it was.
 */
class SplashPresenter @Inject constructor() : BasePresenter<SplashView>(), SplashContract {

    /**
     * Needs API 25 because the images feed dynamic shortcuts; startInit checks SDK_INT before
     * calling it. It fetches the material list for scene 1029 and hands it to
     * downloadAndCacheImages, and fetch errors are ignored.
     */
    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun downloadSplashImages() {
        RxHttp.get("/open/common/scene/material/list")
            .addQuery("sceneId", "1029")
            .toObservableResponseList(ReloadingBean::class.java)
            .lifeOnMain(view.getLifecycleOwner())
            .subscribe(Consumer { list -> downloadAndCacheImages(list) }, Consumer<Throwable> {})
    }

    /**
     * Builds one download per bean that has an image and runs them all together with merge.
     * refreshShortcuts is called only from onComplete, which fires once every download has
     * finished. If any download fails, merge signals an error and the shortcuts are not rebuilt.
     * An empty task list completes at once and still refreshes the shortcuts.
     */
    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun downloadAndCacheImages(list: List<ReloadingBean>) {
        val tasks = ArrayList<ObservableCall<String>>()
        for (bean in list) {
            // Beans with no image get no download, but they stay in the list that is later passed
            // to refreshShortcuts.
            if (bean.displayImage.isEmpty()) continue
            // The local path is the shortcut directory string followed directly by the file name
            // taken from the image URL.
            val dest = StoragePaths.getShortCutDir().toString() + StoragePaths.getFileNameFromUrl(bean.displayImage)
            // Any earlier file at the destination is deleted first, so the download writes into a
            // fresh file.
            FileUtils.delete(dest)
            // Overwrites the bean's title with its local path; these same bean objects are later
            // handed to refreshShortcuts.
            bean.title = dest
            val task = RxHttp.get(bean.displayImage).toDownloadObservable(dest)
            tasks.add(task)
        }
        Observable.merge(tasks).lifeOnMain(view.getLifecycleOwner()).subscribe(
            Consumer {},
            Consumer {},
            Action { refreshShortcuts(list) },
        )
    }

    /**
     * Rebuilds ShortcutHelper.shortcutInfos from scratch, one entry per bean in list order. It
     * publishes them only when canUninstallRetain is set; otherwise the list is rebuilt but the
     * shortcuts on the device stay unchanged.
     */
    private fun refreshShortcuts(shortCutInfoBeanList: List<ReloadingBean>) {
        if (ShortcutHelper.shortcutInfos.isNotEmpty()) {
            ShortcutHelper.shortcutInfos.clear()
        }
        shortCutInfoBeanList.forEach {
            ShortcutHelper.shortcutInfos.add(ShortcutHelper.buildShortcutInfo(view.getMyContext(), it))
        }
        if (SwitchConfigManager.canUninstallRetain) {
            // Existing shortcuts are removed before the new set is pushed, so stale entries do not
            // survive.
            ShortcutHelper.removeAllShortcuts(view.getMyContext())
            ShortcutHelper.pushDynamicShortcuts(view.getMyContext().applicationContext, ShortcutHelper.shortcutInfos)
        }
    }

    /**
     * Sends user_source, which always comes from the stored package channel, plus channel only
     * when the argument is non-null and non-empty. If no AdModule service is registered, nothing
     * is sent.
     */
    fun reportUserSource(channel: String?) {
        val params = HashMap<String, String>()
        params["user_source"] = UserSettings.packageChannel
        if (!channel.isNullOrEmpty()) {
            params["channel"] = channel
        }
        val service = getService<AdModule>(AdModule::class.java)
        service?.configure(params)
    }

    /**
     * Called by startInit only when canOpenScreenPay is set. FirstBannerConsumer stores the first
     * material of scene 1028.
     */
    fun loadSplashBackground() {
        RxHttp.get("/open/common/scene/material/list")
            .addQuery("sceneId", "1028")
            .toObservableResponseList(ReloadingBean::class.java)
            .lifeOnMain(view.getLifecycleOwner())
            .subscribe(FirstBannerConsumer, Consumer<Throwable> {})
    }

    /**
     * On success the whole list is stored and the view moves on. On failure the view is told the
     * user is not logged in instead of moving on.
     */
    fun loadSceneMaterials() {
        // Falls back to the default scene when no config provides one
        val sceneId = AdManager.configService()?.config?.sceneId ?: "1003"
        RxHttp.get("/open/common/scene/material/list")
            .addQuery("sceneId", sceneId)
            .toObservableResponseList(ReloadingBean::class.java)
            .lifeOnMain(view.getLifecycleOwner())
            .subscribe(
                Consumer {
                    LocalFlagMmkvUtil.reloadingBeans = it
                    view.goNext()
                },
                Consumer { view.onNotLoggedIn() },
            )
    }

    /**
     * The success and error paths both do the network setup, send the same event and call goNext.
     * The splash therefore continues even if the report fails, and the 3000 ms timeouts limit how
     * long it can wait.
     */
    fun reportActive() {
        // Request timeouts of 3000 ms
        RxHttp.get("/open/common/action/report/active")
            .connectTimeout(3000L)
            .readTimeout(3000L)
            .writeTimeout(3000L)
            .toObservableResponse<InstallBean>(typeOf<InstallBean>().javaType)
            .lifeOnMain(view.getLifecycleOwner())
            .subscribe(
                Consumer { installBean ->
                    reportUserSource(installBean.channel)
                    // This runs after reportUserSource, so user_source carries the previously
                    // stored channel while channel carries the new one. A null channel keeps the
                    // stored value.
                    installBean.channel?.let {
                        UserSettings.packageChannel = it
                    }
                    AdManager.configService()?.setupNetwork(view.getMyContext())
                    AdManager.eventService()
                        ?.reportEventObject(view.getMyContext(), "AccreditPopuagree.button.click", null)
                    view.goNext()
                },
                Consumer {
                    reportUserSource(null)
                    AdManager.configService()?.setupNetwork(view.getMyContext())
                    AdManager.eventService()
                        ?.reportEventObject(view.getMyContext(), "AccreditPopuagree.button.click", null)
                    view.goNext()
                },
            )
    }

    /**
     * On success the returned list replaces the stored encrypt interfaces; on failure the previous
     * list stays.
     */
    fun loadEncryptionList() {
        RxHttp.get("/auth/open/data/encrypt/get/getEncList")
            .toObservableResponseList(String::class.java)
            .lifeOnMain(view.getLifecycleOwner())
            .subscribe(ListStoreConsumer, Consumer<Throwable> {})
    }

    /**
     * Passes null when the config request failed, so loadConfig is called either way. The ad
     * config is requested only after that, so it always follows the app-config result.
     */
    fun applyGlobalConfig(appConfig: AppConfigBean?) {
        SwitchConfigManager.loadConfig(appConfig)
        loadAdConfig()
    }

    /**
     * Starts these requests one after another without waiting for any of them to finish. Only the
     * loadAppConfig chain ends in a view callback, onAdConfigLoaded.
     */
    fun startInit() {
        loadGoodsList()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            downloadSplashImages()
        }
        if (SwitchConfigManager.canOpenScreenPay) {
            loadSplashBackground()
        }
        loadAppConfig()
    }

    /**
     * On success the goods list is grouped by member and saved; on failure nothing is stored.
     */
    override fun loadGoodsList() {
        RxHttp.get("/open/common/member/goodsList")
            .toObservableResponseList(GoodsListBean::class.java)
            .lifeOnMain(view.getLifecycleOwner())
            .subscribe(Consumer { CSVIPLocalMMKVUtil.groupGoodsByMember(view.getMyContext(), it) }, Consumer<Throwable> {})
    }

    /**
     * On success the first format is passed to loadVideo; on failure null is passed.
     */
    override fun loadVideoFormat() {
        RxHttp.get("/open/common/file/format")
            .addQuery("fileType", "video")
            .toObservableResponseList(FileFormatBean::class.java)
            .lifeOnMain(view.getLifecycleOwner())
            .subscribe(FirstVideoFormatConsumer, VideoFormatErrorConsumer)
    }

    /**
     * On success it saves the user info, gives the ad user service the user id as a string, and
     * calls startInit. Non-auth errors still call startInit, so startup continues with whatever is
     * stored. Auth errors end the chain without any view callback.
     */
    fun loadUserInfo() {
        RxHttp.get("/open/common/user/getUserInfo")
            .addQuery("type", "wx")
            .toObservableResponse<com.elvivan.lib_login.bean.UserInfoBean>(typeOf<com.elvivan.lib_login.bean.UserInfoBean>().javaType)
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

    /**
     * Sends userIdentity 1 for an active member and 0 otherwise. The JSON is saved only on
     * success, but the view is notified on both paths.
     */
    fun loadAdConfig() {
        RxHttp.postJson("/open/common/advertise/config")
            .add("userIdentity", if (UserInfoManager.isMemberActive()) 1 else 0)
            .toObservableResponse<JsonObject>(typeOf<JsonObject>().javaType)
            .lifeOnMain(view.getLifecycleOwner())
            .subscribe(
                Consumer { json ->
                    SwitchConfigManager.saveAdConfigJson(json)
                    view.onAdConfigLoaded();
                },
                Consumer {
                    view.onAdConfigLoaded();
                },
            )
    }

    /**
     * Requests both modules, common and facechange, in one query as a comma-separated value. The
     * success event is reported only when the request succeeds.
     */
    fun loadAppConfig() {
        RxHttp.get("/open/common/config/list")
            .addQuery("moduleName", "common,facechange")
            .toObservableResponse<AppConfigBean>(typeOf<AppConfigBean>().javaType)
            .lifeOnMain(view.getLifecycleOwner())
            .subscribe(
                Consumer {
                    AdManager.eventService()
                        ?.reportEventObject(view.getMyContext(), "global_config_request_success", null)
                    applyGlobalConfig(it)
                },
                Consumer { applyGlobalConfig(null) },
            )
    }

    /**
     * Unlike most requests here, this one has no lifeOnMain, so its callback is not tied to the
     * view's lifecycle.
     */
    override fun loadVipJumpRoute() {
        RxHttp.get("/open/common/scene/material/list")
            .addQuery("sceneId", "1006")
            .toObservableResponseList(ReloadingBean::class.java)
            .subscribe(VipJumpConsumer, Consumer<Throwable> {})
    }

    /**
     * Stores the first route bean. For an empty list or a null first item it stores a default
     * ReloadingBean, so this consumer never sets the field to null.
     */
    object VipJumpConsumer : Consumer<List<ReloadingBean>> {
        override fun accept(beans: List<ReloadingBean>) {
            LogUtils.d("vipJumpRoutePathBean:$beans")
            val vipJumpRoutePathBean =
                if (beans.isEmpty()) ReloadingBean() else beans[0] ?: ReloadingBean()
            SwitchConfigManager.vipJumpRoutePathBean = vipJumpRoutePathBean
        }
    }

    /**
     * Device login with 3000 ms timeouts. On success the result is saved with the false flag and
     * user info is loaded, which leads on to startInit. On failure the view gets the not-logged-in
     * callback and the error text.
     */
    fun touristLogin() {
        // Request timeouts of 3000 ms
        RxHttp.postJson("/open/common/user/deviceLogin")
            .connectTimeout(3000L)
            .readTimeout(3000L)
            .writeTimeout(3000L)
            .toObservableResponse<LoginResultBean>(typeOf<LoginResultBean>().javaType)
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

    /**
     * The encryption-list request is started alongside the login checks and is not waited for.
     * With no device number, the SDK is initialised and the device registered. Either result of
     * that registration leads to reportActive, and the early return skips the token check on this
     * run. With a device number, a stored token loads user info; without one, the view gets
     * onNotLoggedIn.
     */
    override fun checkLoginStatus() {
        view.onLoginCheckStart()

        loadEncryptionList()

        if (UserSettings.deviceNO.isEmpty()) {
            AdManager.sdkService(this)?.initSdk(view.getMyContext())
            RxHttp.postJson("/open/common/user/device")
                .toObservableResponse<String>(typeOf<String>().javaType)
                .lifeOnMain(view.getLifecycleOwner())
                .subscribe(
                    Consumer {
                        UserSettings.deviceNO = it
                        reportActive()
                    },
                    Consumer {
                        reportActive()
                    },
                )
            return
        }
        LogUtils.d("userToken empty : " + UserSettings.loadUserToken().isEmpty())
        if (UserSettings.loadUserToken().isNotEmpty()) {
            loadUserInfo()
        } else {
            view.onNotLoggedIn()
        }
    }

    /**
     * Not bound to the lifecycle. Any successful response sets isOnAppStore to true. A failure
     * sets it to false only when its error code is neither 0 nor 200; for example, code 500 clears
     * it, while code 0 leaves it unchanged.
     */
    override fun checkAppStoreStatus() {
        RxHttp.get("/open/common/auth/get/check")
            .toObservableResponse<String>(typeOf<String>().javaType)
            .subscribe(TrueFlagConsumer, FalseFlagConsumer)
    }

    /**
     * Assesses both codes in one call. Each returned bean whose code matches sets its flag to
     * whether its result equals SUCCESS. Unknown codes are ignored, and codes missing from the
     * response leave their flag as it was. onRiskAssessed is called on both paths.
     */
    override fun checkRiskTrial() {
        RxHttp.postJson("/open/common/risk/assess")
            .add("code", "uninstallRetain,openScreenPay")
            .toObservableResponseList(RiskBean::class.java)
            .lifeOnMain(view.getLifecycleOwner())
            .subscribe(
                Consumer { beans ->
                    beans.forEach { bean ->
                        when (bean.code) {
                            "uninstallRetain" -> SwitchConfigManager.canUninstallRetain = (
                                bean.result == "SUCCESS"
                            )
                            "openScreenPay" -> SwitchConfigManager.canOpenScreenPay = (
                                bean.result == "SUCCESS"
                            )
                        }
                    }
                    view.onRiskAssessed()
                },
                Consumer { view.onRiskAssessed() },
            )
    }

    /**
     * Sends the current user id and ignores both the response and any error.
     */
    override fun reportActiveLog() {
        RxHttp.postJson("/open/common/user/activeLog")
            .add("userId", UserInfoManager.userId)
            .toObservableResponse<String>(typeOf<String>().javaType)
            .lifeOnMain(view.getLifecycleOwner())
            .subscribe(Consumer<String> {}, Consumer<Throwable> {})
    }

    /**
     * Sends only while the post flag is set and the value is non-empty. A successful send clears
     * the flag through ResetFlagConsumer, so later calls send nothing. After a failed send the
     * flag stays set, so the next call tries again.
     */
    override fun reportEcpm(value: String?) {
        if (LocalFlagMmkvUtil.isPostSplashADECPM && !value.isNullOrEmpty()) {
            RxHttp.postJson("/open/common/action/report/ecpm")
                .add("ecpm", value)
                .toObservableResponse<String>(typeOf<String>().javaType)
                .lifeOnMain(view.getLifecycleOwner())
                .subscribe(ResetFlagConsumer, Consumer<Throwable> {})
        }
    }

    object ResetFlagConsumer : Consumer<String> {
        override fun accept(t: String) {
            LocalFlagMmkvUtil.isPostSplashADECPM = false
        }
    }

    object TrueFlagConsumer : Consumer<String> {
        override fun accept(t: String) {
            SwitchConfigManager.isOnAppStore = true
        }
    }

    object FalseFlagConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            if (t.errorCode() != 0 && t.errorCode() != 200) {
                SwitchConfigManager.isOnAppStore = false
            }
        }
    }

    /**
     * Passes only the first format in the list to loadVideo.
     */
    object FirstVideoFormatConsumer : Consumer<List<FileFormatBean>> {
        override fun accept(t: List<FileFormatBean>) {
            SwitchConfigManager.loadVideo(t[0])
        }
    }

    object VideoFormatErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            SwitchConfigManager.loadVideo(null)
        }
    }

    object FirstBannerConsumer : Consumer<List<ReloadingBean>> {
        override fun accept(t: List<ReloadingBean>) {
            // An empty list stores null, which clears any earlier banner.
            LocalFlagMmkvUtil.currentReloadingBean = if (t.isEmpty()) null else t[0]
        }
    }

    object ListStoreConsumer : Consumer<List<String>> {
        override fun accept(t: List<String>) {
            UserSettings.updateEncryptInterfaces(t)
        }
    }
}
