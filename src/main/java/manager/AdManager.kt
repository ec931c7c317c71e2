/*
 * Resolves app start-up services on demand through TheRouter. Each property getter calls
 * TheRouter.get on every access, so this object caches nothing itself. The many @JvmStatic
 * functions are aliases that return one of those properties, giving Java callers static names.
 * init starts the member service and then runs the start hook, and the safe calls skip either one
 * that resolves to null.
 */
package manager

import android.app.Application
import app.startup.AppServiceProvider
import app.startup.AppStartup
import app.startup.CustomEventReporter
import app.startup.GoodsPaymentService
import app.startup.MemberService
import app.startup.MetadataWriter
import app.startup.SdkInitializer
import com.therouter.TheRouter

/**
 * The app's service locator: each start-up service is resolved through TheRouter when first asked
 * for (the services are @Singleton, so TheRouter hands out one instance each). The other names its
 * callers use are the same services.
 */
object AdManager {
    @get:JvmName("appServiceProviderValue") val appServiceProvider: AppServiceProvider? get() = TheRouter.get(AppServiceProvider::class.java)
    @get:JvmName("memberServiceValue") val memberService: MemberService? get() = TheRouter.get(MemberService::class.java)
    /**
     * These two have no static aliases with the getter's name, so their getters keep the default
     * JVM names.
     */
    val goodsPaymentService: GoodsPaymentService? get() = TheRouter.get(GoodsPaymentService::class.java)
    val metadataWriter: MetadataWriter? get() = TheRouter.get(MetadataWriter::class.java)
    @get:JvmName("customEventReporterValue") val customEventReporter: CustomEventReporter? get() = TheRouter.get(CustomEventReporter::class.java)
    @get:JvmName("appStartupValue") val appStartup: AppStartup? get() = TheRouter.get(AppStartup::class.java)

    /**
     * Every function in each group below returns the same property as the first one in that group;
     * they differ only in the name callers use.
     */
    @JvmStatic fun appServiceProvider() = appServiceProvider
    @JvmStatic fun getAppServiceProvider() = appServiceProvider
    @JvmStatic fun getAppService() = appServiceProvider
    @JvmStatic fun appService() = appServiceProvider
    @JvmStatic fun configService() = appServiceProvider
    @JvmStatic fun getConfigService() = appServiceProvider
    @JvmStatic fun getProvider() = appServiceProvider
    @JvmStatic fun provider() = appServiceProvider
    @JvmStatic fun getServiceProvider() = appServiceProvider
    @JvmStatic fun getAppConfig() = appServiceProvider
    @JvmStatic fun getService() = appServiceProvider
    @JvmStatic fun getServiceCenter() = appServiceProvider
    @JvmStatic fun getVersionConfig() = appServiceProvider
    @JvmStatic fun current() = appServiceProvider
    @JvmStatic fun getConfigProvider() = appServiceProvider

    @JvmStatic fun memberService() = memberService
    @JvmStatic fun getMemberService() = memberService
    @JvmStatic fun getUserService() = memberService
    @JvmStatic fun userService() = memberService
    @JvmStatic fun getCommentHelper() = memberService

    @JvmStatic fun customEventReporter() = customEventReporter
    @JvmStatic fun getEventReporter() = customEventReporter
    @JvmStatic fun getCustomEventReporter() = customEventReporter
    @JvmStatic fun eventReporter() = customEventReporter
    @JvmStatic fun getEventService() = customEventReporter
    @JvmStatic fun eventService() = customEventReporter

    @JvmStatic fun appStartup() = appStartup
    @JvmStatic fun startup() = appStartup
    @JvmStatic fun getLoginPopupFactory() = appStartup
    @JvmStatic fun getTestConfig() = appStartup
    @JvmStatic fun getTestModeConfig() = appStartup

    /** The SDK initializer; the caller's arguments go to its provider. */
    @JvmStatic fun sdkInitializer(vararg params: Any?): SdkInitializer? = TheRouter.get(SdkInitializer::class.java, *params)
    /**
     * Forwards the varargs with the spread operator; without the asterisk the array would arrive
     * as a single argument.
     */
    @JvmStatic fun sdkService(vararg params: Any?) = sdkInitializer(*params)

    /** After the user agreed to the privacy terms: the member service starts and the app's start hook runs. */
    @JvmStatic fun init(application: Application) {
        // The member service is started first, then the start hook. A null from either lookup
        // skips only that call.
        memberService?.init(application)
        appStartup?.onStartApp(application)
    }

    /**
     * Alias of init for callers that use this name.
     */
    @JvmStatic fun initApplication(application: Application) = init(application)
}
