// Stand-in for the Flutter embedding (a host program): io.flutter.view.VsyncWaiter. No engine
// asks for frames here, so init only keeps the display manager.
package io.flutter.view;

import android.hardware.display.DisplayManager;
import io.flutter.embedding.engine.FlutterJNI;

public class VsyncWaiter {
  private static VsyncWaiter instance;
  private final DisplayManager displayManager;

  private VsyncWaiter(DisplayManager displayManager) {
    this.displayManager = displayManager;
  }

  public static VsyncWaiter getInstance(DisplayManager displayManager, FlutterJNI flutterJNI) {
    if (instance == null) instance = new VsyncWaiter(displayManager);
    return instance;
  }

  public void init() {
  }
}
