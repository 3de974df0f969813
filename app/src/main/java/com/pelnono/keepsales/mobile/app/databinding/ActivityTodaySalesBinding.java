/*
 * Holds typed references to the views of the today-sales layout: an app bar with a collapsing
 * toolbar, tabs, a view pager, a bottom navigation bar and a MaterialSearchView. Callers use
 * inflate to build the tree, or call bind on an existing one. bind finds each required child in a
 * fixed order and throws, naming the first absent id, before any instance is created.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.pelnono.keepsales.mobile.app.R;

public final class ActivityTodaySalesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout mAppBarLayout;

  @NonNull
  public final BottomNavigationView mBottomNavigation;

  @NonNull
  public final CollapsingToolbarLayout mCollapsingToolbar;

  /**
   * Holds the root ConstraintLayout itself, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mCoordinatorLayout;

  /**
   * Located here like the other views; this binding only finds the search view and configures
   * nothing on it.
   */
  @NonNull
  public final MaterialSearchView mSearchView;

  @NonNull
  public final TabLayout mTabLayout;

  @NonNull
  public final ViewPager mViewPager;

  private ActivityTodaySalesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout mAppBarLayout, @NonNull BottomNavigationView mBottomNavigation,
      @NonNull CollapsingToolbarLayout mCollapsingToolbar,
      @NonNull ConstraintLayout mCoordinatorLayout, @NonNull MaterialSearchView mSearchView,
      @NonNull TabLayout mTabLayout, @NonNull ViewPager mViewPager) {
    this.rootView = rootView;
    this.mAppBarLayout = mAppBarLayout;
    this.mBottomNavigation = mBottomNavigation;
    this.mCollapsingToolbar = mCollapsingToolbar;
    this.mCoordinatorLayout = mCoordinatorLayout;
    this.mSearchView = mSearchView;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTodaySalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTodaySalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned View as the layout root; the optional
    // addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_today_sales, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTodaySalesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A lookup that finds nothing breaks out of this block, skipping the return, so control
    // reaches the throw with id left at the failed lookup.
    missingId: {
      id = R.id.mAppBarLayout;
      AppBarLayout mAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mAppBarLayout == null) {
        break missingId;
      }

      id = R.id.mBottomNavigation;
      BottomNavigationView mBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (mBottomNavigation == null) {
        break missingId;
      }

      id = R.id.mCollapsingToolbar;
      CollapsingToolbarLayout mCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mCollapsingToolbar == null) {
        break missingId;
      }

      // Taken from the root, not searched for, so it can never be the reported missing view; a
      // root that is not a ConstraintLayout fails this cast with ClassCastException.
      ConstraintLayout mCoordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.mSearchView;
      MaterialSearchView mSearchView = ViewBindings.findChildViewById(rootView, id);
      if (mSearchView == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      TabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      // Only reached after all six searched views were found, so no field of the binding is null.
      return new ActivityTodaySalesBinding((ConstraintLayout) rootView, mAppBarLayout,
          mBottomNavigation, mCollapsingToolbar, mCoordinatorLayout, mSearchView, mTabLayout,
          mViewPager);
    }
    // If mSearchView is missing but the views before it are present, id holds R.id.mSearchView
    // here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
