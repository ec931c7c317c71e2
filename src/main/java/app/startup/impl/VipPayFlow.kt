package app.startup.impl

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.vip.bean.PriceRule
import app.vip.pay.PayManagerFactory
import com.blankj.utilcode.util.SpanUtils
import com.dylanc.activityresult.launcher.StartActivityLauncher
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.lib_vip.activity.CSVIPCenterActivity
import com.elvivan.lib_vip.activity.CSVIPCenterExActivity
import com.elvivan.lib_vip.interfaces.pay.BasePayPresenter
import com.elvivan.lib_vip.interfaces.pay.PayView
import com.elvivan.lib_vip.widget.dialog.CSVIPIntegralPayXpopup
import com.lxj.xpopup.XPopup
import me.charity.core.ext.startNavigationActivity
import toast.ToastUtil

/*
 * The VIP members of the member and pay services, handed on to the VIP module: its pages, its
 * points popup and its pay engine.
 */

/**
 * Opens the VIP centre; when it closes, answers whether the user is a member now (the page makes
 * the user one only after the server reported the order paid).
 */
internal fun startVipCentre(activity: Activity, page: Class<out Activity>, params: Bundle?, callback: ((Boolean, String) -> Unit)?) {
    val application = activity.application
    application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityDestroyed(closed: Activity) {
            if (!page.isInstance(closed) || !closed.isFinishing) return
            application.unregisterActivityLifecycleCallbacks(this)
            callback?.invoke(UserInfoManager.isMember, "")
        }

        override fun onActivityCreated(a: Activity, state: Bundle?) {}
        override fun onActivityStarted(a: Activity) {}
        override fun onActivityResumed(a: Activity) {}
        override fun onActivityPaused(a: Activity) {}
        override fun onActivityStopped(a: Activity) {}
        override fun onActivitySaveInstanceState(a: Activity, state: Bundle) {}
    })
    activity.startActivity(Intent(activity, page).putExtras(params ?: Bundle()))
}

internal fun startVipCentre(activity: Activity, params: Bundle?, callback: ((Boolean, String) -> Unit)?) =
    startVipCentre(activity, CSVIPCenterActivity::class.java, params, callback)

/** The tabbed VIP centre, its result through the caller's launcher. */
internal fun startVipCentreEx(activity: Activity, launcher: StartActivityLauncher, params: Bundle?, callback: ((Boolean, String) -> Unit)?) {
    launcher.launch(Intent(activity, CSVIPCenterExActivity::class.java).putExtras(params ?: Bundle())) { code, _ ->
        callback?.invoke(code == Activity.RESULT_OK, "")
    }
}

/** The VIP points popup. */
internal fun showVipPointsPopup(activity: FragmentActivity) {
    XPopup.Builder(activity).asCustom(CSVIPIntegralPayXpopup(activity)).show()
}

/**
 * One order through the pay engine (BasePayPresenter) for any activity, ending once: paid when
 * the server reports it paid, else not paid with the reason.
 */
internal class EnginePay(private val activity: Activity, private val done: (Boolean, String?) -> Unit) : PayView {
    val presenter = BasePayPresenter<PayView>().also { it.attachView(this) }
    private val owner = activity as? LifecycleOwner ?: object : LifecycleOwner {
        private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }
    private var ended = false

    private fun end(paid: Boolean, reason: String?) {
        if (ended) return
        ended = true
        presenter.detachView()
        done(paid, reason)
    }

    override fun onPaySuccess() = end(true, null)
    override fun onUpgradeSuccess() = end(true, null)
    override fun onPayFailed() = end(false, "支付失败")
    override fun onPayCancelled() = end(false, "支付已取消")

    override fun openAppScheme(payDetail: String?, orderNo: String?) {
        PayManagerFactory.instance().createPayManager().pay(activity, payDetail, false)
        presenter.restartStatusCheck(orderNo)
    }

    override fun showWarning(message: String) = ToastUtil.show(message)
    override fun showError(message: String) = ToastUtil.show(message)
    override fun showMessage(message: String, cancelable: Boolean) {}
    override fun showLoading(message: String) {}
    override fun dismissLoading() {}
    override fun getContext2(): Context = activity
    override fun getActivity2(): Activity = activity
    override fun getLifecycleOwner(): LifecycleOwner = owner
}

/** The pay channel of a pay-type code (SwitchConfigManager.PAY_TYPE_*): 2 WeChat, 3 Alipay, else the default. */
internal fun payChannelOf(code: Int): String = when (code) {
    2 -> "wechat"
    3 -> "ali"
    else -> com.elvivan.lib_common_new.util.SwitchConfigManager.defaultPayType
}

/**
 * The agreement sentence of a goods item as the VIP pages write it: the rule's text, its linked
 * agreements (a link calls back with the agreement's type and title, or opens the agreement page),
 * then the price tip; the agreement box shows as the rule says.
 */
internal fun paymentTextSpan(
    goods: GoodsListBean, rule: PriceRule, textView: AppCompatTextView, textSize: Int, normalColor: Int, linkColor: Int,
    box: View?, callback: ((Int, String) -> Unit)?,
) {
    val group = rule.agreementGroup ?: return
    val normal = textView.context.getColor(normalColor)
    val link = rule.textColor?.takeIf { it.isNotEmpty() }?.let(Color::parseColor) ?: textView.context.getColor(linkColor)
    val price = goods.price?.stripTrailingZeros()?.toPlainString()
    val tip = rule.tipText?.replace("{{price}}/{{period}}", "${price}元/${goods.duration}${goods.showTimeUnit}")
    val span = SpanUtils.with(textView).append(group.prefix ?: "").setFontSize(textSize, true).setForegroundColor(normal)
    group.items.forEachIndexed { index, item ->
        span.append(item.title ?: "").setFontSize(textSize, true).setClickSpan(link, false) { v ->
            val type = item.type?.toIntOrNull() ?: 0
            callback?.invoke(type, item.title ?: "")
                ?: v.startNavigationActivity("/servicecenter/entrance/AgreementActivity", bundleOf("type" to type, "title" to item.title))
        }
        if (index != group.items.size - 1) span.append("、").setFontSize(textSize, true).setForegroundColor(normal)
    }
    span.append(tip ?: "").setFontSize(textSize, true).setForegroundColor(normal).create()
    textView.highlightColor = Color.TRANSPARENT
    box?.visibility = if (rule.forceCheck == 1 || rule.checkMode != 3) View.VISIBLE else View.GONE
    box?.isSelected = rule.defaultCheck == 1
}
