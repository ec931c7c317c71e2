/*
 * Acts as the single native express ad given to the mediation SDK, wrapping a YFAdMixBannerAd
 * shared with its loader. loadAd records the accepted size and asks for one ad; render then shows
 * it, using the construction context as an Activity. When the loader passes loaded views in, the
 * first is added to a FrameLayout that getExpressView returns, and render success is reported with
 * the stored size. Show, click, close and render-error events become the matching mediation
 * callbacks, and a close also detaches the ad's view and reports a dislike.
 */
package rensarex.mediation.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.yfanads.android.core.mixbanner.YFAdMixBannerAd;
import com.yfanads.android.model.ExpView;
import com.yfanads.android.model.YFAdError;
import com.yfanads.android.utils.YFLog;

import java.util.List;

/**
 * 原生广告处理器
 * 广告实际展示主要不在这里，要等素材返回，此类主要处理展示、点击以及渲染成功等一些事件。
 */
public class NativeExpressAdapter extends MediationCustomNativeAd {

    public final String TAG = NativeExpressAdapter.class.getSimpleName();

    /**
     * Accepted size from loadAd; a height of 0 is replaced with WRAP_CONTENT when render success
     * is reported.
     */
    public int width;
    public int height;

    public Context context;
    public YFAdMixBannerAd mixBannerAd;  // 用于加载广告
    /**
     * First view of the latest loaded list; onExpressClose uses it to detach the ad.
     */
    public ExpView expView;    // 广告展示View

    public FrameLayout container;      // 真实广告的容器
    /**
     * Set by showInActivity; when non-null, views that still need rendering go into a temporary
     * container built from it.
     */
    public Activity activity; // 主界面activity

    public NativeExpressAdapter(Context context, YFAdMixBannerAd mixBannerAd) {
        this.context = context;
        this.mixBannerAd = mixBannerAd;
        container = new FrameLayout(this.context); // 创建一个自定义布局，填充广告view
    }

    public void loadAd(String slotId, int w, int h) {
        width = w;
        height = h;
        YFLog.info(TAG + " loadAd w:" + w + ",h:" + h);
        // Asks for exactly one ad, matching the single view taken in onExpressLoaded.
        mixBannerAd.setAdsNumbers(1);
        mixBannerAd.setViewAcceptedSize(w, h);
        mixBannerAd.loadOnly(slotId);
    }

    @Override
    public View getExpressView() {
        return container;
    }

    @Override
    public boolean hasDislike() {
        // Always claims dislike support; onExpressClose reports the dislike selection.
        return true;
    }

    @Override
    public void render() {
        super.render();

        // Needs the context given at construction to be an Activity, otherwise the cast throws
        // ClassCastException.
        showInActivity((Activity) context);
    }

    public final void showInActivity(Activity activity){
        YFLog.info(TAG + " handleRender activity:" + activity);
        this.activity = activity;
        mixBannerAd.showAds(activity);
    }

    public void onRenderFailed() {
    }

    public void onRenderError(ExpView expView) {
        callRenderFail(expView.getView(), -1, "");
    }

    public void onExpressShow(ExpView expView) {
        callAdShow();
    }

    public void onExpressClick(ExpView expView) {
        callAdClick();
    }

    public void onExpressClose(ExpView expView) {
        try {
            // The view is removed from whichever parent holds it, which can be the temporary
            // wrapper rather than container; any exception is printed and the dislike is still
            // reported.
            if (this.expView != null && this.expView.getView() != null) {
                // 需要从View的父布局中移除View
                ViewParent parentView =  this.expView.getView().getParent();
                if (parentView instanceof ViewGroup) {
                    ((ViewGroup)parentView).removeView(this.expView.getView());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        callDislikeSelected(1, "close");
    }

    public void onExpressError(YFAdError error) {
    }

    public void onExpressLoaded(List<ExpView> ads) {
        if (ads != null && !ads.isEmpty()) {
            // 取第一个广告：已有View则直接添加，否则渲染后再添加
            expView = ads.get(0);
            if (expView.getView() != null) {
                container.addView(expView.getView());
            } else {
                // Which branch runs depends on whether render has already set activity when the
                // views arrive.
                if (activity != null) {
                    // 有Activity时先渲染到临时容器
                    FrameLayout tmpContainer = new FrameLayout(activity);
                    expView.render(tmpContainer);
                    container.addView(tmpContainer);
                } else {
                    // Without an Activity, the view renders straight into container.
                    expView.render(container);
                }
            }
            // e.g. w 600 and h 0 reports width 600 and height WRAP_CONTENT, which is -2.
            if (height == 0) {
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            callRenderSuccess(width, height);
        }
    }

    public void markExpressAd() {
        setExpressAd(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is the same ad object the loader destroys in its own onDestroy.
        if(null != mixBannerAd){
            mixBannerAd.destroy();
            mixBannerAd = null;
        }
    }
}
