/*
 * Gives typed access to the views of the fragment_my_customers layout, whose root is a
 * ConstraintLayout. inflate builds the tree without attaching it through the inflater and hands
 * the root to bind. bind finds each required child by ID in a fixed order and builds the binding
 * only when all of them exist. Otherwise it throws a NullPointerException carrying the name of the
 * first absent ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelnono.keepsales.mobile.app.R;

public final class FragmentMyCustomersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final AppCompatButton addCustomerButton;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final AppCompatTextView noRecordsTV;

  @NonNull
  public final AppCompatTextView noSearchResultTV;

  /**
   * Holds the root view itself rather than a looked-up child, so it is identical to what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * Only bind constructs instances, which keeps every NonNull field backed by a successful lookup.
   */
  private FragmentMyCustomersBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addButton, @NonNull AppCompatButton addCustomerButton,
      @NonNull ImageView emptyImage, @NonNull LinearLayout emptyStateLayout,
      @NonNull AppCompatTextView noRecordsTV, @NonNull AppCompatTextView noSearchResultTV,
      @NonNull ConstraintLayout parentLayout, @NonNull RecyclerView recyclerView,
      @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addCustomerButton = addCustomerButton;
    this.emptyImage = emptyImage;
    this.emptyStateLayout = emptyStateLayout;
    this.noRecordsTV = noRecordsTV;
    this.noSearchResultTV = noSearchResultTV;
    this.parentLayout = parentLayout;
    this.recyclerView = recyclerView;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCustomersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCustomersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's own root instead of the parent, which
    // is the view bind expects to search and cast.
    View root = inflater.inflate(R.layout.fragment_my_customers, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCustomersBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Breaking out skips the return with id left on the failed lookup. If addButton and
    // recyclerView were both absent, only addButton would be reported, because it is checked
    // first.
    missingId: {
      id = R.id.addButton;
      // A view under this ID that is not a FloatingActionButton makes this generic lookup throw
      // ClassCastException, not the missing-view exception.
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.addCustomerButton;
      AppCompatButton addCustomerButton = ViewBindings.findChildViewById(rootView, id);
      if (addCustomerButton == null) {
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

      // No lookup happens here, and a root that is not a ConstraintLayout throws
      // ClassCastException.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmerViewContainer;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      // Runs only after all eight lookups returned a view; the root is cast again for the rootView
      // slot.
      return new FragmentMyCustomersBinding((ConstraintLayout) rootView, addButton,
          addCustomerButton, emptyImage, emptyStateLayout, noRecordsTV, noSearchResultTV,
          parentLayout, recyclerView, shimmerViewContainer);
    }
    // The resource name has the package:type/entry form, for example ending in
    // id/addCustomerButton when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
