/*
 * Screen that opens a ring-subscription page for one music URL. initView takes musicUrl from the
 * query of sourceUrl when that is non-empty. Users with no stored mobile number go to
 * checkLoginAndProceed; otherwise TelbeToPresenter is asked for ring info. showRingInfo then
 * either loads the web view with no ring order or loads it with the returned bean.
 */
package com.elvivan.module.ringring.activity

import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import app.bean.RingInfoBean
import app.telbeto.TelbeToPresenter
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.module.ringring.databinding.CsActivityRingBinding
import contract.RingSubscribe
import com.therouter.router.Autowired as InjectExtra
import toast.ToastUtil

class CSMusicRingActivity :
    Hilt_CSMusicRingActivity<CsActivityRingBinding>(),
    RingSubscribe.RingSubscribeView {
    @JvmField
    @InjectExtra
    var musicUrl: String? = null

    override val webView: BridgeWebView? get() = binding.webView
    fun getEmptyView(): View? = binding.emptyView
    override val retryButton: View? get() = binding.retryView
    fun getNetErrorView(): View? = binding.netErrorView
    override val loadingView: View? get() = binding.loadingView
    override val progressBar: ProgressBar? get() = binding.progressBar

    override fun initView() {
        // A musicUrl query parameter replaces the injected extra. When sourceUrl parses but lacks
        // that parameter, getQueryParameter returns null, so musicUrl becomes null even if an
        // extra was injected.
        sourceUrl.takeIf { !it.isNullOrEmpty() }?.let { Uri.parse(it) }?.apply {
            musicUrl = getQueryParameter("musicUrl")
        }
        if (UserInfoManager.mobile.isNullOrEmpty()) {
            checkLoginAndProceed()
        } else {
            // With no music URL there is nothing to subscribe to, so the screen closes before any
            // presenter call.
            if (musicUrl.isNullOrEmpty())
            {
                ToastUtil.show("数据异常")
                finish()
                return
            }
            getPresenter<TelbeToPresenter>()?.loadRingInfo(null)
        }
    }

    override fun showRingInfo(musicInfo: RingInfoBean?) {
        // A null bean sets urlType to 1, passes musicUrl as encryptedUrl, and loads the page with
        // no ring order.
        if (musicInfo == null) {
            urlType = 1
            encryptedUrl = musicUrl
            loadWebView(null)
            return
        }
        try {
            openVipCenter()
            // musicUrl!! throws if musicUrl is null; the catch below takes that, so ringOrder
            // stays unset and loadWebView is not reached, though openVipCenter has already run.
            musicInfo.subscribeUrl = musicUrl!!
            ringOrder = musicInfo
            loadWebView(musicInfo)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
