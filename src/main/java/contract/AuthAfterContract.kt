package contract

import com.elvivan.lib_common_new.bean.ChangeFaceTaskBean
import com.elvivan.lib_common_new.bean.ReloadingBean

/** Requests after a check (/open/face/material/make/after and what follows); implemented by AuthAfterImplement. */
interface AuthAfterContract {
    fun makeMaterial(functionId: Long, material: ReloadingBean?)
    fun queryIntegralRecommend(functionId: Long, bean: ChangeFaceTaskBean?, material: ReloadingBean?)
    fun exchangeMaterial(functionId: Long, useType: String, materialId: Long, materialCategory: String?)
}
