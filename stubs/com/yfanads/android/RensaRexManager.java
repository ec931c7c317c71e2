// Stand-in for the YF (RensaRex) ad SDK (vendor SDK, not served; an ad service is not rebuilt).
// init keeps the config; every load reports no fill.
package com.yfanads.android;

import android.app.Application;

public final class RensaRexManager {
  private static final RensaRexManager INSTANCE = new RensaRexManager();

  /** The config the SDK was initialised with (null before init). */
  public volatile RensaRexConfig config;

  public static RensaRexManager getInstance() {
    return INSTANCE;
  }

  public void init(Application application, RensaRexConfig config) {
    this.config = config;
  }
}
