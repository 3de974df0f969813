/*
 * Binds the activity_product_performance layout, which holds two charts, several floating action
 * buttons and text views, to typed final fields. inflate creates the view tree and passes it to
 * bind. bind finds 18 views by id in a fixed order, reuses the root as mParentLayout, and then
 * calls the private constructor. If any lookup returns null, bind throws a NullPointerException
 * naming that id, so a returned instance always has every field set. The class only locates the
 * chart views and does not configure them.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelnono.keepsales.mobile.app.R;

/**
 * Immutable holder. The private constructor means instances come only from inflate or bind, and
 * both depend on the same full set of lookups.
 */
public final class ActivityProductPerformanceBinding implements ViewBinding {
  /**
   * The bound root, shared with mParentLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FloatingActionButton mAccountHistoryFAB;

  /**
   * Looked up under its own id, separate from mAccountHistoryFAB, so both buttons must exist in
   * the layout for bind to succeed.
   */
  @NonNull
  public final FloatingActionButton mAccountHistoryFAB1;

  /**
   * The chart is a plain view reference here; bind only checks that it exists.
   */
  @NonNull
  public final BarChart mBarChart;

  @NonNull
  public final BottomNavigationView mBottomNavigation;

  @NonNull
  public final CollapsingToolbarLayout mCollapsingToolbar;

  @NonNull
  public final CardView mHintCard;

  @NonNull
  public final LinearLayout mLayoutAccountHistory;

  @NonNull
  public final LinearLayout mLayoutResetChart;

  @NonNull
  public final LineChart mLineChart;

  @NonNull
  public final FloatingActionButton mMainFAB;

