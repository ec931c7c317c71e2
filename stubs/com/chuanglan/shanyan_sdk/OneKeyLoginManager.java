// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk, vendor AAR, not served).
// There is no carrier gateway here, so every request answers that one-key login is not available.
package com.chuanglan.shanyan_sdk;

import android.content.Context;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;

public class OneKeyLoginManager {
  /** The code of the "not available" answer (callers treat 1022 and 1000 as success). */
  public static final int NOT_AVAILABLE = -1;
  public static final String NOT_AVAILABLE_MESSAGE = "一键登录不可用";
  private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

  public static OneKeyLoginManager getInstance() {
    return INSTANCE;
  }

  public void getPhoneInfo(GetPhoneInfoListener listener) {
    listener.getPhoneInfoStatus(NOT_AVAILABLE, NOT_AVAILABLE_MESSAGE);
  }

  /** Drops a prefetched number; none is ever kept here. */
  public void clearScripCache(Context context) {
  }

  public void loginAuth(OneKeyLoginListener listener) {
    listener.getOneKeyLoginStatus(NOT_AVAILABLE, NOT_AVAILABLE_MESSAGE);
  }
}
