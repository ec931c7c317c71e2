/*
 * Holds the app's persisted switches and settings in one singleton whose properties are delegated
 * to keys of an MMKV store opened in multi-process mode, so separate processes read and write the
 * same values. Reading a property returns the stored value or the default declared beside it, and
 * assigning stores the new value. loadConfig copies a remote configuration object onto most of
 * these properties, turning integer flags into booleans and clamping a few numbers. loadVideo
 * replaces the set of video extensions. Helper members derive a pay type code, fallback media URLs
 * and a parsed ad config from the stored values. Until loadConfig runs, every switch it sets reads
 * its declared default.
 */
package com.elvivan.lib_common_new.util

import com.dylanc.mmkv.MMKVOwner
import com.dylanc.mmkv.mmkvBool
import com.dylanc.mmkv.mmkvFloat
import com.dylanc.mmkv.mmkvInt
import com.dylanc.mmkv.mmkvLong
import com.dylanc.mmkv.mmkvParcelable
import com.dylanc.mmkv.mmkvString
import com.dylanc.mmkv.mmkvStringSet
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.tencent.mmkv.MMKV
import app.bean.AppConfigBean
import app.bean.FileFormatBean

/**
 * The ID passed to MMKVOwner becomes mmapID, which the kv override reuses to open the same store
 * with MULTI_PROCESS_MODE instead of the default single-process mode.
 */
object SwitchConfigManager : MMKVOwner("CS_SwitchConfigManager") {

    // 多进程模式
    override val kv: MMKV = MMKV.mmkvWithID(mmapID, MMKV.MULTI_PROCESS_MODE)

    // 是否静默登录
    @JvmStatic var silenceLoginFlag by mmkvBool(false)

    // 默认支付类型
    @JvmStatic var defaultPayType by mmkvString("ali")

    // 支付方式选择顺序
    @JvmStatic var payTypeOrder by mmkvString("")

    // 是否自动登录
    @JvmStatic var isAutoLogin by mmkvBool(false)

    // 传递下单渠道参数
    @JvmStatic var csPayChannel by mmkvString("")

    //是否开启YYS首开登录
    @JvmStatic var isOpenYYSFirstSplashLogin by mmkvBool(false)

    //是否展示YYS首开登录
    @JvmStatic var isShowYYSFirstSplashLogin by mmkvBool(false)

    //是否开启华为更新
    @JvmStatic var isOpenHuaweiUpdate by mmkvBool(false)

    //是否有读取剪切板权限
    @JvmStatic var isHaveReadClipContentPermission by mmkvBool(true)

    //是否展示订阅管理
    @JvmStatic var isShowSubscribeManager by mmkvBool(false)

    // ECPM 缩放系数
    @JvmStatic var adEcpmRatio by mmkvFloat(1.1f)

    /**
     * Read by getPayTypeCode; the empty default maps to PAY_TYPE_DEFAULT.
     */
    @JvmStatic var payMethod by mmkvString("")// 支付方式

    @JvmStatic var isOnAppStore by mmkvBool(false)//是否上架应用商店

    // 应用商店评分
    @JvmStatic var ratingUserType by mmkvString() // 用户类型
    /**
     * Declared without defaults, so these two read as null until loadConfig copies the remote
     * rating fields into them.
     */
    @JvmStatic var ratingMemberWeight by mmkvString() // 会员权重
    /**
     * Launch count and day gap for the store rating prompt; they default to 1 and 0 before any
     * remote config arrives.
     */
    @JvmStatic var ratingAppLaunches by mmkvInt(1) // 应用启动次数
    @JvmStatic var ratingDaysBetween by mmkvInt(0) // 天数之间

    @JvmStatic var isFeedBackPageShow by mmkvBool(false)//是否展示反馈页

    // ECPM填充过滤设置
    @JvmStatic var adEcpm by mmkvInt(80000)

    // 回流卸载
    @JvmStatic var canUninstallRetain by mmkvBool(true)

    // 是否可以开屏支付
    @JvmStatic var canOpenScreenPay by mmkvBool(true)

    //vip商品展示样式
    @JvmStatic var vipGoodsShowStyle by mmkvInt(1)

