/*
 * Binds the views of the files_learn_list_item layout. It inflates or receives a RelativeLayout
 * root, finds ten child views by id, and keeps them in final fields so callers reach them without
 * repeated lookups. Both inflate overloads lead into bind, the only path here that builds an
 * instance. bind throws a NullPointerException naming the first id it cannot find.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

public final class FilesLearnListItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkboxCollect;

  @NonNull
  public final ImageView deleteFile;

  @NonNull
  public final ImageView hardDegree;

  @NonNull
  public final LinearLayout llActionCollectAndCompleteness;

  @NonNull
  public final ProgressBar progressCompleteness;

  /**
   * Same object as rootView. bind casts the root rather than searching for it, so both fields
   * refer to one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCompleteness;

  @NonNull
  public final TextView tvCompletenessNum;

  @NonNull
  public final View view;

  public FilesLearnListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkboxCollect, @NonNull ImageView deleteFile,
      @NonNull ImageView hardDegree, @NonNull LinearLayout llActionCollectAndCompleteness,
      @NonNull ProgressBar progressCompleteness, @NonNull RelativeLayout root,
      @NonNull TextView title, @NonNull TextView tvCompleteness, @NonNull TextView tvCompletenessNum,
      @NonNull View view) {
    this.rootView = rootView;
    this.checkboxCollect = checkboxCollect;
    this.deleteFile = deleteFile;
    this.hardDegree = hardDegree;
    this.llActionCollectAndCompleteness = llActionCollectAndCompleteness;
    this.progressCompleteness = progressCompleteness;
    this.root = root;
    this.title = title;
    this.tvCompleteness = tvCompleteness;
    this.tvCompletenessNum = tvCompletenessNum;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilesLearnListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilesLearnListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Passing
    // false keeps the returned view the inflated root rather than the parent, and attachment is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.files_learn_list_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException, so callers
      // that attach must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilesLearnListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.checkbox_collect;
      // Lookups run in a fixed order and stop at the first null. For example, if checkbox_collect
      // exists but delete_file does not, id still holds R.id.delete_file when the block is left.
      CheckBox checkboxCollect = ViewBindings.findChildViewById(rootView, id);
      if (checkboxCollect == null) {
        break missingId;
      }

      id = R.id.delete_file;
      ImageView deleteFile = ViewBindings.findChildViewById(rootView, id);
      if (deleteFile == null) {
        break missingId;
      }

      id = R.id.hard_degree;
      ImageView hardDegree = ViewBindings.findChildViewById(rootView, id);
      if (hardDegree == null) {
        break missingId;
      }

      id = R.id.ll_action_collect_and_completeness;
      LinearLayout llActionCollectAndCompleteness = ViewBindings.findChildViewById(rootView, id);
      if (llActionCollectAndCompleteness == null) {
        break missingId;
      }

      id = R.id.progress_completeness;
      ProgressBar progressCompleteness = ViewBindings.findChildViewById(rootView, id);
      if (progressCompleteness == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout. It sits
      // between two lookups but does not change id.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_completeness;
      TextView tvCompleteness = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteness == null) {
        break missingId;
      }

      id = R.id.tv_completeness_num;
      TextView tvCompletenessNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletenessNum == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new FilesLearnListItemBinding((RelativeLayout) rootView, checkboxCollect, deleteFile,
          hardDegree, llActionCollectAndCompleteness, progressCompleteness, root, title,
          tvCompleteness, tvCompletenessNum, view);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
