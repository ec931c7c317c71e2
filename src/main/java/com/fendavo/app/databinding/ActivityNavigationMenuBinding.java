/*
 * Binds the activity_navigation_menu layout, which holds a drawer, an app bar with a toolbar, a
 * side list, an ad scroll wrapper, a gallery, a navigation view, a red dot and six tip images. The
 * inflate overloads create that tree and pass its root to bind. bind checks seventeen IDs in a
 * fixed order and builds the binding only when every one of them is found. If any is missing, it
 * throws instead of returning a partly filled object. Callers then reach every view through these
 * final fields without doing their own lookups.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.fendavo.app.GalleryFlow;
import com.fendavo.app.R;
import com.fendavo.app.ad.NativeAdScrollView;

public final class ActivityNavigationMenuBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout drawerContent;

  @NonNull
  public final ListView leftMenuList;

  @NonNull
  public final NativeAdScrollView navAdWrapper;

  @NonNull
  public final LinearLayout navTipsLayout;

  @NonNull
  public final GalleryFlow navigationGallery;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final ImageView redPoint;

  @NonNull
  public final ImageView tip1;

  @NonNull
  public final ImageView tip2;

  @NonNull
  public final ImageView tip3;

  @NonNull
  public final ImageView tip4;

  @NonNull
  public final ImageView tip5;

  @NonNull
  public final ImageView tip6;

  @NonNull
  public final androidx.appcompat.widget.Toolbar tlCustom;

  /**
   * The parameter order must match the argument order in bind. Several parameters share the
   * ImageView type, so swapping two of them, for example tip2 and tip3, would still compile but
   * would point each field at the wrong image.
   */
  public ActivityNavigationMenuBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout drawerContent, @NonNull ListView leftMenuList,
      @NonNull NativeAdScrollView navAdWrapper, @NonNull LinearLayout navTipsLayout,
      @NonNull GalleryFlow navigationGallery, @NonNull NavigationView navigationView,
      @NonNull ImageView redPoint, @NonNull ImageView tip1, @NonNull ImageView tip2,
      @NonNull ImageView tip3, @NonNull ImageView tip4, @NonNull ImageView tip5,
      @NonNull ImageView tip6, @NonNull androidx.appcompat.widget.Toolbar tlCustom) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.drawerLayout = drawerLayout;
    this.drawerContent = drawerContent;
    this.leftMenuList = leftMenuList;
    this.navAdWrapper = navAdWrapper;
    this.navTipsLayout = navTipsLayout;
    this.navigationGallery = navigationGallery;
    this.navigationView = navigationView;
    this.redPoint = redPoint;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tip3 = tip3;
    this.tip4 = tip4;
    this.tip5 = tip5;
    this.tip6 = tip6;
    this.tlCustom = tlCustom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavigationMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree: the root is not added to any container, and its layout_ attributes
    // are not applied for lack of a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own FrameLayout root, which bind
    // casts. Inflating with attach set to true would return the parent instead. The parent is
    // still passed so the root's layout params match it.
    View root = inflater.inflate(R.layout.activity_navigation_menu, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationMenuBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for every failed lookup. id is reassigned before
    // each search, so when a break jumps out, id names exactly the view that was missing.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The search covers the views below rootView, not rootView itself, so the FrameLayout root
      // cannot satisfy this or any other lookup.
      id = R.id.draw_layout;
      DrawerLayout drawLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawLayout == null) {
        break missingId;
      }

      id = R.id.drawer_content;
      FrameLayout drawerContent = ViewBindings.findChildViewById(rootView, id);
      if (drawerContent == null) {
        break missingId;
      }

      id = R.id.lv_left_menu;
      ListView lvLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (lvLeftMenu == null) {
        break missingId;
      }

      id = R.id.nav_ad_wrapper;
      NativeAdScrollView navAdWrapper = ViewBindings.findChildViewById(rootView, id);
      if (navAdWrapper == null) {
        break missingId;
      }

      id = R.id.nav_tips_layout;
      LinearLayout navTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (navTipsLayout == null) {
        break missingId;
      }

      id = R.id.navigation_gallery;
      GalleryFlow navigationGallery = ViewBindings.findChildViewById(rootView, id);
      if (navigationGallery == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.redPoint;
      ImageView redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      // The six tip images are checked one by one. If tip_1 is found but tip_4 is absent, the
      // error names tip_4, and tip_5 and tip_6 are never searched.
      id = R.id.tip_1;
      ImageView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tip_2;
      ImageView tip2 = ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.tip_3;
      ImageView tip3 = ViewBindings.findChildViewById(rootView, id);
      if (tip3 == null) {
        break missingId;
      }

      id = R.id.tip_4;
      ImageView tip4 = ViewBindings.findChildViewById(rootView, id);
      if (tip4 == null) {
        break missingId;
      }

      id = R.id.tip_5;
      ImageView tip5 = ViewBindings.findChildViewById(rootView, id);
      if (tip5 == null) {
        break missingId;
      }

      id = R.id.tip_6;
      ImageView tip6 = ViewBindings.findChildViewById(rootView, id);
      if (tip6 == null) {
        break missingId;
      }

      id = R.id.tl_custom;
      androidx.appcompat.widget.Toolbar tlCustom = ViewBindings.findChildViewById(rootView, id);
      if (tlCustom == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The root must be a FrameLayout or this
      // cast throws ClassCastException.
      return new ActivityNavigationMenuBinding((FrameLayout) rootView, appBarLayout, drawLayout,
          drawerContent, lvLeftMenu, navAdWrapper, navTipsLayout, navigationGallery, navigationView,
          redPoint, tip1, tip2, tip3, tip4, tip5, tip6, tlCustom);
    }
    // The numeric ID is resolved to its package:type/entry name so the exception tells which
    // layout element is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
