/*
 * Adapts a rewarded video loader from the mediation SDK to YFAdRewardAds: load reads the slot ID,
 * builds the ad with a RewardVideoListener and only loads it, showAd shows it on an Activity, and
 * readiness comes from the ad's isReady. The listener reaches the loader through a soft reference
 * and maps ad callbacks to click, close, show, cache, completion, skip and load failure. Load
 * success passes through notifyLoadSuccess, which adds a clamped eCPM under bidding type 1, and
 * reward callbacks pass through dispatchRewardVerify, which wraps the result as a
 * MediationRewardItem.
 */
package rensarex.mediation.adapter;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.yfanads.android.core.reward.YFAdRewardAds;
import com.yfanads.android.core.reward.YFRewardServerCallBackInf;
import com.yfanads.android.core.reward.YFRewardVideoListener;
import com.yfanads.android.model.YFAdError;
import com.yfanads.android.utils.YFLog;

import java.util.Collections;
import java.util.Map;

/**
 * 穿山甲GroMore聚合平台上的Custom Adapter，此处接入方。
 */
public class RewardVideoAdLoader extends MediationCustomRewardVideoLoader {

    public static final String TAG = "TTMediationSDK";

    /**
     * New on each load and null after onDestroy; while null, showAd does nothing and readiness is
     * not ready.
     */
    public YFAdRewardAds rewardAd;

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {

        if (rewardAd != null && rewardAd.isReady()) {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    @Override
    public void showAd(Activity activity) {
        if (rewardAd != null) {
            rewardAd.showAds(activity);
        }
    }

    @Override
    public void load(Context context, AdSlot adslot,
                     MediationCustomServiceConfig serviceConfig) {
        // 发起激励视频的load广告请求
        String slotId;
        try {
            // Any exception reading the slot ID reports code -1 and keeps any earlier ad.
            slotId = serviceConfig.getADNNetworkSlotId();
        } catch (Exception e) {
            callLoadFail(-1, "代码位ID不合法");
            return;
        }
        rewardAd = new YFAdRewardAds(context, new RewardVideoListener(this),"");
        rewardAd.loadOnly(slotId);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(null != rewardAd){
            rewardAd.destroy();
            rewardAd = null;
        }
    }

    public boolean isClientBidding() {
        // Bidding type 1 makes notifyLoadSuccess send the ad's eCPM with the success callback.
        return getBiddingType() == 1;
    }

    public boolean isServerBidding() {
        return getBiddingType() == 2;
    }

    private void notifyLoadSuccess() {
        if (isClientBidding()) {
            // 客户端竞价时回传ecpm
            double price = rewardAd.getEcpm();
            // Negative eCPM is clamped to 0, e.g. -0.5 is reported as 0.0.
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
     * Verification is taken from the callback's rewardInf only when it is a CsjRewardInf; any
     * other type, including null, counts as verified. Amount is always 0, the name is empty and
     * the custom data is an empty map.
     */
    public final void dispatchRewardVerify(YFRewardServerCallBackInf callback) {

        callRewardVideoRewardVerify(new MediationRewardItem() {
            @Override
            public boolean rewardVerify() {
                if ( callback.rewardInf instanceof YFRewardServerCallBackInf.CsjRewardInf ) {
                    return ((YFRewardServerCallBackInf.CsjRewardInf)callback.rewardInf).rewardVerify;
                }
                return true;
            }

            @Override
            public float getAmount() {
                return 0;
            }

            @Override
            public String getRewardName() {
                return "";
            }

            @Override
            public Map<String, Object> getCustomData() {
                // Collections.EMPTY_MAP is immutable, so any attempt to add custom data to it
                // throws.
                return Collections.EMPTY_MAP;
            }
        });
    }


    /**
     * i does nothing; j reports the video cached, k completion, l skip, and h forwards the reward
     * result. Every callback is dropped once the loader has been reclaimed.
     */
    public static class RewardVideoListener extends SoftRefHolder<RewardVideoAdLoader>
            implements YFRewardVideoListener {

        public RewardVideoListener(RewardVideoAdLoader referent) {
            super(referent);
        }

        @Override
        public void b() {
            if (getReferent() != null) {
                getReferent().callRewardVideoAdClick();
            }
        }

        @Override
        public void c() {
            if (getReferent() != null) {
                getReferent().callRewardVideoAdClosed();
            }
        }

        @Override
        public void d() {
            if (getReferent() != null) {
                getReferent().callRewardVideoAdShow();
            }
        }

        @Override
        public void e(YFAdError e) {
            e.toString();
            if (getReferent() != null) {
                // The string code is parsed as a decimal int for the failure code, e.g. "102"
                // becomes 102.
                getReferent().callLoadFail(Integer.parseInt(e.code), e.msg);
            }
        }

        @Override
        public void f() {
            if (getReferent() != null) {
                // A failure from f is reported as a load failure with code -1.
                getReferent().callLoadFail(-1, "onAdRenderFailed");
            }
        }

        @Override
        public void g() {
            if (getReferent() != null) {
                forwardLoadSuccess(getReferent());
            }
        }

        @Override
        public void h(YFRewardServerCallBackInf callback) {
            if (getReferent() != null) {
                forwardRewardVerify(getReferent(), callback);
            }
        }

        @Override
        public void i() {
        }

        @Override
        public void j() {
            if (getReferent() != null) {
                getReferent().callAdVideoCache();
            }
        }

        @Override
        public void k() {
            if (getReferent() != null) {
                getReferent().callRewardVideoComplete();
            }
        }

        @Override
        public void l() {
            if (getReferent() != null) {
                getReferent().callRewardVideoSkippedVideo();
            }
        }
    }


    /**
     * These static methods let the nested listener reach notifyLoadSuccess and
     * dispatchRewardVerify.
     */
    public static void forwardLoadSuccess(RewardVideoAdLoader host){
        host.notifyLoadSuccess();
    }
    public static void forwardRewardVerify(RewardVideoAdLoader host, YFRewardServerCallBackInf callback){
        host.dispatchRewardVerify(callback);
    }
}
