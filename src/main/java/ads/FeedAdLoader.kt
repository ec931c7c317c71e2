/*
 * Requests a single feed ad, decides whether it needs express rendering, and reports the result to
 * one FeedAdListener. loadFeedAd2 sends the request with this loader as the callback. onFeedAdLoad
 * checks the first ad's mediation manager and either renders it through renderFeedAd or hands it
 * straight to onAdLoaded. Every failure path calls onLoadFailed and then clears the listener, so
 * setListener must be called again before the next load if results are wanted.
 */
package ads

import android.app.Activity
import android.view.View
import androidx.annotation.Px
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener

class FeedAdLoader : TTAdNative.FeedAdListener {
    
    private var listener: FeedAdListener? = null

    //渲染广告
    fun renderFeedAd(ad: TTFeedAd) {
        ad.setExpressRenderListener(object : MediationExpressRenderListener{
            override fun onAdClick() {

            }

            override fun onAdShow() {
                listener?.onShow()
            }

            override fun onRenderFail(view: View?, message: String?, code: Int) {
               // The caller is told the load failed, then the listener is dropped so it hears
               // nothing more about this ad.
               listener?.onLoadFailed()
               listener = null
            }

            override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
                listener?.onAdLoaded(ad)
            }

        })
        ad.render()
    }

    //加载信息流广告
    fun loadFeedAd2(activity: Activity,codeId : String?,@Px width:Int,@Px height:Int = 0) {
        val builder = AdSlot.Builder()
            .setCodeId(codeId)
            .setImageAcceptedSize(width,height)
        val slot = builder
            .setAdCount(1) //请求广告数量为1条
            .build()
        //获取广告实例
        TTAdSdk.getAdManager().createAdNative(activity)
            .loadFeedAd(slot, this)

    }

    fun setListener(listener: FeedAdListener) {
        this.listener = listener
    }


    //信息流广告加载
    override fun onError(code: Int, message: String?) {
        listener?.onLoadFailed()
        listener = null
    }

    override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
        if (ads.isNullOrEmpty()) {
            listener?.onLoadFailed()
            listener = null
            return
        }
        val ad = ads[0]
        // Express ads reach onAdLoaded only after onRenderSuccess, while other ads are delivered
        // at once without rendering.
        if (ad.mediationManager.isExpress) {
            renderFeedAd(ad)
        }else{
            listener?.onAdLoaded(ad)
        }

    }


    interface FeedAdListener {
        fun onShow()
        fun onAdLoaded(ad:TTFeedAd){}
        fun onLoadFailed(){}
    }
}
