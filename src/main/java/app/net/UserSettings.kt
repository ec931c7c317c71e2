package app.net

import android.annotation.SuppressLint
import android.content.Context
import com.blankj.utilcode.util.h_2
import com.blankj.utilcode.util.i2
import com.dylanc.mmkv.b
import com.dylanc.mmkv.c_2
import com.dylanc.mmkv.p
import com.dylanc.mmkv.q
import com.tencent.mmkv.MMKV

object UserSettings : c_2("RxHttpHeader") {
    @JvmStatic var userToken by q("")
    @JvmStatic var macAddress by q("")
    @JvmStatic var androidID by q("")
    @JvmStatic var mobileOAID by q("")
    @JvmStatic var mobileIMEI by q("")
    @JvmStatic var packageChannel by q("default")
    @JvmStatic var userRegisterChannel by q("")
    @JvmStatic var deviceNO by q("")
    @JvmStatic var userAgent by q("")
    @JvmStatic var tenantCode by q("")
    @JvmStatic var productId by q("")
    @JvmStatic var applicationId by q("")
    @JvmStatic var country by q("")
    @JvmStatic var loginActivityRoutePath by q("/login/entrance/LoginActivity")
    @JvmStatic var mainActivityRoutePath by p()
    @JvmStatic var appName by q(h_2.l())

    /**
     * upgradeFlag is a plain field, unlike the delegated properties around it, so it starts false
     * in every new process. It is sent as the "upgradeFlag" header, as "1" or "0".
     */
    @JvmStatic
     var upgradeFlag: Boolean = false

    @JvmStatic
    var isGetOAID by b(false)

    @JvmStatic
     var encryptInterfaces by q("")

    /**
     * A non-empty registration channel takes precedence over the package channel. The result is
     * sent as the "channel" header.
     */
    val channel: String
        get() = if (userRegisterChannel.isEmpty()) {
            packageChannel
        } else {
            userRegisterChannel
        }

    // Default interfaces whose request parameters are encrypted
    val openPaths = arrayOf(
        "/order/open/user/ali/subscribe",
        "/order/open/user/operator/record",
        "/order/customer/get/complaint/order",
        "/order/customer/get/complaint/order/list",
        "/order/customer/get/complaint/order/allList",
        "/order/customer/get/complaint/ordinary/order/list",
        "/open/face/hair/detect/key/points",
        "/open/chat/dialogue/record/query",
        "/open/chat/love/record/query",
        "/open/chat/store",
        "/open/chat/store/query",
        "/open/chat/sendMsg",
        "/open/chat/creation",
        "/open/chat/completion",
        "/open/chat/get/template",
        "/open/chat/saveMsg",
        "/integral/open/get/recommend",
        "/integral/open/get/user/integral",
        "/integral/open/get/recommend",
        "/member/open/getMemberGoodsTone",
        "/user/common/message",
        "/user/common/h5Message",
        "/user/address/save",
        "/user/auth/smsLogin",
        "/user/auth/appletWxCheck",
        "/user/auth/smsLogAndReg",
        "/user/auth/boundLogin",
        "/user/auth/ringLogin",
        "/user/auth/ringLogin/2.0",
        "/user/auth/h5SmsLogin",
        "/user/auth/h5Login",
        "/user/open/info/mobile",
        "/open/common/user/oneClickCheck"
    )

    /**
     * Opened in multi-process mode so every process of the app shares the same stored values.
     */
    private val mmkv: MMKV = MMKV.mmkvWithID(b(), MMKV.MULTI_PROCESS_MODE);

    override fun a(): MMKV = mmkv

    @JvmStatic
    var UUID by q("")

    @JvmStatic
    @SuppressLint("WrongConstant")
    fun loadUserToken(): String {
        // An empty cached token falls back to the "userToken" preferences file. A token found
        // there is copied into userToken so later calls skip the file. Returns "" when neither
        // store has one.
        return if (userToken.isEmpty()) {
            val token =
                i2.a().getSharedPreferences(
                    "userToken", Context.MODE_PRIVATE
                ).getString("token", "")
            if (token.isNullOrEmpty()) {
                ""
            } else {
                userToken = token
                token
            }
        } else {
            userToken
        }
    }

    @JvmStatic
    fun updateEncryptInterfaces(openPaths: List<String>?) {
        // An empty stored list is seeded from the default openPaths, joined with commas.
        if (encryptInterfaces.isEmpty()){
            encryptInterfaces = this.openPaths.joinToString(",")
        }
        // A null or empty argument keeps the current list; a non-empty one replaces it.
        val encode =  openPaths?.isEmpty() != false
        if (!encode) {
            encryptInterfaces = openPaths?.joinToString(",").orEmpty()
        }
    }

    @JvmStatic
    @SuppressLint("WrongConstant")
    fun saveUserToken(token: String) {
        // Written to both stores so the fallback in loadUserToken reads the same value.
        userToken = token
        i2.a().getSharedPreferences(
            "userToken", Context.MODE_PRIVATE
        ).edit().apply {
            putString(
                "token",
                token
            )
        }.apply()
    }
}
