// Stand-in for the YF (RensaRex) ad SDK (vendor SDK, not served; an ad service is not rebuilt).
package com.yfanads.android.model;

public final class YFAdError {
  public final String code;
  public final String msg;

  public YFAdError(String code, String msg) {
    this.code = code;
    this.msg = msg;
  }

  @Override
  public String toString() {
    return code + ": " + msg;
  }
}
