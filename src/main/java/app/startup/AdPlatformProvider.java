package app.startup;

import com.google.gson.JsonObject;
import com.therouter.inject.Singleton;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 广告平台服务
 * 提供广告平台相关能力：
 * 广告配置获取
 * 广告策略获取
 * 平台优先级管理
 */
@Singleton
public interface AdPlatformProvider {

    int getPriority();

    /**
     * 获取支持的广告平台列表
     * @return 平台标识数组
     */
    @NotNull
    default String[] getPlatforms() { return PlatformDefaults.getDefaultPlatforms(this); }

    /**
     * 获取广告配置
     * @param sdkKey SDK密钥
     * @param baseUrl 服务地址
     * @return 广告配置信息，可为空
     */
    @Nullable
    JsonObject fetchAdConfig(@NotNull String sdkKey, @NotNull String baseUrl);

    /**
     * 获取广告策略
     * @param versionName 版本号
     * @return 广告策略信息，可为空
     */
    @Nullable
    JsonObject fetchAdStrategy(@NotNull String versionName);

    /**
     * 解析广告位ID
     * @return 广告位ID，可为空
     */
    @Nullable
    String resolveAppId(@NotNull String platform);

    final class PlatformDefaults {
        /**
         * 默认广告平台配置
         * @return 平台数组 ["gromore","tobid"]
         */
        @NotNull
        public static String[] getDefaultPlatforms(@NotNull AdPlatformProvider provider) {
            // The provider argument is never read. Each call returns a new array with the same two
            // entries, so callers may change it.
            return new String[]{"gromore", "tobid"};
        }
    }
}
