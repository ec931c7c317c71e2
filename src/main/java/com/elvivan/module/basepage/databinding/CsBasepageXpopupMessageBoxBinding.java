/*
 * Finds the message text and the two buttons of the message box popup by id and exposes them as
 * fields. bind resolves the ids in one loop and stops with an exception at the first one missing.
 * The private constructor then copies the found views out of the array by index.
 */
package com.elvivan.module.basepage.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.module.basepage.R;

/**
 * Binding of cs_basepage_xpopup_message_box: the message and its positive and negative buttons.
 */
public final class CsBasepageXpopupMessageBoxBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView btnNegative;

    @NonNull
    public final AppCompatTextView btnPositive;

    @NonNull
    public final AppCompatTextView tvMessage;

    private CsBasepageXpopupMessageBoxBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView[] views) {
        this.rootView = rootView;
        // Index 0 is btn_negative, 1 is btn_positive and 2 is tv_message, matching the ids array
        // in bind.
        this.btnNegative = views[0];
        this.btnPositive = views[1];
        this.tvMessage = views[2];
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsBasepageXpopupMessageBoxBinding bind(@NonNull View rootView) {
        // The ids are listed in the order the constructor reads them, so a new view has to be
        // added at the same index in both places.
        int[] ids = {R.id.btn_negative, R.id.btn_positive, R.id.tv_message};
        AppCompatTextView[] views = new AppCompatTextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // The thrown message carries the resource name, such as tv_message, of the first
                // view not found.
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new CsBasepageXpopupMessageBoxBinding((LinearLayout) rootView, views);
    }
}
