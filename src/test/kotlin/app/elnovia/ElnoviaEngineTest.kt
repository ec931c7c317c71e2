/*
 * Tests the cached Flutter engine for the simulator. A content-provider call with method
 * prewarm_simulator creates the engine and stores it in FlutterEngineCache under
 * elnovia_simulator_engine. ElnoviaPrewarmActivity then broadcasts a successful ready signal and
 * finishes. ElnoviaGameLauncher opens ElnoviaGameActivity, which passes the score path to Dart on
 * the cached engine's launch channel. The cache is process-wide, so the first test removes the
 * entry to see prewarm create it again.
 */
package app.elnovia

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import com.elvivan.module.elnovia.ElnoviaGameActivity
import com.elvivan.module.elnovia.ElnoviaPrewarmActivity
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ElnoviaEngineTest {
    private val app = RuntimeEnvironment.getApplication()
    private val cache = FlutterEngineCache.getInstance()

    private fun prewarm() {
        // The provider is reached by its authority, and idling the main looper afterwards lets
        // work the call posted there finish before the cache is checked.
        app.contentResolver.call(Uri.parse("content://${app.packageName}.elnovia_flutter_init"), "prewarm_simulator", null, Bundle.EMPTY)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun prewarmCallCachesTheEngineAndThePrewarmPageReportsItReady() {
        cache.remove("elnovia_simulator_engine")
        prewarm()
        assertNotNull(cache.get("elnovia_simulator_engine"))

        val activity = Robolectric.buildActivity(ElnoviaPrewarmActivity::class.java).setup().get()
        val ready = shadowOf(app).broadcastIntents.single { it.action == "com.elvivan.module.elnovia.SIMULATOR_ENGINE_READY" }
        assertTrue(ready.getBooleanExtra("success", false))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun gameOpensOnTheCachedEngineWithTheScorePath() {
        prewarm()
        var launched: Any? = null
        val engine = cache.get("elnovia_simulator_engine")!!
        // Plays Dart on the launch channel, keeping the arguments of the call the game page sends.
        MethodChannel(engine.dartExecutor.dartMessenger, "com.elvivan.module.elnovia/launch")
            .setMethodCallHandler { call, result -> launched = call.arguments; result.success(null) }

        // A blank path starts no activity.
        ElnoviaGameLauncher.launchGame(app, " ")
        assertNull(shadowOf(app).nextStartedActivity)
        ElnoviaGameLauncher.launchGame(app, "/scores/a.json")
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(ElnoviaGameActivity::class.java.name, intent.component!!.className)

        // Creating the game activity from the started intent is what sends the launch call
        // carrying score_path.
        Robolectric.buildActivity(ElnoviaGameActivity::class.java, intent).setup()
        assertEquals(mapOf("score_path" to "/scores/a.json"), launched)
    }
}
