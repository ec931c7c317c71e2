/*
 * Adapts a banner loader from the mediation SDK to the YFAdMixBannerAd ad object: load builds a
 * fresh FrameLayout container and ad, and the ad reports events to a BannerListener that reaches
 * this loader only through a soft reference. Listener callbacks pass through static forward
 * methods into private handlers, which add the first returned view to the container and report
 * show, click and close. The listener's m callback marks the ad ready, starts showing it into the
 * container and reports load success, with an eCPM price under bidding type 1. The ready flag is
 * cleared on each new load, on show, on close and on destroy.
 */
package rensarex.mediation.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.banner.MediationCustomBannerLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.yfanads.android.core.mixbanner.YFAdMixBannerAd;
import com.yfanads.android.core.nat.YFNativeExpressListener;
import com.yfanads.android.model.ExpView;
import com.yfanads.android.model.YFAdError;

import java.util.List;

/**
 * 穿山甲GroMore聚合平台上的Custom Adapter，此Adapter处理Banner接入方。
 */
public class BannerAdLoader extends MediationCustomBannerLoader {

    public static final String TAG = "YFGMBannerAdapter";

    /**
     * Created anew on each load; null before the first load and after onDestroy.
     */
    public YFAdMixBannerAd mixBannerAd;  // 用于加载和展示广告
    /**
     * Set true only in onBiddingSuccess; together with a non-null mixBannerAd it makes
     * isReadyCondition report ready.
     */
    public boolean ready;  // 广告是否已就绪
    /**
     * Replaced at the very start of each load, before the slot ID is read, so getAdView returns
     * the new empty container even when that load fails.
     */
    public FrameLayout container;
    public BannerAdLoader() {
    }

    @Override
    public View getAdView() {
        return container;
    }

    public boolean isClientBidding() {
        // Bidding type 1 makes onBiddingSuccess report the ad's eCPM with the load success.
        return getBiddingType() == 1;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {

        if (this.mixBannerAd != null && this.ready) {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    /**
     * Each call starts a new ad object and container; a listener from an earlier load still points
     * at this same loader.
     */
    @Override
    public void load(final Context context, AdSlot adslot,
                     MediationCustomServiceConfig serviceConfig) {
        //检查必要参数，创建banner并回调结果
        container = new FrameLayout(context);
        String slotId;
        try {
            // Any exception while reading the slot ID ends the load with code -1, leaving ready
            // and any earlier mixBannerAd untouched.
            slotId = serviceConfig.getADNNetworkSlotId();
        } catch (Exception e) {
            callLoadFail(-1, "代码位ID不合法");
            return;
        }
        // Cleared before the new ad exists, so isReadyCondition reports not ready until the new
        // ad's m callback arrives.
        this.ready = false;

        mixBannerAd = new YFAdMixBannerAd(context, new BannerListener(this));
        // The accepted express size is cast to int, which truncates, e.g. 320.7 becomes 320.
        mixBannerAd.setViewAcceptedSize((int)adslot.getExpressViewAcceptedWidth(), (int)adslot.getExpressViewAcceptedHeight());
        // Only loads; showing starts later, in onBiddingSuccess.
        mixBannerAd.loadOnly(slotId);
    }

    /**
     * Every override first checks the soft reference, so events arriving after the loader has been
     * reclaimed are dropped; i and k do nothing here.
     */
    public static class BannerListener extends SoftRefHolder<BannerAdLoader> implements YFNativeExpressListener<ExpView> {

        public BannerListener(BannerAdLoader referent) {
            super(referent);
        }

        @Override
        public void c(ExpView view) {
            if (getReferent() != null) {
                forwardClick(getReferent(), view);
            }
        }

        @Override
        public void e(ExpView view) {
            if (getReferent() != null) {
                getReferent().onBannerClosed(view);
            }
        }

        @Override
        public void g(ExpView view) {
            if (getReferent() != null) {
                forwardShow(getReferent(), view);
            }
        }

        @Override
        public void h(YFAdError e) {
            if (getReferent() != null) {
                forwardError(getReferent(), e);
            }
        }

        @Override
        public void i() {

        }

        @Override
        public void k(ExpView view) {

        }

        @Override
        public void l(List<ExpView> views) {
            if (getReferent() != null) {
                forwardLoaded(getReferent(), views);
            }
        }

        @Override
        public void m() {
            if (getReferent() != null) {
                forwardBiddingSuccess(getReferent());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad is destroyed and dropped, but the container and any view already added to it are
        // kept.
        if(null != mixBannerAd){
            mixBannerAd.destroy();
            mixBannerAd = null;
        }
        ready = false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only the first element is used; a null or empty list adds nothing. A view that has no View
     * yet is rendered into a temporary FrameLayout built from the container's context, and that
     * wrapper is added instead.
     */
    private void addBannerView(List<ExpView> view) {
        //将view添加到container
        if (view != null && !view.isEmpty()) {
            ExpView expView = view.get(0);
            if (expView.getView() != null) {
                container.addView(expView.getView());
            } else {
                FrameLayout tmpContainer = new FrameLayout(this.container.getContext());
                expView.render(tmpContainer);
                container.addView(tmpContainer);
            }
        }
    }

    private void onBannerShown(ExpView expView) {
        // A shown banner stops counting as ready.
        this.ready = false;
        callBannerAdShow();
    }

    private void onBannerClick(ExpView expView) {
        callBannerAdClick();
    }

    private void onBannerClosed(ExpView expView) {
        this.ready = false;
        callBannerAdClosed();
    }

    private void onBiddingSuccess(){

        // Read before the flag and the show call below, and decides which success callback is
        // used.
        boolean isClientBidding = isClientBidding();
        this.ready = true;

        if (this.mixBannerAd != null) {
            // The container was built from the context passed to load, so this cast needs that
            // context to be an Activity.
            mixBannerAd.showAds((Activity)container.getContext(), container);
        }

        if ( isClientBidding ){
            // 客户端竞价时回传ecpm
            double price = mixBannerAd.getEcpm();
            // Negative eCPM is clamped to 0, e.g. -1.0 is reported as 0.0; zero and positive
            // values pass through unchanged.
            if (price < 0) {
                price = 0;
            }
            callLoadSuccess(price);
        } else {
            callLoadSuccess();
        }
    }

    /**
     * A null error reports code 99999 with "no ad"; any other error reports code -1 with its msg
     * field.
     */
    private void onLoadError(YFAdError error) {
        //banner加载失败
        if ( error != null) {
            error.toString();
            callLoadFail(-1, error.msg);
        } else {
            callLoadFail(99999, "no ad");
        }
    }

    /**
     * These static methods let the nested listener reach this loader's private handlers.
     */
    public static void forwardBiddingSuccess(BannerAdLoader host){
        host.onBiddingSuccess();
    }

    public static void forwardClick(BannerAdLoader host, ExpView expView){
        host.onBannerClick(expView);
    }
    public static void forwardShow(BannerAdLoader host, ExpView expView){
        host.onBannerShown(expView);
    }

    public static void forwardError(BannerAdLoader host, YFAdError error){
        host.onLoadError(error);
    }

    public static void forwardLoaded(BannerAdLoader host, List<ExpView> view){
        host.addBannerView(view);
    }
}
