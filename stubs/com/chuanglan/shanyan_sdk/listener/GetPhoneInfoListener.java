// Stand-in for the Shanyan one-key login SDK (vendor AAR, not served): prefetch result listener.
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
  void getPhoneInfoStatus(int code, String result);
}
