/*
 * register adds this object as an injection interceptor, after which TheRouter brings each service
 * lookup by interface class to interception. Every arm but one builds a new instance on each
 * lookup; AppStartup and SdkInitializer share one HostStartup built on first use.
 */
package app.startup.impl

import android.content.Context
import app.ad.AdModule
import app.ad.AdapterRegistrar
import app.ads.GroMoreAdapterRegistrar
import app.ads.GroMoreConfigProvider
import app.ads.GroMoreInitializer
import app.startup.AdPlatformProvider
import app.startup.AppServiceProvider
import app.startup.AppStartup
import app.startup.CustomEventReporter
import app.startup.GoodsPaymentService
import app.startup.MemberService
import app.startup.MetadataWriter
import app.startup.SdkInitializer
import com.therouter.TheRouter
import com.therouter.flow.Digraph
import com.therouter.inject.Interceptor

/** Provides the start-up services to TheRouter (in place of its annotation processor's index). */
object StartupServices : Interceptor {
    /**
     * lazy makes the first AppStartup or SdkInitializer lookup create it; later lookups of either
     * get that same instance.
     */
    private val startup by lazy { HostStartup() }

    /**
     * Has to run before the first service lookup, since lookups made earlier never reach this
     * interceptor.
     */
    fun register() = TheRouter.routerInject.addInterceptor(this)

    /**
     * The cast is unchecked, but each arm returns an instance of the class it matched, so the
     * result fits T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> interception(clazz: Class<T>?, vararg params: Any?): T? = when (clazz) {
        AppServiceProvider::class.java -> SeviceCenterImpl()
        MemberService::class.java -> UserOperateServiceImpl()
        GoodsPaymentService::class.java -> UserPayServiceImpl()
        CustomEventReporter::class.java -> MobClickAgentServiceImpl()
        MetadataWriter::class.java -> MetaDataWriterImpl()
        AppStartup::class.java, SdkInitializer::class.java -> startup
        AdModule::class.java -> GroMoreInitializer()
        AdapterRegistrar::class.java -> GroMoreAdapterRegistrar()
        AdPlatformProvider::class.java -> GroMoreConfigProvider()
        else -> null
    } as T?

    override fun initFlowTask(context: Context, digraph: Digraph) {}
}
