/*
 * Binds the activity_keyboard_record layout: a ConstraintLayout root holding the pageFinish image,
 * the tabAudio and tabMidi text views inside tabContainer, a title container with its title text,
 * and a ViewPager. inflate builds the views and bind finds each of the seven children by id in a
 * fixed order before building the binding. A missing child ends the lookups with a
 * NullPointerException naming that id, and no partial binding is ever returned.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.fendavo.app.R;

public final class ActivityKeyboardRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView pageFinish;

  @NonNull
  public final AppCompatTextView tabAudio;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final AppCompatTextView tabMidi;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final AppCompatTextView tvPageTitle;

  /**
   * Bound from the id viewpager, named viewPager here.
   */
  @NonNull
  public final ViewPager viewPager;

  public ActivityKeyboardRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView pageFinish, @NonNull AppCompatTextView tabAudio,
      @NonNull LinearLayout tabContainer, @NonNull AppCompatTextView tabMidi,
      @NonNull ConstraintLayout titleContainer, @NonNull AppCompatTextView tvPageTitle,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.pageFinish = pageFinish;
    this.tabAudio = tabAudio;
    this.tabContainer = tabContainer;
    this.tabMidi = tabMidi;
    this.titleContainer = titleContainer;
    this.tvPageTitle = tvPageTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeyboardRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets default layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeyboardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only as a source of layout params here; the view is added below, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_keyboard_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeyboardRecordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure names the missing view.
    int id;
    missingId: {
      // The order of these checks decides which id is named when several are missing; page_finish
      // is tested first.
      id = R.id.page_finish;
      AppCompatImageView pageFinish = ViewBindings.findChildViewById(rootView, id);
      if (pageFinish == null) {
        break missingId;
      }

      id = R.id.tab_audio;
      AppCompatTextView tabAudio = ViewBindings.findChildViewById(rootView, id);
      if (tabAudio == null) {
        break missingId;
      }

      id = R.id.tab_container;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tab_midi;
      AppCompatTextView tabMidi = ViewBindings.findChildViewById(rootView, id);
      if (tabMidi == null) {
        break missingId;
      }

      id = R.id.title_container;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      AppCompatTextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException.
      return new ActivityKeyboardRecordBinding((ConstraintLayout) rootView, pageFinish, tabAudio,
          tabContainer, tabMidi, titleContainer, tvPageTitle, viewpager);
    }
    // getResourceName gives the full package:type/name form, e.g.
    // com.fendavo.app:id/tab_midi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
