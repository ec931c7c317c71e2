package app.startup;

import android.content.Context;

import com.therouter.inject.Singleton;

import org.jetbrains.annotations.NotNull;

/**
 * SDK初始化服务
 * 提供SDK的初始化能力
 */
@Singleton
public interface SdkInitializer {

    /**
     * 初始化SDK
     * @param context 应用上下文
     */
    void initSdk(@NotNull Context context);
}
