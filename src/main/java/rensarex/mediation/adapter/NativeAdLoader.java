/*
 * Loads template-rendered native ads through YFAdMixBannerAd and hands them to the mediation SDK
 * as a single NativeExpressAdapter. load rejects non-express requests with code -2; otherwise it
 * builds the ad with a NativeListener and lets the adapter start a one-ad load at the slot's
 * accepted size. The listener holds this loader softly and goes through static forward methods
 * into private handlers, which pass view events, errors and render results on to the adapter. On
 * the listener's m callback the adapter is priced under bidding type 1, marked as express and
 * returned in a one-item list; loader and adapter share one ad object.
 */
package rensarex.mediation.adapter;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.yfanads.android.core.mixbanner.YFAdMixBannerAd;
import com.yfanads.android.core.nat.YFNativeExpressListener;
import com.yfanads.android.model.ExpView;
import com.yfanads.android.model.YFAdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 原生广告的加载器
 */
public class NativeAdLoader extends MediationCustomNativeLoader {

    public static final String TAG = "TTMediationSDK";

    /**
     * The same object the adapter holds; this loader reads the eCPM from it and destroys it in
     * onDestroy.
     */
    public YFAdMixBannerAd mixBannerAd;  // 用于广告的加载
    /**
     * The native ad delivered on success; null before load, for non-express requests and after
     * onDestroy.
     */
    public NativeExpressAdapter expressAdapter; // 真实广告展示的载体

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {

        isExpressRender();
        isNativeAd();
        // 仅支持模板渲染
        if (isExpressRender()) {
            String slotId;
            try {
                slotId = serviceConfig.getADNNetworkSlotId();
            } catch (Exception e) {
                callLoadFail(-1, "代码位ID不合法");
                return;
            }
            mixBannerAd = new YFAdMixBannerAd(context, new NativeListener(this));
            expressAdapter = new NativeExpressAdapter(context, mixBannerAd);
            // Width and height are truncated to int; the adapter keeps them for its later
            // callRenderSuccess.
            expressAdapter.loadAd(slotId, (int) adSlot.getExpressViewAcceptedWidth(),
                    (int) adSlot.getExpressViewAcceptedHeight());
        } else {
            callLoadFail(-2, "not support native");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The shared ad is destroyed here, while the adapter reference is only cleared, so the
        // adapter's own onDestroy is not called from this method.
        if (mixBannerAd != null) {
            mixBannerAd.destroy();
            mixBannerAd = null;
        }
        if(null != expressAdapter){
            expressAdapter = null;
        }

    }

    private void onNativeError(YFAdError error) {
        //拉取广告失败
        error.toString();
        // The failure goes to the mediation SDK first; the adapter's onExpressError then does
        // nothing with it.
        callLoadFail(-1, error.msg);
        if (expressAdapter != null) {
            expressAdapter.onExpressError(error);
        }
    }

    private void onNativeRenderFail() {
        //渲染失败
        callLoadFail(-1, "onAdRenderFailed");
        // After reporting failure with -1, the adapter's onRenderFailed is called, which has an
        // empty body.
        if (expressAdapter != null) {
            expressAdapter.onRenderFailed();
        }
    }

    private void onNativeRenderError(ExpView expView) {
        //渲染失败
        Objects.toString(expView);
        if (expressAdapter != null) {
            // Unlike onNativeRenderFail, no load failure is reported here; the adapter reports
            // callRenderFail with the view instead.
            expressAdapter.onRenderError(expView);
        }
    }

    private void onNativeShow(ExpView viewBean) {
        Objects.toString(viewBean);
        if (expressAdapter != null) {
            expressAdapter.onExpressShow(viewBean);
        }
    }

    private void onNativeClick(ExpView viewBean) {
        Objects.toString(viewBean);
        if (expressAdapter != null) {
            expressAdapter.onExpressClick(viewBean);
        }
    }

    private void onNativeClose(ExpView viewBean) {
        Objects.toString(viewBean);
        if (expressAdapter != null) {
            expressAdapter.onExpressClose(viewBean);
        }
    }

    private void onNativeLoaded(List<ExpView> views) {
        // A null list is ignored; an empty list is passed on and the adapter adds nothing.
        if (views != null) {
            views.size();
            //模板banner
            if (expressAdapter != null) {
                expressAdapter.onExpressLoaded(views);
            }
        }
    }

    private void onNativeSuccess() {
        // The list holds one element, the current expressAdapter.
        List<MediationCustomNativeAd> ads = new ArrayList<>();
        ads.add(expressAdapter);

        // 返回广告价格并标记为模板广告
        if (expressAdapter != null) {
            // Bidding type 1 stores the eCPM on the adapter as its bidding price, with a negative
            // value clamped to 0, e.g. -3.0 becomes 0.0.
            if (getBiddingType() == 1) {
                double price = mixBannerAd.getEcpm();
                if (price < 0) {
                    price = 0;
                }
                expressAdapter.setBiddingPrice(price);
            }
            // Done for every bidding type, before callLoadSuccess delivers the list.
            expressAdapter.markExpressAd();
        }
        callLoadSuccess(ads);
    }


    /**
     * Unlike the banner listener, i and k are wired here: i to render failure and k to render
     * error with a view. Each callback is dropped once the loader has been reclaimed.
     */
    public static class NativeListener extends SoftRefHolder<NativeAdLoader>
            implements YFNativeExpressListener<ExpView>{

        public NativeListener(NativeAdLoader referent) {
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
                forwardClose(getReferent(), view);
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

            if (getReferent() != null) {
                forwardRenderFail(getReferent());
            }
        }

        @Override
        public void k(ExpView view) {
            if (getReferent() != null) {
                forwardRenderError(getReferent(), view);
            }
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
                forwardSuccess(getReferent());
            }
        }
    }

    /**
     * These static methods let the nested listener reach this loader's private handlers.
     */
    public static void forwardClick(NativeAdLoader host, ExpView expView){
        host.onNativeClick(expView);
    }
    public static void forwardClose(NativeAdLoader host, ExpView expView){
        host.onNativeClose(expView);
    }
    public static void forwardShow(NativeAdLoader host, ExpView expView){
        host.onNativeShow(expView);
    }

    public static void forwardError(NativeAdLoader host, YFAdError error){
        host.onNativeError(error);
    }
    public static void forwardRenderFail(NativeAdLoader host){
        host.onNativeRenderFail();
    }
    public static void forwardRenderError(NativeAdLoader host, ExpView expView){
        host.onNativeRenderError(expView);
    }

    public static void forwardLoaded(NativeAdLoader host, List<ExpView> expViews){
        host.onNativeLoaded(expViews);
    }

    public static void forwardSuccess(NativeAdLoader host){
        host.onNativeSuccess();
    }
}
