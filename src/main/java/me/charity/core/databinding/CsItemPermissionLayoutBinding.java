/*
 * Wraps the cs_item_permission_layout tree in typed fields. Either inflate overload builds the
 * views and passes the root to bind, which finds a description text, an image and a title text and
 * keeps them with the ConstraintLayout root. Binding fails with a NullPointerException naming the
 * first view it cannot find.
 */
package me.charity.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.charity.core.R;

/**
 * Item layout to indicate permission item.
 */
public final class CsItemPermissionLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Looked up under the id des1, not des.
     */
    @NonNull
    public final TextView des;

    @NonNull
    public final AppCompatImageView image;

    /**
     * Looked up under the id title1.
     */
    @NonNull
    public final TextView title;

    public CsItemPermissionLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView des,
            @NonNull AppCompatImageView image, @NonNull TextView title) {
        this.rootView = rootView;
        this.des = des;
        this.image = image;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsItemPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsItemPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching happens through addView when
        // attachToParent is set, and parent must then be non-null.
        View root = inflater.inflate(R.layout.cs_item_permission_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsItemPermissionLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run des1, image, title1, and id is set before each one, so the error path below
        // reports the first id that is absent. The label missingId and the later String missingId
        // live in separate namespaces.
        missingId: {
            id = R.id.des1;
            TextView des = ViewBindings.findChildViewById(rootView, id);
            if (des == null) {
                break missingId;
            }

            id = R.id.image;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.title1;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new CsItemPermissionLayoutBinding((ConstraintLayout) rootView, des, image, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
