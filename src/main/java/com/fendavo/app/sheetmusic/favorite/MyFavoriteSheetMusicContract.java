package com.fendavo.app.sheetmusic.favorite;

import com.fendavo.app.sheetmusic.bean.SheetMusicBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import me.charity.core.base.mvp.BasePagingBean;
import me.charity.core.base.mvp.MvpPresenter;
import me.charity.core.base.mvp.MvpView;

/**
 * Pairs the my-favourites sheet-music screen with its presenter; single items are addressed by
 * adapter position.
 */
public final class MyFavoriteSheetMusicContract {
    public interface Presenter extends MvpPresenter<View> {
        void loadFavorites(int page);

        void toggleFavorite(int position, @NotNull SheetMusicBean item);
    }

    public interface View extends MvpView {
        /** A null page means the request failed. */
        void showFavoritePage(@Nullable BasePagingBean<SheetMusicBean> page);

        void showSheetMusicItem(int position, @NotNull SheetMusicBean item);

        void showFavoriteError(@NotNull String msg);
    }
}
