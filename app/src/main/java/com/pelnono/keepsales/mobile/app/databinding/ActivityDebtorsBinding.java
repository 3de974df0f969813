/*
 * Binds the debtors screen layout to typed references for its widgets, so callers reach each one
 * without looking it up again. Both inflate overloads build the view tree from the
 * activity_debtors layout and pass its root to bind. bind finds every required child by id, wraps
 * the toolbar subtree in its own binding, and hands all of them to the private constructor. The
 * resulting object never changes, since every field is final and set once, and getRoot() returns
 * the same ConstraintLayout that bind received.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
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

public final class ActivityDebtorsBinding implements ViewBinding {
  /**
   * The root of the inflated tree; bind stores this same object here and in parentLayout, so both
   * fields point to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final FloatingActionButton mainFAB;

  @NonNull
  public final AppCompatButton noDebtorButton;

  @NonNull
  public final AppCompatTextView noDebtorsTV;

  /**
   * Not found by id: bind casts the root itself into this field, so it is always the same view
   * that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final HorizontalScrollView productStatLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialSearchView searchView;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * A nested binding rather than a view; its widgets come from the subtree found under the
   * toolbarLayout id.
   */
  @NonNull
  public final DefaultCustomToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final AppCompatTextView totalDebtorsTV;

  @NonNull
  public final AppCompatTextView totalPaymentLeftTV;

  @NonNull
  public final AppCompatTextView totalPaymentOwedTV;

  @NonNull
  public final AppCompatTextView totalPaymentReceivedTV;

  private ActivityDebtorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView emptyImage,
      @NonNull LinearLayout emptyStateLayout, @NonNull FloatingActionButton mainFAB,
      @NonNull AppCompatButton noDebtorButton, @NonNull AppCompatTextView noDebtorsTV,
      @NonNull ConstraintLayout parentLayout, @NonNull HorizontalScrollView productStatLayout,
      @NonNull RecyclerView recyclerView, @NonNull MaterialSearchView searchView,
      @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull DefaultCustomToolbarLayoutBinding toolbarLayout,
      @NonNull AppCompatTextView totalDebtorsTV, @NonNull AppCompatTextView totalPaymentLeftTV,
      @NonNull AppCompatTextView totalPaymentOwedTV,
      @NonNull AppCompatTextView totalPaymentReceivedTV) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.collapsingToolbar = collapsingToolbar;
    this.emptyImage = emptyImage;
    this.emptyStateLayout = emptyStateLayout;
    this.mainFAB = mainFAB;
    this.noDebtorButton = noDebtorButton;
    this.noDebtorsTV = noDebtorsTV;
    this.parentLayout = parentLayout;
    this.productStatLayout = productStatLayout;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.shimmerViewContainer = shimmerViewContainer;
    this.toolbarLayout = toolbarLayout;
    this.totalDebtorsTV = totalDebtorsTV;
    this.totalPaymentLeftTV = totalPaymentLeftTV;
    this.totalPaymentOwedTV = totalPaymentOwedTV;
    this.totalPaymentReceivedTV = totalPaymentReceivedTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root typed as ConstraintLayout, which is narrower than the View the interface
    // declares, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityDebtorsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's own layout_ attributes get no
    // container to build layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebtorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for that parent. attachToRoot is
    // always false, so inflate returns the layout root itself rather than the parent, and any
    // attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_debtors, parent, false);
    // If attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been attached, so a missing child still throws even though the
    // root is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDebtorsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below, with its id kept.
    int id;
    // Ids are checked in this fixed order, and the first absent one decides the error. For
    // example, if emptyImage and mainFAB are both absent, the message names emptyImage.
    missingId: {
      id = R.id.bottomNavigation;
      // findChildViewById searches beneath rootView and returns null, not an exception, when no
      // view has the id, which is why every lookup is followed by a null check.
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.emptyImage;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.emptyStateLayout;
      LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.mainFAB;
      FloatingActionButton mainFAB = ViewBindings.findChildViewById(rootView, id);
      if (mainFAB == null) {
        break missingId;
      }

      id = R.id.noDebtorButton;
      AppCompatButton noDebtorButton = ViewBindings.findChildViewById(rootView, id);
      if (noDebtorButton == null) {
        break missingId;
      }

      id = R.id.noDebtorsTV;
      AppCompatTextView noDebtorsTV = ViewBindings.findChildViewById(rootView, id);
      if (noDebtorsTV == null) {
        break missingId;
      }

      // The root itself becomes parentLayout, so a root that is not a ConstraintLayout fails here
      // with a ClassCastException instead of the missing-view error.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.productStatLayout;
      HorizontalScrollView productStatLayout = ViewBindings.findChildViewById(rootView, id);
      if (productStatLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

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

      id = R.id.toolbarLayout;
      // Found as a plain View because only the nested binding needs its type;
      // DefaultCustomToolbarLayoutBinding.bind then builds that binding from this subtree.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      DefaultCustomToolbarLayoutBinding binding_toolbarLayout = DefaultCustomToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.totalDebtorsTV;
      AppCompatTextView totalDebtorsTV = ViewBindings.findChildViewById(rootView, id);
      if (totalDebtorsTV == null) {
        break missingId;
      }

      id = R.id.totalPaymentLeftTV;
      AppCompatTextView totalPaymentLeftTV = ViewBindings.findChildViewById(rootView, id);
      if (totalPaymentLeftTV == null) {
        break missingId;
      }

      id = R.id.totalPaymentOwedTV;
      AppCompatTextView totalPaymentOwedTV = ViewBindings.findChildViewById(rootView, id);
      if (totalPaymentOwedTV == null) {
        break missingId;
      }

      id = R.id.totalPaymentReceivedTV;
      AppCompatTextView totalPaymentReceivedTV = ViewBindings.findChildViewById(rootView, id);
      if (totalPaymentReceivedTV == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the root is cast again for the rootView
      // field, so it matches parentLayout.
      return new ActivityDebtorsBinding((ConstraintLayout) rootView, bottomNavigation,
          collapsingToolbar, emptyImage, emptyStateLayout, mainFAB, noDebtorButton, noDebtorsTV,
          parentLayout, productStatLayout, recyclerView, searchView, shimmerViewContainer,
          binding_toolbarLayout, totalDebtorsTV, totalPaymentLeftTV, totalPaymentOwedTV,
          totalPaymentReceivedTV);
    }
    // id still holds the last id tried, which is the one that failed; getResourceName turns it
    // into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported at bind time as a NullPointerException, so a mismatch between
    // layout and binding shows up here rather than as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
