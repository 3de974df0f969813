/*
 * Wraps the activity_video_list layout so callers reach its bottom navigation bar, list,
 * pull-to-refresh container and included toolbar through typed fields instead of repeated lookups.
 * Callers either inflate the layout, which passes the new view tree to bind, or hand an already
 * inflated tree straight to bind. bind looks up each required child in a fixed order, and the
 * first one absent ends the search with a NullPointerException naming its ID, so a returned
 * instance holds every view.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelnono.keepsales.mobile.app.R;

public final class ActivityVideoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView mBottomNavigation;

  /**
   * This is the root view itself rather than a child, so it and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout mParentLayout;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SwipeRefreshLayout mRefreshLayout;

  @NonNull
  public final DefaultCustomToolbarLayoutBinding mToolbarLayout;

  private ActivityVideoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView mBottomNavigation, @NonNull ConstraintLayout mParentLayout,
      @NonNull RecyclerView mRecyclerView, @NonNull SwipeRefreshLayout mRefreshLayout,
      @NonNull DefaultCustomToolbarLayoutBinding mToolbarLayout) {
    this.rootView = rootView;
    this.mBottomNavigation = mBottomNavigation;
    this.mParentLayout = mParentLayout;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
    this.mToolbarLayout = mToolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without attaching the
    // view. Attaching happens below only when asked, and a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so when a lookup returns null and breaks
    // out of this block, id still names the missing view.
    missingId: {
      id = R.id.mBottomNavigation;
      BottomNavigationView mBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (mBottomNavigation == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, but only after the
      // bottom navigation has been found.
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

      id = R.id.mToolbarLayout;
      View mToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mToolbarLayout == null) {
        break missingId;
      }
      // The included toolbar gets its own binding built from the view just found, and any
      // exception from that nested bind leaves this method at once.
      DefaultCustomToolbarLayoutBinding binding_mToolbarLayout = DefaultCustomToolbarLayoutBinding.bind(mToolbarLayout);

      return new ActivityVideoListBinding((ConstraintLayout) rootView, mBottomNavigation,
          mParentLayout, mRecyclerView, mRefreshLayout, binding_mToolbarLayout);
    }
    // Example: if mRecyclerView is absent, id still holds R.id.mRecyclerView, and getResourceName
    // gives a name of the form package:id/mRecyclerView. The message is the fixed prefix followed
    // by that name, and the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
