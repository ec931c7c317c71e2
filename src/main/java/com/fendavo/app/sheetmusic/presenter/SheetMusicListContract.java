/*
 * Declares the view and presenter interfaces for a paged sheet music list. The presenter loads a
 * page by style id, start score and page number, or updates one item at a position. The view shows
 * a page that may be null, a single item, or an error.
 */
package com.fendavo.app.sheetmusic.presenter;

import com.fendavo.app.sheetmusic.bean.SheetMusicBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import me.charity.core.base.mvp.BasePagingBean;
import me.charity.core.base.mvp.MvpPresenter;
import me.charity.core.base.mvp.MvpView;

public final class SheetMusicListContract {
    public interface SheetMusicListPresenter extends MvpPresenter<SheetMusicListView> {
        void updateSheetMusicItem(int position, @NotNull SheetMusicBean sheetMusic);

        void loadSheetMusic(long styleId, long startScore, int curPage);
    }

    public interface SheetMusicListView extends MvpView {
        void showSheetMusicItem(int position, @NotNull SheetMusicBean sheetMusic);

        void showListError(@NotNull String msg);

        void showSheetMusicPage(@Nullable BasePagingBean<SheetMusicBean> page);
    }
}
