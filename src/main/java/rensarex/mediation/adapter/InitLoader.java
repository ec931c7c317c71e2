/*
 * Initializes the ad network SDK for the mediation platform. When the loader is not yet
 * initialized, initializeADN posts work to YFUtil.MAIN_HANDLER that builds a config from the
 * mediation app ID, initializes RensaRexManager with the context, and reports success.
 */
package rensarex.mediation.adapter;

import android.app.Application;
import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.yfanads.android.RensaRexConfig;
import com.yfanads.android.RensaRexManager;
import com.yfanads.android.utils.YFUtil;

import java.util.Map;

/**
 * 在聚合平台上，第三方的SDK初始化
 */
public class InitLoader extends MediationCustomInitLoader {
    public InitLoader() {
    }

    @Override
    public void initializeADN(Context context,
                              MediationCustomInitConfig initConfig, Map<String, Object> extraInfo) {
        String threadName = Thread.currentThread().getName();
        //初始化第三方SDK
        if(!this.isInit()){
            // Init and callInitSuccess run later on the handler's thread, not in the caller; when
            // isInit() is already true nothing is posted and no success callback comes from here.
            YFUtil.MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    String threadName = Thread.currentThread().getName();
                    RensaRexConfig adsConfig = new RensaRexConfig.RensaRexConfigBuilder(initConfig.getAppId()).builder();
                    // The context must be an Application instance, or this cast throws
                    // ClassCastException.
                    RensaRexManager.getInstance().init((Application) context, adsConfig);
                    callInitSuccess();
                }
            });
        }
    }

    @Override
    public String getNetworkSdkVersion() {
        // SDK版本号
        return "6.0.7.3";
    }


}
