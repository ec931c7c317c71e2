// Stand-in for ByteDance's Hume channel reader (vendor SDK, not served). Hume writes its channel
// into the APK signing block at packaging; this stand-in reads no signing block, so it reports
// no Hume channel.
package com.bytedance.hume.readapk;

import android.content.Context;

public final class HumeSDK {
  public static String getChannel(Context context) {
    return null;
  }
}
