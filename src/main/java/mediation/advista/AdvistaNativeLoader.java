/*
 * Loads native feed ads from the ad SDK for the mediation framework, in one of two modes chosen by
 * isExpressRender(). In template mode this loader is the SDK's AdListener. onAdLoaded wraps the
 * TemplateAd in a CropInput and reports it as a one-item list, and later render, show and click
 * callbacks go to that same stored object. In self-render mode a separate NativeAdListener wraps
 * the NativeFeedsData in a SelfRenderNativeAd and reports it, without touching the nativeAd field.
 * load sets context and loadAd sets slotId before loadSelfRenderAd reads them, so that order must
 * hold.
 */
package mediation.advista;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.jiaads.advista.mob.ad.TemplateAd;
import com.jiaads.advista.mob.ad.listener.AdListener;
import com.jiaads.advista.mob.ad.self.NativeAdListener;
import com.jiaads.advista.mob.ad.self.NativeFeedsData;
import com.jiaads.advista.sdk.AdLoadParams;
import com.jiaads.advista.sdk.AdvistaSdk;

import java.util.Collections;

/**
 * 穿山甲个性化功能封装
 *
 */
public class AdvistaNativeLoader extends MediationCustomNativeLoader implements AdListener {
    public static final String TAG = "AdvistaCustomFeedLoader";
    /**
     * Set by load before the load is posted to the UI thread; loadSelfRenderAd and both ad
     * wrappers read it.
     */
    public Context context;
    /**
     * Filled by loadAd from the config; loadSelfRenderAd sends it as given and relies on loadAd
     * having rejected an empty value.
     */
    public String slotId;
    /**
     * Set only in template mode by onAdLoaded; the click, show and render callbacks do nothing
     * while it is null.
     */
    public CropInput nativeAd;

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig config) {
        if (!(context instanceof Activity)) {
            callLoadFail(0, "feedsAd load: context must be instanceof Activity");
            return;
        }
        // The context is kept in a field because the load runs later on the UI thread, and the
        // self-render path reads it from there.
        this.context = context;
        getAdm();
        // 获取私有信息数据
        getExtraDataNoParse();
        // 在主线程执行加载
        ((Activity) context).runOnUiThread(() -> loadAd(config, adSlot, context));
    }

    private void loadAd(MediationCustomServiceConfig config, AdSlot adSlot, Context context) {
        // 请在mediation平台"展示代码位-聚合ADN"的ADN配置里填写的ADN代码位id。
        slotId = config.getADNNetworkSlotId();
        // With an empty slot id nothing is loaded and the load is reported as failed.
        if (TextUtils.isEmpty(slotId)) {
            callLoadFail(0, "feedsAd load: slotId is empty");
            return;
        }
        // 实际广告加载
        if (isExpressRender()) {
            // 模板渲染广告
            AdLoadParams adLoadParams = new AdLoadParams.Builder()
                    .setSposId(slotId)
                    .setWidth(adSlot.getImgAcceptedWidth() != 0 ? adSlot.getImgAcceptedWidth() : -1)
                    .setHeight(adSlot.getImgAcceptedHeight() != 0 ? adSlot.getImgAcceptedHeight() : -2)
                    .setMute(adSlot.getMediationAdSlot() == null || adSlot.getMediationAdSlot().isMuted())
                    .build();

            // The request above sends -1 for the width and -2 for the height when the slot's
            // accepted image size is 0. For example, an accepted size of 0 x 250 becomes -1 x 250.
            AdvistaSdk.getInstance().loadNativeAd((Activity) context, adLoadParams, this);
        } else {
            // 自渲染广告
            loadSelfRenderAd(adSlot);
        }
    }

    /**
     * 自渲染广告
     */
    public final void loadSelfRenderAd(AdSlot adSlot) {
        // 加载自渲染广告
        AdLoadParams adLoadParams = new AdLoadParams.Builder()
                .setSposId(slotId)
                .setMute(adSlot.getMediationAdSlot() == null || adSlot.getMediationAdSlot().isMuted())
                .build();
        // The self-render load uses its own listener, so none of this class's AdListener methods
        // fire for it.
        AdvistaSdk.getInstance().loadSelfRenderNativeAd((Activity) context, adLoadParams, new NativeAdListener() {
            @Override
            public void onAdLoadFailed(int code, String message) {
                callLoadFail(code, message);
            }

            @Override
            public void onAdLoaded(NativeFeedsData ad) {
                // 封装成 CSJ 的view
                MediationCustomNativeAd nativeAd = new SelfRenderNativeAd(context, ad);
                // 根据是否有视频地址设置广告图片模式
                if (!TextUtils.isEmpty(ad.getVideoUrl())) {
                    // A non-empty video URL selects image mode 5; a null or empty one selects mode
                    // 3.
                    nativeAd.setAdImageMode(5);
                } else {
                    nativeAd.setAdImageMode(3);
                }
                // The wrapped ad is not stored in nativeAd, so this loader's click, show and
                // render callbacks never reach it.
                callLoadSuccess(Collections.singletonList(nativeAd));
            }
        });
    }

    @Override
    public void onAdSkipped() {
        /**
         * 可以不用回调
         * 广告跳过回调
         */
    }

    @Override
    public void onAdError(int code, String msg) {
        /**
         * 可以不用回调
         * 广告加载失败回调
         */
    }

    @Override
    public void onAdClicked() {
        /**
         * 广告点击回调
         */
        if (nativeAd != null) {
            // Clicks reach the framework through the stored CropInput, not through a loader-level
            // call.
            nativeAd.callAdClick();
        }
    }

    @Override
    public void onAdClosed() {
        /**
         * 可以不用回调
         * 广告关闭回调
         */
    }

    @Override
    public void onAdLoaded(TemplateAd ad) {
        // A null ad produces neither a success nor a failure report.
        if (ad != null) {
            /**
             * 广告加载成功回调
             */
            nativeAd = new CropInput(context, ad);
            // The ad is reported as loaded before it renders; onRenderSuccess later reports the
            // render on the same object.
            callLoadSuccess(Collections.singletonList(nativeAd));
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
         * 模板广告渲染成功回调
         */
        if (nativeAd != null) {
            // The render size is reported as MATCH_PARENT width and WRAP_CONTENT height, not as
            // measured values.
            nativeAd.callRenderSuccess(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onRenderFail(int code, String msg) {
        /**
         * 模板广告渲染失败回调
         */
        if (nativeAd != null) {
            // A render failure is passed on with a null view plus the SDK's code and message.
            nativeAd.callRenderFail(null, code, msg);
        }
    }

    @Override
    public void onAdShown() {
        /**
         * 广告展示回调
         */
        if (nativeAd != null) {
            nativeAd.callAdShow();
        }
    }
}
