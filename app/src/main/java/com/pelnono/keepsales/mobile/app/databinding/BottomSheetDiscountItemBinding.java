/*
 * Binds the bottom_sheet_discount_item layout to typed, non-null view references. inflate builds
 * the view tree from the layout and hands its root to bind. bind looks up each required child by
 * id and passes them all to the private constructor, or throws if one is absent. A returned
 * binding therefore has every field set, and each one points into the single tree whose root
 * getRoot returns.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

public final class BottomSheetDiscountItemBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatButton mApplyButton;

  @NonNull
  public final TextInputEditText mEditTextDiscountValue;

  @NonNull
  public final LinearLayout mScopeLayout;

  /**
   * Same object as rootView: bind fills it from the root itself rather than from a search, so it
   * can never be the view reported as missing.
   */
  @NonNull
  public final LinearLayout mSheetLayout;

  @NonNull
  public final AppCompatSpinner mSpinnerDiscountType;

  @NonNull
  public final AppCompatSpinner mSpinnerScope;

  @NonNull
  public final AppCompatTextView mTitle;

  @NonNull
  public final AppCompatTextView mTvBusinessCategory;

  @NonNull
  public final AppCompatTextView mTvDiscountValue;

  @NonNull
  public final AppCompatTextView mTvNote;

  @NonNull
  public final AppCompatTextView mTvScope;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final View view;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * constructor just stores them.
   */
  private BottomSheetDiscountItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull AppCompatButton mApplyButton,
      @NonNull TextInputEditText mEditTextDiscountValue, @NonNull LinearLayout mScopeLayout,
      @NonNull LinearLayout mSheetLayout, @NonNull AppCompatSpinner mSpinnerDiscountType,
      @NonNull AppCompatSpinner mSpinnerScope, @NonNull AppCompatTextView mTitle,
      @NonNull AppCompatTextView mTvBusinessCategory, @NonNull AppCompatTextView mTvDiscountValue,
      @NonNull AppCompatTextView mTvNote, @NonNull AppCompatTextView mTvScope,
      @NonNull LinearLayout mainView, @NonNull View view) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.mApplyButton = mApplyButton;
    this.mEditTextDiscountValue = mEditTextDiscountValue;
    this.mScopeLayout = mScopeLayout;
    this.mSheetLayout = mSheetLayout;
    this.mSpinnerDiscountType = mSpinnerDiscountType;
    this.mSpinnerScope = mSpinnerScope;
    this.mTitle = mTitle;
    this.mTvBusinessCategory = mTvBusinessCategory;
    this.mTvDiscountValue = mTvDiscountValue;
    this.mTvNote = mTvNote;
    this.mTvScope = mTvScope;
    this.mainView = mainView;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is attached nowhere, so
   * the caller must place getRoot() in a view tree itself.
   */
  @NonNull
  public static BottomSheetDiscountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDiscountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become layout params for it.
    // Attaching is always left to the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_discount_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first absent id, so only that one is reported;
   * for example, with mTitle and mTvNote both missing, the message names mTitle. A root that is
   * not a LinearLayout fails with ClassCastException at the mSheetLayout cast, unless one of the
   * four earlier lookups has already failed.
   */
  @NonNull
  public static BottomSheetDiscountItemBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that was not
      // found.
      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.mApplyButton;
      AppCompatButton mApplyButton = ViewBindings.findChildViewById(rootView, id);
      if (mApplyButton == null) {
        break missingId;
      }

      id = R.id.mEditTextDiscountValue;
      TextInputEditText mEditTextDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (mEditTextDiscountValue == null) {
        break missingId;
      }

      id = R.id.mScopeLayout;
      LinearLayout mScopeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mScopeLayout == null) {
        break missingId;
      }

      LinearLayout mSheetLayout = (LinearLayout) rootView;

      id = R.id.mSpinnerDiscountType;
      AppCompatSpinner mSpinnerDiscountType = ViewBindings.findChildViewById(rootView, id);
      if (mSpinnerDiscountType == null) {
        break missingId;
      }

      id = R.id.mSpinnerScope;
      AppCompatSpinner mSpinnerScope = ViewBindings.findChildViewById(rootView, id);
      if (mSpinnerScope == null) {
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

      id = R.id.mTvDiscountValue;
      AppCompatTextView mTvDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (mTvDiscountValue == null) {
        break missingId;
      }

      id = R.id.mTvNote;
      AppCompatTextView mTvNote = ViewBindings.findChildViewById(rootView, id);
      if (mTvNote == null) {
        break missingId;
      }

      id = R.id.mTvScope;
      AppCompatTextView mTvScope = ViewBindings.findChildViewById(rootView, id);
      if (mTvScope == null) {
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

      return new BottomSheetDiscountItemBinding((LinearLayout) rootView, closeButton, mApplyButton,
          mEditTextDiscountValue, mScopeLayout, mSheetLayout, mSpinnerDiscountType, mSpinnerScope,
          mTitle, mTvBusinessCategory, mTvDiscountValue, mTvNote, mTvScope, mainView, view);
    }
    // getResourceName turns the int id into its full resource name for the message, and it runs
    // only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
