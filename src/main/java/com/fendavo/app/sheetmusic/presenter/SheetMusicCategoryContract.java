package com.fendavo.app.sheetmusic.presenter;

import com.fendavo.app.sheetmusic.bean.SheetMusicCategoryGroupBean;

import el.l_2;

import java.util.List;

import me.charity.core.base.mvp.MvpPresenter;
import me.charity.core.base.mvp.MvpView;

/**
 * Pairs the sheet-music category screen with the presenter that fills it; the presenter's view
 * type is fixed to SheetMusicCategoryView.
 */
public final class SheetMusicCategoryContract {
    public interface SheetMusicCategoryView extends MvpView {
        void showCategoryGroups(@l_2 List<SheetMusicCategoryGroupBean> groups);

        /**
         * The failure path gets only a message string, with no partial group list.
         */
        void showCategoryError(@l_2 String msg);
    }

    public interface ISheetMusicCategoryPresenter extends MvpPresenter<SheetMusicCategoryView> {
        void loadCategories();
    }
}
