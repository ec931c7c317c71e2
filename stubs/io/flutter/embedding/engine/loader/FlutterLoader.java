// Stand-in for the Flutter embedding (a host program):
// io.flutter.embedding.engine.loader.FlutterLoader. Assets live under the application info's
// assets directory ("flutter_assets"). Its start-up state sits in the fields that the real loader
// has (settings, application info, JNI, executor, the future of the resource set-up), which a
// caller fills itself; ensureInitializationComplete waits for that future when one is set.
package io.flutter.embedding.engine.loader;

import android.content.Context;
import io.flutter.embedding.engine.FlutterJNI;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class FlutterLoader {
  private static final String ASSETS_DIR = "flutter_assets";
  private boolean initialized;
  private Settings settings;
  private FlutterApplicationInfo flutterApplicationInfo;
  private long initStartTimestampMillis;
  private final FlutterJNI flutterJNI = new FlutterJNI();
  private final ExecutorService executorService = Executors.newSingleThreadExecutor(r -> {
    Thread thread = new Thread(r, "flutter-loader");
    thread.setDaemon(true);
    return thread;
  });
  private Future<InitResult> initResultFuture;

  public static class Settings {
  }

  private static class InitResult {
    final String appStoragePath;
    final String engineCachesPath;
    final String dataDirPath;

    private InitResult(String appStoragePath, String engineCachesPath, String dataDirPath) {
      this.appStoragePath = appStoragePath;
      this.engineCachesPath = engineCachesPath;
      this.dataDirPath = dataDirPath;
    }
  }

  public boolean initialized() {
    return initialized;
  }

  public void ensureInitializationComplete(Context applicationContext, String[] args) {
    if (initialized) return;
    try {
      if (initResultFuture != null) initResultFuture.get();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
    initialized = true;
  }

  /** No resources are extracted here: there is nothing to wait for. */
  private Object initResources(Context applicationContext) {
    return null;
  }

  public String findAppBundlePath() {
    return flutterApplicationInfo != null ? flutterApplicationInfo.flutterAssetsDir : ASSETS_DIR;
  }

  public String getLookupKeyForAsset(String asset) {
    return ASSETS_DIR + "/" + asset;
  }
}
