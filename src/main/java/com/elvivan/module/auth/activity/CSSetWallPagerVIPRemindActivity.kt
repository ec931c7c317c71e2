/*
 * Shows a looping video preview of a material on a mock phone screen with the current time and
 * date, plus a prompt that a membership is needed to set it as wallpaper. onCreate applies
 * FLAG_SECURE unless a recording switch is on, and finishes with a toast when no material was
 * passed before any view setup runs. The VIP button opens the VIP center and returns its result
 * code to this screen's caller. The player follows the activity's pause, resume and destroy.
 */
package com.elvivan.module.auth.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.blankj.utilcode.util.TimeUtils
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_common_new.widget.video.TXVodPlayerWrapper
import com.elvivan.module.auth.R
import com.elvivan.module.auth.databinding.CsActivitySetWallPagerVipRemindBinding
import dagger.hilt.android.AndroidEntryPoint
import com.therouter.router.Autowired as InjectExtra
import app.launch.startActivityForResult
import me.charity.core.aop.SingleClick
import toast.ToastUtil

@AndroidEntryPoint
class CSSetWallPagerVIPRemindActivity :
    Hilt_CSSetWallPagerVIPRemindActivity<CsActivitySetWallPagerVipRemindBinding>() {

    @JvmField
    @InjectExtra
    var title: String? = null

    @JvmField
    @InjectExtra
    var material: ReloadingBean? = null

    override fun isTitleBarLayout(): Boolean {
        return !super.isTitleBarLayout()
    }

    @SingleClick
    override fun onClick(v: View) {
        when (v.id) {
            // A plain finish() leaves the result at the Activity default, RESULT_CANCELED (0).
            R.id.page_finish -> finish()
            R.id.start_vip_center -> openVipCenter()
        }
    }

    private fun openVipCenter() {
        // The VIP center's result code, such as RESULT_OK (-1), becomes this screen's result
        // unchanged.
        startActivityForResult(startActivityLauncher, ActivityResultCallback<ActivityResult> {
            finishWithResult(it.resultCode)
        })
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        mBinding.apply {
            bindClickListeners(pageFinish, startVipCenter)
            // A non-empty switch config text replaces the built-in default text.
            vipRemindContent.text =
                if (SwitchConfigManager.wallPaperPromptOpenMembersContent.isEmpty()) "设置壁纸需要先开通会员呦\n3000+精美定制模板等你使用"
                else SwitchConfigManager.wallPaperPromptOpenMembersContent
            videoPlayer.apply {
                setTXVodPlayer(TXVodPlayerWrapper(this@CSSetWallPagerVIPRemindActivity))
                setRenderMode(true)
                setLoop(true)
                // Relies on onCreate having returned before initView when material is null.
                setThumb(material!!.materialCoverImage)
                prepare(material!!.userReloadingVideoUrl)
            }

            // Reading the clock once keeps the shown time and date consistent with each other.
            val now = TimeUtils.getNowMills()
            mobileTime.text = TimeUtils.millis2String(now, "HH:mm")
            mobileDate.text = TimeUtils.millis2String(now, "MM月dd日") + "  " + TimeUtils.getChineseWeek(now)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and screen recording unless either recording switch is
        // on.
        if (!SwitchConfigManager.isScreenRecordingOn && !SwitchConfigManager.isKolScreenRecordingOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        // Returning here keeps ImmersionBar and initView from running without a material.
        if (material == null) {
            ToastUtil.show("数据异常")
            finish()
            return
        }
        ImmersionBar.setTitleBar(this, mBinding.pageFinish)
        ImmersionBar.with(this, false)
            .statusBarDarkFont(false)
            .init()
        initView()
    }

    fun finishWithResult(value: Int) {
        setResult(value)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released with the activity.
        mBinding.videoPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        mBinding.videoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        mBinding.videoPlayer.resume()
    }
}
