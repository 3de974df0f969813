/*
 * Gives typed access to the views of the sale-customer bottom sheet layout through public final
 * fields. inflate builds the view tree from the layout resource and passes it to bind; bind can
 * also be called directly on a tree built elsewhere. bind looks up each of its twenty-four
 * required children by id in a fixed order and throws at the first one absent, so a returned
 * instance has every field set. The root CoordinatorLayout is held privately and exposed only
 * through getRoot. Unlike the product sheet binding, no public field repeats the root.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.pelnono.keepsales.mobile.app.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot. The fields are final
 * and set once by the private constructor.
 */
public final class BottomSheetAddSaleCustomerBinding implements ViewBinding {
  /**
   * The only reference to the root. It is not looked up by id, so the root needs no id of its own.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final AppCompatButton mAddExistingButton;

  @NonNull
  public final ConstraintLayout mAddExistingCustomerLayout;

  @NonNull
  public final AppCompatButton mAddNewButton;

  @NonNull
  public final ConstraintLayout mAddNewCustomerLayout;

  /**
   * mCard0 through mCard6 are seven separate fields with no array or list over them. Code that
   * handles them as a group must name each one, and adding a card means a new field, constructor
   * parameter and lookup.
   */
  @NonNull
  public final CardView mCard0;

  @NonNull
  public final CardView mCard1;

  @NonNull
  public final CardView mCard2;

  @NonNull
  public final CardView mCard3;

  @NonNull
  public final CardView mCard4;

  @NonNull
  public final CardView mCard5;

  @NonNull
  public final CardView mCard6;

  @NonNull
  public final TextInputEditText mEditTextName;

  @NonNull
  public final TextInputEditText mEditTextPhone;

  @NonNull
  public final AppCompatButton mExistingCustomerDoneBtn;

  @NonNull
  public final AppCompatButton mNewCustomerDoneBtn;

  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final AppCompatTextView mSelectButton;

  @NonNull
  public final LinearLayout mSheetLayout;

  @NonNull
  public final AppCompatTextView mTitle;

  @NonNull
  public final AppCompatTextView mTitleText;

  @NonNull
  public final AppCompatTextView mTvChooseCustomer;

  @NonNull
  public final AppCompatTextView mTvTitleName;

  @NonNull
  public final AppCompatTextView mTvTitlePhone;

  private BottomSheetAddSaleCustomerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton closeButton, @NonNull AppCompatButton mAddExistingButton,
      @NonNull ConstraintLayout mAddExistingCustomerLayout, @NonNull AppCompatButton mAddNewButton,
      @NonNull ConstraintLayout mAddNewCustomerLayout, @NonNull CardView mCard0,
      @NonNull CardView mCard1, @NonNull CardView mCard2, @NonNull CardView mCard3,
      @NonNull CardView mCard4, @NonNull CardView mCard5, @NonNull CardView mCard6,
      @NonNull TextInputEditText mEditTextName, @NonNull TextInputEditText mEditTextPhone,
      @NonNull AppCompatButton mExistingCustomerDoneBtn,
      @NonNull AppCompatButton mNewCustomerDoneBtn, @NonNull ProgressBar mProgressBar,
      @NonNull AppCompatTextView mSelectButton, @NonNull LinearLayout mSheetLayout,
      @NonNull AppCompatTextView mTitle, @NonNull AppCompatTextView mTitleText,
      @NonNull AppCompatTextView mTvChooseCustomer, @NonNull AppCompatTextView mTvTitleName,
      @NonNull AppCompatTextView mTvTitlePhone) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.mAddExistingButton = mAddExistingButton;
    this.mAddExistingCustomerLayout = mAddExistingCustomerLayout;
    this.mAddNewButton = mAddNewButton;
    this.mAddNewCustomerLayout = mAddNewCustomerLayout;
    this.mCard0 = mCard0;
    this.mCard1 = mCard1;
    this.mCard2 = mCard2;
    this.mCard3 = mCard3;
    this.mCard4 = mCard4;
    this.mCard5 = mCard5;
    this.mCard6 = mCard6;
    this.mEditTextName = mEditTextName;
    this.mEditTextPhone = mEditTextPhone;
    this.mExistingCustomerDoneBtn = mExistingCustomerDoneBtn;
    this.mNewCustomerDoneBtn = mNewCustomerDoneBtn;
    this.mProgressBar = mProgressBar;
    this.mSelectButton = mSelectButton;
    this.mSheetLayout = mSheetLayout;
    this.mTitle = mTitle;
    this.mTitleText = mTitleText;
    this.mTvChooseCustomer = mTvChooseCustomer;
    this.mTvTitleName = mTvTitleName;
    this.mTvTitlePhone = mTvTitlePhone;
  }

  /**
   * Returns the CoordinatorLayout that bind cast and passed in, the same object given to bind.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root stays detached, and its XML layout attributes are not
   * applied as LayoutParams.
   */
  @NonNull
  public static BottomSheetAddSaleCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since it is passed straight to addView.
   */
  @NonNull
  public static BottomSheetAddSaleCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root rather than the parent, which bind
    // requires. The parent still shapes the root's LayoutParams, and attaching happens by hand on
    // the next lines.
    View root = inflater.inflate(R.layout.bottom_sheet_add_sale_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the twenty-four required views in declaration order. The first lookup that returns
   * null ends the search, so a layout missing, say, both mCard3 and mTitle reports only mCard3.
   */
  @NonNull
  public static BottomSheetAddSaleCustomerBinding bind(@NonNull View rootView) {
    // Records the id being resolved, so after a break the error path knows which view was absent.
    int id;
    // Each break missingId skips the remaining lookups and the constructor call and lands on the
    // throw after this block.
    missingId: {
      id = R.id.closeButton;
      // findChildViewById searches every descendant of rootView, so nesting depth in the layout
      // does not matter.
      AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.mAddExistingButton;
      AppCompatButton mAddExistingButton = ViewBindings.findChildViewById(rootView, id);
      if (mAddExistingButton == null) {
        break missingId;
      }

      id = R.id.mAddExistingCustomerLayout;
      ConstraintLayout mAddExistingCustomerLayout = ViewBindings.findChildViewById(rootView, id);
      if (mAddExistingCustomerLayout == null) {
        break missingId;
      }

      id = R.id.mAddNewButton;
      AppCompatButton mAddNewButton = ViewBindings.findChildViewById(rootView, id);
      if (mAddNewButton == null) {
        break missingId;
      }

      id = R.id.mAddNewCustomerLayout;
      ConstraintLayout mAddNewCustomerLayout = ViewBindings.findChildViewById(rootView, id);
      if (mAddNewCustomerLayout == null) {
        break missingId;
      }

      // Every card is required; removing any one of the seven from the layout makes bind throw
      // even if the code never touches that card.
      id = R.id.mCard0;
      CardView mCard0 = ViewBindings.findChildViewById(rootView, id);
      if (mCard0 == null) {
        break missingId;
      }

      id = R.id.mCard1;
      CardView mCard1 = ViewBindings.findChildViewById(rootView, id);
      if (mCard1 == null) {
        break missingId;
      }

      id = R.id.mCard2;
      CardView mCard2 = ViewBindings.findChildViewById(rootView, id);
      if (mCard2 == null) {
        break missingId;
      }

      id = R.id.mCard3;
      CardView mCard3 = ViewBindings.findChildViewById(rootView, id);
      if (mCard3 == null) {
        break missingId;
      }

      id = R.id.mCard4;
      CardView mCard4 = ViewBindings.findChildViewById(rootView, id);
      if (mCard4 == null) {
        break missingId;
      }

      id = R.id.mCard5;
      CardView mCard5 = ViewBindings.findChildViewById(rootView, id);
      if (mCard5 == null) {
        break missingId;
      }

      id = R.id.mCard6;
      CardView mCard6 = ViewBindings.findChildViewById(rootView, id);
      if (mCard6 == null) {
        break missingId;
      }

      // Both text inputs are resolved as TextInputEditText, so the layout elements with these ids
      // must be that class or a subclass.
      id = R.id.mEditTextName;
      TextInputEditText mEditTextName = ViewBindings.findChildViewById(rootView, id);
      if (mEditTextName == null) {
        break missingId;
      }

      id = R.id.mEditTextPhone;
      TextInputEditText mEditTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (mEditTextPhone == null) {
        break missingId;
      }

      id = R.id.mExistingCustomerDoneBtn;
      AppCompatButton mExistingCustomerDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (mExistingCustomerDoneBtn == null) {
        break missingId;
      }

      id = R.id.mNewCustomerDoneBtn;
      AppCompatButton mNewCustomerDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (mNewCustomerDoneBtn == null) {
        break missingId;
      }

      id = R.id.mProgressBar;
      // The progress bar is required like the rest. Its visibility is not set here and stays
      // whatever the layout declares.
      ProgressBar mProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mProgressBar == null) {
        break missingId;
      }

      id = R.id.mSelectButton;
      // The result is assigned to AppCompatTextView. If the layout element with this id has
      // another class, the assignment throws ClassCastException rather than the missing-view
      // error.
      AppCompatTextView mSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (mSelectButton == null) {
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

      id = R.id.mTitleText;
      AppCompatTextView mTitleText = ViewBindings.findChildViewById(rootView, id);
      if (mTitleText == null) {
        break missingId;
      }

      id = R.id.mTvChooseCustomer;
      AppCompatTextView mTvChooseCustomer = ViewBindings.findChildViewById(rootView, id);
      if (mTvChooseCustomer == null) {
        break missingId;
      }

      id = R.id.mTvTitleName;
      AppCompatTextView mTvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitleName == null) {
        break missingId;
      }

      id = R.id.mTvTitlePhone;
      AppCompatTextView mTvTitlePhone = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitlePhone == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeed. The root is cast only here, so a root
      // that is not a CoordinatorLayout shows up as ClassCastException at this point, not earlier.
      return new BottomSheetAddSaleCustomerBinding((CoordinatorLayout) rootView, closeButton,
          mAddExistingButton, mAddExistingCustomerLayout, mAddNewButton, mAddNewCustomerLayout,
          mCard0, mCard1, mCard2, mCard3, mCard4, mCard5, mCard6, mEditTextName, mEditTextPhone,
          mExistingCustomerDoneBtn, mNewCustomerDoneBtn, mProgressBar, mSelectButton, mSheetLayout,
          mTitle, mTitleText, mTvChooseCustomer, mTvTitleName, mTvTitlePhone);
    }
    // The name has the package:type/entry form, for example
    // com.pelnono.keepsales.mobile.app:id/mCard2.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. Throwing instead of returning null means neither inflate
    // method can hand back a partly bound object, and the message carries the missing id's full
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
