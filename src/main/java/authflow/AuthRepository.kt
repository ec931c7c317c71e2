/*
 * Gives a check's answer two entry points, a parsed AuthCommonBean or its raw JSON, each with the
 * same function id, result code and ad, material and template context.
 */
package authflow

import android.os.Bundle
import com.elvivan.module.auth.bean.AuthCommonBean

/** Acts on the answer of a check; implemented by ProcessAuthResultImplement. */
interface AuthRepository {
    fun onAuthResult(
        functionId: Long, authResultCode: Int, authCommonBean: AuthCommonBean?, adPosition: String?,
        materialId: String?, templateId: String?, extend: String?, extras: Bundle?
    )

    fun onAuthResultJson(
        functionId: Long, authResultCode: Int, authJson: String?, adPosition: String?,
        materialId: String?, templateId: String?, extend: String?, extras: Bundle?
    )
}
