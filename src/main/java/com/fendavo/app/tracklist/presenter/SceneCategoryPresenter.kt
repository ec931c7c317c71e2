package com.fendavo.app.tracklist.presenter

import com.elvivan.lib_common_new.bean.SenceCategroyBean
import com.elvivan.module.common.utils.observeOnMainSafe
import contract.SceneCategoryContract
import rentarex.e_2
import me.charity.core.base.mvp.BasePresenter
import javax.inject.Inject

class SceneCategoryPresenter @Inject constructor() :
    BasePresenter<SceneCategoryContract.SceneCategoryContractView>(), SceneCategoryContract.SceneCategoryContractPresenter {

    /**
     * showCategories is called only when the request succeeds. A failed request leaves the view as
     * this presenter last set it.
     */
    override fun loadCategories(sceneId: String) {
        val request = e_2.b0("/open/common/scene/category/list")
            .e1("sceneId", sceneId)
            .u(SenceCategroyBean::class.java)

        // The error callback keeps its default.
        request.observeOnMainSafe({ list ->
            view.showCategories(list)
        })
    }
}
