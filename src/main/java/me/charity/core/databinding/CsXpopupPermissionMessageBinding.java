/*
 * View binding for the cs_xpopup_permission_message layout. inflate builds the view tree and
 * passes it to bind, which finds the RecyclerView child and wraps it together with the
 * LinearLayout root. A layout without that child fails in bind, not at a later use.
 */
package me.charity.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.charity.core.R;

/**
 * Binding of cs_xpopup_permission_message: the list of permission descriptions.
 */
public final class CsXpopupPermissionMessageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    public CsXpopupPermissionMessageBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsXpopupPermissionMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the root itself rather than the parent. The root is added
        // by hand below, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.cs_xpopup_permission_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsXpopupPermissionMessageBinding bind(@NonNull View rootView) {
        int id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        // A missing child throws at once, and the message carries the id's resource name.
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The layout's root must be a LinearLayout, or this cast throws.
        return new CsXpopupPermissionMessageBinding((LinearLayout) rootView, recyclerView);
    }
}
