// Stand-in for the YF (RensaRex) ad SDK (vendor SDK, not served; an ad service is not rebuilt).
// Its events keep the SDK's one-letter names: b clicked, c closed, d shown, e failed, f render
// failed, g loaded, h reward verified, i (unused), j cached, k completed, l skipped.
package com.yfanads.android.core.reward;

import com.yfanads.android.model.YFAdError;

public interface YFRewardVideoListener {
  void b();

  void c();

  void d();

  void e(YFAdError error);

  void f();

  void g();

  void h(YFRewardServerCallBackInf callback);

  void i();

  void j();

  void k();

  void l();
}
