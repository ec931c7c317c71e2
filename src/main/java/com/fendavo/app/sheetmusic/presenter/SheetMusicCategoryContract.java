/*
 * Pairs the view and presenter interfaces for the sheet music category screen: calling
 * loadCategories on the presenter should end with the view receiving either the list of category
 * groups or an error message.
 */
package com.fendavo.app.sheetmusic.presenter;

import com.fendavo.app.sheetmusic.bean.SheetMusicCategoryGroupBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import me.charity.core.base.mvp.MvpPresenter;
import me.charity.core.base.mvp.MvpView;

public final class SheetMusicCategoryContract {
    public interface SheetMusicCategoryView extends MvpView {
        void showCategoryGroups(@NotNull List<SheetMusicCategoryGroupBean> groups);

        void showCategoryError(@NotNull String msg);
    }

    public interface SheetMusicCategoryPresenter extends MvpPresenter<SheetMusicCategoryView> {
        void loadCategories();
    }
}
