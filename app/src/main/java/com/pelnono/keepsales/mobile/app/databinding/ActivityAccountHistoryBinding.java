/*
 * Inflates the account-history screen layout and wraps it in an object whose final fields point at
 * its required child views, so callers get typed references without casting. Control runs from
 * either inflate overload into bind, which looks up each view by resource ID and only then calls
 * the private constructor. Once built, the object holds fixed references to views in one hierarchy
 * and does no further lookup. If any required view is absent, bind throws and no binding object is
 * created.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.pelnono.keepsales.mobile.app.R;

/**
 * Instances come only from bind, reached directly or through inflate, because the constructor is
 * private; every public view field is therefore non-null once an instance exists.
 */
public final class ActivityAccountHistoryBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as parentLayout, since bind
   * passes the cast root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addTransactionButton;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final AppCompatImageView emptyImage;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final AppCompatTextView grossMarginTV;

  @NonNull
  public final AppCompatTextView grossProfitTV;

  @NonNull
  public final AppCompatTextView noRecordsTV;

  @NonNull
  public final AppCompatTextView noSearchResultTV;

  /**
   * Not found by ID: bind fills this by casting the root view itself, so it and getRoot return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FloatingActionButton resetFAB;

  @NonNull
  public final MaterialSearchView searchView;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final HorizontalScrollView statLayout;

  @NonNull
  public final AppCompatTextView stockQtyTV;

  /**
   * Holds a nested binding rather than a plain view; bind finds the included toolbar view by ID,
   * then hands it to DefaultCustomToolbarLayoutBinding.bind.
   */
  @NonNull
  public final DefaultCustomToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final AppCompatTextView totalDiscountTV;

  @NonNull
  public final AppCompatTextView totalSalesTV;

  /**
   * Only stores the arguments; bind has already checked that each one is non-null.
   */
  private ActivityAccountHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addTransactionButton, @NonNull AppBarLayout appBar,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull AppCompatImageView emptyImage,
      @NonNull LinearLayout emptyStateLayout, @NonNull AppCompatTextView grossMarginTV,
      @NonNull AppCompatTextView grossProfitTV, @NonNull AppCompatTextView noRecordsTV,
      @NonNull AppCompatTextView noSearchResultTV, @NonNull ConstraintLayout parentLayout,
      @NonNull RecyclerView recyclerView, @NonNull FloatingActionButton resetFAB,
      @NonNull MaterialSearchView searchView, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull HorizontalScrollView statLayout, @NonNull AppCompatTextView stockQtyTV,
      @NonNull DefaultCustomToolbarLayoutBinding toolbarLayout,
      @NonNull AppCompatTextView totalDiscountTV, @NonNull AppCompatTextView totalSalesTV) {
    this.rootView = rootView;
    this.addTransactionButton = addTransactionButton;
    this.appBar = appBar;
    this.bottomNavigation = bottomNavigation;
    this.collapsingToolbar = collapsingToolbar;
    this.emptyImage = emptyImage;
    this.emptyStateLayout = emptyStateLayout;
    this.grossMarginTV = grossMarginTV;
    this.grossProfitTV = grossProfitTV;
    this.noRecordsTV = noRecordsTV;
    this.noSearchResultTV = noSearchResultTV;
    this.parentLayout = parentLayout;
    this.recyclerView = recyclerView;
    this.resetFAB = resetFAB;
    this.searchView = searchView;
    this.shimmerViewContainer = shimmerViewContainer;
    this.statLayout = statLayout;
    this.stockQtyTV = stockQtyTV;
    this.toolbarLayout = toolbarLayout;
    this.totalDiscountTV = totalDiscountTV;
    this.totalSalesTV = totalSalesTV;
  }

  /**
   * Returns the top view of the inflated layout, which is what an activity would pass to
   * setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with no parent and no attaching, so the root gets
   * no layout params from any parent container.
   */
  @NonNull
  public static ActivityAccountHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or the addView call below throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityAccountHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater build layout params from that
    // parent while still returning the inflated root, not the parent.
    View root = inflater.inflate(R.layout.activity_account_history, parent, false);
    // Adding the view here, after inflating detached, gives the same result as inflating attached
    // but keeps root pointing at the layout's own top view for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view, not only one made by inflate, as long as it is a
   * ConstraintLayout containing every required ID. A root of another type fails the
   * ConstraintLayout cast with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ActivityAccountHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping all later lookups and the
    // return, so control reaches the throw below with id still holding the ID that failed.
    missingId: {
      id = R.id.addTransactionButton;
      AppCompatButton addTransactionButton = ViewBindings.findChildViewById(rootView, id);
      if (addTransactionButton == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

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

      id = R.id.emptyImage;
      AppCompatImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.emptyStateLayout;
      LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.grossMarginTV;
      AppCompatTextView grossMarginTV = ViewBindings.findChildViewById(rootView, id);
      if (grossMarginTV == null) {
        break missingId;
      }

      id = R.id.grossProfitTV;
      AppCompatTextView grossProfitTV = ViewBindings.findChildViewById(rootView, id);
      if (grossProfitTV == null) {
        break missingId;
      }

      id = R.id.noRecordsTV;
      AppCompatTextView noRecordsTV = ViewBindings.findChildViewById(rootView, id);
      if (noRecordsTV == null) {
        break missingId;
      }

      id = R.id.noSearchResultTV;
      AppCompatTextView noSearchResultTV = ViewBindings.findChildViewById(rootView, id);
      if (noSearchResultTV == null) {
        break missingId;
      }

      // Lookups stop at the first missing ID in this order, so that is the only one reported. For
      // example, if recyclerView is found but resetFAB is not, id ends as R.id.resetFAB and
      // nothing after it is checked.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.resetFAB;
      FloatingActionButton resetFAB = ViewBindings.findChildViewById(rootView, id);
      if (resetFAB == null) {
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

      id = R.id.statLayout;
      HorizontalScrollView statLayout = ViewBindings.findChildViewById(rootView, id);
      if (statLayout == null) {
        break missingId;
      }

      id = R.id.stockQtyTV;
      AppCompatTextView stockQtyTV = ViewBindings.findChildViewById(rootView, id);
      if (stockQtyTV == null) {
        break missingId;
      }

      // The toolbar is fetched as a plain View because its own binding class, not this one, knows
      // the included layout's inner views.
      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives an existing view.
      DefaultCustomToolbarLayoutBinding binding_toolbarLayout = DefaultCustomToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.totalDiscountTV;
      AppCompatTextView totalDiscountTV = ViewBindings.findChildViewById(rootView, id);
      if (totalDiscountTV == null) {
        break missingId;
      }

      id = R.id.totalSalesTV;
      AppCompatTextView totalSalesTV = ViewBindings.findChildViewById(rootView, id);
      if (totalSalesTV == null) {
        break missingId;
      }

      // The root view is passed twice, once as rootView and once through parentLayout, which is
      // the same reference.
      return new ActivityAccountHistoryBinding((ConstraintLayout) rootView, addTransactionButton,
          appBar, bottomNavigation, collapsingToolbar, emptyImage, emptyStateLayout, grossMarginTV,
          grossProfitTV, noRecordsTV, noSearchResultTV, parentLayout, recyclerView, resetFAB,
          searchView, shimmerViewContainer, statLayout, stockQtyTV, binding_toolbarLayout,
          totalDiscountTV, totalSalesTV);
    }
    // getResourceName gives a string of the form package:id/name, so the message names the view by
    // its XML ID, not by its number. For the resetFAB case above, the message ends in id/resetFAB.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