    //支付宝订阅最大请求次数
    @JvmStatic var aliPaySubscribeRequestCount by mmkvInt(3)

    //支付宝订阅请求间隔时间
    @JvmStatic var aliPaySubscribeRequestInterval by mmkvInt(1)

    //引导页自动跳转倒计时
    @JvmStatic var guideAutoSkipSec by mmkvInt(3)

    //引导页最后一页是否自动跳过
    @JvmStatic var guideLastPageAutoSkipSec by mmkvBool(false)

    //创建任务重试次数
    @JvmStatic var createTaskRetryCount by mmkvInt(15)

    //创建任务是否重试
    @JvmStatic var createTaskRetrySwitch by mmkvBool(false)

    //首页广告显示时间
    @JvmStatic var mainPageShowADTime by mmkvLong(0L)

    /**
     * Raw JSON text that only saveAdConfigJson writes; the adConfigJson getter parses it again on
     * each read.
     */
    @JvmStatic var adConfigJsonString by mmkvString()

    //来电秀弹窗封面
    @JvmStatic var callShowPopupCover by mmkvString()

    //来电秀弹窗视频
    @JvmStatic var callShowPopupVideo by mmkvString()

    //壁纸弹窗封面
    @JvmStatic var wallpaperPopupCover by mmkvString()

    //壁纸弹窗视频
    @JvmStatic var wallpaperPopupVideo by mmkvString()

    //换脸制作等待时间
    @JvmStatic var changeFaceMakingWaitingTime by mmkvInt(10)

    //换脸倒计时
    @JvmStatic var faceCountDownTime by mmkvLong(100000000L)

    //默认头像地址
    @JvmStatic var defaultAvatar by mmkvString("")

    //设置来电显示 开通会员提示文案
    @JvmStatic var callShowPromptOpenMembersContent by mmkvString("")

    //设置壁纸 开通会员提示文案
    @JvmStatic var wallPaperPromptOpenMembersContent by mmkvString("")

    //会员跳转路由对象
    @JvmStatic var vipJumpRoutePathBean by mmkvParcelable<ReloadingBean>()

    //铃声订阅是否走常规流程
    @JvmStatic var isTelbeToNormalFlowPath by mmkvBool(true)

    // 订阅开关位置
    @JvmStatic var isSubscribeSwitchPosition by mmkvBool(true)

    //内测地址
    var innerTestUrl by mmkvString("")

    //是否开启录屏
    @JvmStatic var isScreenRecordingOn by mmkvBool(true)

    //是否开启KOL录屏
    @JvmStatic var isKolScreenRecordingOn by mmkvBool(false)

    // 会员中心提示轮播间隔
    @JvmStatic var vipCenterTipBannerInterval by mmkvInt(3000)

    // 会员中心封面
    var vipCenterCoverUrl by mmkvString()

    // 会员中心视频
    var vipCenterVideoUrl by mmkvString()

    /**
     * Ad display switches. Most of them have fixed defaults here and are not assigned by
     * loadConfig.
     */
    @JvmStatic var isAppADShow by mmkvBool(true)
    @JvmStatic var isHomeScreenInsertADShow by mmkvBool(false)//是否主页插屏广告
    @JvmStatic var isFaceTemplateListADShow by mmkvBool(false)//是否模板列表广告
    @JvmStatic var isImmersiveADShow by mmkvBool(false)//是否沉浸式广告
    @JvmStatic var isHotSplashADShow by mmkvBool(true)//热启动开屏广告
    @JvmStatic var hotSplashADShowTime by mmkvInt(15)//热启动开屏广告展示时间
    @JvmStatic var isNoADMode by mmkvBool(false)//无广告模式
    @JvmStatic var isSaveFaceVideoSuccessInsertADShow by mmkvBool(false)//保存视频成功后插屏广告
    @JvmStatic var isSpecialChannel by mmkvBool(false)//是否特殊渠道
    //是否默认展示广告
    @JvmStatic var isDefaultADShow by mmkvBool(false)
    @JvmStatic var isFaceListInsertScreenADShow by mmkvBool(true)//模板列表插屏广告
    @JvmStatic var listLoadMoreADShowFrequency by mmkvInt(1)//列表加载更多广告频率
    @JvmStatic var isRecallMemberSaveFaceVideoWithAD by mmkvBool(false)// 回收用户保存视频带广告开关
    @JvmStatic var isShareMemberSaveFaceVideoWithAD by mmkvBool(false)// 分享用户保存视频带广告开关
    @JvmStatic var isPostTrack by mmkvBool(false)

