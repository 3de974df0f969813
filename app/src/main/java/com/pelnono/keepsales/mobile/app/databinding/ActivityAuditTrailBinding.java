/*
 * Holds typed references to the views of the activity_audit_trail layout, so callers reach each
 * widget through a field instead of repeated lookups. An instance comes only from bind: either
 * called directly on an existing view tree, or through the inflate methods, which inflate the
 * layout and hand its root to bind. bind resolves every required child id once and throws if any
 * is absent, so a returned instance has every field set. All fields are final and no other state
 * is kept.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.pelnono.keepsales.mobile.app.R;

public final class ActivityAuditTrailBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot(); bind also stores this same object in
   * parentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final AppCompatButton mAllProductButton;

  @NonNull
  public final ImageView mEmptyImage;

  @NonNull
  public final LinearLayout mEmptyStateLayout;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final AppCompatTextView mTVNoProducts;

  @NonNull
  public final FloatingActionButton mainFAB;

  /**
   * Not looked up by id: bind casts the root itself, so this is always the same reference as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final MaterialSearchView searchView;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  private ActivityAuditTrailBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull AppCompatButton mAllProductButton, @NonNull ImageView mEmptyImage,
      @NonNull LinearLayout mEmptyStateLayout, @NonNull RecyclerView mRecyclerView,
      @NonNull AppCompatTextView mTVNoProducts, @NonNull FloatingActionButton mainFAB,
      @NonNull ConstraintLayout parentLayout, @NonNull MaterialSearchView searchView,
      @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.collapsingToolbar = collapsingToolbar;
    this.mAllProductButton = mAllProductButton;
    this.mEmptyImage = mEmptyImage;
    this.mEmptyStateLayout = mEmptyStateLayout;
    this.mRecyclerView = mRecyclerView;
    this.mTVNoProducts = mTVNoProducts;
    this.mainFAB = mainFAB;
    this.parentLayout = parentLayout;
    this.searchView = searchView;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuditTrailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so layout attributes on the layout's root element are not turned into
    // layout params until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuditTrailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here; the parent only lets the inflater build layout params for
    // the root. When attachToParent is true, the explicit addView below does the attaching and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_audit_trail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuditTrailBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it still names the view that was not
    // found, which the code after the labelled block uses for the message.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so when several views are absent
      // only the first one in this order is reported.
      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.mAllProductButton;
      AppCompatButton mAllProductButton = ViewBindings.findChildViewById(rootView, id);
      if (mAllProductButton == null) {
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

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mTVNoProducts;
      AppCompatTextView mTVNoProducts = ViewBindings.findChildViewById(rootView, id);
      if (mTVNoProducts == null) {
        break missingId;
      }

      id = R.id.mainFAB;
      FloatingActionButton mainFAB = ViewBindings.findChildViewById(rootView, id);
      if (mainFAB == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a ConstraintLayout; the same
      // cast is applied to rootView when the instance is built.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.searchView;
      MaterialSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.shimmerViewContainer;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      return new ActivityAuditTrailBinding((ConstraintLayout) rootView, bottomNavigation,
          collapsingToolbar, mAllProductButton, mEmptyImage, mEmptyStateLayout, mRecyclerView,
          mTVNoProducts, mainFAB, parentLayout, searchView, shimmerViewContainer);
    }
    // Reached only through a break. Example: if mEmptyImage is absent, id is R.id.mEmptyImage, and
    // getResourceName yields a name of the form package:id/mEmptyImage that ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
