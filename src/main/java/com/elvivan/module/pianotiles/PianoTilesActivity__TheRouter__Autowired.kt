/*
 * Copies route parameters into a PianoTilesActivity's songId, midiPath, midiUrl and title
 * properties. autowiredInject runs every parser in TheRouter.parserList over the activity and asks
 * each parser for every property twice: first with an AutowiredItem whose key is empty, then with
 * one keyed piano_song_id, piano_midi_path, piano_midi_url or piano_title. Each non-null result is
 * written straight into the property, so a later attempt overwrites an earlier one, and the last
 * parser in the list that yields a value has the final say. A null result leaves the property as
 * it was.
 */
package com.elvivan.module.pianotiles

import androidx.annotation.Keep
import com.therouter.TheRouter
import com.therouter.router.AutowiredItem

@Keep
object PianoTilesActivity__TheRouter__Autowired {
    @JvmStatic
    val TAG = "Created by devuser, and KSP Version is 1.2.4."

    @JvmStatic
    val THEROUTER_APT_VERSION = "1.2.4"

    /**
     * Any object that is not a PianoTilesActivity makes the safe cast yield null, so the call does
     * nothing. Each property attempt has its own try block, so a failure on one still lets the
     * rest run.
     */
    @JvmStatic
    fun autowiredInject(obj: Any) {
        (obj as? PianoTilesActivity)?.let { _p_ ->
            for (impl in TheRouter.parserList) {
                // Try to inject the class PianoTilesActivity property Long songId
                try {
                    // This attempt uses an empty key; the keyed attempt for songId runs right
                    // after it and replaces this value whenever it returns non-null.
                    val ret0 = impl.parse<Any>("kotlin.Long", _p_, AutowiredItem("kotlin.Long", "", 0, "",
                        "com.elvivan.module.pianotiles.PianoTilesActivity",
                        "songId", false, ""))
                    // The cast to java.lang.Long throws ClassCastException if the parser returns
                    // another type. That exception lands in the catch below, and songId keeps its
                    // previous value.
                    if (ret0 != null) { _p_.songId = (ret0 as java.lang.Long).toLong() }
                } catch (e: Exception) {
                    // The failure is printed only when TheRouter.isDebug is true; otherwise it is dropped
                    // silently.
                    if (TheRouter.isDebug) { e.printStackTrace() }
                }
                try {
                    val ret0 = impl.parse<Any>("kotlin.Long", _p_, AutowiredItem("kotlin.Long", "piano_song_id", 0, "",
                        "com.elvivan.module.pianotiles.PianoTilesActivity",
                        "songId", false, "No desc."))
                    if (ret0 != null) { _p_.songId = (ret0 as java.lang.Long).toLong() }
                } catch (e: Exception) {
                    if (TheRouter.isDebug) { e.printStackTrace() }
                }
                // Try to inject the class PianoTilesActivity property String? midiPath
                try {
                    val ret1 = impl.parse<Any>("kotlin.String", _p_, AutowiredItem("kotlin.String", "", 0, "",
                        "com.elvivan.module.pianotiles.PianoTilesActivity",
                        "midiPath", false, ""))
                    if (ret1 != null) { _p_.midiPath = ret1 as String? }
                } catch (e: Exception) {
                    if (TheRouter.isDebug) { e.printStackTrace() }
                }
                // Try to inject the class PianoTilesActivity property String? midiUrl
                try {
                    val ret2 = impl.parse<Any>("kotlin.String", _p_, AutowiredItem("kotlin.String", "", 0, "",
                        "com.elvivan.module.pianotiles.PianoTilesActivity",
                        "midiUrl", false, ""))
                    if (ret2 != null) { _p_.midiUrl = ret2 as String? }
                } catch (e: Exception) {
                    if (TheRouter.isDebug) { e.printStackTrace() }
                }
                // Try to inject the class PianoTilesActivity property String? title
                try {
                    // The item names the property songTitle, while the result is assigned to
                    // title.
                    val ret3 = impl.parse<Any>("kotlin.String", _p_, AutowiredItem("kotlin.String", "", 0, "",
                        "com.elvivan.module.pianotiles.PianoTilesActivity",
                        "songTitle", false, ""))
                    if (ret3 != null) { _p_.title = ret3 as String? }
                } catch (e: Exception) {
                    if (TheRouter.isDebug) { e.printStackTrace() }
                }
                // The keyed attempts for midiPath, midiUrl and title run only after all three
                // empty-key attempts. For these properties, a non-null keyed result therefore
                // replaces the empty-key one.
                try {
                    val ret1 = impl.parse<Any>("kotlin.String", _p_, AutowiredItem("kotlin.String", "piano_midi_path", 0, "",
                        "com.elvivan.module.pianotiles.PianoTilesActivity",
                        "midiPath", false, "No desc."))
                    if (ret1 != null) { _p_.midiPath = ret1 as String? }
                } catch (e: Exception) {
                    if (TheRouter.isDebug) { e.printStackTrace() }
                }
                try {
                    val ret2 = impl.parse<Any>("kotlin.String", _p_, AutowiredItem("kotlin.String", "piano_midi_url", 0, "",
                        "com.elvivan.module.pianotiles.PianoTilesActivity",
                        "midiUrl", false, "No desc."))
                    if (ret2 != null) { _p_.midiUrl = ret2 as String? }
                } catch (e: Exception) {
                    if (TheRouter.isDebug) { e.printStackTrace() }
                }
                try {
                    val ret3 = impl.parse<Any>("kotlin.String", _p_, AutowiredItem("kotlin.String", "piano_title", 0, "",
                        "com.elvivan.module.pianotiles.PianoTilesActivity",
                        "songTitle", false, "No desc."))
                    if (ret3 != null) { _p_.title = ret3 as String? }
                } catch (e: Exception) {
                    if (TheRouter.isDebug) { e.printStackTrace() }
                }
            }
        }
    }
}
