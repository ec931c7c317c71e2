/*
 * Binds a chord-mode piano layout that is inflated directly into a parent the caller gives, and
 * that parent becomes the root. bind finds eleven children under it: three ListViews for base
 * chords, child chords and pitch degrees, a CanScrollView and a ScrollView, the chord-mode
 * keyboard, a content area, a selection panel, two image buttons, and an included piano wrapped
 * through PianoViewDoubleBinding.bind. The first child not found ends the lookups, and its
 * resource name goes into the thrown exception.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;
import com.fendavo.app.keyboard.CanScrollView;
import com.fendavo.app.keyboard.PianoChordMode;

public final class PianoChordModeLayoutBinding implements ViewBinding {
  /**
   * rootView is typed as a plain View because it is the parent passed to inflate, not a view
   * created by this layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ListView baseChordList;

  @NonNull
  public final CanScrollView canScrollView;

  @NonNull
  public final ListView childChordList;

  @NonNull
  public final RelativeLayout chordModeContent;

  @NonNull
  public final PianoChordMode chordModeKeyboard;

  @NonNull
  public final LinearLayout pianoChordSelectView;

  /**
   * Holds a nested binding rather than a view; the included piano and its children are reached
   * through that binding.
   */
  @NonNull
  public final PianoViewDoubleBinding pianoWithChord;

  @NonNull
  public final ListView pitchDegreeList;

  @NonNull
  public final ImageView scrollButton;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final ImageView varyComplexMode;

  public PianoChordModeLayoutBinding(@NonNull View rootView, @NonNull ListView baseChordList,
      @NonNull CanScrollView canScrollView, @NonNull ListView childChordList,
      @NonNull RelativeLayout chordModeContent, @NonNull PianoChordMode chordModeKeyboard,
      @NonNull LinearLayout pianoChordSelectView, @NonNull PianoViewDoubleBinding pianoWithChord,
      @NonNull ListView pitchDegreeList, @NonNull ImageView scrollButton,
      @NonNull ScrollView scrollview, @NonNull ImageView varyComplexMode) {
    this.rootView = rootView;
    this.baseChordList = baseChordList;
    this.canScrollView = canScrollView;
    this.childChordList = childChordList;
    this.chordModeContent = chordModeContent;
    this.chordModeKeyboard = chordModeKeyboard;
    this.pianoChordSelectView = pianoChordSelectView;
    this.pianoWithChord = pianoWithChord;
    this.pitchDegreeList = pitchDegreeList;
    this.scrollButton = scrollButton;
    this.scrollview = scrollview;
    this.varyComplexMode = varyComplexMode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PianoChordModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected at runtime, because the non-null annotation alone does not prevent
    // it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent here, and bind searches that same parent, so the lookups
    // depend on this call having run first.
    inflater.inflate(R.layout.piano_chord_mode_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static PianoChordModeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order shown, with id updated before each; if only scrollview is missing,
    // all earlier lookups succeed, including the nested piano binding, and the message names
    // scrollview.
    missingId: {
      id = R.id.base_chord_list;
      ListView baseChordList = ViewBindings.findChildViewById(rootView, id);
      if (baseChordList == null) {
        break missingId;
      }

      id = R.id.can_scroll_view;
      CanScrollView canScrollView = ViewBindings.findChildViewById(rootView, id);
      if (canScrollView == null) {
        break missingId;
      }

      id = R.id.child_chord_list;
      ListView childChordList = ViewBindings.findChildViewById(rootView, id);
      if (childChordList == null) {
        break missingId;
      }

      id = R.id.chord_mode_content;
      RelativeLayout chordModeContent = ViewBindings.findChildViewById(rootView, id);
      if (chordModeContent == null) {
        break missingId;
      }

      id = R.id.chord_mode_keyboard;
      PianoChordMode chordModeKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (chordModeKeyboard == null) {
        break missingId;
      }

      id = R.id.piano_chord_select_view;
      LinearLayout pianoChordSelectView = ViewBindings.findChildViewById(rootView, id);
      if (pianoChordSelectView == null) {
        break missingId;
      }

      id = R.id.piano_with_chord;
      // The included piano is found as a plain View and wrapped before the remaining lookups run,
      // so its binding is already built when a later lookup fails and the exception is thrown.
      View pianoWithChord = ViewBindings.findChildViewById(rootView, id);
      if (pianoWithChord == null) {
        break missingId;
      }
      PianoViewDoubleBinding binding_pianoWithChord = PianoViewDoubleBinding.bind(pianoWithChord);

      id = R.id.pitch_degree_list;
      ListView pitchDegreeList = ViewBindings.findChildViewById(rootView, id);
      if (pitchDegreeList == null) {
        break missingId;
      }

      id = R.id.scroll_button;
      ImageView scrollButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollButton == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.vary_complex_mode;
      ImageView varyComplexMode = ViewBindings.findChildViewById(rootView, id);
      if (varyComplexMode == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View passes as the root once all eleven children
      // are found.
      return new PianoChordModeLayoutBinding(rootView, baseChordList, canScrollView, childChordList,
          chordModeContent, chordModeKeyboard, pianoChordSelectView, binding_pianoWithChord, pitchDegreeList, scrollButton, scrollview, varyComplexMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
