/*
 * Lets a user pay a product's price to set a material's video as wallpaper, previewing it on a
 * mock phone screen with the current time and date. onCreate requires both material and product;
 * without either it toasts and finishes. Clicks pick a payment option in payType, and start_pay
 * either opens the login popup for tourists or asks the BasePayPresenter from createPresenters to
 * pay. When payment succeeds, onPaySuccess posts an exchange request, and its outcome decides the
 * result code returned to the caller. onDestroy releases the player, cancels the pulse animation
 * and destroys the presenter.
 */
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
import com.elvivan.lib_common_new.util.ex.startPulseAnimation
import com.elvivan.lib_common_new.widget.video.TXVodPlayerWrapper
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.lib_vip.interfaces.pay.BasePayPresenter
import com.elvivan.lib_vip.interfaces.pay.PayView
import com.elvivan.module.auth.R
import com.elvivan.module.auth.databinding.CsActivitySetWallPagerPayBinding
import com.rxjava.rxlife.lifeOnMain
import dagger.hilt.android.AndroidEntryPoint
import com.therouter.router.Autowired as InjectExtra
import bean.IntegralInfoBean
import java.math.BigDecimal
import loginpopup.showLoginPopup
import me.charity.core.aop.SingleClick
import me.charity.core.base.mvp.BasePresenter
import app.net.errorMessage
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toObservableResponse
import toast.ToastUtil

@AndroidEntryPoint
class CSSetWallPagerPayActivity :
    Hilt_CSSetWallPagerPayActivity<CsActivitySetWallPagerPayBinding, CSSetWallPagerPayActivity>(),
    PayView {

    /**
     * Holds the pay button's pulse animation, started in initView and cancelled in onDestroy.
     */
    private var payAnimator: AnimatorSet? = null

    /**
     * 1 selects the wx layout and requestWechatPay, 2 the ali layout and requestPay; starting at 1
     * makes the first option selected when initView calls updatePayOptions.
     */
    private var payType = 1

    @JvmField
    @InjectExtra
    var material: ReloadingBean? = null

    @JvmField
    @InjectExtra
    var product: IntegralInfoBean? = null

    override fun isTitleBarLayout(): Boolean {
        return !super.isTitleBarLayout()
    }

    /**
     * The getPresenter lookups in onClick and onDestroy ask for a BasePayPresenter, the only
     * presenter supplied here.
     */
    override fun createPresenters(): List<BasePresenter<CSSetWallPagerPayActivity>> = listOf(BasePayPresenter())

    @SingleClick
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
                // Tourists get the login popup instead of payment.
                if (UserInfoManager.isTourist) {
                    promptLogin()
                } else {
                    if (payType == 1) {
                        // If no BasePayPresenter is found, the ?.let makes the click do nothing.
                        getPresenter<BasePayPresenter<*>>()?.let {
                            // Both payment calls pass the same arguments (price, id, a zero
                            // BigDecimal, "integral", "0", false and two nulls); only the method
                            // differs by payType.
                            it.requestWechatPay(
                                product!!.price,
                                product!!.id,
                                BigDecimal(0),
                                "integral", "0", false, null, null
                            )
                        }
                    } else getPresenter<BasePayPresenter<*>>()?.let {
                        it.requestPay(
                            product!!.price,
                            product!!.id,
                            BigDecimal(0),
                            "integral", "0", false, null, null
                        )
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!SwitchConfigManager.isScreenRecordingOn && !SwitchConfigManager.isKolScreenRecordingOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        // Both extras are dereferenced with !! later, in initView, the pay click and onPaySuccess,
        // so either one missing ends the screen here.
        if (material == null || product == null) {
            ToastUtil.show("数据异常")
            finish()
        } else {
            ImmersionBar.setTitleBar(this, mBinding.pageFinish)
            ImmersionBar.with(this, false)
                .statusBarDarkFont(false)
                .init()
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
            // The button label embeds the product price, so a price of 6 shows 6 in the text.
            startPay.text = "支付${product!!.price}元，设为壁纸"
            videoPlayer.apply {
                setTXVodPlayer(TXVodPlayerWrapper(this@CSSetWallPagerPayActivity))
                setRenderMode(true)
                setLoop(true)
                setThumb(material!!.materialCoverImage)
                prepare(material!!.userReloadingVideoUrl)
            }
            // One timestamp feeds both fields so time and date agree; two reads around midnight
            // could show 23:59 with the next day's date.
            val now = TimeUtils.getNowMills()
            mobileTime.text = TimeUtils.millis2String(now, "HH:mm")
            mobileDate.text = TimeUtils.millis2String(now, "MM月dd日") + "  " + TimeUtils.getChineseWeek(now)

            updatePayOptions()
            // post defers starting the animation until the button has been through the view's
            // pending layout pass.
            mBinding.startPay.post { payAnimator = mBinding.startPay.startPulseAnimation() }
        }
    }

    private fun promptLogin() {
        launchLogin()
    }

    private fun launchLogin() {
        // Payment is not resumed after login; it starts only on a later start_pay click.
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
        // Since payType is only ever 1 or 2, exactly one layout is marked selected.
        mBinding.wxPayLayout.isSelected = payType == 1
        mBinding.aliPayLayout.isSelected = payType == 2
    }

    override fun onPaySuccess() {
        // Runs after the presenter reports payment success, and records the exchange for this
        // material with useType "integral", functionId 1017 and the material's pageType as
        // category.
        RxHttp.postJson("/open/common/exchange/material")
            .add("materialId", material!!.materialId)
            .add("useType", "integral")
            .add("functionId", 1017L)
            .add("materialCategory", material!!.pageType)
            .toObservableResponse<String>()
            .lifeOnMain(this)
            .subscribe({
                // RESULT_OK (-1) tells the caller the exchange went through.
                finishWithResult(RESULT_OK)
            }, {
                // On failure the error text is shown and the caller receives 0, the same code as
                // closing the page.
                showWarning(it.errorMessage())
                finishWithResult(0)
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.videoPlayer.release()
        // Cancelling and dropping the animator stops it from running on a destroyed view.
        payAnimator?.cancel()
        payAnimator = null
        // The presenter is destroyed after the player and animation are cleaned up.
        getPresenter<BasePayPresenter<*>>()?.destroy()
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
