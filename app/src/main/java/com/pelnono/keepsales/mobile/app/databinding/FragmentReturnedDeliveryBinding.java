/*
 * Turns the returned-delivery fragment layout into one object with a final, typed field for each
 * view the screen uses. Either inflate overload creates the layout and hands its root to bind.
 * bind searches for each required child by id, one after another, and constructs the instance only
 * when none is missing. The first absent child aborts the search with an exception carrying its
 * resource name. The root must be a CoordinatorLayout, and that same object is both getRoot's
 * result and parentLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnono.keepsales.mobile.app.R;

public final class FragmentReturnedDeliveryBinding implements ViewBinding {
  /**
   * Root of the inflated tree, taken from bind's argument by a cast and handed back by getRoot.
   */
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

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
   * Set to the root view itself rather than found by id, so it is identical to what getRoot
   * returns.
   */
  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout parentLayout;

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
   * Private, so instances come only from bind, which supplies a checked or cast value for every
   * parameter.
   */
  private FragmentReturnedDeliveryBinding(
      @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
      @NonNull AppCompatButton addTransactionButton, @NonNull ImageView emptyImage,
      @NonNull LinearLayout emptyStateLayout, @NonNull AppCompatTextView noRecordsTV,
      @NonNull AppCompatTextView noSearchResultTV,
      @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout parentLayout,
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
  public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root gets no parent-based layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentReturnedDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater uses parent only to create fitting layout params for the root. Attachment happens
   * separately through addView, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static FragmentReturnedDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_returned_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a complete binding, or throws a NullPointerException naming the first child not found,
   * or a ClassCastException when rootView is not a CoordinatorLayout.
   */
  @NonNull
  public static FragmentReturnedDeliveryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Breaking out of this labelled block on a null lookup keeps id set to the failed view's id.
    // Falling through to the return inside it requires all ten lookups to succeed.
    missingId: {
      id = R.id.addTransactionButton;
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

      // The root is reused here with no id lookup or null check. The cast is where a root of
      // another view type fails.
      androidx.coordinatorlayout.widget.CoordinatorLayout parentLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) rootView;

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

      return new FragmentReturnedDeliveryBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView,
          addTransactionButton, emptyImage, emptyStateLayout, noRecordsTV, noSearchResultTV,
          parentLayout, recyclerView, shimmerViewContainer, statLayout, totalAmountTV,
          totalDeliveriesTV);
    }
    // Example: with noRecordsTV missing, id is still R.id.noRecordsTV and its resource name goes
    // into the message. noSearchResultTV and every later lookup are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
