/*
 * Loads and shows a reward video ad from the ad SDK for the mediation framework. load requires an
 * Activity and continues on the UI thread, and loadAd sends the slot id and mute flag with this
 * object as the RewardAdListener. onAdLoaded stores the ad and reports success at once, with the
 * ad's eCPM when the bidding type is 1. Later cache, playback, reward, click, skip and close
 * events each map to one framework call. showAd plays the stored ad and does nothing before one
 * has loaded.
 */
package mediation.advista;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.jiaads.advista.mob.ad.TemplateAd;
import com.jiaads.advista.mob.ad.listener.RewardAdListener;
import com.jiaads.advista.mob.ad.listener.RewardInfo;
import com.jiaads.advista.sdk.AdLoadParams;
import com.jiaads.advista.sdk.AdvistaSdk;

import java.util.Collections;
import java.util.Map;

/**
 * Advista的个性化聚合功能效果封装
 */
public class AdvistaRewardVideoLoader extends MediationCustomRewardVideoLoader implements RewardAdListener {

    public static final String TAG = "AdvistaCustomRewardVideoLoader";
    /**
     * Set only from a non-null ad in onAdLoaded; showAd reads it.
     */
    public TemplateAd ad;

    @Override
    @SuppressLint("LongLogTag")
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig config) {
        // Without an Activity the load fails at once with code 0, since the UI-thread hop and the
        // SDK call both need one.
        if (!(context instanceof Activity)) {
            callLoadFail(0, "rewardVideoAd load: context must be instanceof Activity");
            return;
        }
        ((Activity) context).runOnUiThread(() -> loadAd(config, adSlot, context));
    }


    private void loadAd(MediationCustomServiceConfig config, AdSlot adSlot, Context context) {
        // 请在mediation平台"展示代码位-聚合ADN"的ADN配置里填写的ADN代码位id。
        String slotId = config.getADNNetworkSlotId();
        // An empty slot id ends the load with a failure reported at once, code 0.
        if (TextUtils.isEmpty(slotId)) {
            callLoadFail(0, "rewardVideoAd load: slotId is empty");
            return;
        }
        // A null mediation slot counts as muted; otherwise the slot's own isMuted value is used.
        AdLoadParams adLoadParams = new AdLoadParams.Builder()
                .setSposId(slotId)
                .setMute(adSlot.getMediationAdSlot() == null || adSlot.getMediationAdSlot().isMuted())
                .build();
        // This loader is the listener, so every callback below belongs to this load.
        AdvistaSdk.getInstance().loadRewardVideoAd((Activity) context, adLoadParams, this);
    }

    public boolean isClientBidding() {
        // Bidding type 1 makes onAdLoaded send the eCPM with the success report.
        return getBiddingType() == 1;
    }

    @Override
    public void onAdError(int code, String msg) {
        /**
         * 可以不用回调
         * 广告加载失败回调
         */
    }

    @Override
    public void onAdLoaded(TemplateAd ad) {
        /**
         * 广告加载成功回调
         */
        if (ad != null) {
            // Success is reported directly on load here, with no render callback in between.
            this.ad = ad;
            if (isClientBidding()) {
                /**
                 * 客户端竞价，回传ecpm
                 */

                double ecpm = ad.getAdControllerProxy().getECPM();//获取广告的ecpm
                // Under client bidding the eCPM read from the ad goes out with the success report.
                callLoadSuccess(ecpm);
            } else {
                /**
                 * 服务端竞价
                 */
                callLoadSuccess();
            }
        }
    }

    @Override
    public void onAdLoadFailed(int code, String msg) {
        /**
         * 广告加载失败回调
         */
        callLoadFail(code, msg);
    }

    @Override
    public void onRewardCached() {
        /**
         * 视频缓存完成回调
         */
        callAdVideoCache();
    }

    @Override
    public void onRewardComplete() {
        /**
         * 广告播放完毕回调
         */
        callRewardVideoComplete();
    }

    @Override
    public void onRewardVerify(RewardInfo rewardInfo) {
        /**
         * 获取自定义奖励信息
         */
        if (rewardInfo != null) {
            /***
             * 回调奖励信息
             */
            callRewardVideoRewardVerify(new MediationRewardItem() {
                // The item reads the captured RewardInfo on each getter call rather than copying
                // the values up front; a null RewardInfo sends no reward callback at all.
                @Override
                public String getRewardName() {
                    return rewardInfo.getRewardName();
                }

                @Override
                public float getAmount() {
                    return rewardInfo.getRewardAmount();
                }

                @Override
                public boolean rewardVerify() {
                    return rewardInfo.isRewardValid();
                }

                @Override
                public Map<String, Object> getCustomData() {
                    // No custom data is forwarded; the framework always gets an empty,
                    // unmodifiable map.
                    return Collections.emptyMap();
                }
            });
        }
    }

    @Override
    public void onRewardClosed() {
        /**
         * 广告关闭回调
         */
        callRewardVideoAdClosed();
    }

    @Override
    public void onRewardClicked() {
        /**
         * 广告点击回调
         */
        callRewardVideoAdClick();
    }

    @Override
    public void onRewardShown() {
        /**
         * 广告展示回调
         */
        callRewardVideoAdShow();
    }

    /**
     * Playback errors are not forwarded, so the framework gets no callback for them.
     */
    @Override
    public void onPlayError(int code, String msg) {
        /**
         * 可以不用回调
         */
    }

    @Override
    public void onRewardSkipped() {
        /**
         * 广告跳过回调
         */
        callRewardVideoSkippedVideo();
    }

    @Override
    public void showAd(Activity activity) {
        /**
         * 展示广告
         */
        if (ad != null) {
            // With no loaded ad this does nothing. The activity argument is not passed on.
            ad.getAdControllerProxy().showAd();
        }
    }
}
