// Stand-in for the Flutter embedding (a host program):
// io.flutter.embedding.engine.loader.ApplicationInfoLoader (the app's defaults: no metadata here).
package io.flutter.embedding.engine.loader;

import android.content.Context;

public final class ApplicationInfoLoader {
  public static FlutterApplicationInfo load(Context applicationContext) {
    return new FlutterApplicationInfo("libapp.so", "vm_snapshot_data", "isolate_snapshot_data", "flutter_assets", null,
        applicationContext.getApplicationInfo().nativeLibraryDir, true);
  }
}
