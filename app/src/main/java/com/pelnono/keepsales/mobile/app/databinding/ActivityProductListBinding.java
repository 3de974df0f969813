/*
 * Binds the activity_product_list layout to typed final fields so callers can reach its views
 * without repeated lookups. Both inflate overloads build the view tree and pass it to bind. bind
 * finds each of the 18 required views by id, uses the root itself as parentLayout, and hands
 * everything to the private constructor. bind either returns a fully populated instance or throws
 * a NullPointerException naming the first id it could not find, so no field is ever null after
 * construction. getRoot returns the same view that was bound.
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

/**
 * Instances never change after construction, and the private constructor leaves inflate and bind
 * as the only ways to get one.
 */
public final class ActivityProductListBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the same object as parentLayout, because
   * bind casts rootView for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every field looked up by id, this is set only after bind found a view under the matching
   * R.id, so it is non-null once the object exists.
   */
  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final AppCompatButton addNewProductButton;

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
  public final AppCompatTextView inventoryCostTV;

  @NonNull
  public final AppCompatTextView inventoryRetailValueTV;

  @NonNull
  public final AppCompatTextView inventorySizeTV;

  @NonNull
  public final AppCompatTextView noProductsTV;

  @NonNull
  public final AppCompatTextView noSearchResultTV;

  /**
   * Not looked up by id: bind fills this with the root view itself, so it is always identical to
   * getRoot().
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
  public final HorizontalScrollView statLayout;

  @NonNull
  public final AppCompatTextView uniqueItemsTV;

  @NonNull
  public final AppCompatTextView wholesaleValueTV;

  /**
   * Stores each argument unchanged. Since no outside caller can reach this, bind's null checks are
   * the only path that supplies these views.
   */
  private ActivityProductListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addButton, @NonNull AppCompatButton addNewProductButton,
      @NonNull AppBarLayout appBar, @NonNull BottomNavigationView bottomNavigation,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView emptyImage,
      @NonNull LinearLayout emptyStateLayout, @NonNull AppCompatTextView inventoryCostTV,
      @NonNull AppCompatTextView inventoryRetailValueTV,
      @NonNull AppCompatTextView inventorySizeTV, @NonNull AppCompatTextView noProductsTV,
      @NonNull AppCompatTextView noSearchResultTV, @NonNull ConstraintLayout parentLayout,
      @NonNull RecyclerView recyclerView, @NonNull MaterialSearchView searchView,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull HorizontalScrollView statLayout,
      @NonNull AppCompatTextView uniqueItemsTV, @NonNull AppCompatTextView wholesaleValueTV) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addNewProductButton = addNewProductButton;
    this.appBar = appBar;
    this.bottomNavigation = bottomNavigation;
    this.collapsingToolbar = collapsingToolbar;
    this.emptyImage = emptyImage;
    this.emptyStateLayout = emptyStateLayout;
    this.inventoryCostTV = inventoryCostTV;
    this.inventoryRetailValueTV = inventoryRetailValueTV;
    this.inventorySizeTV = inventorySizeTV;
    this.noProductsTV = noProductsTV;
    this.noSearchResultTV = noSearchResultTV;
    this.parentLayout = parentLayout;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.shimmerViewContainer = shimmerViewContainer;
    this.statLayout = statLayout;
    this.uniqueItemsTV = uniqueItemsTV;
    this.wholesaleValueTV = wholesaleValueTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the caller must place getRoot() into a
   * window or container itself.
   */
  @NonNull
  public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it, then binds it. A true attachToParent requires a
   * non-null parent, since parent.addView is then called directly on it.
   */
  @NonNull
  public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing the parent still lets it build layout
    // params suited to that parent, while the attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_product_list, parent, false);
    if (attachToParent) {
      // Because the root is attached before bind runs, it is already in parent's hierarchy if bind
      // then throws for a missing view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a view inflated from activity_product_list. It must be a ConstraintLayout, or the
   * casts below throw ClassCastException, and every listed id must exist among the views under it.
   */
  @NonNull
  public static ActivityProductListBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path. Its only normal
    // exit is the return at its end, so the code after the block runs only when a view is missing.
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id that failed.
      // For example, if recyclerView is absent, the break at its check leaves id equal to
      // R.id.recyclerView.
      id = R.id.addButton;
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.addNewProductButton;
      AppCompatButton addNewProductButton = ViewBindings.findChildViewById(rootView, id);
      if (addNewProductButton == null) {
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

      id = R.id.inventoryCostTV;
      AppCompatTextView inventoryCostTV = ViewBindings.findChildViewById(rootView, id);
      if (inventoryCostTV == null) {
        break missingId;
      }

      id = R.id.inventoryRetailValueTV;
      AppCompatTextView inventoryRetailValueTV = ViewBindings.findChildViewById(rootView, id);
      if (inventoryRetailValueTV == null) {
        break missingId;
      }

      id = R.id.inventorySizeTV;
      AppCompatTextView inventorySizeTV = ViewBindings.findChildViewById(rootView, id);
      if (inventorySizeTV == null) {
        break missingId;
      }

      id = R.id.noProductsTV;
      AppCompatTextView noProductsTV = ViewBindings.findChildViewById(rootView, id);
      if (noProductsTV == null) {
        break missingId;
      }

      id = R.id.noSearchResultTV;
      AppCompatTextView noSearchResultTV = ViewBindings.findChildViewById(rootView, id);
      if (noSearchResultTV == null) {
        break missingId;
      }

      // The root serves as parentLayout, so no lookup happens here and id keeps its previous
      // value. Only the cast can fail at this step.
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
      HorizontalScrollView statLayout = ViewBindings.findChildViewById(rootView, id);
      if (statLayout == null) {
        break missingId;
      }

      id = R.id.uniqueItemsTV;
      AppCompatTextView uniqueItemsTV = ViewBindings.findChildViewById(rootView, id);
      if (uniqueItemsTV == null) {
        break missingId;
      }

      id = R.id.wholesaleValueTV;
      AppCompatTextView wholesaleValueTV = ViewBindings.findChildViewById(rootView, id);
      if (wholesaleValueTV == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is cast again for the rootView argument,
      // giving the same object as parentLayout.
      return new ActivityProductListBinding((ConstraintLayout) rootView, addButton,
          addNewProductButton, appBar, bottomNavigation, collapsingToolbar, emptyImage,
          emptyStateLayout, inventoryCostTV, inventoryRetailValueTV, inventorySizeTV, noProductsTV,
          noSearchResultTV, parentLayout, recyclerView, searchView, shimmerViewContainer,
          statLayout, uniqueItemsTV, wholesaleValueTV);
    }
    // Converts the failing numeric id into its full resource name, in the package:type/entry form,
    // so the exception message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
