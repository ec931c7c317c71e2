/*
 * Checks that the Flutter loader is ready, then builds an engine and starts the named Dart
 * function in it.
 */
package app.elnovia

import android.content.Context
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor

/**
 * 创建 FlutterEngine 并执行指定的 Dart 入口；Flutter 初始化或引擎创建失败时返回 null。
 */
internal object ElnoviaEngineFactory {
    private const val TAG = "ElnoviaEngineFactory"

    fun createEngine(context: Context, entrypoint: String): FlutterEngine? {
        val applicationContext = context.applicationContext
        // ensureInitialized returns false off the main thread or when the bundle path is not
        // flutter_assets, so such calls get null here.
        if (!ElnoviaFlutterLoader.ensureInitialized(applicationContext)) {
            return null
        }
        val dartEntrypoint = DartExecutor.DartEntrypoint(
            ElnoviaDartEntrypoints.appBundlePath(),
            entrypoint
        )
        // Any exception from building the engine or running the entrypoint becomes null.
        return runCatching {
            val engine = FlutterEngine(context.applicationContext)
            engine.dartExecutor.executeDartEntrypoint(dartEntrypoint)
            engine
        }.getOrNull()
    }
}