  /**
   * Filled from the root view rather than from a child lookup, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout mParentLayout;

  @NonNull
  public final HorizontalScrollView mProductStatLayout;

  @NonNull
  public final AppCompatTextView mProductYearTitle;

  @NonNull
  public final FloatingActionButton mResetChartFAB;

  @NonNull
  public final AppCompatTextView mTVTotalDiscount;

  @NonNull
  public final AppCompatTextView mTVTotalProducts;

  @NonNull
  public final AppCompatTextView mTVUniqueItems;

  @NonNull
  public final AppCompatTextView mTitle;

  /**
   * Copies each argument into its field without checks, relying on bind having already rejected
   * any null.
   */
  private ActivityProductPerformanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FloatingActionButton mAccountHistoryFAB,
      @NonNull FloatingActionButton mAccountHistoryFAB1, @NonNull BarChart mBarChart,
      @NonNull BottomNavigationView mBottomNavigation,
      @NonNull CollapsingToolbarLayout mCollapsingToolbar, @NonNull CardView mHintCard,
      @NonNull LinearLayout mLayoutAccountHistory, @NonNull LinearLayout mLayoutResetChart,
      @NonNull LineChart mLineChart, @NonNull FloatingActionButton mMainFAB,
      @NonNull ConstraintLayout mParentLayout, @NonNull HorizontalScrollView mProductStatLayout,
      @NonNull AppCompatTextView mProductYearTitle, @NonNull FloatingActionButton mResetChartFAB,
      @NonNull AppCompatTextView mTVTotalDiscount, @NonNull AppCompatTextView mTVTotalProducts,
      @NonNull AppCompatTextView mTVUniqueItems, @NonNull AppCompatTextView mTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.mAccountHistoryFAB = mAccountHistoryFAB;
    this.mAccountHistoryFAB1 = mAccountHistoryFAB1;
    this.mBarChart = mBarChart;
    this.mBottomNavigation = mBottomNavigation;
    this.mCollapsingToolbar = mCollapsingToolbar;
    this.mHintCard = mHintCard;
    this.mLayoutAccountHistory = mLayoutAccountHistory;
    this.mLayoutResetChart = mLayoutResetChart;
    this.mLineChart = mLineChart;
    this.mMainFAB = mMainFAB;
    this.mParentLayout = mParentLayout;
    this.mProductStatLayout = mProductStatLayout;
    this.mProductYearTitle = mProductYearTitle;
    this.mResetChartFAB = mResetChartFAB;
    this.mTVTotalDiscount = mTVTotalDiscount;
    this.mTVTotalProducts = mTVTotalProducts;
    this.mTVUniqueItems = mTVUniqueItems;
    this.mTitle = mTitle;
  }

  /**
   * Returns exactly the view handed to bind, so adding it to a container shows the whole bound
   * layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching; the caller is responsible for placing
   * getRoot() somewhere visible.
   */
  @NonNull
  public static ActivityProductPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it without a check.
   */
  @NonNull
  public static ActivityProductPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is still passed so the inflater can size
    // layout params for it, and any attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_product_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws while the root is already a child of
    // parent.
    return bind(root);
  }

  /**
   * The passed view must be a ConstraintLayout whose descendants carry every id below. A wrong
   * root type fails with ClassCastException at the casts rather than with the missing-view
   * message.
   */
  @NonNull
  public static ActivityProductPerformanceBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // All failed lookups break out of this block to the shared error path. Success returns from
    // inside it, so falling past the block always means a view was missing.
    missingId: {
      // Checks run in a fixed order and stop at the first miss. If both mBarChart and mLineChart
      // were absent, id would end as R.id.mBarChart, because that lookup comes first.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.mAccountHistoryFAB;
      FloatingActionButton mAccountHistoryFAB = ViewBindings.findChildViewById(rootView, id);
      if (mAccountHistoryFAB == null) {
        break missingId;
      }

      id = R.id.mAccountHistoryFAB1;
      FloatingActionButton mAccountHistoryFAB1 = ViewBindings.findChildViewById(rootView, id);
      if (mAccountHistoryFAB1 == null) {
        break missingId;
      }

      id = R.id.mBarChart;
      BarChart mBarChart = ViewBindings.findChildViewById(rootView, id);
      if (mBarChart == null) {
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

      id = R.id.mHintCard;
      CardView mHintCard = ViewBindings.findChildViewById(rootView, id);
      if (mHintCard == null) {
        break missingId;
      }

      id = R.id.mLayoutAccountHistory;
      LinearLayout mLayoutAccountHistory = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutAccountHistory == null) {
        break missingId;
      }

      id = R.id.mLayoutResetChart;
      LinearLayout mLayoutResetChart = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutResetChart == null) {
        break missingId;
      }

      id = R.id.mLineChart;
      LineChart mLineChart = ViewBindings.findChildViewById(rootView, id);
      if (mLineChart == null) {
        break missingId;
      }

      id = R.id.mMainFAB;
      FloatingActionButton mMainFAB = ViewBindings.findChildViewById(rootView, id);
      if (mMainFAB == null) {
        break missingId;
      }

      // The root is used directly as mParentLayout, so id is not updated and this step cannot
      // cause a break.
      ConstraintLayout mParentLayout = (ConstraintLayout) rootView;

      id = R.id.mProductStatLayout;
      HorizontalScrollView mProductStatLayout = ViewBindings.findChildViewById(rootView, id);
      if (mProductStatLayout == null) {
        break missingId;
      }

      id = R.id.mProductYearTitle;
      AppCompatTextView mProductYearTitle = ViewBindings.findChildViewById(rootView, id);
      if (mProductYearTitle == null) {
        break missingId;
      }

      id = R.id.mResetChartFAB;
      FloatingActionButton mResetChartFAB = ViewBindings.findChildViewById(rootView, id);
      if (mResetChartFAB == null) {
        break missingId;
      }

      id = R.id.mTVTotalDiscount;
      AppCompatTextView mTVTotalDiscount = ViewBindings.findChildViewById(rootView, id);
      if (mTVTotalDiscount == null) {
        break missingId;
      }

      id = R.id.mTVTotalProducts;
      AppCompatTextView mTVTotalProducts = ViewBindings.findChildViewById(rootView, id);
      if (mTVTotalProducts == null) {
        break missingId;
      }

      id = R.id.mTVUniqueItems;
      AppCompatTextView mTVUniqueItems = ViewBindings.findChildViewById(rootView, id);
      if (mTVUniqueItems == null) {
        break missingId;
      }

      id = R.id.mTitle;
      AppCompatTextView mTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTitle == null) {
        break missingId;
      }

      // Reached only after all 18 lookups found a view. The same root is cast again for rootView,
      // matching mParentLayout.
      return new ActivityProductPerformanceBinding((ConstraintLayout) rootView, appBar,
          mAccountHistoryFAB, mAccountHistoryFAB1, mBarChart, mBottomNavigation, mCollapsingToolbar,
          mHintCard, mLayoutAccountHistory, mLayoutResetChart, mLineChart, mMainFAB,
          mParentLayout, mProductStatLayout, mProductYearTitle, mResetChartFAB, mTVTotalDiscount,
          mTVTotalProducts, mTVUniqueItems, mTitle);
    }
    // Resolves the last assigned id, the one that failed, into its package:type/entry resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so no partially filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
