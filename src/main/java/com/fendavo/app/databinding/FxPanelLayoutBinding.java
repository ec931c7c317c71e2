/*
 * Wraps the panel's inflated view tree so callers reach its distortion, echo and reverb sections
 * as typed fields instead of searching by ID each time. Both inflate overloads build the tree and
 * pass its root to bind. bind locates each section, wraps it in its own FxLayoutItemBinding and
 * throws if one is absent; the finished object only holds these fixed references.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

public final class FxPanelLayoutBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * Each section field is a nested binding built over the child view found under its ID, not the
   * raw view itself.
   */
  @NonNull
  public final FxLayoutItemBinding distortionSettings;

  @NonNull
  public final FxLayoutItemBinding echoSettings;

  @NonNull
  public final FxLayoutItemBinding reverbSettings;

  public FxPanelLayoutBinding(@NonNull ScrollView rootView,
      @NonNull FxLayoutItemBinding distortionSettings, @NonNull FxLayoutItemBinding echoSettings,
      @NonNull FxLayoutItemBinding reverbSettings) {
    this.rootView = rootView;
    this.distortionSettings = distortionSettings;
    this.echoSettings = echoSettings;
    this.reverbSettings = reverbSettings;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FxPanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FxPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params for the root, and attaching happens separately
    // below, so a true attachToParent with a null parent fails inside addView.
    View root = inflater.inflate(R.layout.fx_panel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FxPanelLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every step stores its ID in id before searching, so a break leaves id naming the first
    // absent view; if echo_settings is missing, reverb_settings is never searched and the message
    // names echo_settings.
    missingId: {
      id = R.id.distortion_settings;
      View distortionSettings = ViewBindings.findChildViewById(rootView, id);
      if (distortionSettings == null) {
        break missingId;
      }
      FxLayoutItemBinding binding_distortionSettings = FxLayoutItemBinding.bind(distortionSettings);

      id = R.id.echo_settings;
      View echoSettings = ViewBindings.findChildViewById(rootView, id);
      if (echoSettings == null) {
        break missingId;
      }
      FxLayoutItemBinding binding_echoSettings = FxLayoutItemBinding.bind(echoSettings);

      id = R.id.reverb_settings;
      View reverbSettings = ViewBindings.findChildViewById(rootView, id);
      if (reverbSettings == null) {
        break missingId;
      }
      FxLayoutItemBinding binding_reverbSettings = FxLayoutItemBinding.bind(reverbSettings);

      // The cast requires the layout's root to be a ScrollView.
      return new FxPanelLayoutBinding((ScrollView) rootView, binding_distortionSettings,
          binding_echoSettings, binding_reverbSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
