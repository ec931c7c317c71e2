/*
 * Pulls resultStatus, result and memo out of the raw map a pay call returns. A missing key leaves
 * its field null, and other keys are ignored.
 */
package app.pay.alipay

import android.text.TextUtils

class PayResult(rawResult: Map<String, String>) {
    /**
     * 获取结果码
     */
    var status: String? = null

    var result: String? = null

    /**
     * 获取提示
     */
    var memo: String? = null

    /**
     * The result is the same as three direct lookups, whatever order the keys come in.
     */
    init {
        for (key in rawResult.keys) {
            if (TextUtils.equals(key, "resultStatus")) {
                status = rawResult[key]
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult[key]
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult[key]
            }
        }
    }
}
