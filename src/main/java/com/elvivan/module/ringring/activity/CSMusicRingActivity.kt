package com.elvivan.module.ringring.activity

import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import app.bean.RingInfoBean
import app.telbeto.TelbeToPresenter
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.module.ringring.databinding.CsActivityRingBinding
import contract.RingSubscribeContracts
import inject.InjectExtra
import toast.ToastUtil

class CSMusicRingActivity :
    Hilt_CSMusicRingActivity<CsActivityRingBinding>(),
    RingSubscribeContracts.TelbeToView {
    @JvmField
    @InjectExtra
    var musicUrl: String? = null

    override fun getWebView(): BridgeWebView? = binding.b
    override fun getEmptyView(): View? = binding.d
    override fun getRetryView(): View? = binding.e
    override fun getNetErrorView(): View? = binding.f
    override fun getLoadingView(): View? = binding.g
    override fun getProgressBar(): ProgressBar? = binding.i

    override fun initView() {
        sourceUrl.takeIf { !it.isNullOrEmpty() }?.let { Uri.parse(it) }?.apply {
            musicUrl = getQueryParameter("musicUrl")
        }
        if (UserInfoManager.mobile.isNullOrEmpty()) {
            checkLoginAndProceed()
        } else {
            if (musicUrl.isNullOrEmpty())
            {
                ToastUtil.showToast("数据异常")
                finish()
                return
            }
            getPresenter<TelbeToPresenter>()?.loadRingInfo()
        }
    }

    override fun onMusicLoaded(musicInfo: RingInfoBean?) {
        if (musicInfo == null) {
            urlType = 1
            encryptedUrl = musicUrl
            loadWebView(null)
            return
        }
        try {
            openVipCenter()
            musicInfo.subscribeUrl = musicUrl!!
            setRingOrder(musicInfo)
            loadWebView(musicInfo)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
