package com.fendavo.app.sheetmusic.presenter;

import com.fendavo.app.sheetmusic.bean.SheetMusicBean;

import el.l_2;
import el.m_2;

import me.charity.core.base.mvp.BasePagingBean;
import me.charity.core.base.mvp.MvpPresenter;
import me.charity.core.base.mvp.MvpView;

/**
 * Pairs the sheet-music list screen with its presenter; single items are addressed by adapter
 * position.
 */
public final class SheetMusicListContract {
    public interface ISheetMusicListPresenter extends MvpPresenter<SheetMusicListView> {
        void updateSheetMusicItem(int position, @l_2 SheetMusicBean sheetMusic);

        /**
         * styleId, startScore and curPage are passed through unchanged; curPage picks which page
         * of results to load.
         */
        void loadSheetMusic(long styleId, long startScore, int curPage);
    }

    public interface SheetMusicListView extends MvpView {
        void showSheetMusicItem(int position, @l_2 SheetMusicBean sheetMusic);

        void showListError(@l_2 String msg);

        void showSheetMusicPage(@m_2 BasePagingBean<SheetMusicBean> page);
    }
}
