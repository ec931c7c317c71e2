// Stand-in for the Flutter embedding (a host program): io.flutter.embedding.android.FlutterActivity,
// an activity that shows the cached engine named by getCachedEngineId (which outlives it) or else
// creates and holds its own, and hands it to configureFlutterEngine.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

public class FlutterActivity extends Activity {
  private FlutterEngine flutterEngine;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    String cachedEngineId = getCachedEngineId();
    flutterEngine = cachedEngineId == null ? new FlutterEngine(this) : FlutterEngineCache.getInstance().get(cachedEngineId);
    if (flutterEngine == null) throw new IllegalStateException("No cached engine with id " + cachedEngineId);
    configureFlutterEngine(flutterEngine);
  }

  public void configureFlutterEngine(FlutterEngine flutterEngine) {
  }

  public String getCachedEngineId() {
    return null;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (getCachedEngineId() == null) flutterEngine.destroy();
  }
}
