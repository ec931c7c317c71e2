// Stand-in for the Flutter embedding (a host program): io.flutter.embedding.engine.FlutterEngineCache.
package io.flutter.embedding.engine;

import java.util.HashMap;
import java.util.Map;

public class FlutterEngineCache {
  private static final FlutterEngineCache INSTANCE = new FlutterEngineCache();
  private final Map<String, FlutterEngine> engines = new HashMap<>();

  public static FlutterEngineCache getInstance() {
    return INSTANCE;
  }

  public FlutterEngine get(String engineId) {
    return engines.get(engineId);
  }

  /**
   * A null engine is stored as an entry, where Flutter's cache removes the id.
   */
  public void put(String engineId, FlutterEngine engine) {
    engines.put(engineId, engine);
  }

  public void remove(String engineId) {
    engines.remove(engineId);
  }
}
