/*
 * Binds the edit_transaction_item layout, a CoordinatorLayout root holding text inputs for note
 * and quantity, two spinners, date and label texts, a save button, a close button and a progress
 * bar. Inflation runs through the two inflate overloads into bind, which resolves seventeen
 * children by id and casts the root for the eighteenth field. Binding fails as a whole: the first
 * missing child stops bind with an exception naming its id, so a constructed instance never holds
 * a null view. The spinners and inputs are only handed out; this class sets no adapter, text or
 * listener on them.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.pelnono.keepsales.mobile.app.R;

public final class EditTransactionItemBinding implements ViewBinding {
  /**
   * The same object as mCoordinatorLayout, returned by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  /**
   * Filled by casting the root rather than by an id lookup, so it is never a separate child view.
   */
  @NonNull
  public final CoordinatorLayout mCoordinatorLayout;

  @NonNull
  public final ProgressBar mCustomerProgressBar;

  @NonNull
  public final TextInputEditText mEditTextNote;

  @NonNull
  public final TextInputEditText mEditTextQuantity;

  @NonNull
  public final AppCompatTextView mLabelTransactionDate;

  @NonNull
  public final AppCompatButton mSaveChangesButton;

  @NonNull
  public final LinearLayout mSheetLayout;

  /**
   * Both spinners are only referenced here; no adapter or selection is set by this class.
   */
  @NonNull
  public final AppCompatSpinner mSpinnerCustomer;

  @NonNull
  public final AppCompatSpinner mSpinnerPaymentMethod;

  @NonNull
  public final AppCompatTextView mTVTransactionDate;

  @NonNull
  public final AppCompatTextView mTitle;

  @NonNull
  public final AppCompatTextView mTvBusinessCustomer;

  @NonNull
  public final AppCompatTextView mTvNote;

  @NonNull
  public final AppCompatTextView mTvPaymentMethod;

  @NonNull
  public final AppCompatTextView mTvQuantity;

  @NonNull
  public final LinearLayout mainView;

  /**
   * Held as a plain View, so callers must cast for any narrower API.
   */
  @NonNull
  public final View view;

  private EditTransactionItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull CoordinatorLayout mCoordinatorLayout,
      @NonNull ProgressBar mCustomerProgressBar, @NonNull TextInputEditText mEditTextNote,
      @NonNull TextInputEditText mEditTextQuantity,
      @NonNull AppCompatTextView mLabelTransactionDate,
      @NonNull AppCompatButton mSaveChangesButton, @NonNull LinearLayout mSheetLayout,
      @NonNull AppCompatSpinner mSpinnerCustomer, @NonNull AppCompatSpinner mSpinnerPaymentMethod,
      @NonNull AppCompatTextView mTVTransactionDate, @NonNull AppCompatTextView mTitle,
      @NonNull AppCompatTextView mTvBusinessCustomer, @NonNull AppCompatTextView mTvNote,
      @NonNull AppCompatTextView mTvPaymentMethod, @NonNull AppCompatTextView mTvQuantity,
      @NonNull LinearLayout mainView, @NonNull View view) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.mCoordinatorLayout = mCoordinatorLayout;
    this.mCustomerProgressBar = mCustomerProgressBar;
    this.mEditTextNote = mEditTextNote;
    this.mEditTextQuantity = mEditTextQuantity;
    this.mLabelTransactionDate = mLabelTransactionDate;
    this.mSaveChangesButton = mSaveChangesButton;
    this.mSheetLayout = mSheetLayout;
    this.mSpinnerCustomer = mSpinnerCustomer;
    this.mSpinnerPaymentMethod = mSpinnerPaymentMethod;
    this.mTVTransactionDate = mTVTransactionDate;
    this.mTitle = mTitle;
    this.mTvBusinessCustomer = mTvBusinessCustomer;
    this.mTvNote = mTvNote;
    this.mTvPaymentMethod = mTvPaymentMethod;
    this.mTvQuantity = mTvQuantity;
    this.mainView = mainView;
    this.view = view;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTransactionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved and the tree
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching is left to the addView call so it
    // happens at most once.
    View root = inflater.inflate(R.layout.edit_transaction_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTransactionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every step sets id before its lookup, so the break always carries the id that failed.
    // Lookups run in field order, so with both mTvNote and mainView absent the message names
    // mTvNote.
    missingId: {
      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // This cast runs right after closeButton is found. If the layout root is not a
      // CoordinatorLayout, a ClassCastException is thrown here before any of the later views are
      // checked.
      CoordinatorLayout mCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.mCustomerProgressBar;
      ProgressBar mCustomerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mCustomerProgressBar == null) {
        break missingId;
      }

      // The two text inputs have different ids but the same type, so their field names are the
      // only thing that tells them apart.
      id = R.id.mEditTextNote;
      TextInputEditText mEditTextNote = ViewBindings.findChildViewById(rootView, id);
      if (mEditTextNote == null) {
        break missingId;
      }

      id = R.id.mEditTextQuantity;
      TextInputEditText mEditTextQuantity = ViewBindings.findChildViewById(rootView, id);
      if (mEditTextQuantity == null) {
        break missingId;
      }

      id = R.id.mLabelTransactionDate;
      AppCompatTextView mLabelTransactionDate = ViewBindings.findChildViewById(rootView, id);
      if (mLabelTransactionDate == null) {
        break missingId;
      }

      id = R.id.mSaveChangesButton;
      AppCompatButton mSaveChangesButton = ViewBindings.findChildViewById(rootView, id);
      if (mSaveChangesButton == null) {
        break missingId;
      }

      id = R.id.mSheetLayout;
      LinearLayout mSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSheetLayout == null) {
        break missingId;
      }

      // The customer and payment-method spinners are checked one after the other, and either one
      // missing stops the bind.
      id = R.id.mSpinnerCustomer;
      AppCompatSpinner mSpinnerCustomer = ViewBindings.findChildViewById(rootView, id);
      if (mSpinnerCustomer == null) {
        break missingId;
      }

      id = R.id.mSpinnerPaymentMethod;
      AppCompatSpinner mSpinnerPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (mSpinnerPaymentMethod == null) {
        break missingId;
      }

      id = R.id.mTVTransactionDate;
      AppCompatTextView mTVTransactionDate = ViewBindings.findChildViewById(rootView, id);
      if (mTVTransactionDate == null) {
        break missingId;
      }

      id = R.id.mTitle;
      AppCompatTextView mTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTitle == null) {
        break missingId;
      }

      id = R.id.mTvBusinessCustomer;
      AppCompatTextView mTvBusinessCustomer = ViewBindings.findChildViewById(rootView, id);
      if (mTvBusinessCustomer == null) {
        break missingId;
      }

      id = R.id.mTvNote;
      AppCompatTextView mTvNote = ViewBindings.findChildViewById(rootView, id);
      if (mTvNote == null) {
        break missingId;
      }

      id = R.id.mTvPaymentMethod;
      AppCompatTextView mTvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (mTvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.mTvQuantity;
      AppCompatTextView mTvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (mTvQuantity == null) {
        break missingId;
      }

      id = R.id.mainView;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The arguments match the constructor only by position. Seven of them are AppCompatTextView,
      // so swapping two of those would still compile but would silently put views in the wrong
      // fields.
      return new EditTransactionItemBinding((CoordinatorLayout) rootView, closeButton,
          mCoordinatorLayout, mCustomerProgressBar, mEditTextNote, mEditTextQuantity,
          mLabelTransactionDate, mSaveChangesButton, mSheetLayout, mSpinnerCustomer,
          mSpinnerPaymentMethod, mTVTransactionDate, mTitle, mTvBusinessCustomer, mTvNote,
          mTvPaymentMethod, mTvQuantity, mainView, view);
    }
    // Reached only through a break; getResourceName gives the id in package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
