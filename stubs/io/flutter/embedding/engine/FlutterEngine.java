// Stand-in for the Flutter embedding (a host program): io.flutter.embedding.engine.FlutterEngine.
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.platform.PlatformViewsController;

public class FlutterEngine {
  private final DartExecutor dartExecutor = new DartExecutor();

  /**
   * The context is ignored, while Flutter's engine starts its native engine here.
   */
  public FlutterEngine(Context context) {
  }

  private final PlatformViewsController platformViewsController = new PlatformViewsController();

  public PlatformViewsController getPlatformViewsController() {
    return platformViewsController;
  }

  public DartExecutor getDartExecutor() {
    return dartExecutor;
  }

  public void destroy() {
  }
}
