package app.ad

import com.therouter.inject.Singleton

/** Registers an ad platform's adapters with AdStrategyRegistry (a service, looked up through TheRouter). */
@Singleton
interface AdapterRegistrar {
    fun register()
}
