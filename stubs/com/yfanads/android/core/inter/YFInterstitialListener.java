// Stand-in for the YF (RensaRex) ad SDK (vendor SDK, not served; an ad service is not rebuilt).
// Its events keep the SDK's one-letter names: b clicked, c closed, d shown, e failed, f render
// failed, g loaded.
package com.yfanads.android.core.inter;

import com.yfanads.android.model.YFAdError;

public interface YFInterstitialListener {
  void b();

  void c();

  void d();

  void e(YFAdError error);

  void f();

  void g();
}
