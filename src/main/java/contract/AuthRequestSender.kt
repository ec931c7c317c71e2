package contract

import android.os.Bundle

/** Sends one entitlement check (POST /open/common/auth); implemented by CommonAuthImplement. */
interface AuthRequestSender {
    fun startAuth(
        functionId: Long, materialName: String?, authTime: String, extras: Bundle?,
        materialTags: String?, materialId: String?, templateId: String?, materialCategory: String?
    )
}
