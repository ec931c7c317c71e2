/*
 * Binds the csvip_xpopup_item_integeral_pay layout: a ConstraintLayout root, a nested
 * ConstraintLayout itemLayout and four text views. inflate builds the tree and bind looks up all
 * five children, throwing on the first one that is absent.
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

public final class CsvipXpopupItemIntegeralPayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Found by id below the root, so it is a different view from root even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final AppCompatTextView productDesc;

  @NonNull
  public final AppCompatTextView productLabel;

  @NonNull
  public final AppCompatTextView productPrice;

  @NonNull
  public final AppCompatTextView productionTimes;

  public CsvipXpopupItemIntegeralPayBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout itemLayout, @NonNull AppCompatTextView productDesc,
      @NonNull AppCompatTextView productLabel, @NonNull AppCompatTextView productPrice,
      @NonNull AppCompatTextView productionTimes) {
    this.root = root;
    this.itemLayout = itemLayout;
    this.productDesc = productDesc;
    this.productLabel = productLabel;
    this.productPrice = productPrice;
    this.productionTimes = productionTimes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CsvipXpopupItemIntegeralPayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, which
    // matters if the root is later added to a container that relies on them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsvipXpopupItemIntegeralPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; with attachToParent false the caller attaches the root
    // later, and true requires a non-null parent.
    View root = inflater.inflate(R.layout.csvip_xpopup_item_integeral_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsvipXpopupItemIntegeralPayBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so it always holds the id that broke out.
    int id;
    missingId: {
      id = R.id.item_layout;
      // findChildViewById searches only the children of rootView, so a root carrying the
      // item_layout id would not satisfy this lookup.
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.product_desc;
      AppCompatTextView productDesc = ViewBindings.findChildViewById(rootView, id);
      if (productDesc == null) {
        break missingId;
      }

      id = R.id.product_label;
      AppCompatTextView productLabel = ViewBindings.findChildViewById(rootView, id);
      if (productLabel == null) {
        break missingId;
      }

      id = R.id.product_price;
      AppCompatTextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.production_times;
      AppCompatTextView productionTimes = ViewBindings.findChildViewById(rootView, id);
      if (productionTimes == null) {
        break missingId;
      }

      // Reached only when all five children are found; the root cast requires a ConstraintLayout.
      return new CsvipXpopupItemIntegeralPayBinding((ConstraintLayout) rootView, itemLayout,
          productDesc, productLabel, productPrice, productionTimes);
    }
    // With product_price absent, itemLayout, productDesc and productLabel are found and dropped,
    // and the message ends with id/product_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
