/*
 * Gives typed, final access to the views of the bottom_sheet_delivery_filter_item layout, so
 * callers can reach its buttons, spinners, text views, progress bars and keyword field without
 * looking each one up again. An instance comes from inflate, which inflates the layout and passes
 * its root to bind, or from calling bind directly on a root that is already inflated. bind looks
 * up each required child id in a fixed order and stops at the first one that is absent, throwing
 * an exception that names that id. If all are found, bind passes every view to the private
 * constructor, which only stores them. The root must be a LinearLayout, because bind casts it.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.pelnono.keepsales.mobile.app.R;

/**
 * Instances are plain holders: every field is final and set once by the constructor, so a binding
 * always reflects the views found at bind time and never looks them up again.
 */
public final class BottomSheetDeliveryFilterItemBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; it is the same object as mSheetLayout, since bind
   * passes the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field below is non-null once bind returns, because bind throws before
   * construction if any looked-up view is absent. Callers can attach listeners, adapters or text
   * to these views but cannot replace the references.
   */
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final AppCompatButton mApplyButton;

  @NonNull
  public final ProgressBar mCategoryProgressBar;

  @NonNull
  public final ProgressBar mCustomerProgressBar;

  @NonNull
  public final AppCompatTextView mDeliveryTitle;

  @NonNull
  public final TextInputEditText mEditTextKeyword;

  @NonNull
  public final AppCompatTextView mLabelEndDate;

  @NonNull
  public final AppCompatTextView mLabelScheduleEndDate;

  @NonNull
  public final AppCompatTextView mLabelScheduleStartDate;

  @NonNull
  public final AppCompatTextView mLabelStartDate;

  @NonNull
  public final AppCompatTextView mLabelTimespan;

  @NonNull
  public final ProgressBar mProductProgressBar;

  @NonNull
  public final AppCompatTextView mScheduleTitle;

  /**
   * Not a looked-up child: bind fills this with the root view itself, so mSheetLayout and
   * getRoot() refer to one LinearLayout.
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
  public final AppCompatSpinner mSpinnerDeliveryStatus;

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
  public final AppCompatTextView mTVScheduleEndDate;

  @NonNull
  public final AppCompatTextView mTVScheduleStartDate;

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
  public final AppCompatTextView mTvKeyword;

  @NonNull
  public final AppCompatTextView mTvMonth;

  @NonNull
  public final AppCompatTextView mTvPaymentMethod;

  @NonNull
  public final AppCompatTextView mTvStatus;

  /**
   * Looked up by id like the other children and typed as LinearLayout, so a view with this id that
   * is not a LinearLayout fails with a ClassCastException in bind, not with a null result.
   */
  @NonNull
  public final LinearLayout mainView;

  /**
   * Typed only as View, so callers get just the View API here unless they cast it themselves.
   */
  @NonNull
  public final View view;

  /**
   * Private, so bind is the only path that creates a binding; this keeps the non-null guarantee on
   * every field, since bind checks each lookup before calling here.
   */
  private BottomSheetDeliveryFilterItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeButton, @NonNull AppCompatButton mApplyButton,
      @NonNull ProgressBar mCategoryProgressBar, @NonNull ProgressBar mCustomerProgressBar,
      @NonNull AppCompatTextView mDeliveryTitle, @NonNull TextInputEditText mEditTextKeyword,
      @NonNull AppCompatTextView mLabelEndDate, @NonNull AppCompatTextView mLabelScheduleEndDate,
      @NonNull AppCompatTextView mLabelScheduleStartDate,
      @NonNull AppCompatTextView mLabelStartDate, @NonNull AppCompatTextView mLabelTimespan,
      @NonNull ProgressBar mProductProgressBar, @NonNull AppCompatTextView mScheduleTitle,
      @NonNull LinearLayout mSheetLayout, @NonNull AppCompatSpinner mSpinnerCategory,
      @NonNull AppCompatSpinner mSpinnerCustomer, @NonNull AppCompatSpinner mSpinnerDay,
      @NonNull AppCompatSpinner mSpinnerDeliveryStatus, @NonNull AppCompatSpinner mSpinnerMonth,
      @NonNull AppCompatSpinner mSpinnerPaymentMethod, @NonNull AppCompatSpinner mSpinnerProduct,
      @NonNull AppCompatSpinner mSpinnerTimespan, @NonNull AppCompatSpinner mSpinnerYear,
      @NonNull AppCompatTextView mTVEndDate, @NonNull AppCompatTextView mTVScheduleEndDate,
      @NonNull AppCompatTextView mTVScheduleStartDate, @NonNull AppCompatTextView mTVStartDate,
      @NonNull AppCompatTextView mTVYear, @NonNull AppCompatTextView mTitle,
      @NonNull AppCompatTextView mTvBusinessCategory,
      @NonNull AppCompatTextView mTvBusinessCustomer,
      @NonNull AppCompatTextView mTvBusinessProduct, @NonNull AppCompatTextView mTvDay,
      @NonNull AppCompatTextView mTvKeyword, @NonNull AppCompatTextView mTvMonth,
      @NonNull AppCompatTextView mTvPaymentMethod, @NonNull AppCompatTextView mTvStatus,
      @NonNull LinearLayout mainView, @NonNull View view) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.mApplyButton = mApplyButton;
    this.mCategoryProgressBar = mCategoryProgressBar;
    this.mCustomerProgressBar = mCustomerProgressBar;
    this.mDeliveryTitle = mDeliveryTitle;
    this.mEditTextKeyword = mEditTextKeyword;
    this.mLabelEndDate = mLabelEndDate;
    this.mLabelScheduleEndDate = mLabelScheduleEndDate;
    this.mLabelScheduleStartDate = mLabelScheduleStartDate;
    this.mLabelStartDate = mLabelStartDate;
    this.mLabelTimespan = mLabelTimespan;
    this.mProductProgressBar = mProductProgressBar;
    this.mScheduleTitle = mScheduleTitle;
    this.mSheetLayout = mSheetLayout;
    this.mSpinnerCategory = mSpinnerCategory;
    this.mSpinnerCustomer = mSpinnerCustomer;
    this.mSpinnerDay = mSpinnerDay;
    this.mSpinnerDeliveryStatus = mSpinnerDeliveryStatus;
    this.mSpinnerMonth = mSpinnerMonth;
    this.mSpinnerPaymentMethod = mSpinnerPaymentMethod;
    this.mSpinnerProduct = mSpinnerProduct;
    this.mSpinnerTimespan = mSpinnerTimespan;
    this.mSpinnerYear = mSpinnerYear;
    this.mTVEndDate = mTVEndDate;
    this.mTVScheduleEndDate = mTVScheduleEndDate;
    this.mTVScheduleStartDate = mTVScheduleStartDate;
    this.mTVStartDate = mTVStartDate;
    this.mTVYear = mTVYear;
    this.mTitle = mTitle;
    this.mTvBusinessCategory = mTvBusinessCategory;
    this.mTvBusinessCustomer = mTvBusinessCustomer;
    this.mTvBusinessProduct = mTvBusinessProduct;
    this.mTvDay = mTvDay;
    this.mTvKeyword = mTvKeyword;
    this.mTvMonth = mTvMonth;
    this.mTvPaymentMethod = mTvPaymentMethod;
    this.mTvStatus = mTvStatus;
    this.mainView = mainView;
    this.view = view;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use the root as a
   * LinearLayout without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_* attributes on the XML root have no parent to resolve
   * against, and the returned root is not attached anywhere; the caller adds it to a dialog or
   * container itself.
   */
  @NonNull
  public static BottomSheetDeliveryFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDeliveryFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, even when attachToParent is true. With true,
    // LayoutInflater would return the parent instead of the new root, and bind would then search
    // the wrong view. The parent is still passed so that the root's layout params are built for
    // it.
    View root = inflater.inflate(R.layout.bottom_sheet_delivery_filter_item, parent, false);
    // The new root is added to parent only when attachToParent is true, which requires a non-null
    // parent. It is added as the last child, after inflation, so the binding below is always built
    // from the inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs the root of an inflated bottom_sheet_delivery_filter_item layout, or any LinearLayout
   * holding views with all of these ids. It returns a new binding on each call, never a cached
   * one. Failure comes as an exception rather than a null return.
   */
  @NonNull
  public static BottomSheetDeliveryFilterItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return at its end. The
    // code after the block is therefore reached only when a view is missing, and id still holds
    // the id of the view that was not found.
    missingId: {
      // Lookups run in the order they are written, and the first null stops the scan. If, for
      // example, both mTitle and view are absent, the exception names only mTitle, because it is
      // checked earlier.
      id = R.id.closeButton;
      // findChildViewById searches the descendants of rootView by id and returns null when none
      // matches. The result is cast to the declared type on assignment, so a view with the right
      // id but the wrong class throws a ClassCastException at this line instead of taking the
      // missing-id path.
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.mDeliveryTitle;
      AppCompatTextView mDeliveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (mDeliveryTitle == null) {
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

      id = R.id.mLabelScheduleEndDate;
      AppCompatTextView mLabelScheduleEndDate = ViewBindings.findChildViewById(rootView, id);
      if (mLabelScheduleEndDate == null) {
        break missingId;
      }

      id = R.id.mLabelScheduleStartDate;
      AppCompatTextView mLabelScheduleStartDate = ViewBindings.findChildViewById(rootView, id);
      if (mLabelScheduleStartDate == null) {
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

      id = R.id.mScheduleTitle;
      AppCompatTextView mScheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (mScheduleTitle == null) {
        break missingId;
      }

      // No lookup and no null check here, because the root itself serves as this field. If
      // rootView is not a LinearLayout, the cast throws a ClassCastException at this point, before
      // any later ids are checked.
      LinearLayout mSheetLayout = (LinearLayout) rootView;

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

      id = R.id.mSpinnerDeliveryStatus;
      AppCompatSpinner mSpinnerDeliveryStatus = ViewBindings.findChildViewById(rootView, id);
      if (mSpinnerDeliveryStatus == null) {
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

      id = R.id.mTVScheduleEndDate;
      AppCompatTextView mTVScheduleEndDate = ViewBindings.findChildViewById(rootView, id);
      if (mTVScheduleEndDate == null) {
        break missingId;
      }

      id = R.id.mTVScheduleStartDate;
      AppCompatTextView mTVScheduleStartDate = ViewBindings.findChildViewById(rootView, id);
      if (mTVScheduleStartDate == null) {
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

      // As with the other lookups, a view found by this id must be a LinearLayout, or the
      // assignment throws instead of breaking out.
      id = R.id.mainView;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      // Any View subclass satisfies this lookup, so only a missing id can stop the binding at this
      // step.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field. The cast at the mSheetLayout step has
      // already succeeded on the same object, so it cannot fail here, and both fields end up
      // holding that one view.
      return new BottomSheetDeliveryFilterItemBinding((LinearLayout) rootView, closeButton,
          mApplyButton, mCategoryProgressBar, mCustomerProgressBar, mDeliveryTitle,
          mEditTextKeyword, mLabelEndDate, mLabelScheduleEndDate, mLabelScheduleStartDate,
          mLabelStartDate, mLabelTimespan, mProductProgressBar, mScheduleTitle, mSheetLayout,
          mSpinnerCategory, mSpinnerCustomer, mSpinnerDay, mSpinnerDeliveryStatus, mSpinnerMonth,
          mSpinnerPaymentMethod, mSpinnerProduct, mSpinnerTimespan, mSpinnerYear, mTVEndDate,
          mTVScheduleEndDate, mTVScheduleStartDate, mTVStartDate, mTVYear, mTitle,
          mTvBusinessCategory, mTvBusinessCustomer, mTvBusinessProduct, mTvDay, mTvKeyword,
          mTvMonth, mTvPaymentMethod, mTvStatus, mainView, view);
    }
    // Reached only through a break, so id holds the last id assigned, the one whose lookup
    // returned null. getResourceName turns that int into the resource's full name so the message
    // is readable. It throws Resources.NotFoundException if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that want to handle a
    // layout lacking one of these ids must catch that type; the message ends with the resource
    // name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
