package app.launcher

import android.app.Activity
import strategy.LoginInfo
import strategy.LoginStrategy
import app.auth.LoginCallback

/**
 * 第三方登录调用入口类
 */
object LoginLauncher {

    /**
     * 登录
     *
     * @param activity     [Activity]
     * @param loginInfo    登录实体
     * @param loginStrategy 登录实现
     * @param callback     回调监听
     * @param <T>         泛型
     */
    @JvmStatic
    fun <T : LoginInfo> login(
        loginStrategy: LoginStrategy<T>,
        activity: Activity,
        loginInfo: T,
        callback: LoginCallback
    ) {
        // T ties the info type to the strategy's type, so a mismatched pair fails to compile
        // rather than at runtime.
        loginStrategy.login(activity, loginInfo, callback)
    }

}
