/*
 * Streams a chat reply over server-sent events. sendChatMessage or createDialogue resets the
 * shared state, POSTs the JSON to a path under RxHttpManager.baseUrl with identifying headers, and
 * opens an EventSource. Each event is parsed as BaseBean<EventSourcesCallbackBean>. With code 0,
 * reasoning and content chunks go into two buffers and the listener gets the whole accumulated
 * text. With any other code, the message and data are recorded. On close or failure the listener
 * gets onComplete if either buffer holds text, and otherwise onError with the last recorded
 * values. One instance tracks one stream at a time, because each request replaces eventSource and
 * clears the buffers.
 */
package com.elvivan.module.common.utils

import android.os.Build
import app.net.RxHttpManager
import app.net.UserSettings
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.elvivan.module.common.bean.EventSourcesCallbackBean
import java.util.concurrent.TimeUnit
import me.charity.core.base.mvp.BaseBean
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import com.google.gson.reflect.TypeToken

class ZEGEventSources {

    /**
     * When this is null, every dispatch method does nothing, so events that arrive before
     * setCallbackListener are neither buffered nor reported.
     */
    private var eventCallbackListener: EventCallbackListener? = null

    fun setCallbackListener(eventCallbackListener: EventCallbackListener) {
        this.eventCallbackListener = eventCallbackListener
    }

    /**
     * dispatchMessage passes EventSourcesBeanType().type to GsonUtils.fromJson as the target type
     * for each event.
     */
    class EventSourcesBeanType : TypeToken<BaseBean<EventSourcesCallbackBean>>()

    /**
     * One client is built per instance and shared by every request it sends.
     */
    private val client: OkHttpClient =
        OkHttpClient.Builder().connectTimeout(0L, TimeUnit.SECONDS).readTimeout(0L, TimeUnit.SECONDS).build()

    /**
     * Holds the latest stream only; cancel and dispatchClosed act on this reference.
     */
    private var eventSource: EventSource? = null

    // 思考（Thinking）数据缓冲区
    private val thinkingBuffer: StringBuffer by lazy { StringBuffer() }

    // 正文（Content）数据缓冲区
    private val dataBuffer: StringBuffer by lazy { StringBuffer() }

    // 状态码
    private var code: Int = 1000

    // 错误信息
    private var errorMessage: String = "服务器连接失败，请重新提问"

    // 错误的原始json数据
    private var errorData: String? = null

    /**
     * 发起聊天消息
     */
    fun sendChatMessage(json: String) {
        LogUtils.i("onOpen：${json}")
        // Both entry points differ only in the path appended to RxHttpManager.baseUrl.
        postRequest("open/chat/dialogue/sendMsg", json)
    }

    /**
     * 创建新的对话
     */
    fun createDialogue(json: String) {
        LogUtils.i("onOpen：${json}")
        postRequest("open/chat/dialogue/creation", json)
    }

    /**
     * 关闭连接
     */
    fun cancel() {
        // Before any request eventSource is null, and the call does nothing.
        eventSource?.cancel()
    }

    /**
     * 分发消息
     */
    private fun dispatchMessage(str: String) {
        // Parsing and all listener calls run inside the lambda given to ThreadUtils.runOnUiThread, and only when a
        // listener is set.
        eventCallbackListener?.let { listener ->
            ThreadUtils.runOnUiThread({
                // 解析消息文本
                try {

                    // If fromJson returns null, the event is ignored and the state is left
                    // unchanged.
                    val bean: BaseBean<EventSourcesCallbackBean>? =
                        GsonUtils.fromJson(str, EventSourcesBeanType().type)

                    bean?.let {

                        // Each parsed event overwrites code, so onError reports the code of the
                        // last event received.
                        code = it.code

                        if (code == 0) {
                            // 正常请求，更新缓冲区
                            val restText = it.data?.reasoningContent
                            val dataText = it.data?.content

                            // Null or empty chunks are skipped, so the listener is called only
                            // when the text actually grows.
                            if (!restText.isNullOrEmpty()) {
                                thinkingBuffer.append(restText)
                                val thinkingText = thinkingBuffer.toString()
                                listener.onThinkingUpdate(thinkingText)
                            }

                            // Example: content "Hi" and then " there" give onContentUpdate("Hi")
                            // followed by onContentUpdate("Hi there"), because the whole buffer is
                            // sent each time.
                            if (!dataText.isNullOrEmpty()) {
                                dataBuffer.append(dataText)
                                val dataTextAll = dataBuffer.toString()
                                listener.onContentUpdate(dataTextAll)
                            }
                        } else {
                            // 服务器返回错误
                            errorMessage =
                                if (AppUtils.isAppDebug()) "服务端原始错误信息，只是为了测试，仅在测试包展示：\n$str" else it.message
                            // A non-zero code appends nothing, so unless an earlier event filled a
                            // buffer, dispatchClosed reports these values through onError.
                            errorData = JsonUtils.getString(str, "data")
                        }
                    }

                } catch (e: Exception) {
                    // Malformed JSON, and exceptions thrown by the listener's callbacks, are
                    // logged and swallowed, and later events are still processed.
                    LogUtils.i("接收捕获到异常", e.toString(), str)
                    e.printStackTrace()
                }
            })
        }
    }

