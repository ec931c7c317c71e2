// Stand-in for the Pangle/GroMore ad SDK (vendor SDK, not served; an ad service is not rebuilt).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.MediationAdManager;

import java.util.List;

public interface TTNativeAd {
  interface AdInteractionListener {
    void onAdClicked(View view, TTNativeAd ad);

    void onAdCreativeClick(View view, TTNativeAd ad);

    void onAdShow(TTNativeAd ad);
  }

  void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, View dislikeView, AdInteractionListener listener);

  TTAdDislike getDislikeDialog(Activity activity);

  void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);

  String getTitle();

  String getDescription();

  String getButtonText();

  TTImage getIcon();

  List<TTImage> getImageList();

  int getImageMode();

  Bitmap getAdLogo();

  View getAdView();

  MediationAdManager getMediationManager();

  void destroy();
}
