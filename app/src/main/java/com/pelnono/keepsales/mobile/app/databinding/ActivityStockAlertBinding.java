/*
 * Holds typed references to the stock-alert screen's views from the activity_stock_alert layout.
 * These include the list and its swipe-refresh container, the empty-state group, the floating
 * action button and the bottom navigation. inflate creates the layout and passes the root to bind,
 * which checks each required ID in turn. bind leaves a labelled block on the first null; otherwise
 * it builds the immutable binding through the private constructor. The parent-layout entry is the
 * root view itself, not a looked-up child.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelnono.keepsales.mobile.app.R;

public final class ActivityStockAlertBinding implements ViewBinding {
  /**
   * Root of the tree, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton mAllProductButton;

  @NonNull
  public final BottomNavigationView mBottomNavigation;

  @NonNull
  public final CollapsingToolbarLayout mCollapsingToolbar;

  @NonNull
  public final ImageView mEmptyImage;

  @NonNull
  public final LinearLayout mEmptyStateLayout;

  @NonNull
  public final FloatingActionButton mMainFAB;

  /**
   * Same object as rootView, since bind assigns the cast root instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout mParentLayout;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SwipeRefreshLayout mRefreshLayout;

  @NonNull
  public final AppCompatTextView mTVNoProducts;

  /**
   * Private: only bind creates instances, and only after every lookup has returned a non-null
   * view.
   */
  private ActivityStockAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton mAllProductButton,
      @NonNull BottomNavigationView mBottomNavigation,
      @NonNull CollapsingToolbarLayout mCollapsingToolbar, @NonNull ImageView mEmptyImage,
      @NonNull LinearLayout mEmptyStateLayout, @NonNull FloatingActionButton mMainFAB,
      @NonNull ConstraintLayout mParentLayout, @NonNull RecyclerView mRecyclerView,
      @NonNull SwipeRefreshLayout mRefreshLayout, @NonNull AppCompatTextView mTVNoProducts) {
    this.rootView = rootView;
    this.mAllProductButton = mAllProductButton;
    this.mBottomNavigation = mBottomNavigation;
    this.mCollapsingToolbar = mCollapsingToolbar;
    this.mEmptyImage = mEmptyImage;
    this.mEmptyStateLayout = mEmptyStateLayout;
    this.mMainFAB = mMainFAB;
    this.mParentLayout = mParentLayout;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
    this.mTVNoProducts = mTVNoProducts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the root has no layout params from
    // a container until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is this layout's root, not
    // parent. Attaching happens separately below, and parent must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_stock_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockAlertBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it identifies the view that was missing.
    int id;
    // The success path returns from inside this block, so the throw after it is reached only
    // through a break.
    missingId: {
      id = R.id.mAllProductButton;
      AppCompatButton mAllProductButton = ViewBindings.findChildViewById(rootView, id);
      if (mAllProductButton == null) {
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

      id = R.id.mEmptyImage;
      ImageView mEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (mEmptyImage == null) {
        break missingId;
      }

      id = R.id.mEmptyStateLayout;
      LinearLayout mEmptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (mEmptyStateLayout == null) {
        break missingId;
      }

      id = R.id.mMainFAB;
      FloatingActionButton mMainFAB = ViewBindings.findChildViewById(rootView, id);
      if (mMainFAB == null) {
        break missingId;
      }

      // No lookup and no change to id here. The root is cast directly, so a root of another class
      // throws ClassCastException.
      ConstraintLayout mParentLayout = (ConstraintLayout) rootView;

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      SwipeRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mTVNoProducts;
      AppCompatTextView mTVNoProducts = ViewBindings.findChildViewById(rootView, id);
      if (mTVNoProducts == null) {
        break missingId;
      }

      // All views passed here are known to be non-null at this point. They must appear in the
      // constructor's parameter order, with the root passed both as rootView and as mParentLayout.
      return new ActivityStockAlertBinding((ConstraintLayout) rootView, mAllProductButton,
          mBottomNavigation, mCollapsingToolbar, mEmptyImage, mEmptyStateLayout, mMainFAB,
          mParentLayout, mRecyclerView, mRefreshLayout, mTVNoProducts);
    }
    // getResourceName gives the package:type/entry form. For example, if mMainFAB is missing, it
    // is checked after the five earlier IDs succeed and the message ends in id/mMainFAB. Only the
    // first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
