/*
 * Keeps header values, the user token and the encrypted-interface list in a multi-process MMKV
 * store, exposing each as a delegated property. RxHttpManager reads them on each request.
 * updateEncryptInterfaces seeds or replaces the path list, and the token is mirrored in
 * SharedPreferences so loadUserToken can fall back to it.
 */
package app.net

import android.annotation.SuppressLint
import android.content.Context
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.dylanc.mmkv.mmkvBool
import com.dylanc.mmkv.MMKVOwner
import com.dylanc.mmkv.mmkvString
import com.tencent.mmkv.MMKV

object UserSettings : MMKVOwner("RxHttpHeader") {
    @JvmStatic var userToken by mmkvString("")
    @JvmStatic var macAddress by mmkvString("")
    @JvmStatic var androidID by mmkvString("")
    @JvmStatic var mobileOAID by mmkvString("")
    @JvmStatic var mobileIMEI by mmkvString("")
    @JvmStatic var packageChannel by mmkvString("default")
    @JvmStatic var userRegisterChannel by mmkvString("")
    @JvmStatic var deviceNO by mmkvString("")
    @JvmStatic var userAgent by mmkvString("")
    @JvmStatic var tenantCode by mmkvString("")
    @JvmStatic var productId by mmkvString("")
    @JvmStatic var applicationId by mmkvString("")
    @JvmStatic var country by mmkvString("")
    @JvmStatic var loginActivityRoutePath by mmkvString("/login/entrance/LoginActivity")
    @JvmStatic var mainActivityRoutePath by mmkvString()
    @JvmStatic var appName by mmkvString(AppUtils.getAppName())

    /**
     * A plain field that is not persisted, so it is false again after each process start.
     */
    @JvmStatic
     var upgradeFlag: Boolean = false

    @JvmStatic
    var isGetOAID by mmkvBool(false)

    @JvmStatic
     var encryptInterfaces by mmkvString("")

    /**
     * The register channel wins when non-empty; otherwise the package channel is used, which is
     * "default" unless set.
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

    private val mmkv: MMKV = MMKV.mmkvWithID(mmapID, MMKV.MULTI_PROCESS_MODE);

    /**
     * Every delegated property reads and writes through this multi-process instance.
     */
    override val kv: MMKV get() = mmkv

    @JvmStatic
    var UUID by mmkvString("")

    @JvmStatic
    @SuppressLint("WrongConstant")
    fun loadUserToken(): String {
        // Reads MMKV first. On a miss it reads "token" from the "userToken" preferences and copies
        // a non-empty value into MMKV, so later calls skip that read. Returns "" when neither
        // store holds a token.
        return if (userToken.isEmpty()) {
            val token =
                Utils.getApp().getSharedPreferences(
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

    /**
     * Fills the stored list with openPaths, joined by commas, only when it is empty. A non-empty
     * argument then replaces it entirely, so listOf("/a", "/b") stores "/a,/b" and drops the
     * defaults. A null or empty argument keeps what is stored.
     */
    @JvmStatic
    fun updateEncryptInterfaces(openPaths: List<String>?) {
        if (encryptInterfaces.isEmpty()){
            encryptInterfaces = this.openPaths.joinToString(",")
        }
        // True for both a null list and an empty list.
        val noNewPaths =  openPaths?.isEmpty() != false
        if (!noNewPaths) {
            encryptInterfaces = openPaths?.joinToString(",").orEmpty()
        }
    }

    @JvmStatic
    @SuppressLint("WrongConstant")
    fun saveUserToken(token: String) {
        // Writes both stores so either lookup in loadUserToken finds the token. apply() commits
        // the preferences asynchronously.
        userToken = token
        Utils.getApp().getSharedPreferences(
            "userToken", Context.MODE_PRIVATE
        ).edit().apply {
            putString(
                "token",
                token
            )
        }.apply()
    }
}
