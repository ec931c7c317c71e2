/*
 * Fetches the material list for a scene and hands the host only its first entry, or null when the
 * list is empty or the request fails.
 */
package com.elvivan.module.auth.impl

import androidx.lifecycle.LifecycleOwner
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.rxjava.rxlife.lifeOnMain
import reloading.AuthActivityHost
import reloading.AuthHelper
import rxhttp.wrapper.param.RxHttp

class ReloadingListPresenter(private val view: AuthActivityHost) : AuthHelper {

    override fun fetchSceneMaterials(sceneId: Int, functionId: Long) {
        val params = RxHttp.get("/open/common/scene/material/list")
            .add("sceneId", sceneId)
        // A functionId of 0 adds no function filter, so the parameter is left out.
        if (functionId != 0L) {
            params.add("functionId", functionId)
        }

        params.toObservableResponseList(ReloadingBean::class.java)
            .lifeOnMain(view.getActivity() as LifecycleOwner)
            .subscribe({ materials: List<ReloadingBean> ->
                view.onMaterialReceived(if (materials.isNotEmpty()) materials[0] else null)
            }, { view.onMaterialReceived(null) })
    }
}
