/*
 * Binds the four required child views of the cs_activity_set_call_show_vip_remind layout to final
 * fields, with a ConstraintLayout as the root. Both inflate overloads inflate the layout and pass
 * the root to bind. bind checks the views one after another and stops at the first one that is
 * absent. A binding is returned only when all four are present. Otherwise a NullPointerException
 * names the resource of the view that was not found.
 */
package com.elvivan.module.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.lib_common_new.widget.video.VideoView;
import com.elvivan.module.auth.R;

public final class CsActivitySetCallShowVipRemindBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView pageFinish;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView startVipCenter;
    @NonNull
    public final VideoView videoPlayer;
    @NonNull
    public final AppCompatTextView vipRemindContent;

    public CsActivitySetCallShowVipRemindBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView pageFinish, @NonNull AppCompatTextView startVipCenter, @NonNull VideoView videoPlayer, @NonNull AppCompatTextView vipRemindContent) {
        this.rootView = rootView;
        this.pageFinish = pageFinish;
        this.startVipCenter = startVipCenter;
        this.videoPlayer = videoPlayer;
        this.vipRemindContent = vipRemindContent;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CsActivitySetCallShowVipRemindBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is left detached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsActivitySetCallShowVipRemindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so layout params come from parent; the root
        // is added only when attachToParent is true, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.cs_activity_set_call_show_vip_remind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsActivitySetCallShowVipRemindBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. If start_vip_center is absent after page_finish was
        // found, id is R.id.start_vip_center when the throw is reached.
        int id = R.id.page_finish;
        // Returns null when no view below rootView has this id; a view of another type makes the
        // cast throw.
        AppCompatImageView pageFinish = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.page_finish);
        if (pageFinish != null) {
            id = R.id.start_vip_center;
            AppCompatTextView startVipCenter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.start_vip_center);
            if (startVipCenter != null) {
                id = R.id.video_player;
                VideoView videoPlayer = (VideoView) ViewBindings.findChildViewById(rootView, R.id.video_player);
                if (videoPlayer != null) {
                    id = R.id.vip_remind_content;
                    AppCompatTextView vipRemindContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.vip_remind_content);
                    if (vipRemindContent != null) {
                        // All four views were found. The root itself must be a ConstraintLayout,
                        // or this cast throws.
                        return new CsActivitySetCallShowVipRemindBinding((ConstraintLayout) rootView, pageFinish, startVipCenter, videoPlayer, vipRemindContent);
                    }
                }
            }
        }
        // Builds the message from the resource name of the last id tried, which is the first view
        // that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
