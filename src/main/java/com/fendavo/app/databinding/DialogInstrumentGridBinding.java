/*
 * Binds R.layout.dialog_instrument_grid, a FrameLayout root whose one required child is a
 * GridView, and keeps both as fields. inflate builds the tree and passes its root to bind, which
 * looks up instrument_grid and either returns a filled instance or throws naming the absent ID.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

public final class DialogInstrumentGridBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final GridView instrumentGrid;

  public DialogInstrumentGridBinding(@NonNull FrameLayout rootView,
      @NonNull GridView instrumentGrid) {
    this.rootView = rootView;
    this.instrumentGrid = instrumentGrid;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInstrumentGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInstrumentGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_instrument_grid, parent, false);
    // A true attachToParent with a null parent fails at addView, so pass true only together with a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInstrumentGridBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception naming its ID.
    int id;
    missingId: {
      id = R.id.instrument_grid;
      GridView instrumentGrid = ViewBindings.findChildViewById(rootView, id);
      if (instrumentGrid == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails here with ClassCastException
      // even though the grid was found.
      return new DialogInstrumentGridBinding((FrameLayout) rootView, instrumentGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
