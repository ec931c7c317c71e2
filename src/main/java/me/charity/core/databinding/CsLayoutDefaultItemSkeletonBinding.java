/*
 * Wraps the cs_layout_default_item_skeleton layout, whose root LinearLayout is the only view it
 * exposes. inflate creates the tree, and bind just checks and casts the root.
 */
package me.charity.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.charity.core.R;

public final class CsLayoutDefaultItemSkeletonBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public CsLayoutDefaultItemSkeletonBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsLayoutDefaultItemSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so layout_ attributes on the root are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsLayoutDefaultItemSkeletonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cs_layout_default_item_skeleton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsLayoutDefaultItemSkeletonBinding bind(@NonNull View rootView) {
        // With no child ids to look up, a null root is the only failure checked. A root that is
        // not a LinearLayout fails on the cast instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new CsLayoutDefaultItemSkeletonBinding((LinearLayout) rootView);
    }
}
