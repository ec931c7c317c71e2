/*
 * Loads the user's favorited sheet music one page at a time and turns the favorite state of a
 * single item on or off. Each request goes through RxHttp, and its result is delivered to the view
 * on the main thread. Server items arrive as NotationContentBean and are converted into
 * SheetMusicBean by toSheetMusic. For a toggle, the item's current isFavorited flag decides
 * whether to add or remove. Both paths rebuild the item from the response's favoriteId, so the
 * view replaces the row at the same position.
 */
package com.fendavo.app.sheetmusic.favorite

import com.elvivan.module.common.utils.observeOnMain
import com.fendavo.app.sheetmusic.bean.NotationContentBean
import com.fendavo.app.sheetmusic.bean.SheetMusicBean
import app.net.errorMessage
import me.charity.core.base.mvp.BasePagingBean
import me.charity.core.base.mvp.BasePresenter
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toObservableResponse
import javax.inject.Inject

class MyFavoriteSheetMusicPresenter @Inject constructor() :
    BasePresenter<MyFavoriteSheetMusicContract.View>(), MyFavoriteSheetMusicContract.Presenter {

	override fun loadFavorites(page: Int) {
		// 分页获取收藏的曲谱，每页30条
		RxHttp.get("/open/common/notation/favorite/page")
			.addQuery("page", page)
			.addQuery("limit", 30)
			.toObservableResponseBasePagingBean(NotationContentBean::class.java)
			.observeOnMain({bean ->
				view.showFavoritePage(
					BasePagingBean<SheetMusicBean>().also {
						// A null list from the server becomes an empty list, so a successful page
						// always hands the view a non-null list.
						it.list = (bean.list ?: emptyList()).map { item -> toSheetMusic(item) }.toMutableList()
						it.total=bean.total
						it.nothing=bean.nothing
					}
				)},
				{ view.showFavoritePage(null) }
			)
	}

	override fun toggleFavorite(position: Int, item: SheetMusicBean) {
		// Ids of zero or below are rejected here, before any request is sent.
		if (item.id <= 0) {
			view.showFavoriteError("资源ID异常")
			return
		}
		if (item.isFavorited) {
			removeFavorite(position, item)
		} else {
			addFavorite(position, item)
		}
	}

	private fun addFavorite(position: Int, bean: SheetMusicBean) {
		RxHttp.postJson("/open/common/notation/favorite")
			.add("resourceId" ,bean.id)
			.toObservableResponse<NotationContentBean>()
			.observeOnMain(
				{
					// The new favorite flag comes from whether the response carries a favoriteId,
					// not from the action that was requested.
					view.showSheetMusicItem(position,
						bean.copy(isFavorited = it.favoriteId != null,favoriteId = it.favoriteId)
					)
				},
				{ view.showFavoriteError(it.errorMessage()) }
			)
	}

	private fun removeFavorite(position: Int, bean: SheetMusicBean) {
		RxHttp.deleteJson("/open/common/notation/favorite")
			.add("resourceId", bean.id)
			.toObservableResponse<NotationContentBean>()
			.observeOnMain(
				{
					// Same rule as when adding: if the response still has a favoriteId, the item
					// stays marked as favorited.
					view.showSheetMusicItem(position,
						bean.copy(isFavorited = it.favoriteId != null,favoriteId = it.favoriteId)
					)
				},
				{ view.showFavoriteError(it.errorMessage()) }
			)
	}

	private fun toSheetMusic(bean: NotationContentBean): SheetMusicBean {
		// Splits the comma-joined picture field and drops blank entries, so "a.png, ,b.png"
		// becomes ["a.png","b.png"].
		val pics = bean.notationPicture?.split(",")?.mapNotNull { it.trim().takeIf { it.isNotBlank() } } ?: emptyList()
		// 封面优先使用歌单封面，为空时取最后一张谱图
		val cover = bean.playlistCover?.takeIf { it.isNotBlank() } ?: pics.lastOrNull()
		// With a blank playlistCover, the cover in the example above would be "b.png". With no
		// pictures at all, coverUrl is null.
		return SheetMusicBean(
			id = bean.id,
			title = bean.notationTitle ?: "",
			subtitle = bean.notationDesc ?: "",
			keySignature = bean.notationTuning ?: "",
			difficulty = bean.notationDifficulty ?: "",
			isFavorited = bean.favoriteId != null,
			coverUrl = cover,
			favoriteId = bean.favoriteId,
			notationPictures = pics
		)
	}
}
