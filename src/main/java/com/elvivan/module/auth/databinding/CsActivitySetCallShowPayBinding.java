/*
 * Holds typed references to the views of the cs_activity_set_call_show_pay layout, whose root must
 * be a ConstraintLayout. Callers can use either inflate overload, and both end in bind, or they
 * can call bind on a root that is already inflated. bind looks up each of the eleven required
 * child views in turn. It builds the binding only when every one is found, and otherwise throws.
 * All fields are final and set once by the constructor, so a binding always refers to the views it
 * was built from.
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

public final class CsActivitySetCallShowPayBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView aliPay;
    @NonNull
    public final View aliPayCheck;
    @NonNull
    public final LinearLayoutCompat aliPayLayout;
    /**
     * A ConstraintLayout Group, a helper that applies visibility and similar changes to the views
     * it references in the layout.
     */
    @NonNull
    public final Group groupPay;
    @NonNull
    public final AppCompatImageView pageFinish;
    @NonNull
    public final AppCompatTextView setCallShow;
    @NonNull
    public final AppCompatTextView startPay;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final VideoView videoPlayer;
    @NonNull
    public final AppCompatTextView wxPay;
    @NonNull
    public final View wxPayCheck;
    @NonNull
    public final LinearLayoutCompat wxPayLayout;

    /**
     * Takes the root plus one view per field, in the same order in which bind finds them.
     */
    public CsActivitySetCallShowPayBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView aliPay, @NonNull View aliPayCheck, @NonNull LinearLayoutCompat aliPayLayout, @NonNull Group groupPay, @NonNull AppCompatImageView pageFinish, @NonNull AppCompatTextView setCallShow, @NonNull AppCompatTextView startPay, @NonNull VideoView videoPlayer, @NonNull AppCompatTextView wxPay, @NonNull View wxPayCheck, @NonNull LinearLayoutCompat wxPayLayout) {
        this.rootView = rootView;
        this.aliPay = aliPay;
        this.aliPayCheck = aliPayCheck;
        this.aliPayLayout = aliPayLayout;
        this.groupPay = groupPay;
        this.pageFinish = pageFinish;
        this.setCallShow = setCallShow;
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
    public static CsActivitySetCallShowPayBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the root is neither attached nor given layout params from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsActivitySetCallShowPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false, so the inflater can build layout params
        // from it without adding the view. Attaching is done by the check below, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.cs_activity_set_call_show_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsActivitySetCallShowPayBinding bind(@NonNull View rootView) {
        // id always holds the resource currently being looked up, so a null lookup leaves it
        // naming the view that failed. For example, if ali_pay is found but ali_pay_check is not,
        // id is R.id.ali_pay_check at the throw.
        int id = R.id.ali_pay;
        // findChildViewById searches below rootView, not rootView itself, and returns null if no
        // view has the id. The cast throws ClassCastException if a view with this id has another
        // type.
        AppCompatTextView aliPay = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.ali_pay);
        if (aliPay != null) {
            id = R.id.ali_pay_check;
            View aliPayCheck = ViewBindings.findChildViewById(rootView, R.id.ali_pay_check);
            if (aliPayCheck != null) {
                id = R.id.ali_pay_layout;
                LinearLayoutCompat aliPayLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.ali_pay_layout);
                if (aliPayLayout != null) {
                    id = R.id.group_pay;
                    Group groupPay = (Group) ViewBindings.findChildViewById(rootView, R.id.group_pay);
                    if (groupPay != null) {
                        id = R.id.page_finish;
                        AppCompatImageView pageFinish = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.page_finish);
                        if (pageFinish != null) {
                            id = R.id.set_call_show;
                            AppCompatTextView setCallShow = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.set_call_show);
                            if (setCallShow != null) {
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
                                                    // Reached only when all eleven lookups succeed. The
                                                    // root cast fails if the layout's root is not a
                                                    // ConstraintLayout.
                                                    return new CsActivitySetCallShowPayBinding((ConstraintLayout) rootView, aliPay, aliPayCheck, aliPayLayout, groupPay, pageFinish, setCallShow, startPay, videoPlayer, wxPay, wxPayCheck, wxPayLayout);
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
        // Any null lookup falls out of the nested ifs to here. getResourceName turns the int id
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
