// Stand-in for the Pangle/GroMore ad SDK (vendor SDK, not served; an ad service is not rebuilt).
// Every load fills (on the main thread, like the SDK's callbacks) with this placeholder: one solid
// view with the word "Ad" and a "Close" button. It reports shown when its view is attached to a
// window, clicked when the user taps "Ad" and closed when the user taps "Close" (a dislike for the
// ads shown in the app's own views). A reward video reports no reward: no reward is ever verified.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.MediationAdManager;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class PlaceholderAd implements CSJSplashAd, TTNativeExpressAd, TTDrawFeedAd, TTRewardVideoAd, TTFullScreenVideoAd {
  private static final Handler MAIN = new Handler(Looper.getMainLooper());
  private static final int NO_CODE_ID = 40006;

  private final Context context;
  private final AdSlot slot;
  private final MediationAdManager mediationManager = new MediationAdManager(this::destroy);
  private FrameLayout view;
  private boolean shown;

  private SplashAdListener splashListener;
  private ExpressAdInteractionListener expressListener;
  private MediationExpressRenderListener renderListener;
  private AdInteractionListener interactionListener;
  private RewardAdInteractionListener rewardListener;
  private FullScreenVideoAdInteractionListener fullScreenListener;
  private TTAdDislike.DislikeInteractionCallback dislikeCallback;

  private PlaceholderAd(Context context, AdSlot slot) {
    this.context = context;
    this.slot = slot;
  }

  /** The loads of TTAdNative: a slot without a code id fails, any other fills with one placeholder. */
  static TTAdNative newAdNative(Context context) {
    return new TTAdNative() {
      // The timeout is ignored: the fill is only posted to the main thread, whereas the SDK
      // reports a load failure once the timeout passes.
      @Override
      public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        fill(slot, ad -> {
          listener.onSplashLoadSuccess(ad);
          listener.onSplashRenderSuccess(ad);
        }, (code, msg) -> listener.onSplashLoadFail(new CSJAdError(code, msg)));
      }

      @Override
      public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        fill(slot, ad -> {
          listener.onRewardVideoAdLoad(ad);
          listener.onRewardVideoCached(ad);
        }, listener::onError);
      }

      @Override
      public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        fill(slot, ad -> {
          listener.onFullScreenVideoAdLoad(ad);
          listener.onFullScreenVideoCached(ad);
        }, listener::onError);
      }

      @Override
      public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        // The list always holds one ad, whatever the slot's ad count, as in the feed and draw
        // loads below; the SDK can return up to that many.
        fill(slot, ad -> listener.onNativeExpressAdLoad(Collections.singletonList(ad)), listener::onError);
      }

      @Override
      public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        fill(slot, ad -> listener.onFeedAdLoad(Collections.singletonList(ad)), listener::onError);
      }

      @Override
      public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        fill(slot, ad -> listener.onDrawFeedAdLoad(Collections.singletonList(ad)), listener::onError);
      }

      private void fill(AdSlot slot, Filled filled, Failed failed) {
        MAIN.post(() -> {
          if (TextUtils.isEmpty(slot.getCodeId())) {
            failed.onError(NO_CODE_ID, "no code id");
          } else {
            filled.onFilled(new PlaceholderAd(context, slot));
          }
        });
      }
    };
  }

  private interface Filled {
    void onFilled(PlaceholderAd ad);
  }

  private interface Failed {
    void onError(int code, String msg);
  }

  private FrameLayout view() {
    if (view == null) {
      view = new FrameLayout(context);
      view.setBackgroundColor(Color.rgb(0x3F, 0x51, 0xB5));
      TextView ad = new TextView(context);
      ad.setText("Ad");
      ad.setTextColor(Color.WHITE);
      ad.setGravity(Gravity.CENTER);
      ad.setOnClickListener(v -> onClick());
      view.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      TextView close = new TextView(context);
      close.setText("Close");
      close.setTextColor(Color.BLACK);
      close.setBackgroundColor(Color.WHITE);
      close.setOnClickListener(v -> onClose());
      view.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
      view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
          if (!shown) {
            shown = true;
            onShow();
          }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {}
      });
    }
    return view;
  }

  private void onShow() {
    if (splashListener != null) splashListener.onSplashAdShow(this);
    if (expressListener != null) expressListener.onAdShow(view, 0);
    if (renderListener != null) renderListener.onAdShow();
    if (interactionListener != null) interactionListener.onAdShow(this);
    if (rewardListener != null) rewardListener.onAdShow();
    if (fullScreenListener != null) fullScreenListener.onAdShow();
  }

  private void onClick() {
    if (splashListener != null) splashListener.onSplashAdClick(this);
    if (expressListener != null) expressListener.onAdClicked(view, 0);
    if (renderListener != null) renderListener.onAdClick();
    if (interactionListener != null) interactionListener.onAdClicked(view, this);
    if (rewardListener != null) rewardListener.onAdVideoBarClick();
    if (fullScreenListener != null) fullScreenListener.onAdVideoBarClick();
  }

  /** The SDK's own screens (splash, full-screen, reward) close themselves; an ad in the app's views reports a dislike. */
  private void onClose() {
    if (splashListener != null || rewardListener != null || fullScreenListener != null) {
      removeView();
      if (splashListener != null) splashListener.onSplashAdClose(this, 1);
      if (rewardListener != null) rewardListener.onAdClose();
      if (fullScreenListener != null) fullScreenListener.onAdClose();
    } else if (dislikeCallback != null) {
      dislikeCallback.onSelected(0, "Close", false);
    }
  }

  private void removeView() {
    if (view != null && view.getParent() instanceof ViewGroup) {
      ((ViewGroup) view.getParent()).removeView(view);
    }
  }

  private void showOver(Activity activity) {
    removeView();
    ViewGroup content = activity.findViewById(android.R.id.content);
    content.addView(view(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }

  @Override
  public void setSplashAdListener(SplashAdListener listener) {
    splashListener = listener;
  }

  @Override
  public void showSplashView(ViewGroup container) {
    if (container == null) return;
    removeView();
    container.addView(view(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }

  @Override
  public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
    expressListener = listener;
  }

  @Override
  public void setExpressRenderListener(MediationExpressRenderListener listener) {
    renderListener = listener;
  }

  /**
   * The activity is ignored: a tap on Close reports the dislike at once, with no dialog, whereas
   * the SDK shows its dislike dialog in that activity.
   */
  @Override
  public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    dislikeCallback = callback;
  }

  /** Renders on the main thread and reports the slot's accepted size. */
  @Override
  public void render() {
    MAIN.post(() -> {
      View rendered = view();
      if (expressListener != null) expressListener.onRenderSuccess(rendered, slot.getImgAcceptedWidth(), slot.getImgAcceptedHeight());
      if (renderListener != null) renderListener.onRenderSuccess(rendered, slot.getImgAcceptedWidth(), slot.getImgAcceptedHeight(), true);
    });
  }

  @Override
  public View getExpressAdView() {
    return view();
  }

  @Override
  public View getAdView() {
    return view();
  }

  @Override
  public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, View dislikeView, AdInteractionListener listener) {
    interactionListener = listener;
    List<View> all = new ArrayList<>();
    if (clickViews != null) all.addAll(clickViews);
    if (creativeViews != null) all.addAll(creativeViews);
    for (View clickable : all) {
      boolean creative = creativeViews != null && creativeViews.contains(clickable);
      clickable.setOnClickListener(v -> {
        if (creative) listener.onAdCreativeClick(v, this);
        else listener.onAdClicked(v, this);
      });
    }
    container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
      @Override
      public void onViewAttachedToWindow(View v) {
        listener.onAdShow(PlaceholderAd.this);
      }

      @Override
      public void onViewDetachedFromWindow(View v) {}
    });
  }

  /** A dialog with one choice, "Close". */
  @Override
  public TTAdDislike getDislikeDialog(Activity activity) {
    return new TTAdDislike() {
      private DislikeInteractionCallback callback;

      @Override
      public void setDislikeInteractionCallback(DislikeInteractionCallback callback) {
        this.callback = callback;
      }

      @Override
      public void showDislikeDialog() {
        new AlertDialog.Builder(activity)
            .setItems(new String[] {"Close"}, (dialog, which) -> {
              if (callback != null) callback.onSelected(which, "Close", false);
            })
            .setOnCancelListener(dialog -> {
              if (callback != null) callback.onCancel();
            })
            .show();
        if (callback != null) callback.onShow();
      }
    };
  }

  /**
   * The title is fixed, and the description, button text, icon and images are empty, whereas the
   * SDK returns those of the loaded creative.
   */
  @Override
  public String getTitle() {
    return "Ad";
  }

  @Override
  public String getDescription() {
    return null;
  }

  @Override
  public String getButtonText() {
    return null;
  }

  @Override
  public TTImage getIcon() {
    return null;
  }

  @Override
  public List<TTImage> getImageList() {
    return Collections.emptyList();
  }

  /** A large picture. */
  @Override
  public int getImageMode() {
    // This mode is fixed for every ad, whereas the SDK reports the mode of the loaded creative.
    return 3;
  }

  @Override
  public Bitmap getAdLogo() {
    return null;
  }

  @Override
  public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
    rewardListener = listener;
  }

  @Override
  public void showRewardVideoAd(Activity activity) {
    showOver(activity);
  }

  @Override
  public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
    fullScreenListener = listener;
  }

  @Override
  public void showFullScreenVideoAd(Activity activity) {
    showOver(activity);
  }

  @Override
  public MediationAdManager getMediationManager() {
    return mediationManager;
  }

  @Override
  public void destroy() {
    removeView();
  }
}
