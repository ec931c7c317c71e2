/*
 * Lists what a presenter may ask of its view: access to the context, activity and lifecycle owner,
 * plus loading, error, warning and message display. showMessage also takes a cancelable flag.
 */
package me.charity.core.base.mvp;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import org.jetbrains.annotations.NotNull;

public interface MvpView {
    void dismissLoading();

    @NotNull
    Context getContext2();

    @NotNull
    Activity getActivity2();

    @NotNull
    LifecycleOwner getLifecycleOwner();

    void showError(@NotNull String message);

    void showLoading(@NotNull String message);

    void showMessage(@NotNull String message, boolean cancelable);

    void showWarning(@NotNull String message);
}
