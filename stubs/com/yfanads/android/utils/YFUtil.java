// Stand-in for the YF (RensaRex) ad SDK (vendor SDK, not served; an ad service is not rebuilt).
package com.yfanads.android.utils;

import android.os.Handler;
import android.os.Looper;

public final class YFUtil {
  public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
}
