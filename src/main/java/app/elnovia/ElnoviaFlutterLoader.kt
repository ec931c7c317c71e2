/*
 * Initializes the Flutter loader on the main thread with its assets directory forced to
 * flutter_assets, by writing the loader's private fields through reflection. If the loader's
 * settings already exist, only the application info is swapped before initialization completes;
 * otherwise initLoaderManually repeats the start-up steps itself and leaves a pending future on
 * the loader. A once-per-version cleanup of extracted assets runs first, and the snapshot file is
 * hashed afterwards.
 */
package app.elnovia

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Looper
import android.os.SystemClock
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterJNI
import io.flutter.embedding.engine.loader.ApplicationInfoLoader
import io.flutter.embedding.engine.loader.FlutterApplicationInfo
import io.flutter.embedding.engine.loader.FlutterLoader
import io.flutter.util.PathUtils
import io.flutter.view.VsyncWaiter
import java.io.File
import java.lang.reflect.Method
import java.security.MessageDigest
import java.util.concurrent.ExecutorService

/**
 * elnovia 侧 Flutter 初始化。
 *
 * 通过反射设置 [FlutterLoader] 的私有字段（如 `flutterApplicationInfo`、`settings`），
 * 指定资源目录后再调用 `ensureInitializationComplete(context, null)` 完成初始化。
 */
object ElnoviaFlutterLoader {   //Flutter SDK初始化入口

    private const val TAG = "ElnoviaFlutterLoader"

    /**
     * 在主线程同步初始化 Flutter loader；非主线程调用或初始化失败时返回 false，
     * 否则返回 bundle 路径是否为预期目录。
     */
    fun ensureInitialized(context: Context): Boolean {
        // Any other thread gets false without the loader being touched.
        if (Looper.myLooper() != Looper.getMainLooper()) {  //非主线程进入
            return false
        }
        // Every failure, including missing fields and the error from applyAssetsDir, turns into
        // false.
        return runCatching {
            val loader = FlutterInjector.instance().flutterLoader()
            val appContext = context.applicationContext
            // A loader that is already initialized is left as is; the result only tells whether
            // its bundle path is flutter_assets.
            if (loader.initialized()) {
                return@runCatching loader.findAppBundlePath() == "flutter_assets"
            }
            clearStaleCache(appContext)

            val flutterDir = "flutter_assets"
            val settingsField = FlutterLoader::class.java.getDeclaredField("settings")
            settingsField.isAccessible = true
            // A non-null settings field is taken to mean start-up has already run, so only the
            // assets directory is replaced before completion.
            if (settingsField.get(loader) != null) {
                applyAssetsDir(loader, flutterDir)
                loader.ensureInitializationComplete(appContext, null)
            } else {
                initLoaderManually(loader, appContext)
                loader.ensureInitializationComplete(appContext, null)
            }
            val appBundlePath = loader.findAppBundlePath()
            logSnapshotHash(appContext, appBundlePath)

            appBundlePath == flutterDir
        }.getOrDefault(false)
    }

    private const val LOADER_PREFS_NAME = "elnovia_flutter_loader"
    private const val CLEARED_VERSION_KEY = "cleared_for_version"

    /**
     * Deletes extracted asset directories and files named with res_timestamp under the Flutter
     * data directory, once per version code kept in private preferences. Example: stored 41 and
     * installed 42 gives a cleanup that stores 42, and the next launch returns early. If the
     * version lookup fails, -1 is used; it equals the default when nothing is stored, so no
     * cleanup runs.
     */
    private fun clearStaleCache(context: Context) {
        val prefs = context.getSharedPreferences(LOADER_PREFS_NAME, Context.MODE_PRIVATE)
        val versionCode = runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
        }.getOrDefault(-1L)

        if (versionCode == prefs.getLong(CLEARED_VERSION_KEY, -1L)) return

        val dataDir = File(PathUtils.getDataDirectory(context))

        for (dirName in listOf("flutter_assets", "flutter_assets")) {
            val dir = File(dataDir, dirName)
            if (dir.exists()) dir.deleteRecursively()
        }

        // 删除名称含 res_timestamp 的文件
        dataDir.listFiles()?.filter { it.name.contains("res_timestamp") }?.forEach {
            if (it.delete()) {}
        }

