/*
 * Keeps a process-wide flag recording whether the last phone-number prefetch through
 * OneKeyLoginManager returned 1022, the success code. CSOneKeyLoginHelper reads the flag to skip
 * prefetching. The SDK callbacks started by requestPhoneInfo and clearOneKeyCache set the flag,
 * and setPhoneInfoReady lets callers set it directly.
 */
package com.elvivan.lib_login.oneKey

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager

object CSOneKeyLoginUtil {

    /*
清除预取号缓存并重新预取号*/
    @JvmStatic
    fun clearOneKeyCache(context: Context) {
        OneKeyLoginManager.getInstance().clearScripCache(context)
        // Reset before the new prefetch, so the flag reads false until the SDK callback answers.
        phoneInfoReady = false
        requestPhoneInfo(context)
    }


//---------------------------------成员变量--------------------------------------

    private var phoneInfoReady = false
    /**
     * Read-only view; writes go only through setPhoneInfoReady or the prefetch callback.
     */
    val isPhoneInfoReady: Boolean
        get() = phoneInfoReady



//---------------------------------公开方法--------------------------------------

    @JvmStatic
    fun prepare() {
    }

    /**
     * Asynchronous; the flag changes only when the SDK callback fires.
     */
    @JvmStatic
    fun requestPhoneInfo(context: Context) {
        /**
         * 预取号，结果码 1022 表示成功
         */
        OneKeyLoginManager.getInstance().getPhoneInfo { code, result ->
                onPhoneInfoResult(code, result)
        }
    }

//---------------------------------Listener--------------------------------------

    interface OneKeyListener {

        /**
         * The empty default body means implementers only have to supply onError.
         */
        fun onResult(code: Int, result: String?) {}
        fun onError(code: Int, result: String?)
    }

//---------------------------------私有方法--------------------------------------

    private fun onPhoneInfoResult(code: Int, result: String?) {
        LogUtils.d("CSOneKeyLoginUtil", code, result)
        // Any other code sets the flag to false and overwrites an earlier success.
        val hasSuccess = (code == 1022)
        phoneInfoReady = hasSuccess
    }

//---------------------------------私有方法 end--------------------------------------

    fun setPhoneInfoReady(phoneInfoReady: Boolean) {
        this.phoneInfoReady = phoneInfoReady
    }
}
