/*
 * Encrypts request data for a configurable set of endpoints, adds a fixed set of client headers to
 * each RxHttp request, and decrypts response bodies that are not JSON objects. init builds the
 * OkHttp client and registers HeaderInjector as the param-assembly hook and ResultDecoder as the
 * result decoder, so every outgoing Param goes through addHeaders and every response string goes
 * through ResultDecoder.apply. isApiUrl decides whether a request is encrypted, using baseUrl and
 * the list in UserSettings.encryptInterfaces.
 */
package app.net

import android.app.Application
import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.hjq.gson.factory.GsonFactory
import com.elvivan.cusrep.strADecode
import com.elvivan.cusrep.strAEncrypt
import java.io.File
import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.json.JSONObject
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.annotation.DefaultDomain
import rxhttp.wrapper.callback.Function
import rxhttp.wrapper.converter.GsonConverter
import rxhttp.wrapper.cookie.CookieStore
import rxhttp.wrapper.param.JsonParam
import rxhttp.wrapper.param.NoBodyParam
import rxhttp.wrapper.param.Param

object RxHttpManager {

    /**
     * isApiUrl strips this prefix from request urls before matching paths.
     */
    @JvmField
    @DefaultDomain
    var baseUrl: String = ""


    /**
     * Serialises the whole body map to one JSON string, encrypts it and replaces the body with a
     * single "req" field, so {phone=1, code=2} becomes {req=<ciphertext>}. With no body map it
     * returns before adding the dataDecrypt header.
     */
    fun encodeJsonBody(param: JsonParam) {
        val map = param.bodyParam ?: return
        val dataString = JSONObject(map).toString()
        val encodedStr = strAEncrypt(dataString)
        param.bodyParam?.clear()
        param.add("req", encodedStr)
        param.addHeader("dataDecrypt", "1")
        LogUtils.d("encodeJsonBody: ${param.bodyParam.toString()}")
    }

    /**
     * Joins the query pairs as key=value with '&' between them, so a=1, b=2 gives "a=1&b=2". It
     * encrypts that string and replaces all query params with one "req" param. The dataDecrypt
     * header is added first, so it is sent even when there are no query params.
     */
    fun encodeQueryParams(param: NoBodyParam) {
        param.addHeader("dataDecrypt", "1")
        if (param.queryParam == null){
            return
        }

        var dataString = ""
        param.queryParam?.forEachIndexed { index, pair ->
            val key = pair.key
            val value = pair.value
            dataString += "$key=$value"
            if (index != param.queryParam!!.size - 1) {
                dataString += "&"
            }
        }

        val encodedStr = strAEncrypt(dataString)
        param.queryParam?.clear()
        param.add("req", encodedStr)
    }

     /**
      * Only the first and last characters are checked, so anything else, such as an array, counts
      * as encrypted.
      */
     fun isJsonLike(str: String): Boolean {
        return str.startsWith("{") && str.endsWith("}")
    }

    // True when the url belongs to the default domain and its path is one of the encrypted interfaces
    fun isApiUrl(url: String): Boolean {
        // Urls outside the default domain are never encrypted. For example, baseUrl +
        // "/user/auth/smsLogin" reduces to "/user/auth/smsLogin", which must equal one of the
        // comma-joined encryptInterfaces, leading slashes aside.
        return if (!url.contains(baseUrl)) {
            false
        } else {
            val newUrl = url.replace(baseUrl, "")
            UserSettings.encryptInterfaces.split(",").any { it.trim().trimStart('/') == newUrl.trimStart('/') }
        }
    }

    /**
     * Seeds encryptInterfaces before any request is made. The client has 15 second timeouts,
     * cookies kept in a file under the external cache dir, and no proxy, so a system proxy is
     * bypassed.
     */
    fun init(context: Application) {
        UserSettings.updateEncryptInterfaces(null)
        OkHttpClient.Builder().apply {
            addInterceptor(ChuckerInterceptor(context))
            connectTimeout(15, TimeUnit.SECONDS)
            readTimeout(15, TimeUnit.SECONDS)
            writeTimeout(15, TimeUnit.SECONDS)
            cookieJar(CookieStore(File(context.externalCacheDir, "OkhttpCookie")))
            proxy(Proxy.NO_PROXY)
        }.let { builder ->
            val init = RxHttpPlugins.init(builder.build())
                .setDebug(AppUtils.isAppDebug(), true, 2)
                .setConverter(GsonConverter.create(GsonFactory.getSingletonGson()))
                .setResultDecoder(ResultDecoder())
            // With this hook, RxHttp runs addHeaders on each request param.
            init.setOnParamAssembly(HeaderInjector)
        }

    }

    class ResultDecoder : Function<String, String> {
        override fun apply(body: String): String {
            // Empty bodies are returned unchanged without decoding.
            if (body.isEmpty()) return body
            var decode = body
            if (!isJsonLike(decode)) {
                decode = strADecode(body)
            }
            return decode
        }
    }


    object HeaderInjector : (Param<*>) -> Unit {
        override fun invoke(param: Param<*>) {
            addHeaders(param)
        }


     /**
      * Encryption applies only to GET requests built as NoBodyParam and POST requests built as
      * JsonParam whose url passes isApiUrl. The headers below are added to every request either
      * way.
      */
     fun addHeaders(param: Param<*>) {
        if (param.method.isGet) {
            val url = param.simpleUrl
            if (RxHttpManager.isApiUrl(url) && param is NoBodyParam) {
                encodeQueryParams(param)
            }
        } else if (param.method.isPost) {
            val url = param.simpleUrl
            if (RxHttpManager.isApiUrl(url) && param is JsonParam) {
                encodeJsonBody(param)
            }
        }
        param.run {
            // When no token is stored this sends an empty string.
            addHeader("token", UserSettings.loadUserToken())
            addHeader("User-Agent", UserSettings.userAgent)
            addHeader("channel", UserSettings.channel)
            addHeader("platform", "Android")
            addHeader("os", "android")
            addHeader("versionCode", AppUtils.getAppVersionCode().toString())
            addHeader("version", AppUtils.getAppVersionName())
            addHeader("brandModel", "${Build.BRAND}_${Build.MODEL}")
            addHeader("package", AppUtils.getAppPackageName())
            addHeader("packageName", AppUtils.getAppPackageName())
            addHeader("imei", UserSettings.mobileIMEI)
            addHeader("oaid", UserSettings.mobileOAID)
            addHeader("mac", UserSettings.macAddress)
            addHeader("androidId", UserSettings.androidID)
            addHeader("deviceNo", UserSettings.deviceNO)
            addHeader("tenantCode", UserSettings.tenantCode)
            addHeader("productId", UserSettings.productId)
            addHeader("applicationId", UserSettings.applicationId)
            addHeader("country", UserSettings.country)
            addHeader("Accept-Language", "zh-CN")
            addHeader("paySdkVersion", "400")
            addHeader("upgradeFlag",if (UserSettings.upgradeFlag)"1" else "0")
        }
    }


    }
}
