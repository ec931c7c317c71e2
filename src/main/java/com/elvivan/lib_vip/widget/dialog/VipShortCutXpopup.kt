/*
 * Shows a centered popup for buying one goods item with a choice of pay channel, a 30-minute
 * countdown and an agreement checkbox. setGoods and setXPopupImage must be called before the popup
 * is created, because onCreate reads goods with !! and loads the image right away. onCreate binds
 * the views and picks a default channel from the goods' pay type through updatePayLayouts. It then
 * starts the countdown and asks the member service for the price rule, which fills in the
 * agreement text. Taps change payChannel, and the callback receives false when the popup is closed
 * or true with the chosen channel when payment starts.
 */
package com.elvivan.lib_vip.widget.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import app.vip.bean.PriceRule
import callback.ResultCallback
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import com.elvivan.lib_vip.R
import com.elvivan.lib_vip.databinding.CsVipXpopupShortcutBinding
import com.lxj.xpopup.core.CenterPopupView
import manager.AdManager
import me.charity.core.aop.SingleClick as SingleClick2
import me.charity.core.ext.loadImage
import me.charity.core.ext.setVisibleOrGone
import toast.ToastUtil

/**
 *    desc   : 快捷支付
 */
class VipShortCutXpopup(context: Context) : CenterPopupView(context), View.OnClickListener {

    private var binding: CsVipXpopupShortcutBinding? = null
    /**
     * Raw pay type copied from the goods in setGoods; only getPayType reads it, and it is separate
     * from payChannel.
     */
    private var payType: String? = null
    private var onStartPayClickListener:((payResult: Boolean,payChannel: String) ->Unit)? = null
    private var countDownTimer: CountDownTimer?=null
    private var goods: GoodsListBean? = null
    private var xpopupImage:String?=null
    /**
     * Stays "unknow" until updatePayLayouts or a tap on a pay layout replaces it.
     */
    private var payChannel = "unknow"

    @SingleClick2
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.xpopup_close -> {
                // The false result is delivered only after the dismiss animation completes.
                dismissWith { onStartPayClickListener?.invoke(false,payChannel) }
            }

