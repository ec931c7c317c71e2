package com.elvivan.lib_vip

import android.os.Looper
import app.net.RxHttpManager
import app.net.UserSettings
import com.blankj.utilcode.util.Utils
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.lib_vip.utils.CSVIPLocalMMKVUtil
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toObservableResponse
import server.BackendServer

/** The backend stand-in for the VIP tests, with a logged-in tourist; only this test code can mark an order paid. */
class VipServer {
    val server: BackendServer = BackendServer(null).start()

    init {
        // AndroidUtilCode keeps its application (and its top activity) beyond one test
        Utils.init(RuntimeEnvironment.getApplication())
        RxHttpManager.baseUrl = server.baseUrl
        RxHttpManager.init(RuntimeEnvironment.getApplication())
        val login = RxHttp.postJson("/open/common/user/deviceLogin").toObservableResponse<JsonObject>().blockingFirst()
        UserSettings.saveUserToken(login.get("token").asString)
        UserInfoManager.isMember = false
        // the goods cache lives in the process, beyond one test
        CSVIPLocalMMKVUtil.setGoodsList(null)
        CSVIPLocalMMKVUtil.setMemberGroups(null)
    }

    fun stop() = server.stop()

    /** The logged-in user's orders, as the server keeps them. */
    fun orders(): List<JsonObject> =
        RxHttp.get("/open/common/order/show/subscribe").toObservableResponse<JsonObject>().blockingFirst().getAsJsonArray("orders").map { it.asJsonObject }

    @Suppress("UNCHECKED_CAST")
    private fun <T> field(name: String): T = BackendServer::class.java.getDeclaredField(name).apply { isAccessible = true }.get(server) as T

    /** Test-only: the billing server reports the order paid. */
    fun markPaid(orderNo: String) {
        field<Map<String, JsonObject>>("orders")[orderNo]!!.addProperty("payStatus", "paid")
    }

    /** Test-only: the server's users become members. */
    fun makeMembers() {
        field<Map<String, JsonObject>>("users").values.forEach { it.addProperty("memberFlag", true) }
    }
}

/** Runs the main looper until what() answers. */
fun <T> waitFor(what: () -> T?): T {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        what()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}
