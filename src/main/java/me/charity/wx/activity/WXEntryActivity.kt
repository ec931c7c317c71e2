/*
 * Receives WeChat SDK callbacks. The activity hands its launching or new intent to the shared API
 * from WXApiHolder, which calls back onResp. onResp dispatches by response type: to the login
 * handler, to the share notifier, to an EventBus post tagged WX_ACTION_TAG that carries the mini
 * program's extMsg, or to a payment result derived from the business view's JSON. Any exception is
 * printed, and the activity always finishes afterwards.
 */
package me.charity.wx.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import app.share.WXShare

import wxpay.WXPayNotifier
import com.blankj.utilcode.util.LogUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

import wxapi.WXApiHolder
import event2.EventMessage
import org.json.JSONObject

import errors.ErrorMessages
import auth.WXAuthHandler
import org.greenrobot.eventbus.EventBus

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent != null) {
            val api = WXApiHolder.api()
            // If WXApiHolder returns null, the intent is not handled and this method does not
            // finish the activity.
            api?.handleIntent(intent, this)
        } else {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes this.intent the new intent, which onResp also reads for the auth extras.
        setIntent(intent)

        val api =  WXApiHolder.api()
        api?.handleIntent(this.intent, this)
    }

    override fun onReq(req: BaseReq) {

    }

    override fun onResp(resp: BaseResp) {

        LogUtils.d("wechat onResp baseResp type :${resp.type}")
        try {

            // 1: auth, 2: share, 19: launch mini program, 26: open business view
            if (resp.type == 1) {
                val data = intent.extras
                // The auth code is rebuilt from the activity's intent extras rather than read from
                // resp.
                val baseResp = SendAuth.Resp(data)
                WXAuthHandler.onAuthResult(baseResp.code, resp.errCode, resp.errStr)

            } else if (resp.type == 2) {
                WXShare.notifyResult(resp.errCode, resp.errStr)

            } else if (resp.type == 19) {
                //拉起小程序回调 做小程序回调通知
                val wxLaunchMiniProgramResp =  resp as WXLaunchMiniProgram.Resp
                EventBus.getDefault().post(EventMessage(WX_ACTION_TAG, wxLaunchMiniProgramResp.extMsg))
            } else if (resp.type == 26) {
                val wxBusinessResp =  resp as WXOpenBusinessView.Resp
                LogUtils.d("wechat onResp baseResp result:type:${wxBusinessResp.businessType}  extMsg:${wxBusinessResp.extMsg}")
                // An extMsg that is not JSON throws JSONException; the catch prints it, and
                // finally still finishes the activity.
                val json = JSONObject( wxBusinessResp.extMsg)
                val message = json.optString("result")
                // For example, {"result":"cancel"} reports -2; a missing result key gives an empty
                // string and falls through to 1006.
                if ("success" == message) {
                    WXPayNotifier.notifyResult(0, "")
                } else if ("fail" == message) {
                    WXPayNotifier.notifyResult(1005, ErrorMessages.messageFor(1005))
                } else if ("cancel" == message) {
                    WXPayNotifier.notifyResult(-2, "")
                } else {
                    WXPayNotifier.notifyResult(1006, ErrorMessages.messageFor(1006))
                }
            }
        }catch (e : Exception){
            e.printStackTrace()
        }finally {
            finish()
        }
    }
    companion object {
        const val WX_ACTION_TAG = "CS_WX_1"
    }
}
