/*
 * Gives typed, non-null references to the views of the date-filter bottom sheet: start and end
 * date text views, their labels, a fetch button, a close button, a title and a sheet layout. An
 * instance comes from either inflate overload, which inflates the layout and passes its root to
 * bind, or from bind on an already inflated view. bind finds each child by ID in a fixed order and
 * throws a NullPointerException naming the first ID it cannot find. The root must be a
 * CoordinatorLayout, and mSheetLayout is a separate descendant found by ID.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

public final class BottomSheetDateFilterBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts it to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Typed as AppCompatTextView, not as a button, so only TextView methods are available on it
   * without a cast. The same holds for mStartDateButton.
   */
  @NonNull
  public final AppCompatTextView mEndDateButton;

  @NonNull
  public final AppCompatButton mFetchButton;

  /**
   * Unlike the root, this is looked up by ID, so it is a descendant of the CoordinatorLayout.
   */
  @NonNull
  public final LinearLayout mSheetLayout;

  @NonNull
  public final AppCompatTextView mStartDateButton;

  @NonNull
  public final AppCompatTextView mTVEndDate;

  @NonNull
  public final AppCompatTextView mTVStartDate;

  @NonNull
  public final AppCompatTextView mTitle;

  @NonNull
  public final View view;

  /**
   * Private, so the only way to build an instance is through bind, after every lookup has returned
   * non-null.
   */
  private BottomSheetDateFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton closeButton, @NonNull AppCompatTextView mEndDateButton,
      @NonNull AppCompatButton mFetchButton, @NonNull LinearLayout mSheetLayout,
      @NonNull AppCompatTextView mStartDateButton, @NonNull AppCompatTextView mTVEndDate,
      @NonNull AppCompatTextView mTVStartDate, @NonNull AppCompatTextView mTitle,
      @NonNull View view) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.mEndDateButton = mEndDateButton;
    this.mFetchButton = mFetchButton;
    this.mSheetLayout = mSheetLayout;
    this.mStartDateButton = mStartDateButton;
    this.mTVEndDate = mTVEndDate;
    this.mTVStartDate = mTVStartDate;
    this.mTitle = mTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and never attaches, so the root gets no layout params from a parent.
   */
  @NonNull
  public static BottomSheetDateFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDateFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. A non-null parent still supplies layout params for
    // the root.
    View root = inflater.inflate(R.layout.bottom_sheet_date_filter, parent, false);
    // attachToParent set to true with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDateFilterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Any break leaves the block and reaches the throw, with id holding the ID that was not found.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.mEndDateButton;
      AppCompatTextView mEndDateButton = ViewBindings.findChildViewById(rootView, id);
      if (mEndDateButton == null) {
        break missingId;
      }

      id = R.id.mFetchButton;
      AppCompatButton mFetchButton = ViewBindings.findChildViewById(rootView, id);
      if (mFetchButton == null) {
        break missingId;
      }

      id = R.id.mSheetLayout;
      LinearLayout mSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSheetLayout == null) {
        break missingId;
      }

      id = R.id.mStartDateButton;
      AppCompatTextView mStartDateButton = ViewBindings.findChildViewById(rootView, id);
      if (mStartDateButton == null) {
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

      id = R.id.mTitle;
      AppCompatTextView mTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a CoordinatorLayout
      // throws ClassCastException, not the missing-view error.
      return new BottomSheetDateFilterBinding((CoordinatorLayout) rootView, closeButton,
          mEndDateButton, mFetchButton, mSheetLayout, mStartDateButton, mTVEndDate, mTVStartDate,
          mTitle, view);
    }
    // getResourceName gives the ID's package:type/entry name, so a missing mFetchButton yields a
    // message ending in ":id/mFetchButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
