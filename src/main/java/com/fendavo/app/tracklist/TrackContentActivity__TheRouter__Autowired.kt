/*
 * Fills TrackContentActivity's mContent and mTitle from TheRouter's parser list. For each parser,
 * each field is asked for twice: first with an empty key, then with the key that matches the
 * activity's constant. A non-null answer replaces the current value, and a null keeps it. An
 * exception from a parser is swallowed and its stack trace printed only in debug mode, so one
 * failed lookup never stops the others.
 */
package com.fendavo.app.tracklist

import androidx.annotation.Keep
import com.therouter.TheRouter
import com.therouter.router.AutowiredItem

@Keep
object TrackContentActivity__TheRouter__Autowired {
    @JvmStatic
    fun autowiredInject(obj: Any) {
        if (obj is TrackContentActivity) {
            obj.apply {
                // Parsers run in list order, so when several return a value for the same field,
                // the last one wins.
                for (finder in TheRouter.parserList) {
                    try {
                        this@apply.mContent = finder.parse<kotlin.String>("kotlin.String", this@apply, AutowiredItem("kotlin.String", "", 0, "", "com.fendavo.app.tracklist.TrackContentActivity", "mContent", false, "")) ?: this@apply.mContent
                    } catch (e: Exception) {
                        if (TheRouter.isDebug) {
                            e.printStackTrace()
                        }
                    }
                    try {
                        this@apply.mTitle = finder.parse<kotlin.String>("kotlin.String", this@apply, AutowiredItem("kotlin.String", "", 0, "", "com.fendavo.app.tracklist.TrackContentActivity", "mTitle", false, "")) ?: this@apply.mTitle
                    } catch (e: Exception) {
                        if (TheRouter.isDebug) {
                            e.printStackTrace()
                        }
                    }
                    try {
                        // This lookup uses the key "content", the value of EXTRA_CONTENT. It runs
                        // after the empty-key lookup, so a non-null result here takes precedence.
                        this@apply.mContent = finder.parse<kotlin.String>("kotlin.String", this@apply, AutowiredItem("kotlin.String", "content", 0, "", "com.fendavo.app.tracklist.TrackContentActivity", "mContent", false, "No desc.")) ?: this@apply.mContent
                    } catch (e: Exception) {
                        if (TheRouter.isDebug) {
                            e.printStackTrace()
                        }
                    }
                    try {
                        // Same order for mTitle: the "title" key, matching EXTRA_TITLE, is tried
                        // after the empty key and overrides it when non-null.
                        this@apply.mTitle = finder.parse<kotlin.String>("kotlin.String", this@apply, AutowiredItem("kotlin.String", "title", 0, "", "com.fendavo.app.tracklist.TrackContentActivity", "mTitle", false, "No desc.")) ?: this@apply.mTitle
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
