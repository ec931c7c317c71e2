/*
 * Loads and shows a splash ad from the ad SDK for the mediation framework. load checks for an
 * Activity and continues on the UI thread, and loadAd sends the slot id and mute flag with this
 * object as the AdListener. onAdLoaded stores the ad and reports success, with its eCPM when the
 * bidding type is 1. showAd draws the stored ad into the framework's container, and
 * isReadyCondition checks that ad's readiness on AdTaskExecutor with a 500 ms cap. Show, click,
 * skip and close map to the splash framework calls; render and error events are dropped.
 */
package mediation.advista;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.jiaads.advista.mob.ad.TemplateAd;
import com.jiaads.advista.mob.ad.listener.AdListener;
import com.jiaads.advista.sdk.AdLoadParams;
import com.jiaads.advista.sdk.AdvistaSdk;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Advista的个性化聚合功能效果封装
 */
public class AdvistaSplashLoader extends MediationCustomSplashLoader implements AdListener {
    public static final String TAG = "AdvistaCustomSplashLoad";
    /**
     * Set from a non-null ad in onAdLoaded; isReadyCondition and showAd treat a null value as "no
     * ad".
     */
    public TemplateAd ad;
    /**
     * Filled only under bidding type 1; otherwise it stays 0.0.
     */
    public double ecpm;

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig config) {
        if (!(context instanceof Activity)) {
            callLoadFail(0, "splashAd load: context must be instanceof Activity");
            return;
        }
        ((Activity) context).runOnUiThread(() -> loadAd(config, adSlot, context));
    }

    private void loadAd(MediationCustomServiceConfig config, AdSlot adSlot, Context context) {
        // 请在mediation平台"展示代码位-聚合ADN"的ADN配置里填写的ADN代码位id。
        String slotId = config.getADNNetworkSlotId();
        // A null mediation slot counts as muted; otherwise the slot's own isMuted value is used.
        AdLoadParams adLoadParams = new AdLoadParams.Builder()
                .setSposId(slotId)
                .setMute(adSlot.getMediationAdSlot() == null || adSlot.getMediationAdSlot().isMuted())
                .build();
        AdvistaSdk.getInstance().loadSplashAd((Activity) context, adLoadParams, this);
    }

    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // The readiness check runs on AdTaskExecutor while the calling thread waits up to 500 ms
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
            MediationConstant.AdIsReadyStatus status = future.get(500, TimeUnit.MILLISECONDS);//设置超时防止卡线程
            if (status != null) {
                return status;
            }
        } catch (Exception e) {
            // A timeout or any exception from the task leads to the AD_IS_NOT_READY return below.
            e.printStackTrace();
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    @Override
    public void showAd(ViewGroup container) {
        if (ad != null) {
            // The ad is drawn into the container the framework supplies; with no stored ad nothing
            // is shown.
            ad.getAdControllerProxy().showAd(container);
        }
    }

    @Override
    public void onAdLoaded(TemplateAd ad) {
        /**
         * 广告加载成功回调
         */
        if (ad != null) {
            this.ad = ad;
            // Bidding type 1 reads the eCPM, keeps it in the field and sends it with the success;
            // other types send a plain success.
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
    public void onAdLoadFailed(int code, String msg) {
        /**
         * 广告加载失败回调
         */
        callLoadFail(code, msg);
    }

    @Override
    public void onRenderSuccess() {
        /**
         * 可以不用回调
         */
    }

    @Override
    public void onAdError(int code, String msg) {
        /**
         * 可以不用回调
         * 广告加载失败回调
         */
    }

    /**
     * An SDK close is reported to the framework as a splash dismiss.
     */
    @Override
    public void onAdClosed() {
        /**
         * 广告关闭回调
         */
        callSplashAdDismiss();
    }

    @Override
    public void onAdClicked() {
        /**
         * 广告点击回调
         */
        callSplashAdClicked();
    }

    @Override
    public void onAdShown() {
        /**
         * 广告展示回调
         */
        callSplashAdShow();
    }

    @Override
    public void onAdSkipped() {
        /**
         * 广告跳过回调
         */
        callSplashAdSkip();
    }

    @Override
    public void onRenderFail(int code, String msg) {
        /**
         * 可以不用回调
         */
    }
}
