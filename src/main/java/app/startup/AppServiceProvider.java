package app.startup;

import android.app.Application;
import android.content.Context;

import com.therouter.inject.k_2;

import el.l_2;

import config.AdConfig;

/**
 * 应用基础服务
 * 提供应用核心功能：
 * 应用配置管理
 * 网络请求配置
 * 渠道信息管理
 * 生命周期管理
 */
@k_2
public interface AppServiceProvider {

    /**
     * 获取服务端地址
     * @return Url地址
     */
    @l_2
    String getBaseUrl();

    void initApplication(@l_2 Application app);

    // 设置应用配置
    void setConfig(@l_2 AdConfig config);

    void setupNetwork(@l_2 Context context);

    @l_2
    String getAppId();

    void initWithKey(@l_2 Application app, @l_2 String key);

    @l_2
    AdConfig getConfig();

    void attachContext(@l_2 Context context);

    /**
     * 获取应用版本名
     * @return 版本字符串
     */
    @l_2
    String getVersionName();

    @l_2
    String getChannel();

    void start();

    @l_2
    String getUserAgent();
}
