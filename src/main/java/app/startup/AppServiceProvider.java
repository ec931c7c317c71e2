/*
 * Declares the app-wide service contract, marked @Singleton. It exposes the server base URL, app
 * id, version name and code, channel and user agent, a getter and setter for AdConfig, and setup
 * hooks that take an Application or a Context.
 */
package app.startup;

import android.app.Application;
import android.content.Context;

import com.therouter.inject.Singleton;

import org.jetbrains.annotations.NotNull;

import config.AdConfig;

/**
 * 应用基础服务
 * 提供应用核心功能：
 * 应用配置管理
 * 网络请求配置
 * 渠道信息管理
 * 生命周期管理
 */
@Singleton
public interface AppServiceProvider {

    /**
     * 获取服务端地址
     * @return Url地址
     */
    @NotNull
    String getBaseUrl();

    void initApplication(@NotNull Application app);

    // 设置应用配置
    void setConfig(@NotNull AdConfig config);

    void setupNetwork(@NotNull Context context);

    @NotNull
    String getAppId();

    /**
     * Takes the Application together with a key, while initApplication takes only the Application.
     * The interface sets no required order among these, setupNetwork, attachContext and start.
     */
    void initWithKey(@NotNull Application app, @NotNull String key);

    @NotNull
    AdConfig getConfig();

    void attachContext(@NotNull Context context);

    /**
     * 获取应用版本名
     * @return 版本字符串
     */
    @NotNull
    String getVersionName();

    /** The app's version code. */
    int getVersionCode();

    @NotNull
    String getChannel();

    void start();

    @NotNull
    String getUserAgent();
}
