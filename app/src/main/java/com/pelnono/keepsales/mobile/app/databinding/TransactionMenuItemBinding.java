/*
 * Holds typed references to the views of the transaction_menu_item layout, so callers need no view
 * lookups of their own. Either inflate method builds the layout and hands its root to bind, which
 * finds each required child by ID and passes them all to the private constructor. bind can also be
 * called directly on a root that was inflated elsewhere. The root must be a CoordinatorLayout, and
 * that same object is exposed through both getRoot and mCoordinatorLayout. If any required child
 * cannot be found, bind throws instead of returning a partly filled binding.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

public final class TransactionMenuItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object that bind stores in
   * mCoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatTextView mCancelTransactionButton;

  /**
   * Not found by a child lookup: bind assigns the root view itself here, so this field and getRoot
   * return one object.
   */
  @NonNull
  public final CoordinatorLayout mCoordinatorLayout;

  @NonNull
  public final AppCompatTextView mEditTransactionButton;

  @NonNull
  public final AppCompatTextView mGenerateEReceiptButton;

  @NonNull
  public final AppCompatTextView mProductDetailButton;

  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final AppCompatTextView mReprintReceiptButton;

  @NonNull
  public final LinearLayout mSheetLayout;

  @NonNull
  public final AppCompatTextView mTitle;

  @NonNull
  public final AppCompatTextView shareReceiptLinkButton;

  /**
   * Typed only as View, so any view class that carries this ID satisfies the lookup in bind.
   */
  @NonNull
  public final View view;

  /**
   * Private so that instances come only from bind, after it has checked that every argument was
   * found.
   */
  private TransactionMenuItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull AppCompatTextView mCancelTransactionButton,
      @NonNull CoordinatorLayout mCoordinatorLayout, @NonNull AppCompatTextView mEditTransactionButton,
      @NonNull AppCompatTextView mGenerateEReceiptButton,
      @NonNull AppCompatTextView mProductDetailButton, @NonNull ProgressBar mProgressBar,
      @NonNull AppCompatTextView mReprintReceiptButton, @NonNull LinearLayout mSheetLayout,
      @NonNull AppCompatTextView mTitle, @NonNull AppCompatTextView shareReceiptLinkButton,
      @NonNull View view) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.mCancelTransactionButton = mCancelTransactionButton;
    this.mCoordinatorLayout = mCoordinatorLayout;
    this.mEditTransactionButton = mEditTransactionButton;
    this.mGenerateEReceiptButton = mGenerateEReceiptButton;
    this.mProductDetailButton = mProductDetailButton;
    this.mProgressBar = mProgressBar;
    this.mReprintReceiptButton = mReprintReceiptButton;
    this.mSheetLayout = mSheetLayout;
    this.mTitle = mTitle;
    this.shareReceiptLinkButton = shareReceiptLinkButton;
    this.view = view;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root stays detached and gets no layout
   * params from a container.
   */
  @NonNull
  public static TransactionMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build the root's layout params from it, but with attach
    // false so the inflater returns the layout's own root rather than parent. The add is then done
    // by hand, and only when asked. A true attachToParent needs a non-null parent, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.transaction_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionMenuItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup breaks out it still holds the ID that failed, which
    // the message below turns into a name.
    int id;
    // Lookups run in alphabetical order of field name and break out at the first null, so only the
    // first absent view is reported. For example, with both mTitle and view absent, the message
    // names mTitle.
    missingId: {
      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.mCancelTransactionButton;
      AppCompatTextView mCancelTransactionButton = ViewBindings.findChildViewById(rootView, id);
      if (mCancelTransactionButton == null) {
        break missingId;
      }

      // Cast rather than looked up, so it has no ID check; a root of any other type fails here
      // with ClassCastException.
      CoordinatorLayout mCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.mEditTransactionButton;
      AppCompatTextView mEditTransactionButton = ViewBindings.findChildViewById(rootView, id);
      if (mEditTransactionButton == null) {
        break missingId;
      }

      id = R.id.mGenerateEReceiptButton;
      AppCompatTextView mGenerateEReceiptButton = ViewBindings.findChildViewById(rootView, id);
      if (mGenerateEReceiptButton == null) {
        break missingId;
      }

      id = R.id.mProductDetailButton;
      AppCompatTextView mProductDetailButton = ViewBindings.findChildViewById(rootView, id);
      if (mProductDetailButton == null) {
        break missingId;
      }

      id = R.id.mProgressBar;
      ProgressBar mProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mProgressBar == null) {
        break missingId;
      }

      id = R.id.mReprintReceiptButton;
      AppCompatTextView mReprintReceiptButton = ViewBindings.findChildViewById(rootView, id);
      if (mReprintReceiptButton == null) {
        break missingId;
      }

      id = R.id.mSheetLayout;
      LinearLayout mSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSheetLayout == null) {
        break missingId;
      }

      id = R.id.mTitle;
      AppCompatTextView mTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTitle == null) {
        break missingId;
      }

      id = R.id.shareReceiptLinkButton;
      AppCompatTextView shareReceiptLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (shareReceiptLinkButton == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new TransactionMenuItemBinding((CoordinatorLayout) rootView, closeButton,
          mCancelTransactionButton, mCoordinatorLayout, mEditTransactionButton,
          mGenerateEReceiptButton, mProductDetailButton, mProgressBar, mReprintReceiptButton,
          mSheetLayout, mTitle, shareReceiptLinkButton, view);
    }
    // getResourceName turns the numeric ID into its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
