/*
 * Shows a looping video preview of a material with a prompt that a membership is needed, and leads
 * the user to a VIP center screen. onCreate first applies FLAG_SECURE unless a recording switch is
 * on, then leaves with a toast if no material was passed, and only otherwise sets up the immersion
 * bar and runs initView. The close button ends with result 0, and the VIP button hands the VIP
 * center's result code back to this screen's caller. The player pauses, resumes and is released
 * along with the activity.
 */
package com.elvivan.module.auth.activity

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_common_new.widget.video.TXVodPlayerWrapper
import com.elvivan.module.auth.R
import com.elvivan.module.auth.databinding.CsActivitySetCallShowVipRemindBinding
import dagger.hilt.android.AndroidEntryPoint
import com.therouter.router.Autowired as InjectExtra
import app.launch.startActivityForResult
import me.charity.core.aop.SingleClick
import toast.ToastUtil

@AndroidEntryPoint
class CSSetCallShowVIPRemindActivity :
    Hilt_CSSetCallShowVIPRemindActivity<CsActivitySetCallShowVipRemindBinding>() {

    @JvmField
    @InjectExtra
    var title: String? = null

    /**
     * Supplies the cover image and video URL; initView dereferences it with !!, so it relies on
     * onCreate having returned before initView when this is null.
     */
    @JvmField
    @InjectExtra
    var material: ReloadingBean? = null


    private fun initView() {
        mBinding.apply {
            bindClickListeners(pageFinish, startVipCenter)

            // Any non-empty switch config text is used as is; only an empty string falls back to
            // the built-in default text.
            vipRemindContent.text =
                if (SwitchConfigManager.callShowPromptOpenMembersContent.isEmpty()) "设置来电显示需要先开通会员呦\n3000+精美定制模板等你使用"
                else SwitchConfigManager.callShowPromptOpenMembersContent

            videoPlayer.apply {
                // A wrapper bound to this activity drives playback, which loops with the cover as
                // thumbnail before the video URL is prepared.
                setTXVodPlayer(TXVodPlayerWrapper(this@CSSetCallShowVIPRemindActivity))
                setRenderMode(true)
                setLoop(true)
                setThumb(material!!.materialCoverImage)
                prepare(material!!.userReloadingVideoUrl)
            }
        }
    }

    @SingleClick
    override fun onClick(v: View) {
        when (v.id) {
            // 0 is the value of RESULT_CANCELED.
            R.id.page_finish -> finishWithResult(0)
            R.id.start_vip_center -> openVipCenter()
        }
    }

    fun openVipCenter() {
        // The callback passes the VIP center's result code through unchanged; for example,
        // RESULT_OK (-1) there becomes this screen's result too.
        startActivityForResult(startActivityLauncher, ActivityResultCallback<ActivityResult> {
            finishWithResult(it.resultCode)
        })
    }

    fun finishWithResult(value: Int) {
        setResult(value)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and screen recording of this window; it is skipped only
        // when either recording switch is on.
        if (!SwitchConfigManager.isScreenRecordingOn && !SwitchConfigManager.isKolScreenRecordingOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        // The return keeps ImmersionBar and initView from running without a material.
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

    /**
     * Inverts whatever the base class reports.
     */
    override fun isTitleBarLayout(): Boolean {
        return !super.isTitleBarLayout()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released here so it does not outlive the activity.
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
