/*
 * Fetches one page of materials for a category over HTTP and hands the parsed paging result to the
 * view on the main thread. A failed request also reaches the view, as null, so the view's one
 * callback covers both outcomes.
 */
package com.fendavo.app.tracklist.presenter

import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.module.common.utils.observeOnMain
import contract.MaterialContract
import rxhttp.wrapper.param.RxHttp
import me.charity.core.base.mvp.BasePresenter
import javax.inject.Inject

class MaterialPagePresenter @Inject constructor() : BasePresenter<MaterialContract.MaterialContractView>(),
    MaterialContract.MaterialContractPresenter {

    companion object {
        /** 每页拉取条数 */
        const val PAGE_SIZE = 20
    }

    /**
     * The page is sent as given and the limit is always PAGE_SIZE, so the caller chooses which
     * page to request.
     */
    override fun loadMaterialPage(sceneId: String, categoryId: Long, page:Int) {
        val request = RxHttp.get("/open/common/scene/category/material/page")
            .addQuery("categoryId", categoryId)
            .addQuery("page", page)
            .addQuery("limit", PAGE_SIZE)
            .toObservableResponseBasePagingBean(ReloadingBean::class.java)

        request.observeOnMain(
            { bean -> view.showMaterialPage(bean) },
            {
                // Any error is passed on as a null page instead of being rethrown.
                view.showMaterialPage(null)
            }
        )
    }
}
