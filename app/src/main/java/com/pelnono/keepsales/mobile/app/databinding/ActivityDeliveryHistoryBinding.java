/*
 * Binds the delivery history screen layout to typed widget references, including a nested binding
 * for its toolbar. inflate builds the tree from the activity_delivery_history layout, optionally
 * attaches it to a parent, and passes the root to bind. bind resolves seventeen children by id in
 * a fixed order, takes the root itself as parentLayout, and builds the instance through the
 * private constructor. An absent child stops the process with an error naming its id, so a
 * successfully returned binding has every field set.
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.pelnono.keepsales.mobile.app.R;

public final class ActivityDeliveryHistoryBinding implements ViewBinding {
  /**
   * Same object as parentLayout; bind fills both from the one root view.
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
  public final ImageView emptyImage;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final AppCompatTextView noRecordsTV;

  @NonNull
  public final AppCompatTextView noSearchResultTV;

  /**
   * Not a lookup: this holds the root view itself, cast to ConstraintLayout, so it always equals
   * what getRoot() returns.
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

  /**
   * A binding object, not a widget; bind builds it from the view found under the toolbarLayout id.
   */
  @NonNull
  public final DefaultCustomToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final AppCompatTextView totalAmountTV;

  @NonNull
  public final AppCompatTextView totalDeliveriesTV;

  @NonNull
  public final AppCompatTextView totalQuantityTV;

  /**
   * Private so that instances come only from bind, which has already rejected any null before
   * calling here.
   */
  private ActivityDeliveryHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addTransactionButton, @NonNull AppBarLayout appBar,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView emptyImage,
      @NonNull LinearLayout emptyStateLayout, @NonNull AppCompatTextView noRecordsTV,
      @NonNull AppCompatTextView noSearchResultTV, @NonNull ConstraintLayout parentLayout,
      @NonNull RecyclerView recyclerView, @NonNull FloatingActionButton resetFAB,
      @NonNull MaterialSearchView searchView, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull HorizontalScrollView statLayout,
      @NonNull DefaultCustomToolbarLayoutBinding toolbarLayout,
      @NonNull AppCompatTextView totalAmountTV, @NonNull AppCompatTextView totalDeliveriesTV,
      @NonNull AppCompatTextView totalQuantityTV) {
    this.rootView = rootView;
    this.addTransactionButton = addTransactionButton;
    this.appBar = appBar;
    this.bottomNavigation = bottomNavigation;
    this.collapsingToolbar = collapsingToolbar;
    this.emptyImage = emptyImage;
    this.emptyStateLayout = emptyStateLayout;
    this.noRecordsTV = noRecordsTV;
    this.noSearchResultTV = noSearchResultTV;
    this.parentLayout = parentLayout;
    this.recyclerView = recyclerView;
    this.resetFAB = resetFAB;
    this.searchView = searchView;
    this.shimmerViewContainer = shimmerViewContainer;
    this.statLayout = statLayout;
    this.toolbarLayout = toolbarLayout;
    this.totalAmountTV = totalAmountTV;
    this.totalDeliveriesTV = totalDeliveriesTV;
    this.totalQuantityTV = totalQuantityTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the interface's View return type to ConstraintLayout, sparing callers a cast.
    return rootView;
  }

  @NonNull
  public static ActivityDeliveryHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root gets no layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveryHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is always the layout root, which bind
    // needs. The parent is still passed so the root's layout_ attributes produce params that fit
    // it.
    View root = inflater.inflate(R.layout.activity_delivery_history, parent, false);
    // A true flag with a null parent reaches parent.addView and throws a NullPointerException, so
    // callers must pass a parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment already happened, so if bind throws, the parent keeps the partly bound root.
    return bind(root);
  }

  @NonNull
  public static ActivityDeliveryHistoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below, with its id kept.
    int id;
    // Lookups run in this order and stop at the first absent id. For example, with both
    // noRecordsTV and resetFAB absent, the message names noRecordsTV, because it comes earlier.
    missingId: {
      id = R.id.addTransactionButton;
      // findChildViewById returns null when nothing under rootView has this id, and the null check
      // turns that into a jump to the error.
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
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.emptyStateLayout;
      LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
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

      // A root that is not a ConstraintLayout throws a ClassCastException here, before any later
      // lookup runs and outside the missing-view path.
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

      id = R.id.toolbarLayout;
      // Kept as a plain View since only the nested binding needs its type;
      // DefaultCustomToolbarLayoutBinding.bind builds that binding from this subtree.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      DefaultCustomToolbarLayoutBinding binding_toolbarLayout = DefaultCustomToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.totalAmountTV;
      AppCompatTextView totalAmountTV = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountTV == null) {
        break missingId;
      }

      id = R.id.totalDeliveriesTV;
      AppCompatTextView totalDeliveriesTV = ViewBindings.findChildViewById(rootView, id);
      if (totalDeliveriesTV == null) {
        break missingId;
      }

      id = R.id.totalQuantityTV;
      AppCompatTextView totalQuantityTV = ViewBindings.findChildViewById(rootView, id);
      if (totalQuantityTV == null) {
        break missingId;
      }

      // Runs only after all seventeen lookups found their views; the second cast of rootView gives
      // the same object already stored in parentLayout.
      return new ActivityDeliveryHistoryBinding((ConstraintLayout) rootView, addTransactionButton,
          appBar, bottomNavigation, collapsingToolbar, emptyImage, emptyStateLayout, noRecordsTV,
          noSearchResultTV, parentLayout, recyclerView, resetFAB, searchView, shimmerViewContainer,
          statLayout, binding_toolbarLayout, totalAmountTV, totalDeliveriesTV, totalQuantityTV);
    }
    // id holds the id whose lookup just failed, and getResourceName gives its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent view at bind time as a NullPointerException, instead of leaving a null
    // field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
