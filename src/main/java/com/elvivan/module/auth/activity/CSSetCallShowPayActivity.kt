/*
 * Lets the user pay to set a material as a call show. The material and price arrive as
 * router-injected extras. onCreate checks both extras and then builds a looping video preview and
 * two pay options, with a pulsing pay button. Tapping pay either opens a login popup for tourists
 * or sends a WeChat or Alipay request through the single BasePayPresenter. When payment succeeds,
 * onPaySuccess posts the material exchange and closes the screen with a result code that reflects
 * the exchange outcome.
 */
package com.elvivan.module.auth.activity

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import bean.IntegralInfoBean
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.immersionBar
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_common_new.util.ex.startPulseAnimation
import com.elvivan.lib_common_new.widget.video.TXVodPlayerWrapper
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.lib_vip.interfaces.pay.BasePayPresenter
import com.elvivan.lib_vip.interfaces.pay.PayView
import com.elvivan.module.auth.R
import com.elvivan.module.auth.databinding.CsActivitySetCallShowPayBinding
import com.rxjava.rxlife.lifeOnMain
import dagger.hilt.android.AndroidEntryPoint
import app.net.UserSettings
import app.net.errorMessage
import com.therouter.router.Autowired as InjectExtra
import loginpopup.showLoginPopup
import me.charity.core.aop.SingleClick
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.ext.setVisibleOrGone
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toObservableResponse
import toast.ToastUtil
import java.math.BigDecimal

/**
 *类说明 : 付费设置页面
 */
@AndroidEntryPoint
class CSSetCallShowPayActivity :
    Hilt_CSSetCallShowPayActivity<CsActivitySetCallShowPayBinding, CSSetCallShowPayActivity>(),
    PayView {

    /**
     * Filled in by the router; onCreate finishes the screen if either extra is null.
     */
    @JvmField
    @InjectExtra
    var reloadingBean: ReloadingBean? = null

    @JvmField
    @InjectExtra
    var goodsBean: IntegralInfoBean? = null

    private var startPayAnimator: AnimatorSet? = null
    private var hasStarted = false
    private var paused = false

    // 支付方式：1 微信，2 支付宝
    private var payMode = 1
    /**
     * Inverts the base class's answer.
     */
    override fun isTitleBarLayout(): Boolean {
        return !super.isTitleBarLayout()
    }
    @SuppressLint("SetTextI18n")
    private fun initView() {
        mBinding.apply {
            bindClickListeners(
                pageFinish,
                wxPayLayout,
                aliPayLayout,
                startPay,
                setCallShow
            )

            startPay.text = "支付${goodsBean!!.price}元，设为来电秀"



            // The pay group starts hidden and nothing in this class shows it again.
            groupPay.setVisibleOrGone(false)


            // The preview loops, showing the material cover until the video plays.
            videoPlayer.setTXVodPlayer(TXVodPlayerWrapper(this@CSSetCallShowPayActivity))
            videoPlayer.setLoop(true)
            videoPlayer.setThumb(reloadingBean!!.materialCoverImage)
            videoPlayer.prepare(reloadingBean!!.userReloadingVideoUrl)
            updatePayModeSelection()
            // 支付按钮呼吸灯动画
            startPay.post {
                // Deferred with post so the animation runs after the button is laid out; the
                // animator is kept so onDestroy can cancel it.
                startPayAnimator = startPay.startPulseAnimation()
            }
        }
    }

    /**
     * The only presenter; the pay requests and onDestroy look it up by type.
     */
    override fun createPresenters(): MutableList<BasePresenter<CSSetCallShowPayActivity>> {
        return arrayListOf(BasePayPresenter())
    }

    /**
     * payMode 1 highlights WeChat and 2 highlights Alipay.
     */
    fun updatePayModeSelection() {
        mBinding.wxPayLayout.isSelected = payMode == 1
        mBinding.aliPayLayout.isSelected = payMode == 2
    }

    fun openCallShowSetting() {
        showLoginPopup(this) {
            //忽略返回结果
        }
    }


    /**
     * Exchanges the material for the paid item; success closes with RESULT_OK, while failure shows
     * the error and closes with RESULT_CANCELED.
     */
    override fun onPaySuccess() {
        RxHttp.postJson("/open/common/exchange/material")
            .add("materialId", reloadingBean!!.materialId)
            .add("useType", "integral")
            .add("functionId", 1014L)
            .add("materialCategory", reloadingBean!!.pageType).toObservableResponse<String>()
            .lifeOnMain(this)
            .subscribe({
                finishWithResult(Activity.RESULT_OK)
            }, { e ->
                showWarning(e.errorMessage())
                finishWithResult(Activity.RESULT_CANCELED)
            })
    }

    fun finishWithResult(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    @SingleClick
    override fun onClick(v: View) {
        when (v.id) {
            R.id.page_finish -> {
                finish()
            }

            R.id.wx_pay_layout -> {
                payMode = 1
                updatePayModeSelection()
            }

            R.id.ali_pay_layout -> {
                payMode = 2
                updatePayModeSelection()
            }

            R.id.start_pay -> {
                // The flow goes ahead on Huawei devices or on any channel other than "Huawei"; a
                // non-Huawei device on the Huawei channel only gets the toast.
                if (Build.MANUFACTURER.equals(
                        "Huawei",
                        ignoreCase = true
                    ) || UserSettings.channel.equals("Huawei", ignoreCase = true).not()
                ) {
                    // Tourists are sent to the login popup instead of paying.
                    if (UserInfoManager.isTourist) {
                        onSetCallShowClicked()
                    } else {
                        // Both requests pass the goods price and id, a zero amount and "integral";
                        // only the payMode value decides between WeChat and Alipay.
                        if (payMode == 1) {
                            // 微信支付
                            getPresenter<BasePayPresenter<*>>()
                                ?.requestWechatPay(
                                    goodsBean!!.price, goodsBean!!.id, BigDecimal(0),
                                    "integral", "0", false, null, null
                                )
                        } else {
                            // 支付宝支付
                            getPresenter<BasePayPresenter<*>>()
                                ?.requestPay(
                                    goodsBean!!.price, goodsBean!!.id, BigDecimal(0),
                                    "integral", "0", false, null, null
                                )
                        }


                    }
                } else {
                    ToastUtil.show("抱歉，您的手机暂时不支持设置来电秀")
                }

            }

        }
    }

    fun onSetCallShowClicked() {
        openCallShowSetting()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Screenshots and recording are blocked unless either recording switch is on.
        if (!SwitchConfigManager.isScreenRecordingOn && !SwitchConfigManager.isKolScreenRecordingOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        // initView dereferences both extras with !!, so the screen must close here before reaching
        // it.
        if (reloadingBean == null || goodsBean == null) {
            ToastUtil.show("数据异常")
            finish()
            return
        }
        ImmersionBar.setTitleBar(this, mBinding.pageFinish)
        immersionBar {
            statusBarDarkFont(false)
        }
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player, stops the pulse animation and destroys the presenter.
        mBinding.videoPlayer.release()
        startPayAnimator?.cancel()
        startPayAnimator = null
        getPresenter<BasePayPresenter<*>>()?.destroy()
    }

    override fun onPause() {
        super.onPause()
        paused = true
        // The video pauses with the screen and resumes in onResume.
        mBinding.videoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        mBinding.videoPlayer.resume()
    }
}
