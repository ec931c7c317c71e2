/*
 * Runs a WeChat H5 payment as a chain of two activity-result launchers, registered on the
 * activity's registry under random keys. The web view activity is started with the H5 URL. Its OK
 * result must carry a weixinUrl, which the second launcher opens with ACTION_VIEW. Each branch
 * that reports to the callback also calls releaseLaunchers.
 */
package wechat

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.AppUtils
import java.util.UUID
import me.charity.third.base.callback.IPayCallback
import me.charity.wx.h5pay.WeixinPayWebViewActivity

/**
 * 微信H5支付辅助：
 * - 打开 H5 支付页，拿到返回的 weixinUrl 后拉起微信
 * - 从微信返回时回调 onSuccess(null)，用户取消时回调 onCancel()，出错时回调 onFailure()
 * - 结束后注销两个 launcher，且只注销一次
 */
object WxH5PayHelper {

    const val WECHAT_PACKAGE = "com.tencent.mm"

    fun launch(activity: ComponentActivity, h5Url: String, callback: IPayCallback) {
        val registry = activity.activityResultRegistry
        // Random keys keep concurrent payments from clashing in the same registry.
        val wxKey = "wx_h5_pay_wx_${UUID.randomUUID()}"
        val h5Key = "wx_h5_pay_web_${UUID.randomUUID()}"
        var wxLauncher: ActivityResultLauncher<Intent>? = null
        var h5Launcher: ActivityResultLauncher<Intent>? = null
        var launchersReleased = false

        // Several branches call this local function, and the flag ensures unregister runs only
        // once.
        fun releaseLaunchers() {
            if (launchersReleased) return
            launchersReleased = true
            h5Launcher?.unregister()
            wxLauncher?.unregister()
        }

        // Registered before the H5 launcher because the H5 result launches it. Any return from
        // WeChat reports onSuccess(null) whatever the result code, so payment state is not known
        // here.
        wxLauncher = registry.register(wxKey, ActivityResultContracts.StartActivityForResult()) {
            callback.onSuccess(null)
            releaseLaunchers()
        }

        h5Launcher = registry.register(h5Key, ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val wxUrl = it.data?.getStringExtra("weixinUrl")
                if (!wxUrl.isNullOrEmpty()) {
                    // The install check is by package name. ActivityNotFoundException is still
                    // caught in case no activity handles the URL.
                    if (AppUtils.isAppInstalled(WECHAT_PACKAGE)) {
                        try {
                            wxLauncher?.launch(Intent(Intent.ACTION_VIEW, Uri.parse(wxUrl)))
                        } catch (e: ActivityNotFoundException) {
                            callback.onFailure(-1, "无法启动微信，请确认微信已正确安装")
                            releaseLaunchers()
                        }
                    } else {
                        callback.onFailure(-1, "请先安装微信")
                        releaseLaunchers()
                    }
                } else {
                    callback.onFailure(-1, "获取微信支付链接失败")
                    releaseLaunchers()
                }
            } else {
                callback.onCancel()
                releaseLaunchers()
            }
        }

        // Starts the chain. Both launchers stay registered until some branch calls
        // releaseLaunchers.
        h5Launcher.launch(
            Intent(activity, WeixinPayWebViewActivity::class.java)
                .putExtra("webUrl", h5Url)
        )
    }
}