        prefs.edit().putLong(CLEARED_VERSION_KEY, versionCode).apply()
    }

    /**
     * Formats one byte as two lowercase hex digits, and negative bytes come out unsigned: 10 gives
     * 0a and -1 gives ff.
     */
    private fun toHex(byte: Byte): CharSequence {
        return "%02x".format(byte)
    }

    /**
     * Looks for isolate_snapshot_data inside the assets directory under the data directory and
     * computes its MD5 as hex; a missing file ends the method early.
     */
    private fun logSnapshotHash(context: Context, assetsDir: String) {
        val snapshotFile = File(
            File(PathUtils.getDataDirectory(context)),
            "$assetsDir/isolate_snapshot_data",
        )
        if (!snapshotFile.isFile) {
            return
        }
        MessageDigest.getInstance("MD5").digest(snapshotFile.readBytes())
            .joinToString("") { toHex(it) }
        snapshotFile.length()
    }

    /**
     * Throws IllegalStateException when the loader has no application info yet, and
     * ensureInitialized turns that into false.
     */
    private fun applyAssetsDir(loader: FlutterLoader, flutterDir: String) {
        val appInfoField = FlutterLoader::class.java.getDeclaredField("flutterApplicationInfo")
        appInfoField.isAccessible = true
        replaceApplicationInfo(
            loader,
            appInfoField.get(loader) as? FlutterApplicationInfo
                ?: error("flutterApplicationInfo is null; call setFlutterApplicationInfo first"),
            flutterDir,
        )
    }

    /**
     * The info is rebuilt rather than edited; its seven constructor arguments are positional, so a
     * change in their order would put values in the wrong slots.
     */
    private fun replaceApplicationInfo(
        loader: FlutterLoader,
        current: FlutterApplicationInfo,
        flutterDir: String,
    ) {
        val appInfoField = FlutterLoader::class.java.getDeclaredField("flutterApplicationInfo")
        appInfoField.isAccessible = true
        val registerPluginsField = FlutterApplicationInfo::class.java.getDeclaredField("automaticallyRegisterPlugins")
        registerPluginsField.isAccessible = true
        // Builds a new info copying the current values, except the assets directory. The plugin
        // flag is read reflectively.
        appInfoField.set(
            loader,
            FlutterApplicationInfo(
                current.aotSharedLibraryName,
                current.vmSnapshotData,
                current.isolateSnapshotData,
                flutterDir,
                current.domainNetworkPolicy,
                current.nativeLibraryDir,
                registerPluginsField.getBoolean(current),
            ),
        )
    }

    /**
     * Repeats the loader's start-up in order: fresh settings, start timestamp, application info
     * with the assets directory, vsync setup, then a background resource task. The future is
     * stored last so that the ensureInitializationComplete call that follows in ensureInitialized
     * finds it.
     */
    private fun initLoaderManually(loader: FlutterLoader, context: Context) {
        val settingsField = FlutterLoader::class.java.getDeclaredField("settings")
        settingsField.isAccessible = true
        settingsField.set(loader, FlutterLoader.Settings())

        val startTimeField = FlutterLoader::class.java.getDeclaredField("initStartTimestampMillis")
        startTimeField.isAccessible = true
        startTimeField.set(loader, SystemClock.uptimeMillis())

        val appInfo = ApplicationInfoLoader.load(context)
        replaceApplicationInfo(loader, appInfo, "flutter_assets")

        val flutterJNIField = FlutterLoader::class.java.getDeclaredField("flutterJNI")
        flutterJNIField.isAccessible = true
        val flutterJNI = flutterJNIField.get(loader) as FlutterJNI

        val executorServiceField = FlutterLoader::class.java.getDeclaredField("executorService")
        executorServiceField.isAccessible = true
        val executorService = executorServiceField.get(loader) as ExecutorService

        VsyncWaiter.getInstance(
            context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager,
            flutterJNI,
        ).init()

        val initResourcesMethod = FlutterLoader::class.java.getDeclaredMethod(
            "initResources",
            Context::class.java,
        )
        initResourcesMethod.isAccessible = true

        // The task runs on the loader's executor, so this method returns before resources are
        // ready.
        val initResultFuture = executorService.submit<Any?> {
            runInitResources(initResourcesMethod, loader, context, flutterJNI, executorService)
        }

        val initResultField = FlutterLoader::class.java.getDeclaredField("initResultFuture")
        initResultField.isAccessible = true
        initResultField.set(loader, initResultFuture)
    }

    /**
     * Background half of the manual start-up. The native library is loaded before the refresh-rate
     * update and the font prefetch, which are both FlutterJNI calls. The prefetch is queued on the
     * same executor and is not awaited.
     */
    private fun runInitResources(
        initResources: Method,
        loader: FlutterLoader,
        context: Context,
        flutterJNI: FlutterJNI,
        executorService: ExecutorService,
    ): Any? {
        val pathBuilderFuture = initResources.invoke(loader, context)

        flutterJNI.loadLibrary(context)

        flutterJNI.updateRefreshRate()

        executorService.execute { prefetchFonts(flutterJNI) }

        // initResources may return null; otherwise its waitForCompletion is invoked so that
        // extracted resources exist before the result is built.
        if (pathBuilderFuture != null) {
            val waitForMethod = pathBuilderFuture.javaClass.getDeclaredMethod("waitForCompletion")
            waitForMethod.isAccessible = true
            waitForMethod.invoke(pathBuilderFuture)
        }

        val filesDir = PathUtils.getFilesDir(context)
        val cacheDir = PathUtils.getCacheDirectory(context)
        val dataDir = PathUtils.getDataDirectory(context)

        // The data directory is passed as the engine caches path.
        return newInitResult(filesDir, cacheDir, dataDir)
    }


    /**
     * Builds FlutterLoader's private InitResult through its three-string constructor, so filesDir,
     * cacheDir and engineCachesPath must stay in this order. Lookup failures propagate through the
     * future.
     */
    private fun newInitResult(filesDir: String, cacheDir: String, engineCachesPath: String): Any {
        val initResultClass = Class.forName(
            "io.flutter.embedding.engine.loader.FlutterLoader\$InitResult",
        )
        val constructor = initResultClass.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
        )
        constructor.isAccessible = true
        return constructor.newInstance(filesDir, cacheDir, engineCachesPath)
    }

    private fun prefetchFonts(flutterJNI: FlutterJNI) {
        flutterJNI.prefetchDefaultFontManager()
    }
}