            R.id.wx_pay_layout -> {
                payChannel = "wechat"
                updatePayTypeSelection()
            }
            R.id.ali_pay_layout -> {
                payChannel = "ali"
                updatePayTypeSelection()
            }
            R.id.start_pay -> {
                // The selected state of checkedView serves as the agreement checkbox, toggled by
                // the checkedView branch below; payment is refused until it is set.
                binding!!.checkedView.apply {
                    if ((isSelected.not())) {
                        ToastUtil.show("请勾选同意协议")
                        return
                    }
                }
                // The popup stays open here; dismissing it is left to the listener.
                onStartPayClickListener?.invoke(true,payChannel)
            }
            R.id.checkedView -> {
                binding?.checkedView?.apply {
                    isSelected = isSelected.not()
                }
            }
        }
    }


    override fun onCreate() {
        super.onCreate()
        binding = CsVipXpopupShortcutBinding.bind(popupImplView)
        binding?.apply {
            xpopupClose.setOnClickListener(this@VipShortCutXpopup)
            wxPayLayout.setOnClickListener(this@VipShortCutXpopup)
            aliPayLayout.setOnClickListener(this@VipShortCutXpopup)
            startPay.setOnClickListener(this@VipShortCutXpopup)
            checkedView.setOnClickListener(this@VipShortCutXpopup)
            xpopupImage.loadImage(this@VipShortCutXpopup.xpopupImage)
        }

        // The layouts are updated first so the highlight applied next matches the default channel
        // chosen from the goods.
        updatePayLayouts()
        updatePayTypeSelection()

        // Counts down 30 minutes (1,800,000 ms) with ticks every 10 ms.
        countDownTimer = CountDownTimer(
            null,
            30 * 60 * 1000L,
            10L
        )
        countDownTimer?.setListener(object :CountDownTimer.TimerListener{
            override fun onTick(time: Long) {
                // The value is treated as milliseconds; 125340 gives millis 34, seconds 5 and
                // minutes 2, shown as "02", "05", "34".
                val millis = (time % 1000) / 10
                val seconds = time / 1000 % 60
                val minutes = time / 1000 / 60 % 60
                binding?.apply {
                    countDownMin.text = if (minutes < 10) "0$minutes" else "$minutes"
                    countDownSec.text = if (seconds < 10) "0$seconds" else "$seconds"
                    countDownMillis.text = if (millis < 10) "0$millis" else "$millis"
                }
            }

            override fun onFinish() {
                countDownTimer?.cancel()
            }
        })
        countDownTimer?.start()

        // 查询商品信息后设置协议文案
        AdManager.getMemberService()?.also { memberService ->
            memberService.getPriceRule(context as Activity, goods!!.id, payChannel,
                goods!!.gType, object :ResultCallback<PriceRule>{
                    // The price rule is queried with the channel in effect when onCreate ran, so
                    // later channel taps don't query it again; on success the member service
                    // renders the agreement text into agreementContent, tied to checkedView.
                    override fun onSuccess(obj: PriceRule) {
                        AdManager.getMemberService()?.also { memberService ->
                            memberService.getPaymentTextSpan(context as Activity,goods!!,
                                obj,binding!!.agreementContent,11,R.color.c_aeaeae,
                                R.color.c_462917,binding!!.checkedView, null)
                        }
                    }

                    // Errors are ignored, so the agreement text keeps whatever the layout shows.
                    override fun onError(e: Throwable) {
                    }

                })
        }
    }

    private fun updatePayTypeSelection() {
        binding?.let {
            it.wxPayLayout.isSelected = payChannel =="wechat"
            it.aliPayLayout.isSelected = payChannel == "ali"
        }
    }

    fun updatePayLayouts() {
        goods?.also { good->
            when{
                // The "huawei" check runs first; it sets payChannel to "huawei" and shows all four
                // layouts, and neither pay layout is then highlighted.
                good.payType!!.contains("huawei") ->{
                    payChannel = "huawei"
                    binding?.apply {
                        wxPayLayout.setVisibleOrGone(true)
                        aliPayLayout.setVisibleOrGone(true)
                        singleWxPayLayout.setVisibleOrGone(true)
                        singleAliPayLayout.setVisibleOrGone(true)
                    }
                }
                else ->{
                    val hasAli = good.payType!!.contains("ali")
                    val hasWx = good.payType!!.contains("wechat")
                    var isShowPayLayout = false
                    var isSingleAliPay = false
                    var isSingleWxPay = false
                    // "ali" only: channel ali, main layouts and singleWxPayLayout shown. "wechat"
                    // only: channel wechat, main layouts and singleAliPayLayout shown. Both, as in
                    // "ali,wechat": channel ali, main layouts hidden, both single layouts shown.
                    // Neither: channel unchanged, everything shown.
                    when {
                        hasAli && !hasWx -> {
                            payChannel = "ali"
                            isShowPayLayout = true
                            isSingleWxPay = true
                        }
                        !hasAli && hasWx -> {
                            payChannel = "wechat"
                            isShowPayLayout = true
                            isSingleAliPay = true
                        }
                        hasAli -> {
                            payChannel = "ali"
                            isSingleAliPay = true
                            isSingleWxPay = true
                        }
                        else -> {
                            isShowPayLayout = true
                            isSingleAliPay = true
                            isSingleWxPay = true
                        }
                    }
                    binding?.apply {
                        wxPayLayout.setVisibleOrGone(isShowPayLayout)
                        aliPayLayout.setVisibleOrGone(isShowPayLayout)
                        singleWxPayLayout.setVisibleOrGone(isSingleWxPay)
                        singleAliPayLayout.setVisibleOrGone(isSingleAliPay)
                    }
                }
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.cs_vip_xpopup_shortcut
    }

    /**
     * Matches the whole string, so a combined value such as "ali,wechat" falls through to 1.
     */
    fun getPayType(): Int {
        return when(payType) {
            "wechat" -> 2
            "ali" -> 3
            else -> 1
        }
    }

    /**
     * Stops the countdown and drops the listener so no callback fires after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        setOnStartPayClickListener(null)
    }

    fun setGoods(goods: GoodsListBean) {
        this.goods = goods
        payType = goods.payType
    }

    fun setOnStartPayClickListener(  listener: ((payResult: Boolean,payChannel: String) ->Unit)? = null) {
        this.onStartPayClickListener = listener
    }

    fun setXPopupImage(xpopupImage: String?) {
        this.xpopupImage = xpopupImage
    }

}
