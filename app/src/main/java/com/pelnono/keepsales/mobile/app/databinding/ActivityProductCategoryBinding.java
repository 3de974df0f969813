/*
 * Binds the product-category screen's layout to typed final fields covering a list, a search view,
 * a loading placeholder, empty-state views, several floating buttons and the bottom navigation.
 * inflate always inflates the root detached, adds it to the parent only when asked, and passes it
 * to bind. bind looks up fifteen children by ID in a fixed order, takes the root itself as
 * parentLayout and wraps the included toolbar in its own binding. Only when all are found does the
 * private constructor build the instance; the first missing ID stops the search and is reported by
 * name in a NullPointerException.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.pelnono.keepsales.mobile.app.R;

/**
 * Instances can only be built through bind, so every non-null field is a view found under the
 * given root, and rootView and parentLayout refer to the same CoordinatorLayout.
 */
public final class ActivityProductCategoryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton addNewCategoryButton;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final LinearLayout layoutNewCategory;

  @NonNull
  public final LinearLayout layoutNewProduct;

  @NonNull
  public final FloatingActionButton mainFAB;

  @NonNull
  public final FloatingActionButton newCategoryFAB;

  @NonNull
  public final FloatingActionButton newProductFAB;

  @NonNull
  public final AppCompatTextView noCategoryTV;

  @NonNull
  public final AppCompatTextView noSearchResultTV;

  /**
   * The same object as rootView and getRoot, taken by cast rather than by ID lookup.
   */
  @NonNull
  public final CoordinatorLayout parentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Looked up by ID like the other children, so the layout must contain this view somewhere under
   * the root or bind fails.
   */
  @NonNull
  public final MaterialSearchView searchView;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * A nested binding built over the included toolbar's root view; its own fields are resolved by
   * that binding's bind.
   */
  @NonNull
  public final DefaultCustomToolbarLayoutBinding toolbarLayout;

  private ActivityProductCategoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton addNewCategoryButton, @NonNull BottomNavigationView bottomNavigation,
      @NonNull ImageView emptyImage, @NonNull LinearLayout emptyStateLayout,
      @NonNull LinearLayout layoutNewCategory, @NonNull LinearLayout layoutNewProduct,
      @NonNull FloatingActionButton mainFAB, @NonNull FloatingActionButton newCategoryFAB,
      @NonNull FloatingActionButton newProductFAB, @NonNull AppCompatTextView noCategoryTV,
      @NonNull AppCompatTextView noSearchResultTV, @NonNull CoordinatorLayout parentLayout,
      @NonNull RecyclerView recyclerView, @NonNull MaterialSearchView searchView,
      @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull DefaultCustomToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.addNewCategoryButton = addNewCategoryButton;
    this.bottomNavigation = bottomNavigation;
    this.emptyImage = emptyImage;
    this.emptyStateLayout = emptyStateLayout;
    this.layoutNewCategory = layoutNewCategory;
    this.layoutNewProduct = layoutNewProduct;
    this.mainFAB = mainFAB;
    this.newCategoryFAB = newCategoryFAB;
    this.newProductFAB = newProductFAB;
    this.noCategoryTV = noCategoryTV;
    this.noSearchResultTV = noSearchResultTV;
    this.parentLayout = parentLayout;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.shimmerViewContainer = shimmerViewContainer;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached and without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here; attaching happens by hand below, so a non-null parent is needed
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_product_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an ID is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityProductCategoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    // Lookups follow the field order, so when several views are missing only the first one
    // reached, for example addNewCategoryButton before bottomNavigation, is named in the error.
    missingId: {
      id = R.id.addNewCategoryButton;
      AppCompatButton addNewCategoryButton = ViewBindings.findChildViewById(rootView, id);
      if (addNewCategoryButton == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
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

      id = R.id.layoutNewCategory;
      LinearLayout layoutNewCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewCategory == null) {
        break missingId;
      }

      id = R.id.layoutNewProduct;
      LinearLayout layoutNewProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewProduct == null) {
        break missingId;
      }

      id = R.id.mainFAB;
      FloatingActionButton mainFAB = ViewBindings.findChildViewById(rootView, id);
      if (mainFAB == null) {
        break missingId;
      }

      id = R.id.newCategoryFAB;
      FloatingActionButton newCategoryFAB = ViewBindings.findChildViewById(rootView, id);
      if (newCategoryFAB == null) {
        break missingId;
      }

      id = R.id.newProductFAB;
      FloatingActionButton newProductFAB = ViewBindings.findChildViewById(rootView, id);
      if (newProductFAB == null) {
        break missingId;
      }

      id = R.id.noCategoryTV;
      AppCompatTextView noCategoryTV = ViewBindings.findChildViewById(rootView, id);
      if (noCategoryTV == null) {
        break missingId;
      }

      id = R.id.noSearchResultTV;
      AppCompatTextView noSearchResultTV = ViewBindings.findChildViewById(rootView, id);
      if (noSearchResultTV == null) {
        break missingId;
      }

      // No lookup is needed because the root is the parent layout; the cast throws
      // ClassCastException unless the layout root is a CoordinatorLayout.
      CoordinatorLayout parentLayout = (CoordinatorLayout) rootView;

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

      // The toolbar ID is found like any other view, but its result is kept as a plain View
      // because it is only passed on to the nested binding.
      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // A failure inside the nested bind throws from there, reporting the toolbar's missing child
      // rather than an ID from this layout.
      DefaultCustomToolbarLayoutBinding binding_toolbarLayout = DefaultCustomToolbarLayoutBinding.bind(toolbarLayout);

      // The root is cast again for the rootView parameter, so the first and the parentLayout
      // arguments are the same object.
      return new ActivityProductCategoryBinding((CoordinatorLayout) rootView, addNewCategoryButton,
          bottomNavigation, emptyImage, emptyStateLayout, layoutNewCategory, layoutNewProduct,
          mainFAB, newCategoryFAB, newProductFAB, noCategoryTV, noSearchResultTV, parentLayout,
          recyclerView, searchView, shimmerViewContainer, binding_toolbarLayout);
    }
    // id holds the last ID assigned before the break, which is the one whose lookup returned null;
    // if noSearchResultTV is missing, its resource name is what appears after the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
