/*
 * Binds a screen layout with a FrameLayout root holding an app bar and toolbar, a drawer with a
 * navigation view and a left menu list, an ad scroll wrapper, a red point image and a vertical
 * grid view. inflate produces the root and passes it to bind, which looks up all eight children in
 * a fixed order and stops at the first missing one, naming it in the exception. Callers reach
 * every child through final fields that are set once in the constructor.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.fendavo.app.NavigationVerticalGridView;
import com.fendavo.app.R;
import com.fendavo.app.ad.NativeAdScrollView;

public final class NavigationVerticalLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ListView leftMenu;

  /**
   * This field is typed as the app's NativeAdScrollView, so the view carrying nav_ad_wrapper must
   * be that class or a subclass.
   */
  @NonNull
  public final NativeAdScrollView navAdWrapper;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final ImageView redPoint;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This field is typed as the app's NavigationVerticalGridView, so the view with ID
   * vertical_gridview must have that type for bind to succeed.
   */
  @NonNull
  public final NavigationVerticalGridView verticalGridView;

  public NavigationVerticalLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull ListView leftMenu, @NonNull NativeAdScrollView navAdWrapper,
      @NonNull NavigationView navigationView, @NonNull ImageView redPoint,
      @NonNull Toolbar toolbar, @NonNull NavigationVerticalGridView verticalGridView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.drawerLayout = drawerLayout;
    this.leftMenu = leftMenu;
    this.navAdWrapper = navAdWrapper;
    this.navigationView = navigationView;
    this.redPoint = redPoint;
    this.toolbar = toolbar;
    this.verticalGridView = verticalGridView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while forcing attach to
    // false leaves the addView below to do the attaching; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.navigation_vertical_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationVerticalLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run from app_bar_layout down to vertical_gridview; if the drawer is
    // present but lv_left_menu is missing, the break leaves id equal to lv_left_menu, and the
    // exception names that ID.
    missingId: {
      id = R.id.app_bar_layout;
      // The lookup's return type is inferred from the variable, so if the view with this ID is not
      // an AppBarLayout, the assignment throws ClassCastException instead of breaking out.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The drawer is found under draw_layout and the toolbar later under tl_custom, so these IDs
      // differ from the field names and must be kept in the layout as they are.
      id = R.id.draw_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.lv_left_menu;
      ListView leftMenu = ViewBindings.findChildViewById(rootView, id);
      if (leftMenu == null) {
        break missingId;
      }

      id = R.id.nav_ad_wrapper;
      NativeAdScrollView navAdWrapper = ViewBindings.findChildViewById(rootView, id);
      if (navAdWrapper == null) {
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

      id = R.id.tl_custom;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vertical_gridview;
      NavigationVerticalGridView verticalGridView = ViewBindings.findChildViewById(rootView, id);
      if (verticalGridView == null) {
        break missingId;
      }

      // All eight children are non-null at this point, and only then is the root cast to
      // FrameLayout.
      return new NavigationVerticalLayoutBinding((FrameLayout) rootView, appBarLayout, drawerLayout,
          leftMenu, navAdWrapper, navigationView, redPoint, toolbar, verticalGridView);
    }
    // getResourceName turns the int ID left in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
