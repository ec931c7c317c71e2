package app.startup;

import com.google.gson.JsonObject;
import com.therouter.inject.k_2;

import el.l_2;
import el.m_2;

/**
 * 广告平台服务
 * 提供广告平台相关能力：
 * 广告配置获取
 * 广告策略获取
 * 平台优先级管理
 */
@k_2
public interface AdPlatformProvider {

    int getPriority();

    /**
     * 获取支持的广告平台列表
     * @return 平台标识数组
     */
    @l_2
    String[] getPlatforms();

    /**
     * 获取广告配置
     * @param sdkKey SDK密钥
     * @param baseUrl 服务地址
     * @return 广告配置信息，可为空
     */
    @m_2
    JsonObject fetchAdConfig(@l_2 String sdkKey, @l_2 String baseUrl);

    /**
     * 获取广告策略
     * @param versionName 版本号
     * @return 广告策略信息，可为空
     */
    @m_2
    JsonObject fetchAdStrategy(@l_2 String versionName);

    /**
     * 解析广告位ID
     * @return 广告位ID，可为空
     */
    @m_2
    String resolveAppId(@l_2 String platform);

    final class PlatformDefaults {
        /**
         * 默认广告平台配置
         * @return 平台数组 ["gromore","tobid"]
         */
        @l_2
        public static String[] getDefaultPlatforms(@l_2 AdPlatformProvider provider) {
            // The provider argument is never read. Each call returns a new array with the same two
            // entries, so callers may change it.
            return new String[]{"gromore", "tobid"};
        }
    }
}
