/*
 * Inflates or wraps the printers screen layout and exposes its views as typed final fields.
 * inflate always inflates the view detached, optionally adds it to the parent, then hands it to
 * bind, which can also be called directly on an existing root. bind resolves every child by ID
 * before the private constructor runs, so a built instance holds no null view and any absent ID
 * ends in an exception instead.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelnono.keepsales.mobile.app.R;

/**
 * Every field is set once in the private constructor, and rootView and mParentLayout are the same
 * ConstraintLayout object.
 */
public final class ActivityPrintersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton mAddPrinterFAB;

  @NonNull
  public final BottomNavigationView mBottomNavigation;

  @NonNull
  public final LinearLayout mEmptyStateLayout;

  @NonNull
  public final ConstraintLayout mParentLayout;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView mSubTitle;

  @NonNull
  public final TextView mTitleNoPrinters;

  /**
   * A nested binding for the included toolbar rather than a plain view, so the toolbar's own
   * children are reached through this object.
   */
  @NonNull
  public final DefaultCustomToolbarLayoutBinding mToolbarLayout;

  private ActivityPrintersBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton mAddPrinterFAB, @NonNull BottomNavigationView mBottomNavigation,
      @NonNull LinearLayout mEmptyStateLayout, @NonNull ConstraintLayout mParentLayout,
      @NonNull RecyclerView mRecyclerView, @NonNull TextView mSubTitle,
      @NonNull TextView mTitleNoPrinters, @NonNull DefaultCustomToolbarLayoutBinding mToolbarLayout) {
    this.rootView = rootView;
    this.mAddPrinterFAB = mAddPrinterFAB;
    this.mBottomNavigation = mBottomNavigation;
    this.mEmptyStateLayout = mEmptyStateLayout;
    this.mParentLayout = mParentLayout;
    this.mRecyclerView = mRecyclerView;
    this.mSubTitle = mSubTitle;
    this.mTitleNoPrinters = mTitleNoPrinters;
    this.mToolbarLayout = mToolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view comes back unattached, and the inflater creates no parent layout
    // params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; when attachToParent is true the root is added by hand
    // below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_printers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintersBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.mAddPrinterFAB;
      FloatingActionButton mAddPrinterFAB = ViewBindings.findChildViewById(rootView, id);
      if (mAddPrinterFAB == null) {
        break missingId;
      }

      id = R.id.mBottomNavigation;
      BottomNavigationView mBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (mBottomNavigation == null) {
        break missingId;
      }

      id = R.id.mEmptyStateLayout;
      LinearLayout mEmptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (mEmptyStateLayout == null) {
        break missingId;
      }

      // The root itself serves as the parent layout, so no lookup is done, and the cast throws
      // ClassCastException unless the layout root is a ConstraintLayout.
      ConstraintLayout mParentLayout = (ConstraintLayout) rootView;

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mSubTitle;
      TextView mSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (mSubTitle == null) {
        break missingId;
      }

      id = R.id.mTitleNoPrinters;
      TextView mTitleNoPrinters = ViewBindings.findChildViewById(rootView, id);
      if (mTitleNoPrinters == null) {
        break missingId;
      }

      id = R.id.mToolbarLayout;
      View mToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mToolbarLayout == null) {
        break missingId;
      }
      // The include's root view goes to the nested binding, which looks up the toolbar's own
      // children and may throw in the same way.
      DefaultCustomToolbarLayoutBinding binding_mToolbarLayout = DefaultCustomToolbarLayoutBinding.bind(mToolbarLayout);

      return new ActivityPrintersBinding((ConstraintLayout) rootView, mAddPrinterFAB,
          mBottomNavigation, mEmptyStateLayout, mParentLayout, mRecyclerView, mSubTitle,
          mTitleNoPrinters, binding_mToolbarLayout);
    }
    // id still holds the ID that failed: if mBottomNavigation is absent, lookups stop there, its
    // resource name goes into the message and later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
