/*
 * Keeps typed references to every view of the transaction filter bottom sheet layout, so callers
 * can reach its spinners, date labels, keyword field, radio buttons, progress bars and buttons
 * without looking each one up again. A caller either inflates the layout through one of the two
 * inflate overloads, which hand the inflated root to bind, or calls bind directly on a root it
 * already holds. bind finds each child by resource ID in a fixed order. If every view is found, it
 * passes them all to the private constructor; the first ID that is not found ends the search with
 * an exception naming that ID. An instance only stores references, so its state is the state of
 * the views themselves.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.pelnono.keepsales.mobile.app.R;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and
 * assigned once, so a binding always points at the views of the single root it was built from. To
 * reach a fresh view tree, make a new binding.
 */
public final class BottomSheetTransactionFilterItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind passes the same object into mSheetLayout, so both names refer to
   * one LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatButton mApplyButton;

  @NonNull
  public final ProgressBar mCategoryProgressBar;

  @NonNull
  public final ProgressBar mCustomerProgressBar;

  @NonNull
  public final TextInputEditText mEditTextKeyword;

  @NonNull
  public final AppCompatTextView mLabelEndDate;

  @NonNull
  public final AppCompatTextView mLabelStartDate;

  @NonNull
  public final AppCompatTextView mLabelTimespan;

  @NonNull
  public final ProgressBar mProductProgressBar;

  @NonNull
  public final RadioButton mRadioButton1;

  @NonNull
  public final RadioButton mRadioButton2;

  @NonNull
  public final RadioButton mRadioButton3;

  /**
   * Not a child lookup: bind fills this with the root view itself. It is therefore identical to
   * what getRoot returns, and changing its children or layout changes the whole sheet.
   */
  @NonNull
  public final LinearLayout mSheetLayout;

  @NonNull
  public final AppCompatSpinner mSpinnerCategory;

  @NonNull
  public final AppCompatSpinner mSpinnerCustomer;

  @NonNull
  public final AppCompatSpinner mSpinnerDay;

  @NonNull
  public final AppCompatSpinner mSpinnerDiscountStatus;

  @NonNull
  public final AppCompatSpinner mSpinnerMonth;

  @NonNull
  public final AppCompatSpinner mSpinnerPaymentMethod;

  @NonNull
  public final AppCompatSpinner mSpinnerProduct;

  @NonNull
  public final AppCompatSpinner mSpinnerTimespan;

  @NonNull
  public final AppCompatSpinner mSpinnerYear;

  @NonNull
  public final AppCompatTextView mTVEndDate;

  @NonNull
  public final AppCompatTextView mTVStartDate;

  @NonNull
  public final AppCompatTextView mTVYear;

  @NonNull
  public final AppCompatTextView mTitle;

  @NonNull
  public final AppCompatTextView mTvBusinessCategory;

  @NonNull
  public final AppCompatTextView mTvBusinessCustomer;

  @NonNull
  public final AppCompatTextView mTvBusinessProduct;

  @NonNull
  public final AppCompatTextView mTvDay;

  @NonNull
  public final AppCompatTextView mTvFilterMsg;

  @NonNull
  public final AppCompatTextView mTvKeyword;

  @NonNull
  public final AppCompatTextView mTvMonth;

  @NonNull
  public final AppCompatTextView mTvPaymentMethod;

  @NonNull
  public final AppCompatTextView mTvStatus;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Declared as a plain View, so any view type with this ID is accepted, and callers must cast it
   * themselves to use subtype methods.
   */
  @NonNull
  public final View view;

  /**
   * Called only from the end of bind, after every lookup has returned non-null, so each field here
   * is guaranteed non-null. The parameter order must match the argument order in bind exactly:
   * many parameters share a type, so a swap would still compile but would wire the wrong view to a
   * field.
   */
  private BottomSheetTransactionFilterItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull AppCompatButton mApplyButton,
      @NonNull ProgressBar mCategoryProgressBar, @NonNull ProgressBar mCustomerProgressBar,
      @NonNull TextInputEditText mEditTextKeyword, @NonNull AppCompatTextView mLabelEndDate,
      @NonNull AppCompatTextView mLabelStartDate, @NonNull AppCompatTextView mLabelTimespan,
      @NonNull ProgressBar mProductProgressBar, @NonNull RadioButton mRadioButton1,
      @NonNull RadioButton mRadioButton2, @NonNull RadioButton mRadioButton3,
      @NonNull LinearLayout mSheetLayout, @NonNull AppCompatSpinner mSpinnerCategory,
      @NonNull AppCompatSpinner mSpinnerCustomer, @NonNull AppCompatSpinner mSpinnerDay,
      @NonNull AppCompatSpinner mSpinnerDiscountStatus, @NonNull AppCompatSpinner mSpinnerMonth,
      @NonNull AppCompatSpinner mSpinnerPaymentMethod, @NonNull AppCompatSpinner mSpinnerProduct,
      @NonNull AppCompatSpinner mSpinnerTimespan, @NonNull AppCompatSpinner mSpinnerYear,
      @NonNull AppCompatTextView mTVEndDate, @NonNull AppCompatTextView mTVStartDate,
      @NonNull AppCompatTextView mTVYear, @NonNull AppCompatTextView mTitle,
      @NonNull AppCompatTextView mTvBusinessCategory, @NonNull AppCompatTextView mTvBusinessCustomer,
      @NonNull AppCompatTextView mTvBusinessProduct, @NonNull AppCompatTextView mTvDay,
      @NonNull AppCompatTextView mTvFilterMsg, @NonNull AppCompatTextView mTvKeyword,
      @NonNull AppCompatTextView mTvMonth, @NonNull AppCompatTextView mTvPaymentMethod,
      @NonNull AppCompatTextView mTvStatus, @NonNull LinearLayout mainView,
      @NonNull RadioGroup radioGroup, @NonNull View view) {
    // Plain reference assignments; no view is created, copied or modified here.
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.mApplyButton = mApplyButton;
    this.mCategoryProgressBar = mCategoryProgressBar;
    this.mCustomerProgressBar = mCustomerProgressBar;
    this.mEditTextKeyword = mEditTextKeyword;
    this.mLabelEndDate = mLabelEndDate;
    this.mLabelStartDate = mLabelStartDate;
    this.mLabelTimespan = mLabelTimespan;
    this.mProductProgressBar = mProductProgressBar;
    this.mRadioButton1 = mRadioButton1;
    this.mRadioButton2 = mRadioButton2;
    this.mRadioButton3 = mRadioButton3;
    this.mSheetLayout = mSheetLayout;
    this.mSpinnerCategory = mSpinnerCategory;
    this.mSpinnerCustomer = mSpinnerCustomer;
    this.mSpinnerDay = mSpinnerDay;
    this.mSpinnerDiscountStatus = mSpinnerDiscountStatus;
    this.mSpinnerMonth = mSpinnerMonth;
    this.mSpinnerPaymentMethod = mSpinnerPaymentMethod;
    this.mSpinnerProduct = mSpinnerProduct;
    this.mSpinnerTimespan = mSpinnerTimespan;
    this.mSpinnerYear = mSpinnerYear;
    this.mTVEndDate = mTVEndDate;
    this.mTVStartDate = mTVStartDate;
    this.mTVYear = mTVYear;
    this.mTitle = mTitle;
    this.mTvBusinessCategory = mTvBusinessCategory;
    this.mTvBusinessCustomer = mTvBusinessCustomer;
    this.mTvBusinessProduct = mTvBusinessProduct;
    this.mTvDay = mTvDay;
    this.mTvFilterMsg = mTvFilterMsg;
    this.mTvKeyword = mTvKeyword;
    this.mTvMonth = mTvMonth;
    this.mTvPaymentMethod = mTvPaymentMethod;
    this.mTvStatus = mTvStatus;
    this.mainView = mainView;
    this.radioGroup = radioGroup;
    this.view = view;
  }

  /**
   * Returns the same LinearLayout that was handed to bind, which is the view a caller adds to a
   * container or sets as dialog content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither attached anywhere nor given layout
   * params from a parent. The caller must place getRoot() into a container itself.
   */
  @NonNull
  public static BottomSheetTransactionFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Lets a caller supply a parent so the inflater can build layout params for the root from it,
   * and optionally attach the root in the same call. When attachToParent is true, parent must be
   * non-null.
   */
  @NonNull
  public static BottomSheetTransactionFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when the caller asked to attach. With true, the inflater
    // would return the parent rather than the inflated root, and bind would then search and cast
    // the wrong view.
    View root = inflater.inflate(R.layout.bottom_sheet_transaction_filter_item, parent, false);
    // Attachment is done by hand after inflation so that root stays the layout's own top view. If
    // attachToParent is true but parent is null, addView throws a NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands the freshly inflated root to the same lookup path used by callers who already hold a
    // view, so both routes enforce the same required-view checks.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout: it is cast once for mSheetLayout and again for the
   * constructor. If it is some other type, a ClassCastException is thrown, but only after the
   * first twelve lookups succeed. If one of those is missing, the missing-view exception comes
   * first.
   */
  @NonNull
  public static BottomSheetTransactionFilterItemBinding bind(@NonNull View rootView) {
    // Each lookup stops at the first missing view and reports its ID below.
    int id;
    // A labelled block stands in for a goto: every failed lookup breaks out with id still holding
    // the ID that was not found. The success path returns from inside the block, so the code after
    // it runs only on failure.
    missingId: {
      // id is assigned before each lookup, never after. That way, a break leaves it naming exactly
      // the absent view. For example, if closeButton is found but mApplyButton is not, id equals
      // R.id.mApplyButton when the block exits.
      id = R.id.closeButton;
      // Returns null when no view under rootView carries this ID. The result is cast to the
      // declared type on assignment, so a view with the right ID but a different class fails with
      // a ClassCastException rather than a null.
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.mApplyButton;
      AppCompatButton mApplyButton = ViewBindings.findChildViewById(rootView, id);
      if (mApplyButton == null) {
        break missingId;
      }

      id = R.id.mCategoryProgressBar;
      ProgressBar mCategoryProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mCategoryProgressBar == null) {
        break missingId;
      }

      id = R.id.mCustomerProgressBar;
      ProgressBar mCustomerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mCustomerProgressBar == null) {
        break missingId;
      }

      id = R.id.mEditTextKeyword;
      TextInputEditText mEditTextKeyword = ViewBindings.findChildViewById(rootView, id);
      if (mEditTextKeyword == null) {
        break missingId;
      }

      id = R.id.mLabelEndDate;
      AppCompatTextView mLabelEndDate = ViewBindings.findChildViewById(rootView, id);
      if (mLabelEndDate == null) {
        break missingId;
      }

      id = R.id.mLabelStartDate;
      AppCompatTextView mLabelStartDate = ViewBindings.findChildViewById(rootView, id);
      if (mLabelStartDate == null) {
        break missingId;
      }

      id = R.id.mLabelTimespan;
      AppCompatTextView mLabelTimespan = ViewBindings.findChildViewById(rootView, id);
      if (mLabelTimespan == null) {
        break missingId;
      }

      id = R.id.mProductProgressBar;
      ProgressBar mProductProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mProductProgressBar == null) {
        break missingId;
      }

      id = R.id.mRadioButton1;
      RadioButton mRadioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (mRadioButton1 == null) {
        break missingId;
      }

      id = R.id.mRadioButton2;
      RadioButton mRadioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (mRadioButton2 == null) {
        break missingId;
      }

      id = R.id.mRadioButton3;
      RadioButton mRadioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (mRadioButton3 == null) {
        break missingId;
      }

      // Taken straight from the root, with no lookup and no null check. It sits in the middle of
      // the sequence only to keep field order; moving it does not change which IDs are required.
      LinearLayout mSheetLayout = (LinearLayout) rootView;

      // The lookups from here on follow the same pattern. Adding a new required view means adding
      // a lookup step, a constructor parameter, a field and an argument in the same relative
      // position.
      id = R.id.mSpinnerCategory;
      AppCompatSpinner mSpinnerCategory = ViewBindings.findChildViewById(rootView, id);
      if (mSpinnerCategory == null) {
        break missingId;
      }

      id = R.id.mSpinnerCustomer;
      AppCompatSpinner mSpinnerCustomer = ViewBindings.findChildViewById(rootView, id);
      if (mSpinnerCustomer == null) {
        break missingId;
      }

      id = R.id.mSpinnerDay;
      AppCompatSpinner mSpinnerDay = ViewBindings.findChildViewById(rootView, id);
      if (mSpinnerDay == null) {
        break missingId;
      }

      id = R.id.mSpinnerDiscountStatus;
      AppCompatSpinner mSpinnerDiscountStatus = ViewBindings.findChildViewById(rootView, id);
      if (mSpinnerDiscountStatus == null) {
        break missingId;
      }

      id = R.id.mSpinnerMonth;
      AppCompatSpinner mSpinnerMonth = ViewBindings.findChildViewById(rootView, id);
      if (mSpinnerMonth == null) {
        break missingId;
      }

      id = R.id.mSpinnerPaymentMethod;
      AppCompatSpinner mSpinnerPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (mSpinnerPaymentMethod == null) {
        break missingId;
      }

      id = R.id.mSpinnerProduct;
      AppCompatSpinner mSpinnerProduct = ViewBindings.findChildViewById(rootView, id);
      if (mSpinnerProduct == null) {
        break missingId;
      }

      id = R.id.mSpinnerTimespan;
      AppCompatSpinner mSpinnerTimespan = ViewBindings.findChildViewById(rootView, id);
      if (mSpinnerTimespan == null) {
        break missingId;
      }

      id = R.id.mSpinnerYear;
      AppCompatSpinner mSpinnerYear = ViewBindings.findChildViewById(rootView, id);
      if (mSpinnerYear == null) {
        break missingId;
      }

      id = R.id.mTVEndDate;
      AppCompatTextView mTVEndDate = ViewBindings.findChildViewById(rootView, id);
      if (mTVEndDate == null) {
        break missingId;
      }

      id = R.id.mTVStartDate;
      AppCompatTextView mTVStartDate = ViewBindings.findChildViewById(rootView, id);
      if (mTVStartDate == null) {
        break missingId;
      }

      id = R.id.mTVYear;
      AppCompatTextView mTVYear = ViewBindings.findChildViewById(rootView, id);
      if (mTVYear == null) {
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

      id = R.id.mTvBusinessCustomer;
      AppCompatTextView mTvBusinessCustomer = ViewBindings.findChildViewById(rootView, id);
      if (mTvBusinessCustomer == null) {
        break missingId;
      }

      id = R.id.mTvBusinessProduct;
      AppCompatTextView mTvBusinessProduct = ViewBindings.findChildViewById(rootView, id);
      if (mTvBusinessProduct == null) {
        break missingId;
      }

      id = R.id.mTvDay;
      AppCompatTextView mTvDay = ViewBindings.findChildViewById(rootView, id);
      if (mTvDay == null) {
        break missingId;
      }

      id = R.id.mTvFilterMsg;
      AppCompatTextView mTvFilterMsg = ViewBindings.findChildViewById(rootView, id);
      if (mTvFilterMsg == null) {
        break missingId;
      }

      id = R.id.mTvKeyword;
      AppCompatTextView mTvKeyword = ViewBindings.findChildViewById(rootView, id);
      if (mTvKeyword == null) {
        break missingId;
      }

      id = R.id.mTvMonth;
      AppCompatTextView mTvMonth = ViewBindings.findChildViewById(rootView, id);
      if (mTvMonth == null) {
        break missingId;
      }

      id = R.id.mTvPaymentMethod;
      AppCompatTextView mTvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (mTvPaymentMethod == null) {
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

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The layout must contain a view with this ID, but its type is unconstrained, matching the
      // plain View field.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is cast to LinearLayout again for
      // rootView, so it fills both rootView and mSheetLayout with the same object.
      return new BottomSheetTransactionFilterItemBinding((LinearLayout) rootView, closeButton,
          mApplyButton, mCategoryProgressBar, mCustomerProgressBar, mEditTextKeyword, mLabelEndDate,
          mLabelStartDate, mLabelTimespan, mProductProgressBar, mRadioButton1, mRadioButton2,
          mRadioButton3, mSheetLayout, mSpinnerCategory, mSpinnerCustomer, mSpinnerDay,
          mSpinnerDiscountStatus, mSpinnerMonth, mSpinnerPaymentMethod, mSpinnerProduct,
          mSpinnerTimespan, mSpinnerYear, mTVEndDate, mTVStartDate, mTVYear, mTitle,
          mTvBusinessCategory, mTvBusinessCustomer, mTvBusinessProduct, mTvDay, mTvFilterMsg,
          mTvKeyword, mTvMonth, mTvPaymentMethod, mTvStatus, mainView, radioGroup, view);
    }
    // Converts the numeric ID into its full resource name, so the error names the view rather than
    // printing an opaque integer. This uses the resources of the view being bound.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException carrying the resource name. The first missing view stops
    // binding, so later missing IDs are not listed; if several are absent, each one shows up only
    // after the earlier one is fixed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
