// Stand-in for the Flutter embedding (a host program): io.flutter.plugin.platform.PlatformViewsController,
// holding the engine's platform view registry.
package io.flutter.plugin.platform;

public class PlatformViewsController {
  private final PlatformViewRegistry registry = new PlatformViewRegistry();

  public PlatformViewRegistry getRegistry() {
    return registry;
  }
}