    /**
     * List ad slots default to position 3 for the first ad and 5 for the rest; loadConfig does not
     * set either.
     */
    var listFirstADShowPosition by mmkvInt(3)
    var listADShowPosition by mmkvInt(5)
    /**
     * Both preload values default to 2, and loadConfig replaces any non-positive remote value with
     * 2.
     */
    var groMorePreloadRequestInterval by mmkvInt(2)
    var groMorePreloadRequestNum by mmkvInt(2)
    /**
     * Ad space strings with no default, so they read as null until something assigns them.
     */
    var groMoreSplashSpace by mmkvString()
    var groMoreInterstitialFullSpace by mmkvString()
    var groMoreHorizontalFeedSpace by mmkvString()
    var groMoreVerticalFeedSpace by mmkvString()
    var groMoreDrawSpace by mmkvString()
    var groMoreRewardSpace by mmkvString()
    var groMoreInterstitialFullPreloadList by mmkvString()
    var groMoreHorizontalFeedPreloadList by mmkvString()
    var groMoreVerticalFeedPreloadList by mmkvString()

    //引导会员XPopup弹窗
    var isVIPOpenGuideXPopupShow by mmkvBool()

    /**
     * Keep-alive switch and duration default to off and 0.
     */
    var keepAliveOn by mmkvBool(false)
    //保活时长
    var keepAliveMills by mmkvInt(0)
    // 自定义人脸
    var isOpenCustomFaceFromUserGallery by mmkvBool(true)
    //是否跳过首个订阅页面
    var isSkipFirstSubscriptionPage by mmkvBool(false)
    //重载弹窗功能开关
    @JvmStatic var isReloadingShow by mmkvBool(true)
    //换脸重试次数
    @JvmStatic var faceRetryCount by mmkvInt(15)
    // 导出视频水印
    @JvmStatic var isAddWatermark by mmkvBool(false)
    //游客登录方式
    @JvmStatic var touristLoginMethod by mmkvInt(1)

    //是否开启引导会员页
    var isStartGuideVIPActivity by mmkvBool(true)

    //是否显示设置页调试入口
    var isShowSetUpDebug by mmkvBool(false)

    // 人脸活体检测
    @JvmStatic var isLiveDetection by mmkvBool(false)

    // 图片鉴黄检测
    @JvmStatic var isPictureSecurity by mmkvBool(false)

    //是否开启推送
    @JvmStatic var isPushOn by mmkvBool(true)

    /**
     * Codes returned by getPayTypeCode.
     */
    const val PAY_TYPE_DEFAULT = 1 // 1 默认
    const val PAY_TYPE_WECHAT = 2 // 2 微信
    const val PAY_TYPE_ALIPAY = 3 // 3 支付宝

    // 视频格式
    @JvmField
    val VIDEO_EXTENSIONS = setOf(
        "wmv", "avi", "dat", "mpeg", "mpg", "rm", "rmvb", "ram", "flv", "mp3", "mp4", "3gp","mov",
        "divx", "dv", "vob", "mkv", "qt", "cpk", "fli", "flc", "f4v", "m4v", "mod", "m2t", "swf",
        "webm", "mts", "m2ts", "m2ts", "mpe", "ts", "div", "lavf", "dirac"
    )
    // 图片格式
    @JvmField
    val IMAGE_EXTENSIONS = setOf("png", "jpg", "jpeg", "webp")

    /**
     * Stored as a string set. loadVideo and loadConfig both overwrite it, starting from
     * VIDEO_EXTENSIONS.
     */
    var videoExt by mmkvStringSet()

    /**
     * Set from the remote crosshairToggle flag, where only 1 turns it on.
     */
    @JvmStatic var crosshairToggle by mmkvBool(false)

