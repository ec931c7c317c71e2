// Stand-in for the Ocean Engine conversion SDK (BDConvert, vendor SDK, not served).
package com.bytedance.ads.convert.depend;

public interface CustomAndroidIDCallback {
  String get();
}
