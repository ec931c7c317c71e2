/*
 * Finds the agreement text and the two buttons of this themed agreement popup by id and exposes
 * them as fields. bind resolves the ids in one loop and throws at the first one missing. Its ids
 * match the plain agreement layout's, so both bindings expose the same three fields.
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
 * Binding of cs_basepage_xpopup_user_agreement_lingxiu: the agreement text and the agree and disagree buttons of the 灵秀 theme.
 */
public final class CsBasepageXpopupUserAgreementLingxiuBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView exitApp;

    @NonNull
    public final AppCompatTextView startApp;

    @NonNull
    public final AppCompatTextView tvAgreement;

    private CsBasepageXpopupUserAgreementLingxiuBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView[] views) {
        this.rootView = rootView;
        // Index 0 is exit_app, 1 is start_app and 2 is tv_agreement, matching the ids array in
        // bind.
        this.exitApp = views[0];
        this.startApp = views[1];
        this.tvAgreement = views[2];
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsBasepageXpopupUserAgreementLingxiuBinding bind(@NonNull View rootView) {
        // The ids are listed in the order the constructor reads them; keep both lists in step when
        // adding a view.
        int[] ids = {R.id.exit_app, R.id.start_app, R.id.tv_agreement};
        AppCompatTextView[] views = new AppCompatTextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // The message names the resource of the first view not found, such as
                // tv_agreement.
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new CsBasepageXpopupUserAgreementLingxiuBinding((LinearLayout) rootView, views);
    }
}
