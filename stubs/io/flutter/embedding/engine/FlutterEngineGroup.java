// Stand-in for the Flutter embedding (a host program): io.flutter.embedding.engine.FlutterEngineGroup.
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngineGroup {
  public FlutterEngineGroup(Context context) {
  }

  /**
   * Engines share nothing here, while Flutter spawns later engines from the first.
   */
  public FlutterEngine createAndRunEngine(Context context, DartExecutor.DartEntrypoint entrypoint) {
    FlutterEngine engine = new FlutterEngine(context);
    engine.getDartExecutor().executeDartEntrypoint(entrypoint);
    return engine;
  }
}
