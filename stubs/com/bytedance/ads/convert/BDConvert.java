// Stand-in for the Ocean Engine conversion SDK (BDConvert, vendor SDK, not served). No reporting
// server exists here, so init starts nothing.
package com.bytedance.ads.convert;

import android.app.Activity;
import android.content.Context;
import com.bytedance.ads.convert.config.BDConvertConfig;

public final class BDConvert {
  public static void init(Context context, BDConvertConfig convertConfig, Activity activity) {
  }
}
