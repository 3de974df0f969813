/*
 * Binds the offline today-sales screen layout to typed fields so callers reach each view directly
 * instead of looking it up each time. Control runs inflate, then bind, then the private
 * constructor: inflate builds the view tree from the layout resource, bind finds every required
 * child by id, and the constructor stores the results. The toolbar area is held as its own nested
 * binding rather than as a plain view. Any required view that cannot be found stops construction
 * with an exception, so a returned instance never has an empty field.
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
import androidx.cardview.widget.CardView;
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
 * Holds references to views owned by the inflated tree; it keeps no other state, and its lifetime
 * should not outlast that tree.
 */
public final class ActivityTodaySalesOfflineBinding implements ViewBinding {
  /**
   * Same object as parentLayout, because bind passes the one cast root view into both constructor
   * parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton accountHistoryFAB;

  @NonNull
  public final AppCompatButton addTransactionButton;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatTextView bankDepositsTV;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final AppCompatTextView cancelledSalesTV;

  @NonNull
  public final AppCompatTextView cardPaymentTV;

  @NonNull
  public final AppCompatTextView cashPaymentTV;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final AppCompatTextView discountGivenTV;

  @NonNull
  public final AppCompatImageView emptyImage;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final LinearLayout layoutAccountHistory;

  @NonNull
  public final LinearLayout layoutNewTransaction;

  @NonNull
  public final FloatingActionButton mainFAB;

  @NonNull
  public final AppCompatTextView momoCashPaymentTV;

  @NonNull
  public final AppCompatTextView momoPaymentTV;

  @NonNull
  public final FloatingActionButton newTransactionFAB;

  @NonNull
  public final AppCompatTextView noRecordsTV;

  @NonNull
  public final AppCompatTextView noSearchResultTV;

  /**
   * Not a separate child: it is the root view itself, exposed publicly under the layout's own id,
   * and identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final AppCompatTextView quantitySoldTV;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialSearchView searchView;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final HorizontalScrollView statLayout;

  /**
   * A nested binding, not a view; its own root is the included toolbar view found under this
   * layout.
   */
  @NonNull
  public final DefaultCustomToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final AppCompatTextView totalCustomersTV;

  @NonNull
  public final CardView totalSalesCard;

  @NonNull
  public final AppCompatTextView totalSalesTV;

  @NonNull
  public final AppCompatTextView totalTransactionsTV;

