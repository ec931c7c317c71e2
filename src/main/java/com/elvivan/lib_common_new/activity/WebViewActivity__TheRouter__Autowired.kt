/*
 * Fills a WebViewActivity's url and title from TheRouter's parsers. Each parser in
 * TheRouter.parserList is asked for each field in turn, and a null answer keeps the field's
 * current value. A parser that throws is skipped for that field, with its stack trace printed only
 * in debug mode.
 */
package com.elvivan.lib_common_new.activity

import androidx.annotation.Keep
import com.therouter.TheRouter
import com.therouter.router.AutowiredItem

@Keep
object WebViewActivity__TheRouter__Autowired {
    @JvmStatic
    fun autowiredInject(obj: Any) {
        // Any other object is left unchanged.
        if (obj is WebViewActivity) {
            obj.apply {
                // Every parser runs, so when two give a non-null value the later one in the list
                // wins.
                for (finder in TheRouter.parserList) {
                    try {
                        this@apply.url = finder.parse<kotlin.String>("kotlin.String", this@apply, AutowiredItem("kotlin.String", "url", 0, "", "com.elvivan.lib_common_new.activity.WebViewActivity", "url", false, "No desc.")) ?: this@apply.url
                    } catch (e: Exception) {
                        if (TheRouter.isDebug) {
                            e.printStackTrace()
                        }
                    }
                    try {
                        this@apply.title = finder.parse<kotlin.String>("kotlin.String", this@apply, AutowiredItem("kotlin.String", "title", 0, "", "com.elvivan.lib_common_new.activity.WebViewActivity", "title", false, "No desc.")) ?: this@apply.title
                    } catch (e: Exception) {
                        if (TheRouter.isDebug) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    @JvmStatic
    val TAG: String = "Created by jdoe, and KSP Version is 1.2.4."

    @JvmStatic
    val THEROUTER_APT_VERSION: String = "1.2.4"
}
