/*
 * Binds the cs_layout_tab_ex tab item, which holds a left and a right icon along with the tap
 * container, message view and title text. Both inflate overloads build the tree from the layout
 * and return bind's result. bind finds all five children under the RelativeLayout root and keeps
 * them in final fields. The first child it cannot find stops binding with a NullPointerException
 * whose message ends in that child's resource name.
 */
package me.charity.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.charity.core.R;
import me.charity.core.frame.tablayout.widget.MsgView;

/**
 * Tab item layout with icons on both sides of the title.
 */
public final class CsLayoutTabExBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Taken from the id iv_tab_icon_left. The right icon below comes from iv_tab_icon_right, and
     * both are required.
     */
    @NonNull
    public final AppCompatImageView ivTabIconLeft;

    @NonNull
    public final AppCompatImageView ivTabIconRight;

    @NonNull
    public final LinearLayoutCompat llTap;

    @NonNull
    public final MsgView rtvMsgTip;

    @NonNull
    public final AppCompatTextView tvTabTitle;

    public CsLayoutTabExBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView ivTabIconLeft, @NonNull AppCompatImageView ivTabIconRight,
            @NonNull LinearLayoutCompat llTap, @NonNull MsgView rtvMsgTip,
            @NonNull AppCompatTextView tvTabTitle) {
        this.rootView = rootView;
        this.ivTabIconLeft = ivTabIconLeft;
        this.ivTabIconRight = ivTabIconRight;
        this.llTap = llTap;
        this.rtvMsgTip = rtvMsgTip;
        this.tvTabTitle = tvTabTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsLayoutTabExBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsLayoutTabExBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and leaves attaching to the addView below. attachToParent true with
        // a null parent fails there.
        View root = inflater.inflate(R.layout.cs_layout_tab_ex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsLayoutTabExBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup break straight to the error path. id is set
        // before each search, in the order left icon, right icon, ll_tap, rtv_msg_tip,
        // tv_tab_title, so after a break it holds the id that was not found.
        missingId: {
            id = R.id.iv_tab_icon_left;
            AppCompatImageView ivTabIconLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivTabIconLeft == null) {
                break missingId;
            }

            id = R.id.iv_tab_icon_right;
            AppCompatImageView ivTabIconRight = ViewBindings.findChildViewById(rootView, id);
            if (ivTabIconRight == null) {
                break missingId;
            }

            id = R.id.ll_tap;
            LinearLayoutCompat llTap = ViewBindings.findChildViewById(rootView, id);
            if (llTap == null) {
                break missingId;
            }

            id = R.id.rtv_msg_tip;
            MsgView rtvMsgTip = ViewBindings.findChildViewById(rootView, id);
            if (rtvMsgTip == null) {
                break missingId;
            }

            id = R.id.tv_tab_title;
            AppCompatTextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTabTitle == null) {
                break missingId;
            }

            return new CsLayoutTabExBinding((RelativeLayout) rootView, ivTabIconLeft, ivTabIconRight,
                    llTap, rtvMsgTip, tvTabTitle);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
