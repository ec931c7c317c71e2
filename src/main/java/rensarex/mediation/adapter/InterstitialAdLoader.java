/*
 * Adapts an interstitial loader from the mediation SDK to YFAdInterstitialAds: load reads the slot
 * ID, builds the ad with an InterstitialListener and only loads it, and showAd later shows it on
 * the given Activity. The listener reaches the loader through a soft reference and maps each ad
 * callback onto the loader's call methods. Load success goes through forwardLoadSuccess to
 * notifyLoadSuccess, which adds a clamped eCPM under bidding type 1. Readiness comes straight from
 * the ad's own isReady.
 */
package rensarex.mediation.adapter;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.yfanads.android.core.inter.YFAdInterstitialAds;
import com.yfanads.android.core.inter.YFInterstitialListener;
import com.yfanads.android.model.YFAdError;
import com.yfanads.android.utils.YFLog;

/**
 * 穿山甲GroMore聚合平台上的Custom Adapter，此处接入方。
 */
public class InterstitialAdLoader extends MediationCustomInterstitialLoader {

    public static final String TAG = "TTMediationSDK";

    /**
     * Replaced on each load and set to null by onDestroy; while null, showAd does nothing and
     * readiness is not ready.
     */
    public YFAdInterstitialAds interstitialAd;  // 用于加载和展示插屏

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        if(interstitialAd != null && interstitialAd.isReady()){
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    @Override
    public void showAd(Activity activity) {

        if(interstitialAd != null){
            interstitialAd.showAds(activity);
        }

    }

    @Override
    public void load(Context context, AdSlot adSlot,
                     MediationCustomServiceConfig mediationCustomServiceConfig) {
        String slotId;
        try {
            // Any exception reading the slot ID reports code -1 and leaves any earlier ad in
            // place.
            slotId = mediationCustomServiceConfig.getADNNetworkSlotId();
        } catch (Exception e) {
            callLoadFail(-1, "代码位ID不合法");
            return;
        }
        interstitialAd = new YFAdInterstitialAds(context, new InterstitialListener(this));
        interstitialAd.loadOnly(slotId);
    }

    public boolean isClientBidding() {
        // Bidding type 1 makes notifyLoadSuccess send the ad's eCPM with the success callback.
        return getBiddingType() == 1;
    }

    public boolean isServerBidding() {
        return getBiddingType() == 2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(null != interstitialAd){
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    private void notifyLoadSuccess() {
        if (isClientBidding()) {
            // 客户端竞价时回传ecpm
            double price = interstitialAd.getEcpm();
            // Negative eCPM is clamped to 0, e.g. -2.5 is reported as 0.0.
            if (price < 0) {
                price = 0;
            }
            YFLog.debug(TAG + " ecpm:" + price);
            this.callLoadSuccess(price);
        } else {
            this.callLoadSuccess();
        }
    }

    /**
     * b, c and d forward click, close and show; e and f report load failures; g reports load
     * success. Each is dropped once the soft reference has been cleared.
     */
    public static class InterstitialListener extends SoftRefHolder<InterstitialAdLoader>
            implements YFInterstitialListener{

        public InterstitialListener(InterstitialAdLoader referent) {
            super(referent);
        }

        @Override
        public void b() {
            if (getReferent() != null) {
                getReferent().callInterstitialAdClick();
            }
        }

        @Override
        public void c() {

            if (getReferent() != null) {
                getReferent().callInterstitialClosed();
            }
        }

        @Override
        public void d() {

            if (getReferent() != null) {
                getReferent().callInterstitialShow();
            }
        }

        @Override
        public void e(YFAdError error) {
            error.toString();
            if (getReferent() != null) {
                // The string code is parsed as a decimal int for the failure code, e.g. "102"
                // becomes 102.
                getReferent().callLoadFail(Integer.parseInt(error.code), error.msg);
            }
        }

        @Override
        public void f() {

            if (getReferent() != null) {
                // This failure uses code 0, while an unreadable slot ID uses -1.
                getReferent().callLoadFail(0, "onAdRenderFailed");
            }
        }

        @Override
        public void g() {
            if (getReferent() != null) {
                forwardLoadSuccess(getReferent());
            }
        }
    }

    /**
     * Lets the nested listener reach the private notifyLoadSuccess.
     */
    public static void forwardLoadSuccess(InterstitialAdLoader host){
        host.notifyLoadSuccess();
    }

}
