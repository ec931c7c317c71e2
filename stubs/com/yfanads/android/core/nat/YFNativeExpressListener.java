// Stand-in for the YF (RensaRex) ad SDK (vendor SDK, not served; an ad service is not rebuilt).
// Its events keep the SDK's one-letter names: c clicked, e closed, g shown, h failed, i render
// failed, k render error, l loaded, m ready.
package com.yfanads.android.core.nat;

import com.yfanads.android.model.YFAdError;

import java.util.List;

public interface YFNativeExpressListener<T> {
  void c(T view);

  void e(T view);

  void g(T view);

  void h(YFAdError error);

  void i();

  void k(T view);

  void l(List<T> views);

  void m();
}
