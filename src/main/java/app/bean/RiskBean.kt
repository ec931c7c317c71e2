/*
 * Pairs a risk code with its result string, readable from Java.
 */
package app.bean

data class RiskBean(
    @JvmField val code: String,
    @JvmField val result: String
) {
    fun getCodeValue(): String = code
    fun getResultValue(): String = result
}
