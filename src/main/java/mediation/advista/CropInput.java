package mediation.advista;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.jiaads.advista.mob.ad.TemplateAd;

/**
 * An Advista template ad handed to the mediation as a native ad: the template shows in its own
 * container, which is the ad's express view.
 */
public class CropInput extends MediationCustomNativeAd {
    private final TemplateAd ad;
    private final FrameLayout container;

    public CropInput(Context context, TemplateAd ad) {
        this.ad = ad;
        this.container = new FrameLayout(context);
    }

    @Override
    public View getExpressView() {
        return container;
    }

    @Override
    public void render() {
        ad.getAdControllerProxy().showAd(container);
    }
}
