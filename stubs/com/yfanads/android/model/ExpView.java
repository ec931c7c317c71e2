// Stand-in for the YF (RensaRex) ad SDK (vendor SDK, not served; an ad service is not rebuilt).
package com.yfanads.android.model;

import android.view.View;
import android.view.ViewGroup;

public interface ExpView {
  View getView();

  void render(ViewGroup container);
}
