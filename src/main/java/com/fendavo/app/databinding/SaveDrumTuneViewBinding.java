/*
 * Binds an inflated save_drum_tune_view layout: a LinearLayout root with one EditText,
 * tuneNameEdit. inflate inflates the tree and passes it to bind. bind finds the single child by ID
 * and either constructs the binding or throws NullPointerException naming tune_name_edit.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

public final class SaveDrumTuneViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final EditText tuneNameEdit;

  public SaveDrumTuneViewBinding(@NonNull LinearLayout rootLayout,
      @NonNull EditText tuneNameEdit) {
    this.rootLayout = rootLayout;
    this.tuneNameEdit = tuneNameEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SaveDrumTuneViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveDrumTuneViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment happens below, and only if requested
    // with a non-null parent.
    View root = inflater.inflate(R.layout.save_drum_tune_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveDrumTuneViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so the error can name the missing view.
    int id;
    missingId: {
      // This is the only lookup, so a failure here is the only way to reach the error code, and
      // its message always names tune_name_edit.
      id = R.id.tune_name_edit;
      EditText tuneNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (tuneNameEdit == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new SaveDrumTuneViewBinding((LinearLayout) rootView, tuneNameEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
