/*
 * Binds the customer detail sheet layout for a new transaction, exposing its buttons, name and
 * phone inputs, progress bar and labels as typed final fields. A layout is inflated by inflate and
 * handed to bind. bind resolves fourteen children by id in a fixed order, then passes them with
 * the root to the private constructor. If any lookup fails, it throws a NullPointerException
 * carrying that view's resource name. The root must be a CoordinatorLayout and is held twice,
 * privately for getRoot and publicly as mParentLayout. All fields are final, so one binding always
 * refers to the same view tree.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.pelnono.keepsales.mobile.app.R;

public final class NewTransactionCustomerDetailItemBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatButton mDoneButton;

  @NonNull
  public final TextInputEditText mEditTextCustomerName;

  @NonNull
  public final TextInputEditText mEditTextCustomerPhone;

  @NonNull
  public final AppCompatTextView mNoteTitle;

  /**
   * Not resolved by id: this is the root view itself.
   */
  @NonNull
  public final CoordinatorLayout mParentLayout;

  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final AppCompatTextView mSelectCustomerButton;

  @NonNull
  public final LinearLayout mSheetLayout;

  @NonNull
  public final AppCompatTextView mTitle;

  @NonNull
  public final AppCompatTextView mTvBusinessCategory;

  @NonNull
  public final AppCompatTextView mTvChooseCustomer;

  @NonNull
  public final AppCompatTextView mTvStatus;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final View view;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private NewTransactionCustomerDetailItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull AppCompatButton mDoneButton,
      @NonNull TextInputEditText mEditTextCustomerName,
      @NonNull TextInputEditText mEditTextCustomerPhone, @NonNull AppCompatTextView mNoteTitle,
      @NonNull CoordinatorLayout mParentLayout, @NonNull ProgressBar mProgressBar,
      @NonNull AppCompatTextView mSelectCustomerButton, @NonNull LinearLayout mSheetLayout,
      @NonNull AppCompatTextView mTitle, @NonNull AppCompatTextView mTvBusinessCategory,
      @NonNull AppCompatTextView mTvChooseCustomer, @NonNull AppCompatTextView mTvStatus,
      @NonNull LinearLayout mainView, @NonNull View view) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.mDoneButton = mDoneButton;
    this.mEditTextCustomerName = mEditTextCustomerName;
    this.mEditTextCustomerPhone = mEditTextCustomerPhone;
    this.mNoteTitle = mNoteTitle;
    this.mParentLayout = mParentLayout;
    this.mProgressBar = mProgressBar;
    this.mSelectCustomerButton = mSelectCustomerButton;
    this.mSheetLayout = mSheetLayout;
    this.mTitle = mTitle;
    this.mTvBusinessCategory = mTvBusinessCategory;
    this.mTvChooseCustomer = mTvChooseCustomer;
    this.mTvStatus = mTvStatus;
    this.mainView = mainView;
    this.view = view;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewTransactionCustomerDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewTransactionCustomerDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attachment is decided below. Passing true
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.new_transaction_customer_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is applied to the root in both the attached and the unattached case.
    return bind(root);
  }

  @NonNull
  public static NewTransactionCustomerDetailItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The fourteen lookups stop at the first failure. For example, if mTitle and mainView are both
    // missing, only mTitle is reported.
    missingId: {
      id = R.id.closeButton;
      // findChildViewById searches below the root and never matches the root itself. That is why
      // mParentLayout is taken by a cast instead.
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.mDoneButton;
      AppCompatButton mDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (mDoneButton == null) {
        break missingId;
      }

      id = R.id.mEditTextCustomerName;
      TextInputEditText mEditTextCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (mEditTextCustomerName == null) {
        break missingId;
      }

      id = R.id.mEditTextCustomerPhone;
      TextInputEditText mEditTextCustomerPhone = ViewBindings.findChildViewById(rootView, id);
      if (mEditTextCustomerPhone == null) {
        break missingId;
      }

      id = R.id.mNoteTitle;
      AppCompatTextView mNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (mNoteTitle == null) {
        break missingId;
      }

      // This cast does no lookup and does not touch id. A wrong root type throws
      // ClassCastException instead of the missing-view error.
      CoordinatorLayout mParentLayout = (CoordinatorLayout) rootView;

      id = R.id.mProgressBar;
      ProgressBar mProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mProgressBar == null) {
        break missingId;
      }

      id = R.id.mSelectCustomerButton;
      // Declared as a text view even though its name says button; the generic lookup's cast throws
      // ClassCastException if the layout uses another class for this id.
      AppCompatTextView mSelectCustomerButton = ViewBindings.findChildViewById(rootView, id);
      if (mSelectCustomerButton == null) {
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

      id = R.id.mTvBusinessCategory;
      AppCompatTextView mTvBusinessCategory = ViewBindings.findChildViewById(rootView, id);
      if (mTvBusinessCategory == null) {
        break missingId;
      }

      id = R.id.mTvChooseCustomer;
      AppCompatTextView mTvChooseCustomer = ViewBindings.findChildViewById(rootView, id);
      if (mTvChooseCustomer == null) {
        break missingId;
      }

      id = R.id.mTvStatus;
      AppCompatTextView mTvStatus = ViewBindings.findChildViewById(rootView, id);
      if (mTvStatus == null) {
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

      // Reached only when every lookup found its view.
      return new NewTransactionCustomerDetailItemBinding((CoordinatorLayout) rootView, closeButton,
          mDoneButton, mEditTextCustomerName, mEditTextCustomerPhone, mNoteTitle, mParentLayout,
          mProgressBar, mSelectCustomerButton, mSheetLayout, mTitle, mTvBusinessCategory,
          mTvChooseCustomer, mTvStatus, mainView, view);
    }
    // getResourceName maps the failing id to its package:id/entry name, so the error identifies
    // the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
