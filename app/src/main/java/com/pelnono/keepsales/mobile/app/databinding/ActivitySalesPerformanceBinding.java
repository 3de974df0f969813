/*
 * Holds direct references to the views of the sales performance screen layout, so calling code
 * reads fields instead of searching the view tree. Control runs from inflate to bind: inflate
 * builds the tree from the layout resource and may attach it to a parent, then bind looks up each
 * required child view by ID and passes them, with the root, to the private constructor. If any
 * lookup fails, bind throws rather than returning a partial binding, so every public field is set
 * once and non-null after construction. The root must be a ConstraintLayout, since bind casts it
 * and also exposes it as mParentLayout.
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

public final class ActivitySalesPerformanceBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private, is exposed only through getRoot, and is the same
   * object as mParentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FloatingActionButton mAccountHistoryFAB;

  @NonNull
  public final FloatingActionButton mAccountHistoryFAB1;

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
   * This field is not looked up by ID. bind assigns the root view itself, so this field and
   * getRoot return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout mParentLayout;

  @NonNull
  public final HorizontalScrollView mProductStatLayout;

  @NonNull
  public final FloatingActionButton mResetChartFAB;

  @NonNull
  public final AppCompatTextView mSalesYearTitle;

  @NonNull
  public final AppCompatTextView mTVTotalDiscount;

  @NonNull
  public final AppCompatTextView mTVTotalMargin;

  @NonNull
  public final AppCompatTextView mTVTotalProducts;

  @NonNull
  public final AppCompatTextView mTVTotalSales;

  @NonNull
  public final AppCompatTextView mTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   * The argument order must match the order bind passes them in. Several parameters share a type
   * (four FloatingActionButtons, two LinearLayouts, five AppCompatTextViews), so a swapped pair
   * would still compile.
   */
  private ActivitySalesPerformanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FloatingActionButton mAccountHistoryFAB,
      @NonNull FloatingActionButton mAccountHistoryFAB1, @NonNull BarChart mBarChart,
      @NonNull BottomNavigationView mBottomNavigation,
      @NonNull CollapsingToolbarLayout mCollapsingToolbar, @NonNull CardView mHintCard,
      @NonNull LinearLayout mLayoutAccountHistory, @NonNull LinearLayout mLayoutResetChart,
      @NonNull LineChart mLineChart, @NonNull FloatingActionButton mMainFAB,
      @NonNull ConstraintLayout mParentLayout, @NonNull HorizontalScrollView mProductStatLayout,
      @NonNull FloatingActionButton mResetChartFAB, @NonNull AppCompatTextView mSalesYearTitle,
      @NonNull AppCompatTextView mTVTotalDiscount, @NonNull AppCompatTextView mTVTotalMargin,
      @NonNull AppCompatTextView mTVTotalProducts, @NonNull AppCompatTextView mTVTotalSales,
      @NonNull AppCompatTextView mTitle) {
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
    this.mResetChartFAB = mResetChartFAB;
    this.mSalesYearTitle = mSalesYearTitle;
    this.mTVTotalDiscount = mTVTotalDiscount;
    this.mTVTotalMargin = mTVTotalMargin;
    this.mTVTotalProducts = mTVTotalProducts;
    this.mTVTotalSales = mTVTotalSales;
    this.mTitle = mTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySalesPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes get no LayoutParams from a
    // container. Use the three-argument form when the view will be placed in a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySalesPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's layout attributes become LayoutParams for that parent.
    // Attaching is always false here and is decided below, so bind receives the layout's own root
    // rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_sales_performance, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, bind throws here, and by then the root may already have been
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any tree that has already been inflated from this layout. It reads views only by ID,
   * so calling it again on the same root gives a new binding that refers to the same view objects.
   */
  @NonNull
  public static ActivitySalesPerformanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching. A break out of this block therefore leaves
    // id naming the view that was not found, and the code after the block reports it. The lookups
    // run in this fixed order, so when several views are absent only the earliest one here is
    // named.
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches the views under rootView by ID and returns null when none
      // matches. The typed local relies on the matching view being of this class; otherwise the
      // assignment fails with ClassCastException.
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

      // The root is taken as the parent layout without a lookup. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout mParentLayout = (ConstraintLayout) rootView;

      id = R.id.mProductStatLayout;
      HorizontalScrollView mProductStatLayout = ViewBindings.findChildViewById(rootView, id);
      if (mProductStatLayout == null) {
        break missingId;
      }

      id = R.id.mResetChartFAB;
      FloatingActionButton mResetChartFAB = ViewBindings.findChildViewById(rootView, id);
      if (mResetChartFAB == null) {
        break missingId;
      }

      id = R.id.mSalesYearTitle;
      AppCompatTextView mSalesYearTitle = ViewBindings.findChildViewById(rootView, id);
      if (mSalesYearTitle == null) {
        break missingId;
      }

      id = R.id.mTVTotalDiscount;
      AppCompatTextView mTVTotalDiscount = ViewBindings.findChildViewById(rootView, id);
      if (mTVTotalDiscount == null) {
        break missingId;
      }

      id = R.id.mTVTotalMargin;
      AppCompatTextView mTVTotalMargin = ViewBindings.findChildViewById(rootView, id);
      if (mTVTotalMargin == null) {
        break missingId;
      }

      id = R.id.mTVTotalProducts;
      AppCompatTextView mTVTotalProducts = ViewBindings.findChildViewById(rootView, id);
      if (mTVTotalProducts == null) {
        break missingId;
      }

      id = R.id.mTVTotalSales;
      AppCompatTextView mTVTotalSales = ViewBindings.findChildViewById(rootView, id);
      if (mTVTotalSales == null) {
        break missingId;
      }

      id = R.id.mTitle;
      AppCompatTextView mTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null, so the constructor's non-null
      // contract holds.
      return new ActivitySalesPerformanceBinding((ConstraintLayout) rootView, appBar,
          mAccountHistoryFAB, mAccountHistoryFAB1, mBarChart, mBottomNavigation,
          mCollapsingToolbar, mHintCard, mLayoutAccountHistory, mLayoutResetChart, mLineChart,
          mMainFAB, mParentLayout, mProductStatLayout, mResetChartFAB, mSalesYearTitle,
          mTVTotalDiscount, mTVTotalMargin, mTVTotalProducts, mTVTotalSales, mTitle);
    }
    // getResourceName turns the numeric ID into its full resource name, in the form
    // package:type/entry, so the message names the view. It can itself throw
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned: either every field is set, or this exception ends the call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
