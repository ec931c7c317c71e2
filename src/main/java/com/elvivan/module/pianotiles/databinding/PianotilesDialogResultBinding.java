/*
 * Binds the six views of the pianotiles_dialog_result layout (again and home buttons, header,
 * level image, score and high-score text) to final fields. Both inflate methods end in bind. bind
 * looks up each ID in a fixed order and either constructs the binding or throws a
 * NullPointerException naming the first missing view.
 */
package com.elvivan.module.pianotiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.module.pianotiles.R;
import com.noober.background.view.BLTextView;

public final class PianotilesDialogResultBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BLTextView resultAgain;

  @NonNull
  public final FrameLayout resultHeader;

  @NonNull
  public final AppCompatTextView resultHighScore;

  @NonNull
  public final BLTextView resultHome;

  @NonNull
  public final ImageView resultLevel;

  @NonNull
  public final AppCompatTextView resultScore;

  /**
   * Assigns references without checks. bind is the path that guarantees each one is non-null.
   */
  public PianotilesDialogResultBinding(@NonNull FrameLayout rootView,
      @NonNull BLTextView resultAgain, @NonNull FrameLayout resultHeader,
      @NonNull AppCompatTextView resultHighScore, @NonNull BLTextView resultHome,
      @NonNull ImageView resultLevel, @NonNull AppCompatTextView resultScore) {
    this.rootView = rootView;
    this.resultAgain = resultAgain;
    this.resultHeader = resultHeader;
    this.resultHighScore = resultHighScore;
    this.resultHome = resultHome;
    this.resultLevel = resultLevel;
    this.resultScore = resultScore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PianotilesDialogResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach set to false, so the root gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PianotilesDialogResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching. A true attachToParent with a null
    // parent then throws at addView.
    View root = inflater.inflate(R.layout.pianotiles_dialog_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PianotilesDialogResultBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set.
    // If result_again, result_header and result_high_score resolve but result_home does not, id is
    // R.id.result_home, and result_level and result_score are never looked up.
    missingId: {
      id = R.id.result_again;
      BLTextView resultAgain = ViewBindings.findChildViewById(rootView, id);
      if (resultAgain == null) {
        break missingId;
      }

      id = R.id.result_header;
      FrameLayout resultHeader = ViewBindings.findChildViewById(rootView, id);
      if (resultHeader == null) {
        break missingId;
      }

      id = R.id.result_high_score;
      AppCompatTextView resultHighScore = ViewBindings.findChildViewById(rootView, id);
      if (resultHighScore == null) {
        break missingId;
      }

      id = R.id.result_home;
      BLTextView resultHome = ViewBindings.findChildViewById(rootView, id);
      if (resultHome == null) {
        break missingId;
      }

      id = R.id.result_level;
      ImageView resultLevel = ViewBindings.findChildViewById(rootView, id);
      if (resultLevel == null) {
        break missingId;
      }

      id = R.id.result_score;
      AppCompatTextView resultScore = ViewBindings.findChildViewById(rootView, id);
      if (resultScore == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException for any other root type, after all six
      // lookups have passed.
      return new PianotilesDialogResultBinding((FrameLayout) rootView, resultAgain, resultHeader,
          resultHighScore, resultHome, resultLevel, resultScore);
    }
    // Resolves the failing ID to its package:type/name string, so the exception text names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
