/*
 * Holds typed references to the speedy-sales screen's views, built from the activity_speedy_sales
 * layout. Either inflate overload creates the layout and hands its root to bind. bind looks up
 * each required child by ID, stops at the first one that is absent, and otherwise passes the full
 * set to the private constructor. Callers may also call bind directly on a root they inflated
 * themselves. The object is immutable once built. The toolbar entry is held as a nested binding
 * rather than a raw view, and the parent-layout entry is the root itself rather than a found
 * child.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.pelnono.keepsales.mobile.app.R;

public final class ActivitySpeedySalesBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the root to ConstraintLayout, so a
   * layout with another top-level class makes bind throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatButton mAddNewProductButton;

  @NonNull
  public final CardView mBottomMenu;

  @NonNull
  public final BottomNavigationView mBottomNavigation;

  @NonNull
  public final CardView mCardCancelSession;

  @NonNull
  public final CardView mCardGenerateReceipt;

  @NonNull
  public final CardView mCardTotalPrice;

  @NonNull
  public final ImageButton mCollapseMenu;

  @NonNull
  public final CollapsingToolbarLayout mCollapsingToolbar;

  @NonNull
  public final ConstraintLayout mConstraintLayout;

  @NonNull
  public final FrameLayout mContentFrame;

  @NonNull
  public final ImageView mEmptyImage;

  @NonNull
  public final LinearLayout mEmptyStateLayout;

  /**
   * Same object as rootView, because bind assigns the cast root instead of searching for a child,
   * so this field and getRoot always refer to one view.
   */
  @NonNull
  public final ConstraintLayout mParentLayout;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SwipeRefreshLayout mRefreshLayout;

  @NonNull
  public final MaterialSearchView mSearchView;

  @NonNull
  public final LinearLayout mSellOptionLayout;

  @NonNull
  public final AppCompatTextView mTVCancelReceipt;

  @NonNull
  public final AppCompatTextView mTVGenerateReceipt;

  @NonNull
  public final AppCompatTextView mTVNoProducts;

  @NonNull
  public final AppCompatTextView mTVNoSearchResult;

  @NonNull
  public final AppCompatTextView mTextSales;

  /**
   * Wraps the included toolbar subtree. It is built by passing the view found under
   * R.id.mToolbarLayout to DefaultCustomToolbarLayoutBinding.bind, so the toolbar's own children
   * are reached through this object.
   */
  @NonNull
  public final DefaultCustomToolbarLayoutBinding mToolbarLayout;

  @NonNull
  public final AppCompatTextView mTotalPriceValue;

  /**
   * Private, so instances only come from bind, which supplies every argument after confirming that
   * each lookup returned non-null.
   */
  private ActivitySpeedySalesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatButton mAddNewProductButton,
      @NonNull CardView mBottomMenu, @NonNull BottomNavigationView mBottomNavigation,
      @NonNull CardView mCardCancelSession, @NonNull CardView mCardGenerateReceipt,
      @NonNull CardView mCardTotalPrice, @NonNull ImageButton mCollapseMenu,
      @NonNull CollapsingToolbarLayout mCollapsingToolbar,
      @NonNull ConstraintLayout mConstraintLayout, @NonNull FrameLayout mContentFrame,
      @NonNull ImageView mEmptyImage, @NonNull LinearLayout mEmptyStateLayout,
      @NonNull ConstraintLayout mParentLayout, @NonNull RecyclerView mRecyclerView,
      @NonNull SwipeRefreshLayout mRefreshLayout, @NonNull MaterialSearchView mSearchView,
      @NonNull LinearLayout mSellOptionLayout, @NonNull AppCompatTextView mTVCancelReceipt,
      @NonNull AppCompatTextView mTVGenerateReceipt, @NonNull AppCompatTextView mTVNoProducts,
      @NonNull AppCompatTextView mTVNoSearchResult, @NonNull AppCompatTextView mTextSales,
      @NonNull DefaultCustomToolbarLayoutBinding mToolbarLayout,
      @NonNull AppCompatTextView mTotalPriceValue) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.mAddNewProductButton = mAddNewProductButton;
    this.mBottomMenu = mBottomMenu;
    this.mBottomNavigation = mBottomNavigation;
    this.mCardCancelSession = mCardCancelSession;
    this.mCardGenerateReceipt = mCardGenerateReceipt;
    this.mCardTotalPrice = mCardTotalPrice;
    this.mCollapseMenu = mCollapseMenu;
    this.mCollapsingToolbar = mCollapsingToolbar;
    this.mConstraintLayout = mConstraintLayout;
    this.mContentFrame = mContentFrame;
    this.mEmptyImage = mEmptyImage;
    this.mEmptyStateLayout = mEmptyStateLayout;
    this.mParentLayout = mParentLayout;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
    this.mSearchView = mSearchView;
    this.mSellOptionLayout = mSellOptionLayout;
    this.mTVCancelReceipt = mTVCancelReceipt;
    this.mTVGenerateReceipt = mTVGenerateReceipt;
    this.mTVNoProducts = mTVNoProducts;
    this.mTVNoSearchResult = mTVNoSearchResult;
    this.mTextSales = mTextSales;
    this.mToolbarLayout = mToolbarLayout;
    this.mTotalPriceValue = mTotalPriceValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeedySalesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a container
    // until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeedySalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, because the inflater
    // would otherwise return the parent instead of this layout's root. Passing parent still lets
    // the root's layout params be built for that container.
    View root = inflater.inflate(R.layout.activity_speedy_sales, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeedySalesBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID of the view that was missing,
    // and the message below reports it.
    int id;
    // Labelled block used as an early exit. Any failed lookup breaks to the throw after the block,
    // while success returns from inside it, so the throw runs only on failure.
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the ID. The result is cast to the declared type, so an ID placed on a view of another
      // class fails with ClassCastException instead.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.mAddNewProductButton;
      AppCompatButton mAddNewProductButton = ViewBindings.findChildViewById(rootView, id);
      if (mAddNewProductButton == null) {
        break missingId;
      }

      id = R.id.mBottomMenu;
      CardView mBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (mBottomMenu == null) {
        break missingId;
      }

      id = R.id.mBottomNavigation;
      BottomNavigationView mBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (mBottomNavigation == null) {
        break missingId;
      }

      id = R.id.mCardCancelSession;
      CardView mCardCancelSession = ViewBindings.findChildViewById(rootView, id);
      if (mCardCancelSession == null) {
        break missingId;
      }

      id = R.id.mCardGenerateReceipt;
      CardView mCardGenerateReceipt = ViewBindings.findChildViewById(rootView, id);
      if (mCardGenerateReceipt == null) {
        break missingId;
      }

      id = R.id.mCardTotalPrice;
      CardView mCardTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (mCardTotalPrice == null) {
        break missingId;
      }

      id = R.id.mCollapseMenu;
      ImageButton mCollapseMenu = ViewBindings.findChildViewById(rootView, id);
      if (mCollapseMenu == null) {
        break missingId;
      }

      id = R.id.mCollapsingToolbar;
      CollapsingToolbarLayout mCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.mConstraintLayout;
      ConstraintLayout mConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (mConstraintLayout == null) {
        break missingId;
      }

      id = R.id.mContentFrame;
      FrameLayout mContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (mContentFrame == null) {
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

      // Not looked up: the root itself is used, so this step has no null check and does not update
      // id.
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

      id = R.id.mSearchView;
      MaterialSearchView mSearchView = ViewBindings.findChildViewById(rootView, id);
      if (mSearchView == null) {
        break missingId;
      }

      id = R.id.mSellOptionLayout;
      LinearLayout mSellOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSellOptionLayout == null) {
        break missingId;
      }

      id = R.id.mTVCancelReceipt;
      AppCompatTextView mTVCancelReceipt = ViewBindings.findChildViewById(rootView, id);
      if (mTVCancelReceipt == null) {
        break missingId;
      }

      id = R.id.mTVGenerateReceipt;
      AppCompatTextView mTVGenerateReceipt = ViewBindings.findChildViewById(rootView, id);
      if (mTVGenerateReceipt == null) {
        break missingId;
      }

      id = R.id.mTVNoProducts;
      AppCompatTextView mTVNoProducts = ViewBindings.findChildViewById(rootView, id);
      if (mTVNoProducts == null) {
        break missingId;
      }

      id = R.id.mTVNoSearchResult;
      AppCompatTextView mTVNoSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (mTVNoSearchResult == null) {
        break missingId;
      }

      id = R.id.mTextSales;
      AppCompatTextView mTextSales = ViewBindings.findChildViewById(rootView, id);
      if (mTextSales == null) {
        break missingId;
      }

      id = R.id.mToolbarLayout;
      // Fetched as a plain View because the toolbar has its own binding. That binding is built
      // only after this null check, so a missing include is reported under R.id.mToolbarLayout.
      View mToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mToolbarLayout == null) {
        break missingId;
      }
      DefaultCustomToolbarLayoutBinding binding_mToolbarLayout = DefaultCustomToolbarLayoutBinding.bind(mToolbarLayout);

      id = R.id.mTotalPriceValue;
      AppCompatTextView mTotalPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (mTotalPriceValue == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The arguments must follow the
      // constructor's parameter order, with binding_mToolbarLayout in place of the raw toolbar
      // view.
      return new ActivitySpeedySalesBinding((ConstraintLayout) rootView, appBar,
          mAddNewProductButton, mBottomMenu, mBottomNavigation, mCardCancelSession,
          mCardGenerateReceipt, mCardTotalPrice, mCollapseMenu, mCollapsingToolbar,
          mConstraintLayout, mContentFrame, mEmptyImage, mEmptyStateLayout, mParentLayout,
          mRecyclerView, mRefreshLayout, mSearchView, mSellOptionLayout, mTVCancelReceipt,
          mTVGenerateReceipt, mTVNoProducts, mTVNoSearchResult, mTextSales,
          binding_mToolbarLayout, mTotalPriceValue);
    }
    // Turns the failing ID into its full resource name in package:type/entry form. For example, if
    // mCollapseMenu is absent, the lookups from appBar through mCardTotalPrice succeed and id is
    // R.id.mCollapseMenu at the break. The message then ends in id/mCollapseMenu. Only the first
    // missing view in lookup order is named, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
