/*
 * Gives typed access to the views of the expense history screen, so callers skip repeated lookups.
 * Callers start from one of the two inflate methods or from bind: inflate expands the layout and
 * hands its root to bind, which finds each required child by id and builds the binding in a single
 * step. The included toolbar is wrapped in its own DefaultCustomToolbarLayoutBinding rather than
 * held as a plain view. If any required child is missing, bind throws instead of returning a
 * partial binding, so every public field is set once an instance exists.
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
 * Instances come only from bind, since the constructor is private; the fields are final, so a
 * binding always points at the views found when it was built.
 */
public final class ActivityExpenseHistoryBinding implements ViewBinding {
  /**
   * The top-level layout returned by getRoot; bind passes the same cast root object here and to
   * parentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final AppCompatButton expenseButton;

  @NonNull
  public final ImageView mEmptyImage;

  @NonNull
  public final FloatingActionButton mainFAB;

  @NonNull
  public final AppCompatTextView noExpenseTV;

  @NonNull
  public final AppCompatTextView noSearchResultTV;

  /**
   * Not a child lookup: bind assigns the root view itself, so this is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialSearchView searchView;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final CardView statLayout;

  /**
   * A nested binding for the included toolbar layout; its own children were resolved by
   * DefaultCustomToolbarLayoutBinding.bind during this class's bind.
   */
  @NonNull
  public final DefaultCustomToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final AppCompatTextView totalExpensesTV;

  private ActivityExpenseHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull BottomNavigationView bottomNavigation,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull LinearLayout emptyStateLayout,
      @NonNull AppCompatButton expenseButton, @NonNull ImageView mEmptyImage,
      @NonNull FloatingActionButton mainFAB, @NonNull AppCompatTextView noExpenseTV,
      @NonNull AppCompatTextView noSearchResultTV, @NonNull ConstraintLayout parentLayout,
      @NonNull RecyclerView recyclerView, @NonNull MaterialSearchView searchView,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull CardView statLayout,
      @NonNull DefaultCustomToolbarLayoutBinding toolbarLayout,
      @NonNull AppCompatTextView totalExpensesTV) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomNavigation = bottomNavigation;
    this.collapsingToolbar = collapsingToolbar;
    this.emptyStateLayout = emptyStateLayout;
    this.expenseButton = expenseButton;
    this.mEmptyImage = mEmptyImage;
    this.mainFAB = mainFAB;
    this.noExpenseTV = noExpenseTV;
    this.noSearchResultTV = noSearchResultTV;
    this.parentLayout = parentLayout;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.shimmerViewContainer = shimmerViewContainer;
    this.statLayout = statLayout;
    this.toolbarLayout = toolbarLayout;
    this.totalExpensesTV = totalExpensesTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, giving a detached root, such as one passed to
   * setContentView.
   */
  @NonNull
  public static ActivityExpenseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpenseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off and adds the root by hand, so root is always the inflated
    // layout rather than the parent; the parent still supplies layout params. Passing true for
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_expense_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpenseHistoryBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the exception below.
    missingId: {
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

      id = R.id.emptyStateLayout;
      LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.expenseButton;
      AppCompatButton expenseButton = ViewBindings.findChildViewById(rootView, id);
      if (expenseButton == null) {
        break missingId;
      }

      id = R.id.mEmptyImage;
      ImageView mEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (mEmptyImage == null) {
        break missingId;
      }

      id = R.id.mainFAB;
      FloatingActionButton mainFAB = ViewBindings.findChildViewById(rootView, id);
      if (mainFAB == null) {
        break missingId;
      }

      id = R.id.noExpenseTV;
      AppCompatTextView noExpenseTV = ViewBindings.findChildViewById(rootView, id);
      if (noExpenseTV == null) {
        break missingId;
      }

      id = R.id.noSearchResultTV;
      AppCompatTextView noSearchResultTV = ViewBindings.findChildViewById(rootView, id);
      if (noSearchResultTV == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of another type throws
      // ClassCastException here.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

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
      CardView statLayout = ViewBindings.findChildViewById(rootView, id);
      if (statLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Fetched as a plain View because the included layout is bound separately below; that nested
      // bind can throw its own missing-view exception.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      DefaultCustomToolbarLayoutBinding binding_toolbarLayout = DefaultCustomToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.totalExpensesTV;
      AppCompatTextView totalExpensesTV = ViewBindings.findChildViewById(rootView, id);
      if (totalExpensesTV == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; rootView is cast again for the root
      // field, the same object as parentLayout.
      return new ActivityExpenseHistoryBinding((ConstraintLayout) rootView, appBar,
          bottomNavigation, collapsingToolbar, emptyStateLayout, expenseButton, mEmptyImage,
          mainFAB, noExpenseTV, noSearchResultTV, parentLayout, recyclerView, searchView,
          shimmerViewContainer, statLayout, binding_toolbarLayout, totalExpensesTV);
    }
    // Converts the numeric id into its resource name, so a missing totalExpensesTV, for example,
    // is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
