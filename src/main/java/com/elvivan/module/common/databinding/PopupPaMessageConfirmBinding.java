/*
 * Wraps the message-confirm popup layout: a root ConstraintLayout, a nested content container,
 * title, message, cancel and confirm text views, and a background image. Both inflate overloads
 * inflate the layout detached, add it to the parent only when attachToParent is true, and pass the
 * root to bind. bind resolves all six children by id in a fixed order and builds the binding only
 * if every one is found, otherwise it throws naming the first absent id.
 */
package com.elvivan.module.common.databinding;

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

import com.elvivan.module.common.R;

public final class PopupPaMessageConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is a child found by id, separate from rootView, which is the layout's own root.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final AppCompatTextView messageContent;

  @NonNull
  public final AppCompatTextView popupCancel;

  @NonNull
  public final AppCompatTextView popupConfirm;

  @NonNull
  public final AppCompatTextView popupTitle;

  @NonNull
  public final AppCompatImageView protocolPopupBg;

  public PopupPaMessageConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull AppCompatTextView messageContent,
      @NonNull AppCompatTextView popupCancel, @NonNull AppCompatTextView popupConfirm,
      @NonNull AppCompatTextView popupTitle, @NonNull AppCompatImageView protocolPopupBg) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.messageContent = messageContent;
    this.popupCancel = popupCancel;
    this.popupConfirm = popupConfirm;
    this.popupTitle = popupTitle;
    this.protocolPopupBg = protocolPopupBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPaMessageConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are derived, so the root's layout attributes stay
    // unapplied until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPaMessageConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached by addView instead. A true attachToParent with a
    // null parent fails at that call.
    View root = inflater.inflate(R.layout.popup_pa_message_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPaMessageConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // The order runs from content_container to protocol_popup_bg. For example, if popup_cancel and
    // popup_title are both absent, the block is left at popup_cancel, and that is the id reported.
    missingId: {
      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.message_content;
      AppCompatTextView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.popup_cancel;
      AppCompatTextView popupCancel = ViewBindings.findChildViewById(rootView, id);
      if (popupCancel == null) {
        break missingId;
      }

      id = R.id.popup_confirm;
      AppCompatTextView popupConfirm = ViewBindings.findChildViewById(rootView, id);
      if (popupConfirm == null) {
        break missingId;
      }

      id = R.id.popup_title;
      AppCompatTextView popupTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      id = R.id.protocol_popup_bg;
      AppCompatImageView protocolPopupBg = ViewBindings.findChildViewById(rootView, id);
      if (protocolPopupBg == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException before
      // any binding is returned.
      return new PopupPaMessageConfirmBinding((ConstraintLayout) rootView, contentContainer,
          messageContent, popupCancel, popupConfirm, popupTitle, protocolPopupBg);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
