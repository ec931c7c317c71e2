/*
 * Binds the cs_auth_xpopup_failed_window layout: a ConstraintLayout root holding two image views,
 * close and image. The inflate overloads inflate the layout and call bind. bind returns a binding
 * only when both views are found below the root. Otherwise it throws a NullPointerException naming
 * the view that was not found.
 */
package com.elvivan.module.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.module.auth.R;

public final class CsAuthXpopupFailedWindowBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView close;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final ConstraintLayout rootView;

    public CsAuthXpopupFailedWindowBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView close, @NonNull AppCompatImageView image) {
        this.rootView = rootView;
        this.close = close;
        this.image = image;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CsAuthXpopupFailedWindowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsAuthXpopupFailedWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses parent only for layout params; when attachToParent is true, parent must be non-null
        // because the root is added to it below.
        View root = inflater.inflate(R.layout.cs_auth_xpopup_failed_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsAuthXpopupFailedWindowBinding bind(@NonNull View rootView) {
        // If close is found but image is not, id is R.id.image when the throw is reached.
        int id = R.id.close;
        AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.close);
        if (close != null) {
            id = R.id.image;
            AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.image);
            if (image != null) {
                // Both views were found. The root must be a ConstraintLayout, or this cast throws.
                return new CsAuthXpopupFailedWindowBinding((ConstraintLayout) rootView, close, image);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
