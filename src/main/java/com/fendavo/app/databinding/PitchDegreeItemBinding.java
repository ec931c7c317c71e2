/*
 * Binds the pitch_degree_item layout, whose root is itself the one bound view: bind casts the root
 * to TextView and passes it twice, so rootView and degreeView always point to the same object.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fendavo.app.R;

public final class PitchDegreeItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView degreeView;

  public PitchDegreeItemBinding(@NonNull TextView rootView, @NonNull TextView degreeView) {
    this.rootView = rootView;
    this.degreeView = degreeView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PitchDegreeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PitchDegreeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pitch_degree_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PitchDegreeItemBinding bind(@NonNull View rootView) {
    // Checked explicitly because @NonNull is not enforced at runtime; a null root fails here,
    // naming the parameter, rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any root other than a TextView fails here with ClassCastException.
    TextView degreeView = (TextView) rootView;
    return new PitchDegreeItemBinding(degreeView, degreeView);
  }
}
