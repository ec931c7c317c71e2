/*
 * Starts the ad SDK for the mediation framework. initializeADN does nothing when isInit() already
 * returns true. Otherwise it passes the configured app id and the Application object to the SDK
 * singleton, and success is reported back only from the SDK's success callback.
 * getNetworkSdkVersion returns the version string the SDK reports.
 */
package mediation.advista;

import android.app.Application;
import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.jiaads.advista.sdk.AdvistaSdk;
import com.jiaads.advista.sdk.InitListener;

import java.util.Map;

/**
 * Advista SDK初始化
 */

public class AdvistaInitLoader extends MediationCustomInitLoader {
    public static final String TAG = "AdvistaCustomInitLoader";

    @Override
    public void initializeADN(Context context, MediationCustomInitConfig config, Map<String, Object> localExtra) {
        if (!isInit()) {
            // The SDK receives the application object rather than the context passed in; the cast
            // relies on getApplicationContext returning an Application.
            Application application = (Application) context.getApplicationContext();
            AdvistaSdk.getInstance().init(config.getAppId(), application, new InitListener() {

                // A failed init is not forwarded: the code and message are dropped and no
                // framework callback is made.
                @Override
                public void onInitFailed(int code, String message) {
                }

                @Override
                public void onInitSuccess() {
                    callInitSuccess();
                }
            });
        }
    }

    @Override
    public String getNetworkSdkVersion() {
        return AdvistaSdk.geVersion();
    }
}
