// Stand-in for the Advista ad SDK (vendor SDK, not served; an ad service is not rebuilt).
package com.jiaads.advista.mob.ad;

import android.view.ViewGroup;

public interface TemplateAd {
  interface AdControllerProxy {
    boolean isReady();

    double getECPM();

    void showAd();

    void showAd(ViewGroup container);
  }

  AdControllerProxy getAdControllerProxy();
}
