/*
 * Contract for an ad module: attach takes a Context, and configure optionally receives string
 * parameters.
 */
package app.ad

import android.content.Context
import com.therouter.inject.Singleton
import java.util.HashMap

@Singleton
interface AdModule {

    fun attach(context: Context)

    /**
     * 广告模块的传参，默认不处理
     */
    fun configure(map: HashMap<String, String>) {

    }

}
