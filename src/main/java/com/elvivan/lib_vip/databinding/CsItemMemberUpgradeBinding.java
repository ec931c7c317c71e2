/*
 * Binds layout cs_item_member_upgrade, exposing its ConstraintLayout root plus the price and title
 * text views and selectView as final fields. inflate creates the tree and passes it to bind, which
 * checks the three children in order and either returns the binding or throws naming the first
 * absent one.
 */
package com.elvivan.lib_vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.lib_vip.R;

public final class CsItemMemberUpgradeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView price;

  /**
   * Typed as plain View, so any view class declared with this ID in the layout satisfies bind.
   */
  @NonNull
  public final View selectView;

  @NonNull
  public final AppCompatTextView title;

  public CsItemMemberUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView price, @NonNull View selectView,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.price = price;
    this.selectView = selectView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsItemMemberUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsItemMemberUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; any attaching to the parent is done only by the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cs_item_member_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsItemMemberUpgradeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A null result breaks here to the error code after the block, with id holding the ID of the
    // view just sought.
    missingId: {
      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.selectView;
      View selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown after all three children were found.
      return new CsItemMemberUpgradeBinding((ConstraintLayout) rootView, price, selectView, title);
    }
    // Resolves the failing ID, for example title, to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
