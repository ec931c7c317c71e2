// Stand-in for the Flutter embedding (a host program):
// io.flutter.embedding.engine.loader.FlutterLoader. Assets live under "flutter_assets".
package io.flutter.embedding.engine.loader;

import android.content.Context;

public class FlutterLoader {
  private static final String ASSETS_DIR = "flutter_assets";
  private boolean initialized;

  public boolean initialized() {
    return initialized;
  }

  public void ensureInitializationComplete(Context applicationContext, String[] args) {
    initialized = true;
  }

  public String findAppBundlePath() {
    return ASSETS_DIR;
  }

  public String getLookupKeyForAsset(String asset) {
    return ASSETS_DIR + "/" + asset;
  }
}