    @JvmStatic
    fun isFaceSecurityCheckOn(): Boolean {
        // True when either remote check is enabled; both default to false, so the result is false
        // before loadConfig runs.
        return isPictureSecurity || isLiveDetection
    }

    @JvmStatic
    fun isScreenRecordingEnabled(): Boolean {
        return isScreenRecordingOn
    }

    @JvmStatic
    fun isSetUpDebugShow(): Boolean {
        return isShowSetUpDebug
    }

    @JvmStatic
    fun getPayTypeCode(): Int {
        // Matching is exact and case-sensitive. "wechat" gives 2 and "alipay" gives 3. "ali",
        // which is the default of defaultPayType, or an unset value gives 1.
        return when (payMethod) {
            "alipay" -> PAY_TYPE_ALIPAY
            "wechat" -> PAY_TYPE_WECHAT
            else -> PAY_TYPE_DEFAULT
        }
    }

    /**
     * The fallback URL is used only when the stored key reads back as null. Any stored string,
     * even a blank one, is returned as it is.
     */
    val callShowPopupCoverOrDefault: String
        get() = callShowPopupCover ?: "http://cdn.example/widgettest/common/20231007/6289e4e413a64b39ac7e4e3d7dd7fba8.png"

    val callShowPopupVideoOrDefault: String
        get() = callShowPopupVideo ?: "http://cdn.example/widgettest/common/20231007/a57a278615cb4246a3c6e87ba9652dba.mp4"

    val wallpaperPopupCoverOrDefault: String
        get() = wallpaperPopupCover ?: "http://cdn.example/widgettest/common/20231007/5fce844c8f3a442e8296386163db31e8.png"

    /**
     * Unlike the other three getters, this fallback is not a URL.
     */
    val wallpaperPopupVideoOrDefault: String
        get() = wallpaperPopupVideo ?: ""


