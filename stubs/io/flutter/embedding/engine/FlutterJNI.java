// Stand-in for the Flutter embedding (a host program): io.flutter.embedding.engine.FlutterJNI.
// There is no native engine library here, so its calls do nothing.
package io.flutter.embedding.engine;

import android.content.Context;

public class FlutterJNI {
  public void loadLibrary(Context context) {
  }

  public void updateRefreshRate() {
  }

  public void prefetchDefaultFontManager() {
  }
}