    /**
     * 分发关闭
     */
    private fun dispatchClosed() {
        // Used for both a normal close and a failure, and decided only by the buffers: a failure
        // after some text still yields onComplete.
        eventCallbackListener?.let { listener ->
            ThreadUtils.runOnUiThread({
                // 结束前，判断缓存区是否有数据，如果有，表示正常返回
                if (dataBuffer.isNotEmpty() || thinkingBuffer.isNotEmpty()) {
                    // 正常返回
                    listener.onComplete()
                } else {
                    // 数据缓存区域为空，回调出错给到上层
                    listener.onError(code, errorMessage, errorData)
                }
            })
        }
        // The stream is cancelled on both the close and failure paths after the final callback is
        // queued.
        eventSource?.cancel()
    }

    /**
     * 分发已连接
     */
    private fun dispatchOpened() {
        eventCallbackListener?.let { listener ->
            ThreadUtils.runOnUiThread({ listener.onStart() })
        }
    }

    /**
     * 发起网络请求
     *
     * @param apiPath 相对路径
     * @param requestBody 请求体
     */
    private fun postRequest(apiPath: String, requestBody: String) {
        // 重置状态
        reset()

        val body: RequestBody = requestBody.toRequestBody("application/json; charset=UTF-8".toMediaType())
        // The headers carry the user token plus app and device identifiers taken from UserSettings
        // and AppUtils.
        val request =
            Request.Builder()
                .url(RxHttpManager.baseUrl + apiPath)
                .header("Accept", "application/json; q=0.5")
                .addHeader("Accept", "text/event-stream")
                .addHeader("token", UserSettings.userToken)
                .addHeader("User-Agent", UserSettings.userAgent)
                .addHeader("channel", UserSettings.channel)
                .addHeader("platform", "Android")
                .addHeader("os", "android")
                .addHeader("versionCode", AppUtils.getAppVersionCode().toString())
                .addHeader("version", AppUtils.getAppVersionName())
                .addHeader("brandModel", Build.BRAND + "_" + Build.MODEL)
                .addHeader("package", AppUtils.getAppPackageName())
                .addHeader("imei", UserSettings.mobileIMEI)
                .addHeader("oaid", UserSettings.mobileOAID)
                .addHeader("mac", UserSettings.macAddress)
                .addHeader("androidId", UserSettings.androidID)
                .addHeader("deviceNo", UserSettings.deviceNO)
                .addHeader("tenantCode", UserSettings.tenantCode)
                .addHeader("productId", UserSettings.productId)
                .addHeader("applicationId", UserSettings.applicationId)
                .addHeader("country", UserSettings.country)
                .addHeader("Accept-Language", "zh-CN")
                .post(body)
                .build()

        // 事件源
        eventSource =
            EventSources.createFactory(client).newEventSource(request, object : EventSourceListener() {

                // 关闭回调
                override fun onClosed(eventSource: EventSource) {
                    LogUtils.i("SSE已关闭")
                    // Both onClosed and onFailure end here, so the listener's last callback is
                    // always onComplete or onError.
                    dispatchClosed()
                }

                // 监听事件回调
                override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                    LogUtils.i(data)
                    // Only the data field is used; the event id and type are ignored.
                    dispatchMessage(data)
                }

                // 错误回调
                override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                    LogUtils.i("SSE出错：$t")
                    dispatchClosed()
                }

                // 打开回调（链接成功）
                override fun onOpen(eventSource: EventSource, response: Response) {
                    LogUtils.i("SSE已连接")
                    // onStart fires once the connection succeeds, before any event data.
                    dispatchOpened()
                }

            })

        // 执行请求
        eventSource?.request()
    }

    /**
     * 重置状态
     */
    private fun reset() {
        // Runs before every request so text and errors from the previous stream don't carry into
        // the next one.
        thinkingBuffer.setLength(0)
        dataBuffer.setLength(0)
        // Code stays 1000 when the connection fails before any event is parsed, and onError then
        // reports 1000 with the default message below.
        code = 1000
        errorMessage = "服务器连接失败，请重新提问"
        errorData = null
    }

    /**
     * 回调
     */
    interface EventCallbackListener {

        /**
         * 开始
         */
        fun onStart() {}

        /**
         * 思考更新
         */
        fun onThinkingUpdate(data: String) {}

        /**
         * 正文更新
         */
        fun onContentUpdate(content: String)

        /**
         * 错误回调
         */
        fun onError(code: Int, message: String, data: String?)

        /**
         * 完成（但可能不代表意味着实际有返回数据，有可能返回了错误）
         */
        fun onComplete()

    }

}
