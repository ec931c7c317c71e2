/*
 * Requests the category list for one scene and passes the parsed list to the view on the main
 * thread.
 */
package com.fendavo.app.tracklist.presenter

import com.elvivan.lib_common_new.bean.SenceCategroyBean
import com.elvivan.module.common.utils.observeOnMainSafe
import contract.SceneCategoryContract
import rxhttp.wrapper.param.RxHttp
import me.charity.core.base.mvp.BasePresenter
import javax.inject.Inject

class SceneCategoryPresenter @Inject constructor() :
    BasePresenter<SceneCategoryContract.SceneCategoryContractView>(), SceneCategoryContract.SceneCategoryContractPresenter {

    override fun loadCategories(sceneId: String) {
        // Only sceneId is sent as a query parameter, and the response is parsed as a plain list of
        // SenceCategroyBean rather than as a paged result.
        val request = RxHttp.get("/open/common/scene/category/list")
            .addQuery("sceneId", sceneId)
            .toObservableResponseList(SenceCategroyBean::class.java)

        // The error callback keeps its default.
        request.observeOnMainSafe({ list ->
            view.showCategories(list)
        })
    }
}
