/*
 * Binds the discount screen layout to typed references for its widgets. The inflate overloads
 * build the tree from the activity_discount layout and pass its root to bind. bind resolves
 * thirteen children by id, takes the root itself as parentLayout, and constructs the instance only
 * when every lookup succeeded. Unlike the debtors and delivery history bindings, it has no nested
 * toolbar binding; every field holds a view directly.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.pelnono.keepsales.mobile.app.R;

public final class ActivityDiscountBinding implements ViewBinding {
  /**
   * The root view; bind passes the same object for parentLayout, so the two fields always agree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addNewProductButton;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final CardView checkBoxCard;

  @NonNull
  public final LinearLayout checkBoxLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final FloatingActionButton mainFAB;

  @NonNull
  public final AppCompatTextView noProductsTV;

  @NonNull
  public final AppCompatTextView noSearchResultTV;

  /**
   * Filled by casting the root itself rather than by an id lookup, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialSearchView searchView;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * Called only from bind once all thirteen lookups are known to be non-null.
   */
  private ActivityDiscountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addNewProductButton,
      @NonNull BottomNavigationView bottomNavigation, @NonNull CheckBox checkBox,
      @NonNull CardView checkBoxCard, @NonNull LinearLayout checkBoxLayout,
      @NonNull ImageView emptyImage, @NonNull LinearLayout emptyStateLayout,
      @NonNull FloatingActionButton mainFAB, @NonNull AppCompatTextView noProductsTV,
      @NonNull AppCompatTextView noSearchResultTV, @NonNull ConstraintLayout parentLayout,
      @NonNull RecyclerView recyclerView, @NonNull MaterialSearchView searchView,
      @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.addNewProductButton = addNewProductButton;
    this.bottomNavigation = bottomNavigation;
    this.checkBox = checkBox;
    this.checkBoxCard = checkBoxCard;
    this.checkBoxLayout = checkBoxLayout;
    this.emptyImage = emptyImage;
    this.emptyStateLayout = emptyStateLayout;
    this.mainFAB = mainFAB;
    this.noProductsTV = noProductsTV;
    this.noSearchResultTV = noSearchResultTV;
    this.parentLayout = parentLayout;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Typed as ConstraintLayout rather than View, so callers can use layout-specific methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root's layout_ attributes have no container to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself for bind; the parent
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_discount, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a binding failure leaves the root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDiscountBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below, with its id kept.
    int id;
    // The first absent id in this order decides the message. For example, with both checkBox and
    // mainFAB absent, the error names checkBox.
    missingId: {
      id = R.id.addNewProductButton;
      // findChildViewById returns null rather than throwing when no view under rootView has the
      // id, which is why each lookup is followed by a check.
      AppCompatButton addNewProductButton = ViewBindings.findChildViewById(rootView, id);
      if (addNewProductButton == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.checkBoxCard;
      CardView checkBoxCard = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxCard == null) {
        break missingId;
      }

      id = R.id.checkBoxLayout;
      LinearLayout checkBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLayout == null) {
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

      // A root of another type throws a ClassCastException here instead of the missing-view error.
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

      // Reached only when every lookup found its view; rootView is cast again and matches
      // parentLayout.
      return new ActivityDiscountBinding((ConstraintLayout) rootView, addNewProductButton,
          bottomNavigation, checkBox, checkBoxCard, checkBoxLayout, emptyImage, emptyStateLayout,
          mainFAB, noProductsTV, noSearchResultTV, parentLayout, recyclerView, searchView,
          shimmerViewContainer);
    }
    // id still holds the failed id, and getResourceName turns it into the name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view therefore fails at bind time, not later through a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
