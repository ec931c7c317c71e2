/*
 * Checks GuitarEngineReadyGate over an engine's life: the gate stays closed until the engine's
 * channel receives the ready call from the Dart side, and a later getEngineIdOnMainThread replaces
 * the cached engine under the same id and closes the gate again.
 */
package app.guitar

import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GuitarEngineTest {
  private val app = RuntimeEnvironment.getApplication()

  @Test fun dartReadyCallOpensTheGateAndANewEngineClosesIt() {
    val id = GuitarEngineManager.getOrCreateEngineId(app)
    val engine = FlutterEngineCache.getInstance().get(id)!!
    assertFalse(GuitarEngineReadyGate.awaitEngineReady(10))

    MethodChannel(engine.dartExecutor.dartMessenger, GuitarEngineReadyGate.ENGINE_CHANNEL)
      .invokeMethod(GuitarEngineReadyGate.METHOD_ENGINE_READY, null)
    assertTrue(GuitarEngineReadyGate.awaitEngineReady(10))

    GuitarEngineManager.getEngineIdOnMainThread(app)
    assertNotSame(engine, FlutterEngineCache.getInstance().get(id))
    assertFalse(GuitarEngineReadyGate.isEngineReady())
  }
}
