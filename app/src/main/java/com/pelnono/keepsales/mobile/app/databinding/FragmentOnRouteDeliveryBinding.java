/*
 * Binds the fragment_on_route_delivery layout to typed fields so callers avoid repeated
 * findViewById calls. The inflate overloads create the tree and delegate to bind. bind resolves
 * each required child by ID, stopping at the first one that is absent and throwing a
 * NullPointerException that names it. A returned binding always has every field set, and
 * parentLayout is the same CoordinatorLayout as getRoot.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnono.keepsales.mobile.app.R;

public final class FragmentOnRouteDeliveryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton addTransactionButton;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final AppCompatTextView noRecordsTV;

  @NonNull
  public final AppCompatTextView noSearchResultTV;

  /**
   * Set from the root view by a cast in bind, not by an ID lookup, so it equals getRoot.
   */
  @NonNull
  public final CoordinatorLayout parentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final HorizontalScrollView statLayout;

  @NonNull
  public final AppCompatTextView totalAmountTV;

  @NonNull
  public final AppCompatTextView totalDeliveriesTV;

  /**
   * Private so that construction happens only in bind, after all lookups succeeded.
   */
  private FragmentOnRouteDeliveryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton addTransactionButton, @NonNull ImageView emptyImage,
      @NonNull LinearLayout emptyStateLayout, @NonNull AppCompatTextView noRecordsTV,
      @NonNull AppCompatTextView noSearchResultTV, @NonNull CoordinatorLayout parentLayout,
      @NonNull RecyclerView recyclerView, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull HorizontalScrollView statLayout, @NonNull AppCompatTextView totalAmountTV,
      @NonNull AppCompatTextView totalDeliveriesTV) {
    this.rootView = rootView;
    this.addTransactionButton = addTransactionButton;
    this.emptyImage = emptyImage;
    this.emptyStateLayout = emptyStateLayout;
    this.noRecordsTV = noRecordsTV;
    this.noSearchResultTV = noSearchResultTV;
    this.parentLayout = parentLayout;
    this.recyclerView = recyclerView;
    this.shimmerViewContainer = shimmerViewContainer;
    this.statLayout = statLayout;
    this.totalAmountTV = totalAmountTV;
    this.totalDeliveriesTV = totalDeliveriesTV;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnRouteDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is inflated without container layout params and without being
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnRouteDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach because it would then return the parent, and bind needs
    // the layout's own root; the manual addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_on_route_delivery, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnRouteDeliveryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Each break exits here with id holding the ID that was not found. With noRecordsTV and
    // totalAmountTV both missing, the exception would name noRecordsTV, since it comes earlier in
    // the sequence.
    missingId: {
      id = R.id.addTransactionButton;
      // The generic lookup casts to the declared type, so a different view class under this ID
      // fails with ClassCastException at this line.
      AppCompatButton addTransactionButton = ViewBindings.findChildViewById(rootView, id);
      if (addTransactionButton == null) {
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

      // A root that is not a CoordinatorLayout throws ClassCastException here; no ID is involved.
      CoordinatorLayout parentLayout = (CoordinatorLayout) rootView;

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

      id = R.id.statLayout;
      HorizontalScrollView statLayout = ViewBindings.findChildViewById(rootView, id);
      if (statLayout == null) {
        break missingId;
      }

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

      // Reached only once all ten lookups have returned views.
      return new FragmentOnRouteDeliveryBinding((CoordinatorLayout) rootView, addTransactionButton,
          emptyImage, emptyStateLayout, noRecordsTV, noSearchResultTV, parentLayout, recyclerView,
          shimmerViewContainer, statLayout, totalAmountTV, totalDeliveriesTV);
    }
    // getResourceName gives package:type/entry, so a missing recyclerView produces a message
    // ending in id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
