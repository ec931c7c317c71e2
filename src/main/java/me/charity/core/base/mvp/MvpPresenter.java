/*
 * Defines the presenter contract: attach a view, then later detach it.
 */
package me.charity.core.base.mvp;

import org.jetbrains.annotations.NotNull;

public interface MvpPresenter<V extends MvpView> {
    void attachView(@NotNull V view);

    void detachView();
}
