/*
 * Holds typed references to the views of the today-delivery layout: an app bar with a collapsing
 * toolbar, tabs, a view pager, a bottom navigation bar and a floating action button. inflate
 * builds the tree and hands its root to bind. bind looks up each required child in a fixed order
 * and either builds the binding or throws, naming the first id it could not find.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.pelnono.keepsales.mobile.app.R;

public final class ActivityTodayDeliveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout mAppBarLayout;

  @NonNull
  public final BottomNavigationView mBottomNavigation;

  @NonNull
  public final CollapsingToolbarLayout mCollapsingToolbar;

  @NonNull
  public final FloatingActionButton mDeliveryHistoryFAB;

  /**
   * Refers to the same object that getRoot returns, not to a child view.
   */
  @NonNull
  public final ConstraintLayout mParentLayout;

  @NonNull
  public final TabLayout mTabLayout;

  @NonNull
  public final ViewPager mViewPager;

  private ActivityTodayDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout mAppBarLayout, @NonNull BottomNavigationView mBottomNavigation,
      @NonNull CollapsingToolbarLayout mCollapsingToolbar,
      @NonNull FloatingActionButton mDeliveryHistoryFAB, @NonNull ConstraintLayout mParentLayout,
      @NonNull TabLayout mTabLayout, @NonNull ViewPager mViewPager) {
    this.rootView = rootView;
    this.mAppBarLayout = mAppBarLayout;
    this.mBottomNavigation = mBottomNavigation;
    this.mCollapsingToolbar = mCollapsingToolbar;
    this.mDeliveryHistoryFAB = mDeliveryHistoryFAB;
    this.mParentLayout = mParentLayout;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTodayDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTodayDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by the addView call below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_today_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTodayDeliveryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Any break skips the return, so the code after the block runs only after a failed lookup,
    // with id naming that lookup.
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

      id = R.id.mDeliveryHistoryFAB;
      FloatingActionButton mDeliveryHistoryFAB = ViewBindings.findChildViewById(rootView, id);
      if (mDeliveryHistoryFAB == null) {
        break missingId;
      }

      // Needs no lookup because this is the root itself. id is not updated, so this step can never
      // be reported as the missing view, and the cast throws ClassCastException if the root is not
      // a ConstraintLayout.
      ConstraintLayout mParentLayout = (ConstraintLayout) rootView;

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

      // Reached only when all six lookups succeeded, so every field of the new binding is
      // non-null.
      return new ActivityTodayDeliveryBinding((ConstraintLayout) rootView, mAppBarLayout,
          mBottomNavigation, mCollapsingToolbar, mDeliveryHistoryFAB, mParentLayout, mTabLayout,
          mViewPager);
    }
    // If the layout lacks mTabLayout but has the four looked-up views before it, id here is
    // R.id.mTabLayout and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
