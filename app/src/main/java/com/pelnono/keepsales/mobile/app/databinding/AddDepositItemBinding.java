/*
 * Wraps the add_deposit_item layout, whose CoordinatorLayout root contains a close button, amount
 * field, payment-method spinner, date text, several labels, two LinearLayouts, a progress bar and
 * an add button, each exposed as a typed field. inflate creates the tree and passes it to bind,
 * and bind can also wrap a tree inflated elsewhere. bind searches fourteen children in a fixed
 * order and stops at the first one absent, throwing a NullPointerException with that ID's resource
 * name. A returned instance therefore never holds a null field.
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

/**
 * Construction goes only through bind, so each public field refers to a view found under the root,
 * and none is ever reassigned.
 */
public final class AddDepositItemBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatButton mAddButton;

  @NonNull
  public final AppCompatTextView mDepositDateButton;

  @NonNull
  public final TextInputEditText mEditTextAmount;

  @NonNull
  public final AppCompatTextView mHint;

  @NonNull
  public final LinearLayout mNameLayout;

  /**
   * This is the same object as rootView, taken from the root cast in bind rather than from a child
   * lookup.
   */
  @NonNull
  public final CoordinatorLayout mParentLayout;

  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final LinearLayout mSheetLayout;

  @NonNull
  public final AppCompatSpinner mSpinnerPaymentMethod;

  @NonNull
  public final AppCompatTextView mTVHint;

  @NonNull
  public final AppCompatTextView mTVStartDate;

  @NonNull
  public final AppCompatTextView mTitle;

  @NonNull
  public final AppCompatTextView mTvPaymentMethod;

  /**
   * Declared as a plain View, so callers get no type-specific methods through it. It is still
   * required, and bind fails if no descendant carries R.id.view.
   */
  @NonNull
  public final View view;

  private AddDepositItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull AppCompatButton mAddButton,
      @NonNull AppCompatTextView mDepositDateButton, @NonNull TextInputEditText mEditTextAmount,
      @NonNull AppCompatTextView mHint, @NonNull LinearLayout mNameLayout,
      @NonNull CoordinatorLayout mParentLayout, @NonNull ProgressBar mProgressBar,
      @NonNull LinearLayout mSheetLayout, @NonNull AppCompatSpinner mSpinnerPaymentMethod,
      @NonNull AppCompatTextView mTVHint, @NonNull AppCompatTextView mTVStartDate,
      @NonNull AppCompatTextView mTitle, @NonNull AppCompatTextView mTvPaymentMethod,
      @NonNull View view) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.mAddButton = mAddButton;
    this.mDepositDateButton = mDepositDateButton;
    this.mEditTextAmount = mEditTextAmount;
    this.mHint = mHint;
    this.mNameLayout = mNameLayout;
    this.mParentLayout = mParentLayout;
    this.mProgressBar = mProgressBar;
    this.mSheetLayout = mSheetLayout;
    this.mSpinnerPaymentMethod = mSpinnerPaymentMethod;
    this.mTVHint = mTVHint;
    this.mTVStartDate = mTVStartDate;
    this.mTitle = mTitle;
    this.mTvPaymentMethod = mTvPaymentMethod;
    this.view = view;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDepositItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root takes no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddDepositItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets parent supply layout parameters. addView runs only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.add_deposit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddDepositItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below writes its ID to id first, so a break from this block leaves id naming
    // the child that was null.
    missingId: {
      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.mAddButton;
      AppCompatButton mAddButton = ViewBindings.findChildViewById(rootView, id);
      if (mAddButton == null) {
        break missingId;
      }

      id = R.id.mDepositDateButton;
      AppCompatTextView mDepositDateButton = ViewBindings.findChildViewById(rootView, id);
      if (mDepositDateButton == null) {
        break missingId;
      }

      id = R.id.mEditTextAmount;
      // The result type comes from the assignment, so a view with this ID that is not a
      // TextInputEditText throws ClassCastException here rather than breaking out.
      TextInputEditText mEditTextAmount = ViewBindings.findChildViewById(rootView, id);
      if (mEditTextAmount == null) {
        break missingId;
      }

      id = R.id.mHint;
      AppCompatTextView mHint = ViewBindings.findChildViewById(rootView, id);
      if (mHint == null) {
        break missingId;
      }

      id = R.id.mNameLayout;
      LinearLayout mNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (mNameLayout == null) {
        break missingId;
      }

      // The cast runs after six lookups, so a root that is not a CoordinatorLayout throws
      // ClassCastException only if closeButton through mNameLayout were all found.
      CoordinatorLayout mParentLayout = (CoordinatorLayout) rootView;

      id = R.id.mProgressBar;
      ProgressBar mProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mProgressBar == null) {
        break missingId;
      }

      id = R.id.mSheetLayout;
      LinearLayout mSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSheetLayout == null) {
        break missingId;
      }

      id = R.id.mSpinnerPaymentMethod;
      AppCompatSpinner mSpinnerPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (mSpinnerPaymentMethod == null) {
        break missingId;
      }

      id = R.id.mTVHint;
      AppCompatTextView mTVHint = ViewBindings.findChildViewById(rootView, id);
      if (mTVHint == null) {
        break missingId;
      }

      id = R.id.mTVStartDate;
      AppCompatTextView mTVStartDate = ViewBindings.findChildViewById(rootView, id);
      if (mTVStartDate == null) {
        break missingId;
      }

      id = R.id.mTitle;
      AppCompatTextView mTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTitle == null) {
        break missingId;
      }

      id = R.id.mTvPaymentMethod;
      AppCompatTextView mTvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (mTvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.view;
      // Because the target is a plain View, any view carrying R.id.view passes this check whatever
      // its class.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new AddDepositItemBinding((CoordinatorLayout) rootView, closeButton, mAddButton,
          mDepositDateButton, mEditTextAmount, mHint, mNameLayout, mParentLayout, mProgressBar,
          mSheetLayout, mSpinnerPaymentMethod, mTVHint, mTVStartDate, mTitle, mTvPaymentMethod,
          view);
    }
    // Example: if only mSpinnerPaymentMethod is missing, the eight lookups before it succeed and
    // id still holds R.id.mSpinnerPaymentMethod. The message is then the prefix followed by its
    // package:id/mSpinnerPaymentMethod name, and the later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
