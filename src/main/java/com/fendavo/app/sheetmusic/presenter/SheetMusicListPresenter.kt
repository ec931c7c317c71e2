/*
 * Loads pages of notation content for a category and toggles favorites on single items, reporting
 * each result through the view. Remote NotationContentBean items are converted to SheetMusicBean
 * before the view sees them. Favorite toggles send back an updated copy together with its list
 * position, so the view can replace just that row.
 */
package com.fendavo.app.sheetmusic.presenter

import app.net.errorMessage
import com.elvivan.module.common.utils.observeOnMain
import com.fendavo.app.sheetmusic.bean.NotationContentBean
import com.fendavo.app.sheetmusic.bean.SheetMusicBean
import javax.inject.Inject
import me.charity.core.base.mvp.BasePagingBean
import me.charity.core.base.mvp.BasePresenter
import rxhttp.wrapper.param.RxHttp

class SheetMusicListPresenter @Inject constructor() : SheetMusicListContract.SheetMusicListPresenter,
    BasePresenter<SheetMusicListContract.SheetMusicListView>() {

    override fun loadSheetMusic(categoryId: Long, subCategoryId: Long, page: Int) {
        // A positive sub-category id takes priority: categoryId 5 with subCategoryId 0 queries 5,
        // while 5 with 12 queries 12.
        val targetCategoryId = if (subCategoryId > 0L) {
            subCategoryId
        } else {
            categoryId
        }
        // When neither id is positive, no request is sent and the view gets an empty page flagged
        // nothing.
        if (targetCategoryId <= 0L) {
            view.showSheetMusicPage(BasePagingBean<SheetMusicBean>().apply {
                nothing = true
            })
            return
        }
        // Pages hold up to 30 items; on failure the view receives null instead of a page.
        RxHttp.get("/open/common/notation/resource/content/page")
            .addParam("categoryId", targetCategoryId)
            .addParam("page", page)
            .addParam("limit", 30)
            .toObservableResponseBasePagingBean(NotationContentBean::class.java)
            .observeOnMain(success = {
                view.showSheetMusicPage(BasePagingBean<SheetMusicBean>().apply {
                    // A null list from the server becomes an empty one; total and nothing are
                    // copied unchanged.
                    list = (it.list ?: emptyList()).map { item -> item.toSheetMusicBean() }.toMutableList()
                    total = it.total
                    nothing = it.nothing
                })
            }, failure = {
                view.showSheetMusicPage(null)
            })
    }

    override fun updateSheetMusicItem(position: Int, item: SheetMusicBean) {
        // A non-positive id is rejected before any request; otherwise the current isFavorited flag
        // picks add or remove.
        if (item.id <= 0L) {
            view.showError("资源ID异常")
            return
        }
        if (item.isFavorited) {
            removeFavorite(position, item)
        } else {
            addFavorite(position, item)
        }
    }

    private fun NotationContentBean.toSheetMusicBean(): SheetMusicBean {
        // notationPicture is comma-separated with blanks dropped, so "a.png, ,b.png" gives [a.png,
        // b.png]; the cover prefers a non-blank playlistCover, then the first picture, else null,
        // and a non-null favoriteId marks the item favorited.
        val pictures = notationPicture
            ?.split(',')
            ?.mapNotNull { urlPath -> urlPath.trim().takeIf { it.isNotBlank() } }
            .orEmpty()
        return SheetMusicBean(
            id = id,
            title = notationTitle.orEmpty(),
            subtitle = notationDesc.orEmpty(),
            keySignature = notationTuning.orEmpty(),
            difficulty = notationDifficulty.orEmpty(),
            isFavorited = favoriteId != null,
            coverUrl = playlistCover?.takeIf { it.isNotBlank() } ?: pictures.firstOrNull(),
            favoriteId = favoriteId,
            notationPictures = pictures,
        )
    }

    private fun addFavorite(position: Int, item: SheetMusicBean) {
        // The new state comes from the response's favoriteId, so a response without one leaves the
        // copy unfavorited.
        RxHttp.postJson("/open/common/notation/favorite")
            .add("resourceId", item.id)
            .toObservableResponse(NotationContentBean::class.java)
            .observeOnMain(success = { remote ->
                val favoriteId = remote.favoriteId
                view.showSheetMusicItem(
                    position,
                    item.copy(
                        isFavorited = favoriteId != null,
                        favoriteId = favoriteId,
                    ))
            }, failure = {
                view.showError(it.errorMessage())
            })
    }

    private fun removeFavorite(position: Int, item: SheetMusicBean) {
        // The same flow as addFavorite with a DELETE; a response that still carries a favoriteId
        // keeps the item marked favorited.
        RxHttp.deleteJson("/open/common/notation/favorite")
            .add("resourceId", item.id)
            .toObservableResponse(NotationContentBean::class.java)
            .observeOnMain(success = { remote ->
                val favoriteId = remote.favoriteId
                view.showSheetMusicItem(
                    position,
                    item.copy(
                        isFavorited = favoriteId != null,
                        favoriteId = favoriteId,
                    ))
            }, failure = {
                view.showError(it.errorMessage())
            })
    }
}