    /**
     * Builds a new Gson on every access, so callers that need the object repeatedly should keep
     * the result.
     */
    val adConfigJson: JsonObject?
        get() {
            // No JSON has been saved yet, so there is nothing to parse.
            val json = adConfigJsonString ?: return null
            return try {
                // Text that does not parse as a JSON object throws here; the catch below prints
                // the trace and returns null instead of propagating.
                Gson().fromJson(json, JsonObject::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

    /**
     * A null argument is ignored, so this method cannot clear a JSON string that was saved
     * earlier.
     */
    fun saveAdConfigJson(jsonObject: JsonObject?) {
        if (jsonObject != null) {
            adConfigJsonString = jsonObject.toString()
        }
    }

    //加载视频格式
    fun loadVideo(bean: FileFormatBean?) {
        // Starts from the built-in set so that a null bean still leaves a usable list.
        videoExt = VIDEO_EXTENSIONS
        bean?.let {
            // Splitting is on commas only, with no trimming or lowercasing. For example, "mp4,mov"
            // becomes {"mp4","mov"}, while "mp4, mov" keeps a leading space on " mov".
            videoExt = it.fileFormat.split(",").toSet()
        }
    }

    //加载远程配置
    fun loadConfig(remoteConfig: AppConfigBean?) {
        // This runs even when remoteConfig is null, so it overwrites any set that loadVideo stored
        // earlier. loadVideo must run after loadConfig for its formats to stick.
        videoExt = VIDEO_EXTENSIONS

        // When the config is null, every other property keeps its previously stored value.
        remoteConfig?.let {

            // Only the value 1 enables a flag; 0, 2 or any other number stores false. The same
            // rule applies to every `== 1` below.
            isReloadingShow = it.reloadingShow == 1//重载弹窗功能开关
            isAddWatermark = it.addWatermark == 1 // 导出视频水印
            isOpenCustomFaceFromUserGallery = it.customFaceFromGallery == 1 // 自定义人脸
            isLiveDetection = it.liveDetection == 1 // 人脸活体检测
            isPictureSecurity = it.pictureSecurity == 1 // 图片鉴黄检测

            // Converts the remote mode to a numeric method. For example, "before" gives 3, and an
            // unrecognised mode gives 2. The property's own default is 1, the value for "after".
            touristLoginMethod = when (it.touristLoginMode) {
                "after" -> 1
                "before" -> 3
                "force_login" -> 4
                else -> 2
            } // 游客登录方式

            guideAutoSkipSec = it.guideAutoSkipSec // 引导页面倒计时
            guideLastPageAutoSkipSec = it.guideLastPageAutoSkip == 1
            // Converts seconds to milliseconds: a remote value of 3 stores 3000, which matches the
            // declared default.
            vipCenterTipBannerInterval = it.vipCenterTipBannerInterval * 1000

            isSubscribeSwitchPosition = it.subscribeSwitchPosition == 1
            isTelbeToNormalFlowPath = it.telbeToNormalFlowPath == 1

            vipCenterCoverUrl = it.vipCenterCoverUrl
            vipCenterVideoUrl = it.vipCenterVideoUrl

            // The built-in prompt text is used only when the remote field is null.
            callShowPromptOpenMembersContent = it.callShowPromptContent ?: "设置来电显示需要先开通会员呦\n3000+精美定制模板等你使用"
            wallPaperPromptOpenMembersContent = it.wallPaperPromptContent ?: "设置壁纸需要先开通会员呦\n3000+精美定制模板等你使用"
            defaultAvatar = it.defaultAvatar ?: ""

            // Copied without fallbacks; the ...OrDefault getters supply defaults whenever these
            // read back as null.
            callShowPopupVideo = it.callShowPopupVideo
            callShowPopupCover = it.callShowPopupCover
            wallpaperPopupVideo = it.wallpaperPopupVideo
            wallpaperPopupCover = it.wallpaperPopupCover

            // Numeric limits are copied as they arrive, with no range checks, unlike the preload
            // values below.
            changeFaceMakingWaitingTime = it.changeFaceMakingWaitingTime
            faceCountDownTime = it.faceCountDownTime
            createTaskRetryCount = it.createTaskRetryCount
            createTaskRetrySwitch = it.createTaskRetrySwitch == 1

            aliPaySubscribeRequestCount = it.aliPaySubscribeRequestCount

            vipGoodsShowStyle = it.vipGoodsShowStyle
            adEcpm = it.adEcpm // 填充过滤设置
            isFeedBackPageShow = it.feedBackPageShow == 1

            groMoreInterstitialFullPreloadList = it.groMoreInterstitialFullPreloadList
            groMoreHorizontalFeedPreloadList = it.groMoreHorizontalFeedPreloadList
            groMoreVerticalFeedPreloadList = it.groMoreVerticalFeedPreloadList
            // Examples: a remote value of -3 or 0 stores 2, and 5 stores 5.
            groMorePreloadRequestInterval = if (it.groMorePreloadRequestInterval <= 0) 2 else it.groMorePreloadRequestInterval
            groMorePreloadRequestNum = if (it.groMorePreloadRequestNum <= 0) 2 else it.groMorePreloadRequestNum

            // 应用商店评分
            ratingUserType = it.ratingUserType
            ratingMemberWeight = it.ratingMemberWeight
            ratingAppLaunches = it.ratingAppLaunches
            ratingDaysBetween = it.ratingDaysBetween

            // A null remote payMethod becomes empty, which getPayTypeCode maps to
            // PAY_TYPE_DEFAULT.
            payMethod = it.payMethod ?: ""
            // Stored with no check, so the 1.1 default is replaced by whatever ratio the server
            // sends.
            adEcpmRatio = it.adEcpmRatio

            aliPaySubscribeRequestInterval = it.aliPaySubscribeRequestInterval
            isShowSubscribeManager = it.showSubscribeManager == 1
            crosshairToggle = it.crosshairToggle == 1

            isOpenHuaweiUpdate = it.openHuaweiUpdate == 1
            isOpenYYSFirstSplashLogin = it.openYYSFirstSplashLogin == 1

            csPayChannel = it.csPayChannel ?: ""

            silenceLoginFlag = it.silenceLogin == 1

            // Falls back to "ali", the same value as the property's declared default.
            defaultPayType = it.defaultPayType ?: "ali"
            payTypeOrder = it.payTypeOrder ?: ""
            isAutoLogin = it.autoLogin == 1
        }

    }
}
