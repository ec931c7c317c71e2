package mediation.advista;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.jiaads.advista.mob.ad.self.NativeFeedsData;

/**
 * An Advista self-rendered ad handed to the mediation as a native ad; the app renders it from its
 * data.
 */
public class SelfRenderNativeAd extends MediationCustomNativeAd {
    private final Context context;
    private final NativeFeedsData data;

    public SelfRenderNativeAd(Context context, NativeFeedsData data) {
        this.context = context;
        this.data = data;
    }
}
