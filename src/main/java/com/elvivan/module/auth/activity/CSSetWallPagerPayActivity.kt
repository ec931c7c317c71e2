package com.elvivan.module.auth.activity

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.TimeUtils
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_common_new.util.ex.startButtonAnimation
import com.elvivan.lib_common_new.widget.video.TXVodPlayerWrapper
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.lib_vip.interfaces.pay.BasePayPresenter
import com.elvivan.lib_vip.interfaces.pay.PayView
import com.elvivan.module.auth.R
import com.elvivan.module.auth.databinding.CsActivitySetWallPagerPayBinding
import com.rxjava.rxlife.lifeOnMain
import dagger.hilt.android.AndroidEntryPoint
import inject.InjectExtra
import integral.IntegralInfoBean
import java.math.BigDecimal
import loginpopup.showLoginPopup
import me.charity.core.aop.SingleClick2
import me.charity.core.base.activity.BaseMutableMvpActivity
import me.charity.core.base.mvp.BasePresenter
import net.errorMessage
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toObservableResponse
import toast.ToastUtil

@AndroidEntryPoint
class CSSetWallPagerPayActivity :
    BaseMutableMvpActivity<CsActivitySetWallPagerPayBinding, CSSetWallPagerPayActivity>(),
    PayView {

    private var payAnimator: AnimatorSet? = null

    /**
     * 1 selects the wx_pay_layout option and 2 the ali_pay_layout option; any other value would
     * leave both unselected.
     */
    private var payType = 1

    @InjectExtra
    var material: ReloadingBean? = null

    @InjectExtra
    var product: IntegralInfoBean? = null

    override fun isTitleBarLayout(): Boolean {
        return !super.isTitleBarLayout()
    }

    override fun createPresenters(): List<BasePresenter<CSSetWallPagerPayActivity>> = listOf(BasePayPresenter())

    @SingleClick2
    override fun onClick(v: View) {
        when (v.id) {
            R.id.page_finish -> finishWithResult(0)
            R.id.wx_pay_layout -> {
                payType = 1
                updatePayOptions()
            }

            R.id.ali_pay_layout -> {
                payType = 2
                updatePayOptions()
            }

            R.id.start_pay -> {
                // A tourist gets the login popup, and its result is ignored, so payment does not
                // start after login until start_pay is tapped again.
                if (UserInfoManager.isTourist2) {
                    promptLogin()
                } else {
                    if (payType == 1) {
                        readPresenter<BasePayPresenter<*>>()?.let {
                            // The amount passed as zero and the "integral" tag match the useType
                            // sent in onPaySuccess.
                            it.wxPay(
                                product!!.price,
                                product!!.id,
                                BigDecimal(0),
                                "integral"
                            )
                        }
                    } else readPresenter<BasePayPresenter<*>>()?.let {
                        it.aliPay(
                            product!!.price,
                            product!!.id,
                            BigDecimal(0),
                            "integral"
                        )
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Screenshots and recording are blocked unless either recording switch is on.
        if (!SwitchConfigManager.isScreenRecordingOn2 && !SwitchConfigManager.isKolScreenRecordingOn2) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        // Both extras are required: the price label, the pay calls and the exchange request all
        // dereference them with !!.
        if (material == null || product == null) {
            ToastUtil.show("数据异常")
            finish()
        } else {
            ImmersionBar.t2(this, mBinding.pageFinish)
            ImmersionBar.v3(this, false)
                .V2(false)
                .c1()
            initView()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        mBinding.apply {
            bindClickListeners(
                pageFinish,
                wxPayLayout,
                aliPayLayout,
                startPay,
                setWallPager
            )
            startPay.text = "支付${product!!.price}元，设为壁纸"
            videoPlayer.apply {
                setTXVodPlayer(TXVodPlayerWrapper(this@CSSetWallPagerPayActivity))
                setRenderMode(true)
                setLoop(true)
                setThumb(material!!.materialCoverImageValue)
                prepare(material!!.userReloadingVideoUrl)
            }
            // One timestamp feeds both labels, so the time and date come from the same instant,
            // e.g. "14:05" and "03月07日".
            val now = TimeUtils.getNowMills()
            mobileTime.text = TimeUtils.millis2String(now, "HH:mm")
            mobileDate.text = TimeUtils.millis2String(now, "MM月dd日") + "  " + TimeUtils.e(now)

            updatePayOptions()
            // post defers the animation until the button has been laid out. The animator is kept
            // so onDestroy can cancel it.
            mBinding.startPay.post { payAnimator = startButtonAnimation(mBinding.startPay) }
        }
    }

    private fun promptLogin() {
        launchLogin()
    }

    private fun launchLogin() {
        val ignoreResultCallback: (Boolean) -> Unit = {
            // The login result is not used here
        }
        showLoginPopup(this, ignoreResultCallback)
    }

    fun finishWithResult(value: Int) {
        setResult(value)
        finish()
    }

    private fun updatePayOptions() {
        mBinding.wxPayLayout.isSelected = payType == 1
        mBinding.aliPayLayout.isSelected = payType == 2
    }

    override fun onPaySuccess() {
        // The material is exchanged only after payment succeeds. The caller gets RESULT_OK only
        // when the exchange request succeeds; on failure the error is shown and 0 is returned.
        // lifeOnMain delivers on the main thread and ties the request to this activity.
        RxHttp.postJson("/open/common/exchange/material")
            .add("materialId", material!!.materialId)
            .add("useType", "integral")
            .add("functionId", 1017L)
            .add("materialCategory", material!!.materialCategoryType)
            .toObservableResponse<String>()
            .lifeOnMain(this)
            .subscribe({
                finishWithResult(RESULT_OK)
            }, {
                showWarning(it.errorMessage())
                finishWithResult(0)
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.videoPlayer.release()
        payAnimator?.cancel()
        payAnimator = null
        readPresenter<BasePayPresenter<*>>()?.destroy()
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
