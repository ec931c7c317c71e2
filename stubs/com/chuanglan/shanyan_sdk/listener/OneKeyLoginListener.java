// Stand-in for the Shanyan one-key login SDK (vendor AAR, not served): login result listener.
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
  void getOneKeyLoginStatus(int code, String result);
}
