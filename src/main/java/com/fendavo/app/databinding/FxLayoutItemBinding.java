/*
 * Binds the fx_layout_item layout: a LinearLayoutCompat root holding two CircularSeekBars with
 * name and value labels, a platform SeekBar with a name label, a reset text, an image view with id
 * switch1, and its label. Both inflate overloads end in bind. bind checks the eleven children one
 * after another and throws NullPointerException naming the first missing id, so a binding returned
 * by bind has every field set.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

import me.tankery.lib.circularseekbar.CircularSeekBar;

public final class FxLayoutItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * CircularSeekBar comes from the me.tankery circular seek bar library, not the platform SeekBar
   * used by seekBar1.
   */
  @NonNull
  public final CircularSeekBar circularBar1;

  @NonNull
  public final CircularSeekBar circularBar2;

  @NonNull
  public final TextView circularBarName1;

  @NonNull
  public final TextView circularBarName2;

  @NonNull
  public final TextView circularValue1;

  @NonNull
  public final TextView circularValue2;

  @NonNull
  public final AppCompatTextView reset;

  @NonNull
  public final SeekBar seekBar1;

  @NonNull
  public final TextView seekBarName;

  /**
   * Typed as an AppCompatImageView. The view with id switch1 must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView switch1;

  @NonNull
  public final AppCompatTextView switchLabel;

  /**
   * The public constructor performs no null checks, so direct callers must pass real views for
   * every argument.
   */
  public FxLayoutItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CircularSeekBar circularBar1, @NonNull CircularSeekBar circularBar2,
      @NonNull TextView circularBarName1, @NonNull TextView circularBarName2,
      @NonNull TextView circularValue1, @NonNull TextView circularValue2,
      @NonNull AppCompatTextView reset, @NonNull SeekBar seekBar1, @NonNull TextView seekBarName,
      @NonNull AppCompatImageView switch1, @NonNull AppCompatTextView switchLabel) {
    this.rootView = rootView;
    this.circularBar1 = circularBar1;
    this.circularBar2 = circularBar2;
    this.circularBarName1 = circularBarName1;
    this.circularBarName2 = circularBarName2;
    this.circularValue1 = circularValue1;
    this.circularValue2 = circularValue2;
    this.reset = reset;
    this.seekBar1 = seekBar1;
    this.seekBarName = seekBarName;
    this.switch1 = switch1;
    this.switchLabel = switchLabel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FxLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FxLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that bind receives the inflated LinearLayoutCompat rather than
    // the parent. Attachment then happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fx_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FxLayoutItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.circular_bar_1;
      CircularSeekBar circularBar1 = ViewBindings.findChildViewById(rootView, id);
      if (circularBar1 == null) {
        break missingId;
      }

      id = R.id.circular_bar_2;
      CircularSeekBar circularBar2 = ViewBindings.findChildViewById(rootView, id);
      if (circularBar2 == null) {
        break missingId;
      }

      id = R.id.circular_bar_name_1;
      TextView circularBarName1 = ViewBindings.findChildViewById(rootView, id);
      if (circularBarName1 == null) {
        break missingId;
      }

      id = R.id.circular_bar_name_2;
      TextView circularBarName2 = ViewBindings.findChildViewById(rootView, id);
      if (circularBarName2 == null) {
        break missingId;
      }

      id = R.id.circular_value1;
      TextView circularValue1 = ViewBindings.findChildViewById(rootView, id);
      if (circularValue1 == null) {
        break missingId;
      }

      id = R.id.circular_value2;
      TextView circularValue2 = ViewBindings.findChildViewById(rootView, id);
      if (circularValue2 == null) {
        break missingId;
      }

      id = R.id.reset;
      AppCompatTextView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      // Example of the ordering: if the circular bars, names, values and reset are all present but
      // seek_bar_1 is absent, the block exits holding R.id.seek_bar_1. seek_bar_name, switch1 and
      // switch_label are then never looked up.
      id = R.id.seek_bar_1;
      SeekBar seekBar1 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar1 == null) {
        break missingId;
      }

      id = R.id.seek_bar_name;
      TextView seekBarName = ViewBindings.findChildViewById(rootView, id);
      if (seekBarName == null) {
        break missingId;
      }

      id = R.id.switch1;
      AppCompatImageView switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.switch_label;
      AppCompatTextView switchLabel = ViewBindings.findChildViewById(rootView, id);
      if (switchLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayoutCompat. All
      // eleven children have already been found by this point.
      return new FxLayoutItemBinding((LinearLayoutCompat) rootView, circularBar1, circularBar2,
          circularBarName1, circularBarName2, circularValue1, circularValue2, reset, seekBar1,
          seekBarName, switch1, switchLabel);
    }
    // getResourceName yields a package:type/entry string, so the message identifies the missing
    // view by its resource name, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
