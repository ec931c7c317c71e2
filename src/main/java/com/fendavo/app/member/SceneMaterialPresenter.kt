package com.fendavo.app.member

import com.elvivan.module.common.bean.SceneMaterialBean
import com.elvivan.module.common.utils.observeOnMainSafe
import me.charity.core.base.mvp.BasePresenter
import rxhttp.wrapper.param.RxHttp
import javax.inject.Inject

class SceneMaterialPresenter @Inject constructor() : BasePresenter<SceneMaterialContract.View>(),
    SceneMaterialContract.Presenter {
    companion object {
        const val MODE_ONE = 1
        const val MODE_TWO = 2
    }

    /**
     * Sends sceneId as a request parameter, parses the response as a list of SceneMaterialBean and
     * hands it to the view through observeOnMainSafe.
     */
    override fun loadSceneMaterials(sceneId: String) {
        RxHttp
            .get("/open/common/scene/material/list")
            .add("sceneId", sceneId)
            .toObservableResponseList(SceneMaterialBean::class.java)
            .observeOnMainSafe({
                view.showSceneMaterials(it.toMutableList())
            })
    }
}
