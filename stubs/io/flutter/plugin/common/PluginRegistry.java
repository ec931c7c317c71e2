// Stand-in for the Flutter embedding (a host program): io.flutter.plugin.common.PluginRegistry.
package io.flutter.plugin.common;

import android.content.Intent;

public interface PluginRegistry {
  interface NewIntentListener {
    boolean onNewIntent(Intent intent);
  }
}
