/*
 * Loads and shows an interstitial ad from the ad SDK for the mediation framework. load checks for
 * an Activity and hops to the UI thread, and loadAd sends the slot id and mute flag with this
 * object as the AdListener. onAdLoaded only stores the ad; success is reported later from
 * onRenderSuccess, with the ad's eCPM when the bidding type is 1. The stored ad field is shared by
 * isReadyCondition, onRenderSuccess and showAd, and none of them acts on an ad until it is set.
 */
package mediation.advista;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.jiaads.advista.mob.ad.TemplateAd;
import com.jiaads.advista.mob.ad.listener.AdListener;
import com.jiaads.advista.sdk.AdLoadParams;
import com.jiaads.advista.sdk.AdvistaSdk;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Advista插屏广告
 */

public class AdvistaInterstitialLoader extends MediationCustomInterstitialLoader implements AdListener {
    public static final String TAG = "AdvistaCustomInterstitialLoader";
    /**
     * Set only from a non-null ad in onAdLoaded, and null until then; a later non-null ad replaces
     * it.
     */
    public TemplateAd ad;
    /**
     * Filled in onRenderSuccess only under bidding type 1; otherwise it stays 0.0.
     */
    public double ecpm;

    @Override
    @SuppressLint("LongLogTag")
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig config) {
        // A non-Activity context fails with code 0, because the load runs through runOnUiThread
        // and the SDK call takes an Activity.
        if (!(context instanceof Activity)) {
            callLoadFail(0, "interstitialAd load: context must be instanceof Activity");
            return;
        }
        ((Activity) context).runOnUiThread(() -> loadAd(config, adSlot, context));
    }

    public final void loadAd(MediationCustomServiceConfig config, AdSlot advistaAdSlot, Context context) {
        // 请在mediation平台"展示代码位-聚合ADN"的ADN配置里填写的ADN代码位id。
        String slotId = config.getADNNetworkSlotId();
        // An empty slot id ends the load with a failure reported at once, code 0.
        if (TextUtils.isEmpty(slotId)) {
            callLoadFail(0, "interstitialAd load: slotId is empty");
            return;
        }
        // Mute is true when the slot has no mediation settings; otherwise the slot's own isMuted
        // value is used.
        AdLoadParams adLoadParams = new AdLoadParams.Builder()
                .setSposId(slotId)
                .setMute(advistaAdSlot.getMediationAdSlot() == null || advistaAdSlot.getMediationAdSlot().isMuted())
                .build();
        // Passing this makes the loader the listener for every callback of this load.
        AdvistaSdk.getInstance().loadInterstitialAd((Activity) context, adLoadParams, this);
    }

    public boolean isClientBidding() {
        // Bidding type 1 selects the success report that carries the eCPM.
        return getBiddingType() == 1;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // The readiness check runs on AdTaskExecutor, and the calling thread waits for its result
        // below.
        Future<MediationConstant.AdIsReadyStatus> future = AdTaskExecutor.submit(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                if (ad != null) {
                    if (ad.getAdControllerProxy().isReady()) {
                        return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                    }
                }
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        });
        try {
            // A timeout, an interruption or an exception thrown inside the task all fall through
            // to AD_IS_NOT_READY, so the caller waits at most about 500 ms.
            MediationConstant.AdIsReadyStatus status = future.get(500, TimeUnit.MILLISECONDS);//设置超时防止卡线程
            if (status != null) {
                return status;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    @Override
    public void onAdClicked() {
        /**
         * 广告点击回调
         */
        callInterstitialAdClick();
    }

    @Override
    public void onAdClosed() {
        /**
         * 关闭广告回调
         */
        callInterstitialClosed();
    }

    @Override
    public void onAdShown() {
        /**
         * 广告展示回调
         */
        callInterstitialShow();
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
            // A null ad keeps any earlier ad in place. No success is reported here; that waits for
            // onRenderSuccess.
            this.ad = ad;
        }
    }

    /**
     * Load failure is forwarded; onAdError is ignored, and a render failure is reported
     * through onRenderFail as a load failure.
     */
    @Override
    public void onAdLoadFailed(int code, String msg) {
        /**
         * 广告加载失败回调
         */
        callLoadFail(code, msg);
    }

    @Override
    public void onAdSkipped() {
        /**
         * 可以不用回调
         * 广告跳过回调
         */
    }

    @Override
    public void onRenderSuccess() {
        /**
         * 模板广告渲染成功回调
         */
        if (ad != null) {
            // With no stored ad, nothing is reported. Under bidding type 1 the eCPM is read, kept
            // in the field and sent with the success; any other type sends a plain success.
            if (isClientBidding()) {
                /**
                 * 客户端竞价，回传ecpm
                 */

                ecpm = ad.getAdControllerProxy().getECPM();//获取广告的ecpm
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
    public void onRenderFail(int code, String msg) {
        /**
         * 模板广告渲染失败回调
         */
        callLoadFail(code, msg);
    }

    @Override
    public void showAd(Activity activity) {
        /**
         * 展示广告
         */
        if (ad != null) {
            // With no stored ad this does nothing and sends no callback. The activity argument is
            // not passed on to the SDK.
            ad.getAdControllerProxy().showAd();
        }
    }
}
