/*
 * Finds the two buttons of the cancel-account popup layout by id and exposes them as fields. bind
 * looks the ids up in one loop, in the same order the constructor reads the array. It throws on
 * the first id absent from the view tree.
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
 * Binding of cs_basepage_xpopup_loginoff: the cancel-account confirmation and its close button.
 */
public final class CsBasepageXpopupLoginoffBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView btnClose;

    @NonNull
    public final AppCompatTextView btnLoginOff;

    private CsBasepageXpopupLoginoffBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView[] views) {
        this.rootView = rootView;
        // Indexes follow the order of ids in bind: index 0 is btn_close and 1 is btn_login_off, so
        // reordering either list swaps the fields.
        this.btnClose = views[0];
        this.btnLoginOff = views[1];
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsBasepageXpopupLoginoffBinding bind(@NonNull View rootView) {
        int[] ids = {R.id.btn_close, R.id.btn_login_off};
        AppCompatTextView[] views = new AppCompatTextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // The message gives the resource name of the missing view, for example
                // btn_login_off, rather than its raw int id.
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new CsBasepageXpopupLoginoffBinding((LinearLayout) rootView, views);
    }
}
