/*
 * Fetches the notation category tree with one GET request and passes it to the view as display
 * beans. Each remote group and its sub-list become SheetMusicCategoryGroupBean and
 * SheetMusicSubCategoryBean. Null names become empty strings and null sub-lists become empty
 * lists. On success the view gets showCategoryGroups, and on failure it gets showCategoryError
 * with the error's message.
 */
package com.fendavo.app.sheetmusic.presenter

import app.net.errorMessage
import com.elvivan.module.common.utils.observeOnMain
import com.fendavo.app.sheetmusic.bean.NotationCategoryGroupBean
import com.fendavo.app.sheetmusic.bean.SheetMusicCategoryGroupBean
import com.fendavo.app.sheetmusic.bean.SheetMusicSubCategoryBean
import javax.inject.Inject
import me.charity.core.base.mvp.BasePresenter
import rxhttp.wrapper.param.RxHttp

class SheetMusicCategoryPresenter @Inject constructor() :
    SheetMusicCategoryContract.SheetMusicCategoryPresenter,
    BasePresenter<SheetMusicCategoryContract.SheetMusicCategoryView>() {

    override fun loadCategories() {
        // The musicId parameter is a fixed value, so every call asks for the same tree, and
        // nothing is cached, so each call makes a new request.
        RxHttp.get("/open/common/notation/category/tree")
            .addParam("musicId", "10001")
            .toObservableResponseList(NotationCategoryGroupBean::class.java)
            .observeOnMain(success = { remote ->
                val groups = remote.map { group ->
                    SheetMusicCategoryGroupBean(
                        id = group.id,
                        name = group.categoryName.orEmpty(),
                        subList = (group.subList ?: emptyList()).map { item ->
                            SheetMusicSubCategoryBean(
                                id = item.id,
                                name = item.categoryName.orEmpty()
                            )
                        }
                    )
                }
                view.showCategoryGroups(groups)
            }, failure = {
                view.showCategoryError(it.errorMessage())
            })
    }
}