  /**
   * Private so that bind is the only way to build an instance, which is what makes the NonNull
   * annotations on every field hold.
   */
  private ActivityTodaySalesOfflineBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton accountHistoryFAB, @NonNull AppCompatButton addTransactionButton,
      @NonNull AppBarLayout appBar, @NonNull AppCompatTextView bankDepositsTV,
      @NonNull BottomNavigationView bottomNavigation, @NonNull AppCompatTextView cancelledSalesTV,
      @NonNull AppCompatTextView cardPaymentTV, @NonNull AppCompatTextView cashPaymentTV,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull AppCompatTextView discountGivenTV, @NonNull AppCompatImageView emptyImage,
      @NonNull LinearLayout emptyStateLayout, @NonNull LinearLayout layoutAccountHistory,
      @NonNull LinearLayout layoutNewTransaction, @NonNull FloatingActionButton mainFAB,
      @NonNull AppCompatTextView momoCashPaymentTV, @NonNull AppCompatTextView momoPaymentTV,
      @NonNull FloatingActionButton newTransactionFAB, @NonNull AppCompatTextView noRecordsTV,
      @NonNull AppCompatTextView noSearchResultTV, @NonNull ConstraintLayout parentLayout,
      @NonNull AppCompatTextView quantitySoldTV, @NonNull RecyclerView recyclerView,
      @NonNull MaterialSearchView searchView, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull HorizontalScrollView statLayout,
      @NonNull DefaultCustomToolbarLayoutBinding toolbarLayout,
      @NonNull AppCompatTextView totalCustomersTV, @NonNull CardView totalSalesCard,
      @NonNull AppCompatTextView totalSalesTV, @NonNull AppCompatTextView totalTransactionsTV) {
    // Assignments perform no checks; non-null values depend entirely on the lookups in bind having
    // succeeded first.
    this.rootView = rootView;
    this.accountHistoryFAB = accountHistoryFAB;
    this.addTransactionButton = addTransactionButton;
    this.appBar = appBar;
    this.bankDepositsTV = bankDepositsTV;
    this.bottomNavigation = bottomNavigation;
    this.cancelledSalesTV = cancelledSalesTV;
    this.cardPaymentTV = cardPaymentTV;
    this.cashPaymentTV = cashPaymentTV;
    this.collapsingToolbar = collapsingToolbar;
    this.discountGivenTV = discountGivenTV;
    this.emptyImage = emptyImage;
    this.emptyStateLayout = emptyStateLayout;
    this.layoutAccountHistory = layoutAccountHistory;
    this.layoutNewTransaction = layoutNewTransaction;
    this.mainFAB = mainFAB;
    this.momoCashPaymentTV = momoCashPaymentTV;
    this.momoPaymentTV = momoPaymentTV;
    this.newTransactionFAB = newTransactionFAB;
    this.noRecordsTV = noRecordsTV;
    this.noSearchResultTV = noSearchResultTV;
    this.parentLayout = parentLayout;
    this.quantitySoldTV = quantitySoldTV;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.shimmerViewContainer = shimmerViewContainer;
    this.statLayout = statLayout;
    this.toolbarLayout = toolbarLayout;
    this.totalCustomersTV = totalCustomersTV;
    this.totalSalesCard = totalSalesCard;
    this.totalSalesTV = totalSalesTV;
    this.totalTransactionsTV = totalTransactionsTV;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout; this is the view to hand to
   * setContentView or to add to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to resolve the root element's layout
   * attributes against, so the root gets default layout parameters; use the three-argument form
   * when a parent is known.
   */
  @NonNull
  public static ActivityTodaySalesOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTodaySalesOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because LayoutInflater returns the parent rather
    // than the new view when attaching, and bind needs the layout's own root; passing parent still
    // lets the root's layout parameters be generated for that container.
    View root = inflater.inflate(R.layout.activity_today_sales_offline, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, since the view is
    // added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a required view is missing the exception is thrown
    // with the view already added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, whether produced by inflate or inflated
   * elsewhere; rootView must be a ConstraintLayout or the cast below fails with
   * ClassCastException.
   */
  @NonNull
  public static ActivityTodaySalesOfflineBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labelled block replaces a flag: reaching its closing brace is only possible through a
    // break, because the normal path ends in the return, so the code after the block runs only on
    // failure and id then holds the id that failed.
    missingId: {
      id = R.id.accountHistoryFAB;
      FloatingActionButton accountHistoryFAB = ViewBindings.findChildViewById(rootView, id);
      if (accountHistoryFAB == null) {
        break missingId;
      }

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

      id = R.id.bankDepositsTV;
      AppCompatTextView bankDepositsTV = ViewBindings.findChildViewById(rootView, id);
      if (bankDepositsTV == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.cancelledSalesTV;
      AppCompatTextView cancelledSalesTV = ViewBindings.findChildViewById(rootView, id);
      if (cancelledSalesTV == null) {
        break missingId;
      }

      id = R.id.cardPaymentTV;
      AppCompatTextView cardPaymentTV = ViewBindings.findChildViewById(rootView, id);
      if (cardPaymentTV == null) {
        break missingId;
      }

      id = R.id.cashPaymentTV;
      AppCompatTextView cashPaymentTV = ViewBindings.findChildViewById(rootView, id);
      if (cashPaymentTV == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.discountGivenTV;
      AppCompatTextView discountGivenTV = ViewBindings.findChildViewById(rootView, id);
      if (discountGivenTV == null) {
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

      id = R.id.layoutAccountHistory;
      LinearLayout layoutAccountHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountHistory == null) {
        break missingId;
      }

      id = R.id.layoutNewTransaction;
      LinearLayout layoutNewTransaction = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewTransaction == null) {
        break missingId;
      }

      id = R.id.mainFAB;
      FloatingActionButton mainFAB = ViewBindings.findChildViewById(rootView, id);
      if (mainFAB == null) {
        break missingId;
      }

      id = R.id.momoCashPaymentTV;
      AppCompatTextView momoCashPaymentTV = ViewBindings.findChildViewById(rootView, id);
      if (momoCashPaymentTV == null) {
        break missingId;
      }

      id = R.id.momoPaymentTV;
      AppCompatTextView momoPaymentTV = ViewBindings.findChildViewById(rootView, id);
      if (momoPaymentTV == null) {
        break missingId;
      }

      id = R.id.newTransactionFAB;
      FloatingActionButton newTransactionFAB = ViewBindings.findChildViewById(rootView, id);
      if (newTransactionFAB == null) {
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

      // Taken from rootView itself rather than searched for, because the lookup helper searches
      // only beneath the root and would not find the root's own id.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.quantitySoldTV;
      AppCompatTextView quantitySoldTV = ViewBindings.findChildViewById(rootView, id);
      if (quantitySoldTV == null) {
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

      id = R.id.statLayout;
      HorizontalScrollView statLayout = ViewBindings.findChildViewById(rootView, id);
      if (statLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Fetched as a plain View because the type of the included layout's root is left to the
      // nested binding, which receives it next.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested binding is built only after its root is known to exist, so
      // DefaultCustomToolbarLayoutBinding.bind is never handed null from here.
      DefaultCustomToolbarLayoutBinding binding_toolbarLayout = DefaultCustomToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.totalCustomersTV;
      AppCompatTextView totalCustomersTV = ViewBindings.findChildViewById(rootView, id);
      if (totalCustomersTV == null) {
        break missingId;
      }

      id = R.id.totalSalesCard;
      CardView totalSalesCard = ViewBindings.findChildViewById(rootView, id);
      if (totalSalesCard == null) {
        break missingId;
      }

      id = R.id.totalSalesTV;
      AppCompatTextView totalSalesTV = ViewBindings.findChildViewById(rootView, id);
      if (totalSalesTV == null) {
        break missingId;
      }

      id = R.id.totalTransactionsTV;
      AppCompatTextView totalTransactionsTV = ViewBindings.findChildViewById(rootView, id);
      if (totalTransactionsTV == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; many are
      // AppCompatTextView, so swapping two of them, such as cashPaymentTV and cardPaymentTV, still
      // compiles but wires each field to the wrong view.
      return new ActivityTodaySalesOfflineBinding((ConstraintLayout) rootView, accountHistoryFAB,
          addTransactionButton, appBar, bankDepositsTV, bottomNavigation, cancelledSalesTV,
          cardPaymentTV, cashPaymentTV, collapsingToolbar, discountGivenTV, emptyImage,
          emptyStateLayout, layoutAccountHistory, layoutNewTransaction, mainFAB, momoCashPaymentTV,
          momoPaymentTV, newTransactionFAB, noRecordsTV, noSearchResultTV, parentLayout,
          quantitySoldTV, recyclerView, searchView, shimmerViewContainer, statLayout,
          binding_toolbarLayout, totalCustomersTV, totalSalesCard, totalSalesTV,
          totalTransactionsTV);
    }
    // Example: if cardPaymentTV were absent, the breaks leave id equal to R.id.cardPaymentTV, the
    // views checked before it were found, and the ones after were never checked. getResourceName
    // turns the id into its full package:type/entry name, so the message points at the exact
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view as a NullPointerException, so callers must catch that type to
    // handle a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
