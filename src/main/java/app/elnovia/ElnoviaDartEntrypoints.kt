/*
 * Builds Dart entrypoints from the bundle path that the Flutter loader held by FlutterInjector
 * reports.
 */
package app.elnovia

import io.flutter.FlutterInjector
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.loader.FlutterLoader

/**
 * 通过 FlutterInjector 提供的 [FlutterLoader.findAppBundlePath] 解析 Dart 入口所在的 bundle 路径。
 */
object ElnoviaDartEntrypoints {  //dart端路径相关

    private const val ASSETS_DIR = "flutter_assets"

    fun appBundlePath(): String {
        val loader: FlutterLoader = FlutterInjector.instance().flutterLoader()
        return loader.findAppBundlePath()
    }

    /**
     * The bundle path is read again on each call, so the entrypoint reflects the loader's state at
     * that moment.
     */
    fun createEntrypoint(functionName: String): DartExecutor.DartEntrypoint {
        return DartExecutor.DartEntrypoint(appBundlePath(), functionName)
    }

}
