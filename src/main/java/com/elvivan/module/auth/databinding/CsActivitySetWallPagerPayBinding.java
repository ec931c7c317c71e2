/*
 * Resolves the thirteen required child views of the cs_activity_set_wall_pager_pay layout into
 * final fields of one binding object, with a ConstraintLayout root. The view set matches the
 * call-show pay binding in this document, plus the mobileDate and mobileTime text views and
 * setWallPager in place of setCallShow. Both inflate overloads inflate the layout and delegate to
 * bind. bind walks the ids in a fixed order and returns a binding only if every lookup succeeds.
 * Otherwise it throws a NullPointerException that names the first missing view.
 */
package com.elvivan.module.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.lib_common_new.widget.video.VideoView;
import com.elvivan.module.auth.R;

public final class CsActivitySetWallPagerPayBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView aliPay;
    @NonNull
    public final View aliPayCheck;
    @NonNull
    public final LinearLayoutCompat aliPayLayout;
    /**
     * A ConstraintLayout Group helper; changing its visibility affects the views it references in
     * the layout.
     */
    @NonNull
    public final Group groupPay;
    @NonNull
    public final AppCompatTextView mobileDate;
    @NonNull
    public final AppCompatTextView mobileTime;
    @NonNull
    public final AppCompatImageView pageFinish;
    /**
     * The root passed to bind, exposed through getRoot.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView setWallPager;
    @NonNull
    public final AppCompatTextView startPay;
    @NonNull
    public final VideoView videoPlayer;
    @NonNull
    public final AppCompatTextView wxPay;
    @NonNull
    public final View wxPayCheck;
    @NonNull
    public final LinearLayoutCompat wxPayLayout;

    /**
     * Fourteen parameters: the root followed by the thirteen views, in the same order in which
     * bind resolves them.
     */
    public CsActivitySetWallPagerPayBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView aliPay, @NonNull View aliPayCheck, @NonNull LinearLayoutCompat aliPayLayout, @NonNull Group groupPay, @NonNull AppCompatTextView mobileDate, @NonNull AppCompatTextView mobileTime, @NonNull AppCompatImageView pageFinish, @NonNull AppCompatTextView setWallPager, @NonNull AppCompatTextView startPay, @NonNull VideoView videoPlayer, @NonNull AppCompatTextView wxPay, @NonNull View wxPayCheck, @NonNull LinearLayoutCompat wxPayLayout) {
        this.rootView = rootView;
        this.aliPay = aliPay;
        this.aliPayCheck = aliPayCheck;
        this.aliPayLayout = aliPayLayout;
        this.groupPay = groupPay;
        this.mobileDate = mobileDate;
        this.mobileTime = mobileTime;
        this.pageFinish = pageFinish;
        this.setWallPager = setWallPager;
        this.startPay = startPay;
        this.videoPlayer = videoPlayer;
        this.wxPay = wxPay;
        this.wxPayCheck = wxPayCheck;
        this.wxPayLayout = wxPayLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CsActivitySetWallPagerPayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsActivitySetWallPagerPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, because the attach flag is always false.
        // The optional attach below calls parent.addView, so attachToParent set to true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.cs_activity_set_wall_pager_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsActivitySetWallPagerPayBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so at the throw it names the first view that was not
        // found. For example, if the first five views are found but mobile_time is not, the
        // message names R.id.mobile_time.
        int id = R.id.ali_pay;
        // findChildViewById looks only below rootView and returns null when the id is absent. A
        // view of a different type makes the cast throw ClassCastException.
        AppCompatTextView aliPay = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.ali_pay);
        if (aliPay != null) {
            id = R.id.ali_pay_check;
            View aliPayCheck = ViewBindings.findChildViewById(rootView, R.id.ali_pay_check);
            if (aliPayCheck != null) {
                id = R.id.ali_pay_layout;
                LinearLayoutCompat aliPayLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.ali_pay_layout);
                if (aliPayLayout != null) {
                    id = R.id.group_pay;
                    // Each later lookup runs only if every earlier one returned a view, so lookups
                    // stop at the first view that is not found.
                    Group groupPay = (Group) ViewBindings.findChildViewById(rootView, R.id.group_pay);
                    if (groupPay != null) {
                        id = R.id.mobile_date;
                        AppCompatTextView mobileDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.mobile_date);
                        if (mobileDate != null) {
                            id = R.id.mobile_time;
                            AppCompatTextView mobileTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.mobile_time);
                            if (mobileTime != null) {
                                id = R.id.page_finish;
                                AppCompatImageView pageFinish = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.page_finish);
                                if (pageFinish != null) {
                                    id = R.id.set_wall_pager;
                                    AppCompatTextView setWallPager = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.set_wall_pager);
                                    if (setWallPager != null) {
                                        id = R.id.start_pay;
                                        AppCompatTextView startPay = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.start_pay);
                                        if (startPay != null) {
                                            id = R.id.video_player;
                                            VideoView videoPlayer = (VideoView) ViewBindings.findChildViewById(rootView, R.id.video_player);
                                            if (videoPlayer != null) {
                                                id = R.id.wx_pay;
                                                AppCompatTextView wxPay = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.wx_pay);
                                                if (wxPay != null) {
                                                    id = R.id.wx_pay_check;
                                                    View wxPayCheck = ViewBindings.findChildViewById(rootView, R.id.wx_pay_check);
                                                    if (wxPayCheck != null) {
                                                        id = R.id.wx_pay_layout;
                                                        LinearLayoutCompat wxPayLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.wx_pay_layout);
                                                        if (wxPayLayout != null) {
                                                            // Reached only after all thirteen views are found.
                                                            // The root must be a ConstraintLayout, or this cast
                                                            // throws.
                                                            return new CsActivitySetWallPagerPayBinding((ConstraintLayout) rootView, aliPay, aliPayCheck, aliPayLayout, groupPay, mobileDate, mobileTime, pageFinish, setWallPager, startPay, videoPlayer, wxPay, wxPayCheck, wxPayLayout);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared exit for every failed lookup; getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
