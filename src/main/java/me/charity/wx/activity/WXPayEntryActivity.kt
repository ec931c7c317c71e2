/*
 * Receives WeChat payment callbacks in the same way as WXEntryActivity: the intent goes to the
 * shared API, which calls onResp. onResp finishes the activity first and then forwards only
 * payment responses to WXPayNotifier.
 */
package me.charity.wx.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

import wxapi.WXApiHolder
import wxpay.WXPayNotifier

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent != null) {
            val api = WXApiHolder.api()
            api?.handleIntent(intent, this)
        } else {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)

        val api =  WXApiHolder.api()
        api?.handleIntent(this.intent, this)
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        finish()
        // 5: pay by WeChat
        if (resp.type == 5){
            // errCode and errStr are passed through unchanged.
            WXPayNotifier.notifyResult(resp.errCode, resp.errStr)
        }
    }
}
