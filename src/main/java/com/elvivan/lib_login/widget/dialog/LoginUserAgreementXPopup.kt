/*
 * A centered popup that asks the user to accept the user agreement and privacy policy before
 * logging in. In onCreate it builds a clickable span text where each link opens a navigation
 * route, styles the start-login button, and wires close and start-login clicks. Call
 * setTitleAndUrl before the popup is created to add a third link. Tapping start login dismisses
 * the popup and then notifies the OnStartLoginClickListener, which is cleared again in onDestroy.
 */
package com.elvivan.lib_login.widget.dialog

import android.content.Context
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ColorUtils
import com.elvivan.lib_login.R
import com.elvivan.lib_login.databinding.CsXpopupLoginUserAgreementBinding
import com.lxj.xpopup.core.CenterPopupView
import com.noober.background.drawable.DrawableCreator
import app.net.UserSettings
import manager.AdManager as CoreManager
import me.charity.core.aop.SingleClick
import me.charity.core.ext.startNavigationActivity
import me.charity.core.ext.getColor
import me.charity.core.ext.getDimension
import me.charity.core.ext.getString

class LoginUserAgreementXPopup(context: Context) : CenterPopupView(context) {
    private var title: String? = null
    private var webUrl: String? = null

    private var binding: CsXpopupLoginUserAgreementBinding? = null
    private var startLoginListener: OnStartLoginClickListener? = null
    /**
     * This is built on first use in onCreate; the !! operators throw if the config provider, its
     * config or either gradient color is null.
     */
    private val loginBtnColorDrawableLazy = lazy {
        DrawableCreator.Builder()
            .setCornersRadius(getDimension(me.charity.core.R.dimen.dp_26))
            .setGradientAngle(0)
            .setGradientColor(
                CoreManager.getConfigProvider()?.getConfig()?.getGradientStartColor()!!,
                CoreManager.getConfigProvider()?.getConfig()?.getGradientEndColor()!!
            )
            .build()
    }
    private val loginBtnColorDrawable by loginBtnColorDrawableLazy

    override fun getImplLayoutId(): Int = R.layout.cs_xpopup_login_user_agreement

    override fun onCreate() {
        super.onCreate()
        binding = CsXpopupLoginUserAgreementBinding.bind(popupImplView)
        // A non-null local copy shadows the field, so the rest of onCreate does not repeat !!.
        val binding = this.binding!!

        // The spans only reach the TextView when create() is called further down.
        val stringBuilder = SpanUtils.with(binding.agreementContent)
            .append("已阅读并同意")
            .append(getString(com.elvivan.module.common_new.R.string.user_agreement))
            .setClickSpan(ColorUtils.getColor(me.charity.core.R.color.black), false) { openServiceAgreement(true) }
            .append("、")
            .append(getString(com.elvivan.module.common_new.R.string.privacy_policy))
            .setClickSpan(ColorUtils.getColor(me.charity.core.R.color.black), false) { openServiceAgreement(false) }

        // The third link is added only for a non-empty title, and the web page receives webUrl
        // even if it is null.
        if (!title.isNullOrEmpty()) {
            stringBuilder.append("和").append(title.toString()).setClickSpan(ColorUtils.getColor(me.charity.core.R.color.black), false) {
                startNavigationActivity(
                    "/common/webViewActivity",
                    bundleOf("webUrl" to webUrl, "title" to title)
                )
            }
        }

        stringBuilder.create()
        // A transparent highlight keeps a tapped link from flashing a background color.
        binding.agreementContent.highlightColor = getColor(me.charity.core.R.color.transparent)

        binding.xpopupClose.setOnClickListener {
            dismiss()
        }

        binding.startLogin.setOnClickListener {
            // The popup is dismissed before the listener runs, so the login flow starts after the
            // agreement popup closes.
            dismiss()
            startLoginListener?.onStartLogin()
        }
        binding.startLogin.setTextColor(
            getColor(
                if (UserSettings.appName == "灵秀") {
                    com.elvivan.module.common_new.R.color.c_333333
                } else {
                    com.elvivan.module.common_new.R.color.white
                }
            )
        )
        binding.startLogin.background = loginBtnColorDrawable
    }

    fun setTitleAndUrl(title: String?, webUrl: String?) {
        this.title = title
        this.webUrl = webUrl
    }

    @SingleClick
    fun openServiceAgreement(clickUserAgreement: Boolean) {
        if (clickUserAgreement) {
            startNavigationActivity(
                "/servicecenter/entrance/AgreementActivity",
                bundleOf("type" to 1)
            )
            return
        }

        startNavigationActivity(
            "/servicecenter/entrance/AgreementActivity",
            bundleOf("type" to 2)
        )
    }

    override fun getMaxWidth(): Int = 0
    override fun getMaxHeight(): Int = 0

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the listener stops the destroyed popup from keeping a reference to the caller.
        setOnStartLoginClickListener(null)
    }

    fun setOnStartLoginClickListener(listener: OnStartLoginClickListener?) {
        this.startLoginListener = listener
    }

    fun interface OnStartLoginClickListener {
        fun onStartLogin()
    }

}
