/*
 * Gives typed access to the widgets of the customer selection bottom sheet, whose root is a
 * CoordinatorLayout. inflate builds the view tree from its layout resource and passes the root to
 * bind. bind collects fourteen children by id plus the root by cast, and throws on the first child
 * it cannot find. The resulting object only carries these references to whichever code shows and
 * fills the sheet.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.pelnono.keepsales.mobile.app.R;

/**
 * Immutable after construction and adds no behaviour: showing, hiding or filling these views is
 * left to the holder.
 */
public final class BottomSheetSelectCustomerBinding implements ViewBinding {
  /**
   * Same object as mParentLayout, because bind casts the root for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatButton mAddNewCustomerButton;

  @NonNull
  public final AppBarLayout mAppBarLayout;

  @NonNull
  public final CollapsingToolbarLayout mCollapsingToolbar;

  @NonNull
  public final TextInputEditText mEditTextSearch;

  @NonNull
  public final ImageView mEmptyImage;

  @NonNull
  public final LinearLayout mEmptyStateLayout;

  @NonNull
  public final CardView mMessageCard;

  /**
   * Filled from the root by cast rather than by id, so it never differs from what getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout mParentLayout;

  @NonNull
  public final ProgressBar mProgressBar;

  /**
   * Bound as found; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final LinearLayout mSheetLayout;

  @NonNull
  public final AppCompatTextView mTVMessage;

  @NonNull
  public final AppCompatTextView mTVNoCustomers;

  @NonNull
  public final AppCompatTextView mTVNoSearchResult;

  /**
   * Parameter order mirrors the final call in bind. The last three parameters are all
   * AppCompatTextView, so reordering them would compile and silently cross the references.
   */
  private BottomSheetSelectCustomerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageButton closeButton,
      @NonNull AppCompatButton mAddNewCustomerButton, @NonNull AppBarLayout mAppBarLayout,
      @NonNull CollapsingToolbarLayout mCollapsingToolbar,
      @NonNull TextInputEditText mEditTextSearch, @NonNull ImageView mEmptyImage,
      @NonNull LinearLayout mEmptyStateLayout, @NonNull CardView mMessageCard,
      @NonNull CoordinatorLayout mParentLayout, @NonNull ProgressBar mProgressBar,
      @NonNull RecyclerView mRecyclerView, @NonNull LinearLayout mSheetLayout,
      @NonNull AppCompatTextView mTVMessage, @NonNull AppCompatTextView mTVNoCustomers,
      @NonNull AppCompatTextView mTVNoSearchResult) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.mAddNewCustomerButton = mAddNewCustomerButton;
    this.mAppBarLayout = mAppBarLayout;
    this.mCollapsingToolbar = mCollapsingToolbar;
    this.mEditTextSearch = mEditTextSearch;
    this.mEmptyImage = mEmptyImage;
    this.mEmptyStateLayout = mEmptyStateLayout;
    this.mMessageCard = mMessageCard;
    this.mParentLayout = mParentLayout;
    this.mProgressBar = mProgressBar;
    this.mRecyclerView = mRecyclerView;
    this.mSheetLayout = mSheetLayout;
    this.mTVMessage = mTVMessage;
    this.mTVNoCustomers = mTVNoCustomers;
    this.mTVNoSearchResult = mTVNoSearchResult;
  }

  /**
   * Returns the CoordinatorLayout root, the same instance as mParentLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent: the root gets no container layout parameters and stays detached
   * until the caller adds getRoot().
   */
  @NonNull
  public static BottomSheetSelectCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and then adds the root by hand, so bind always receives the
   * inflated root rather than the parent. A true attachToParent needs a non-null parent, or
   * addView throws.
   */
  @NonNull
  public static BottomSheetSelectCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_select_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in the order listed, and the first null leaves the block with id pointing at that
   * view. For a root that lacks only mTVNoSearchResult, all thirteen earlier lookups succeed and
   * the message names mTVNoSearchResult.
   */
  @NonNull
  public static BottomSheetSelectCustomerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.mAddNewCustomerButton;
      AppCompatButton mAddNewCustomerButton = ViewBindings.findChildViewById(rootView, id);
      if (mAddNewCustomerButton == null) {
        break missingId;
      }

      id = R.id.mAppBarLayout;
      AppBarLayout mAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mAppBarLayout == null) {
        break missingId;
      }

      id = R.id.mCollapsingToolbar;
      CollapsingToolbarLayout mCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.mEditTextSearch;
      TextInputEditText mEditTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (mEditTextSearch == null) {
        break missingId;
      }

      id = R.id.mEmptyImage;
      ImageView mEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (mEmptyImage == null) {
        break missingId;
      }

      id = R.id.mEmptyStateLayout;
      LinearLayout mEmptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (mEmptyStateLayout == null) {
        break missingId;
      }

      id = R.id.mMessageCard;
      CardView mMessageCard = ViewBindings.findChildViewById(rootView, id);
      if (mMessageCard == null) {
        break missingId;
      }

      // Cast rather than looked up, since the child search does not cover the root. If the root is
      // not a CoordinatorLayout, a ClassCastException is raised here, only after the first eight
      // lookups have passed.
      CoordinatorLayout mParentLayout = (CoordinatorLayout) rootView;

      id = R.id.mProgressBar;
      ProgressBar mProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mProgressBar == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mSheetLayout;
      LinearLayout mSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSheetLayout == null) {
        break missingId;
      }

      id = R.id.mTVMessage;
      AppCompatTextView mTVMessage = ViewBindings.findChildViewById(rootView, id);
      if (mTVMessage == null) {
        break missingId;
      }

      id = R.id.mTVNoCustomers;
      AppCompatTextView mTVNoCustomers = ViewBindings.findChildViewById(rootView, id);
      if (mTVNoCustomers == null) {
        break missingId;
      }

      id = R.id.mTVNoSearchResult;
      AppCompatTextView mTVNoSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (mTVNoSearchResult == null) {
        break missingId;
      }

      return new BottomSheetSelectCustomerBinding((CoordinatorLayout) rootView, closeButton,
          mAddNewCustomerButton, mAppBarLayout, mCollapsingToolbar, mEditTextSearch, mEmptyImage,
          mEmptyStateLayout, mMessageCard, mParentLayout, mProgressBar, mRecyclerView, mSheetLayout,
          mTVMessage, mTVNoCustomers, mTVNoSearchResult);
    }
    // Runs only after a break; the id is resolved to its full resource name for the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
