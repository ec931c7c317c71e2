/*
 * Binds base_chord_name_item, a layout that is nothing but a single TextView, so the binding
 * exposes that view twice: as its root and as text.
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

public final class BaseChordNameItemBinding implements ViewBinding {

  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView text;

  public BaseChordNameItemBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseChordNameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseChordNameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_chord_name_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseChordNameItemBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts below and be stored, since bind does no
    // child lookup that would hit it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text view itself, so text and rootView are the same object and there is no
    // missing-id path. A root of any other type fails this cast.
    TextView text = (TextView) rootView;

    return new BaseChordNameItemBinding((TextView) rootView, text);
  }
}
