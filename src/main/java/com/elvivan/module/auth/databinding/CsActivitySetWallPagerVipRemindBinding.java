/*
 * Resolves the six required child views of the cs_activity_set_wall_pager_vip_remind layout into
 * final fields, with a ConstraintLayout as the root. Both inflate overloads inflate the layout and
 * pass the root to bind. bind looks the views up one at a time, in a fixed order, and stops at the
 * first one that is absent. It returns a binding only when all six are present. Otherwise a
 * NullPointerException carries the resource name of the view that was not found.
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

public final class CsActivitySetWallPagerVipRemindBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView mobileDate;
    @NonNull
    public final AppCompatTextView mobileTime;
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

    /**
     * Receives the root plus the six views, in the order bind resolves them; it does no checks of
     * its own.
     */
    public CsActivitySetWallPagerVipRemindBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView mobileDate, @NonNull AppCompatTextView mobileTime, @NonNull AppCompatImageView pageFinish, @NonNull AppCompatTextView startVipCenter, @NonNull VideoView videoPlayer, @NonNull AppCompatTextView vipRemindContent) {
        this.rootView = rootView;
        this.mobileDate = mobileDate;
        this.mobileTime = mobileTime;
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
    public static CsActivitySetWallPagerVipRemindBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the inflated root detached, without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsActivitySetWallPagerVipRemindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only for layout params and never lets the inflater attach.
        // attachToParent set to true then adds the root itself, which needs a non-null parent.
        View root = inflater.inflate(R.layout.cs_activity_set_wall_pager_vip_remind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsActivitySetWallPagerVipRemindBinding bind(@NonNull View rootView) {
        // id follows the lookup in progress. If mobile_date, mobile_time and page_finish are found
        // but start_vip_center is not, id is R.id.start_vip_center at the throw.
        int id = R.id.mobile_date;
        // Searches only below rootView; a null result ends the chain, and a view of another type
        // makes the cast throw.
        AppCompatTextView mobileDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.mobile_date);
        if (mobileDate != null) {
            id = R.id.mobile_time;
            AppCompatTextView mobileTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.mobile_time);
            if (mobileTime != null) {
                id = R.id.page_finish;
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
                                // Reached only when all six lookups succeed. This cast throws if
                                // the layout's root is not a ConstraintLayout.
                                return new CsActivitySetWallPagerVipRemindBinding((ConstraintLayout) rootView, mobileDate, mobileTime, pageFinish, startVipCenter, videoPlayer, vipRemindContent);
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup lands here; the message names the resource of the last id tried.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
