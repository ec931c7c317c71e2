// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn, not served). No Qiyu service
// runs here: the SDK is never initialised, so customer service is not available.
package com.qiyukf.unicorn.api;

public final class Unicorn {
  private Unicorn() {
  }

  public static boolean isInit() {
    return false;
  }

  /** Ends the user's customer-service session; none is ever open here. */
  public static void logout() {
  }
}
