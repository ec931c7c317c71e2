package app.startup;

import android.content.Context;

import com.therouter.inject.k_2;

import el.l_2;

/**
 * SDK初始化服务
 * 提供SDK的初始化能力
 */
@k_2
public interface SdkInitializer {

    /**
     * 初始化SDK
     * @param context 应用上下文
     */
    void initSdk(@l_2 Context context);
}
