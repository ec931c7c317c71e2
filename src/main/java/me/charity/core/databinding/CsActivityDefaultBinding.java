/*
 * Binds the cs_activity_default layout to typed fields. inflate builds the view tree and hands it
 * to bind, which looks up the finish image and the frame container under the root and wraps them
 * with the root ConstraintLayout. A missing view stops binding with a NullPointerException that
 * names that view's resource.
 */
package me.charity.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.charity.core.R;

public final class CsActivityDefaultBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView finish;

    @NonNull
    public final FrameLayout frame;

    public CsActivityDefaultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView finish,
            @NonNull FrameLayout frame) {
        this.rootView = rootView;
        this.finish = finish;
        this.frame = frame;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsActivityDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so layout_ attributes on the root are not turned into layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsActivityDefaultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. Attaching is done by the explicit addView below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.cs_activity_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsActivityDefaultBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so after a break id names the first missing
        // view, checked in the order finish then frame.
        missingId: {
            id = R.id.finish;
            ImageView finish = ViewBindings.findChildViewById(rootView, id);
            if (finish == null) {
                break missingId;
            }

            id = R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            // The cast requires the root of the bound view to be a ConstraintLayout.
            return new CsActivityDefaultBinding((ConstraintLayout) rootView, finish, frame);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
