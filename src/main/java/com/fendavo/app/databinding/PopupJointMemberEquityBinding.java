/*
 * Binds the popup_joint_member_equity layout, a ConstraintLayout with a picture, a close image and
 * a confirm text view. inflate creates the tree and hands its root to bind, which looks up the
 * three ids in order and passes the found views to the constructor, or throws naming the first
 * missing id.
 */
package com.fendavo.app.databinding;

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

import com.fendavo.app.R;

public final class PopupJointMemberEquityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatTextView confirmButton;

  @NonNull
  public final AppCompatImageView equityPic;

  /**
   * Parameter order is equityPic, closeButton, confirmButton, unlike the field order; the two
   * AppCompatImageView arguments share a type, so swapping them compiles but puts the picture in
   * closeButton.
   */
  public PopupJointMemberEquityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView equityPic, @NonNull AppCompatImageView closeButton,
      @NonNull AppCompatTextView confirmButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.equityPic = equityPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupJointMemberEquityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupJointMemberEquityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, which bind needs; attaching, if
    // requested, follows.
    View root = inflater.inflate(R.layout.popup_joint_member_equity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupJointMemberEquityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.equity_pic;
      AppCompatImageView equityPic = ViewBindings.findChildViewById(rootView, id);
      if (equityPic == null) {
        break missingId;
      }

      id = R.id.popup_close;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.popup_confirm;
      AppCompatTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the field order; a root other than
      // ConstraintLayout fails the cast.
      return new PopupJointMemberEquityBinding((ConstraintLayout) rootView, equityPic,
          closeButton, confirmButton);
    }
    // The break leaves id at the lookup that failed, for example popup_close when the picture was
    // found but the close view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
