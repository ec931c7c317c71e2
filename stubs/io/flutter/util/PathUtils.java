// Stand-in for the Flutter embedding (a host program): io.flutter.util.PathUtils, the app's
// directories for Flutter's files.
package io.flutter.util;

import android.content.Context;

public final class PathUtils {
  public static String getFilesDir(Context applicationContext) {
    return applicationContext.getFilesDir().getPath();
  }

  public static String getDataDirectory(Context applicationContext) {
    return applicationContext.getDir("flutter", Context.MODE_PRIVATE).getPath();
  }

  public static String getCacheDirectory(Context applicationContext) {
    return applicationContext.getCacheDir().getPath();
  }
}
