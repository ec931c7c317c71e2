/*
 * Requests a single draw-feed ad from TTAdSdk, renders it, and reports the outcome to one
 * DrawAdListener. The loader is its own SDK load callback. loadDrawFeedAd or
 * loadDrawFeedAdFullScreen sends the request, onDrawFeedAdLoad passes the first ad to
 * renderDrawAd, and the render callbacks forward show, render success or failure. setListener must
 * be called before loading, or every outcome is dropped by the null-safe calls.
 */
package ads

import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener

class DrawFeedAdLoader : TTAdNative.DrawFeedAdListener {
    
    /**
     * One listener shared by the load and render callbacks; it is never cleared here, so later
     * loads report to the same listener.
     */
    private var listener: DrawAdListener? = null

    //渲染广告
    fun renderDrawAd(ad: TTDrawFeedAd) {
        // The listener captures ad so onRenderSuccess can hand that same instance back; it is set
        // before render() because render results arrive only through it.
        ad.setExpressRenderListener(object : MediationExpressRenderListener{
            override fun onAdClick() {

            }

            override fun onAdShow() {
                listener?.onShow()
            }

            // Render failures go through the same onLoadFailed as load errors, so callers cannot
            // tell the two apart.
            override fun onRenderFail(view: View?, message: String?, code: Int) {
                listener?.onLoadFailed()
            }

            override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
                listener?.onAdRendered(ad)
            }

        })
        ad.render()
    }



    //加载视频流广告
    fun loadDrawFeedAd(activity: Activity,codeId : String?,width:Int,height:Int) {
        val builder = AdSlot.Builder()
            .setCodeId(codeId)
            .setImageAcceptedSize(width, height)
        val slot = builder
            .setAdCount(1) //请求广告数量为1条
            .build()
        //获取广告实例
        TTAdSdk.getAdManager().createAdNative(activity)
            .loadDrawFeedAd(slot, this)

    }

    //加载全屏视频广告
    fun loadDrawFeedAdFullScreen(activity: Activity,codeId : String?) {
        val builder = AdSlot.Builder()
            .setCodeId(codeId)
            .setImageAcceptedSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
        val slot = builder
            .setAdCount(1) //请求广告数量为1条
            .build()
        //获取广告实例
        TTAdSdk.getAdManager().createAdNative(activity)
            .loadDrawFeedAd(slot, this)

    }

    fun setListener(listener: DrawAdListener) {
        this.listener = listener
    }

    //视频流广告加载

    override fun onDrawFeedAdLoad(ads: MutableList<TTDrawFeedAd>?) {
        // A null or empty result counts as a failure; only ads[0] is used, matching the count of 1
        // requested.
        if (ads.isNullOrEmpty()) {
            listener?.onLoadFailed()
            return
        }
        val ad = ads[0]
        renderDrawAd(ad)
    }

    override fun onError(code: Int, message: String?) {
        listener?.onLoadFailed()
    }


    /**
     * onShow has no default body, so implementers must supply it; the other two do nothing by
     * default.
     */
    interface DrawAdListener {
        fun onShow()
        fun onAdRendered(ad:TTDrawFeedAd){}
        fun onLoadFailed(){}
    }
}
