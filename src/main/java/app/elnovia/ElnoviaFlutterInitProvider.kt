/*
 * A ContentProvider used as an entry point through call; its data operations are stubs returning
 * null or 0.
 */
package app.elnovia

import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri
import android.os.Bundle

/** content://<package>.elnovia_flutter_init：收到 prewarm_simulator 时交给 ElnoviaEnginePreparer 预热引擎。 */
class ElnoviaFlutterInitProvider : ContentProvider() {
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        // Other method names are ignored, and the reply is null in every case, so a caller learns
        // nothing of how the warmup went.
        if (method == "prewarm_simulator") ElnoviaEnginePreparer.scheduleWarmup(context!!)
        return null
    }

    /**
     * Returns true so the provider loads; by then the context that call relies on is set.
     */
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
}
