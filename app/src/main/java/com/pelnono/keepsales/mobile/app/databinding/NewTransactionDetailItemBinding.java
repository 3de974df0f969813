/*
 * Binds the transaction detail sheet layout, exposing its date and note rows, the note input, the
 * done and close buttons and its labels as typed final fields. Both inflate overloads inflate the
 * layout without attaching it during inflation, optionally add it to the parent, and pass it to
 * bind. bind resolves twelve children by id in a fixed order and builds the binding through the
 * private constructor. The first missing child ends in a NullPointerException naming it. The
 * CoordinatorLayout root is kept privately for getRoot and also exposed as mParentLayout.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.pelnono.keepsales.mobile.app.R;

public final class NewTransactionDetailItemBinding implements ViewBinding {
  /**
   * getRoot returns this; it is the same object as mParentLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final LinearLayout mDateLayout;

  @NonNull
  public final AppCompatButton mDoneButton;

  @NonNull
  public final TextInputEditText mEditTextNote;

  @NonNull
  public final LinearLayout mNoteLayout;

  @NonNull
  public final AppCompatTextView mNoteTitle;

  /**
   * The root itself, taken by a cast in bind and not found by id.
   */
  @NonNull
  public final CoordinatorLayout mParentLayout;

  @NonNull
  public final LinearLayout mSheetLayout;

  @NonNull
  public final AppCompatTextView mTVStartDate;

  @NonNull
  public final AppCompatTextView mTitle;

  @NonNull
  public final AppCompatTextView mTransactionDateButton;

  @NonNull
  public final AppCompatTextView mTvNote;

  @NonNull
  public final View view;

  /**
   * Private; bind is the only caller and has already checked every argument for null.
   */
  private NewTransactionDetailItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull LinearLayout mDateLayout,
      @NonNull AppCompatButton mDoneButton, @NonNull TextInputEditText mEditTextNote,
      @NonNull LinearLayout mNoteLayout, @NonNull AppCompatTextView mNoteTitle,
      @NonNull CoordinatorLayout mParentLayout, @NonNull LinearLayout mSheetLayout,
      @NonNull AppCompatTextView mTVStartDate, @NonNull AppCompatTextView mTitle,
      @NonNull AppCompatTextView mTransactionDateButton, @NonNull AppCompatTextView mTvNote,
      @NonNull View view) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.mDateLayout = mDateLayout;
    this.mDoneButton = mDoneButton;
    this.mEditTextNote = mEditTextNote;
    this.mNoteLayout = mNoteLayout;
    this.mNoteTitle = mNoteTitle;
    this.mParentLayout = mParentLayout;
    this.mSheetLayout = mSheetLayout;
    this.mTVStartDate = mTVStartDate;
    this.mTitle = mTitle;
    this.mTransactionDateButton = mTransactionDateButton;
    this.mTvNote = mTvNote;
    this.view = view;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewTransactionDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the sheet root is inflated standalone and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewTransactionDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. A null parent combined with attachToParent
    // true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.new_transaction_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewTransactionDetailItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks run from closeButton to view and halt at the first absent id. For example, if
    // mDoneButton and mTvNote are both missing, the message names mDoneButton.
    missingId: {
      id = R.id.closeButton;
      // The lookup covers the root's descendants but not the root, so the root is bound by a cast
      // further down.
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.mDateLayout;
      LinearLayout mDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (mDateLayout == null) {
        break missingId;
      }

      id = R.id.mDoneButton;
      AppCompatButton mDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (mDoneButton == null) {
        break missingId;
      }

      id = R.id.mEditTextNote;
      TextInputEditText mEditTextNote = ViewBindings.findChildViewById(rootView, id);
      if (mEditTextNote == null) {
        break missingId;
      }

      id = R.id.mNoteLayout;
      LinearLayout mNoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (mNoteLayout == null) {
        break missingId;
      }

      id = R.id.mNoteTitle;
      AppCompatTextView mNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (mNoteTitle == null) {
        break missingId;
      }

      // No id is involved, so a root of the wrong type raises ClassCastException rather than the
      // missing-view error.
      CoordinatorLayout mParentLayout = (CoordinatorLayout) rootView;

      id = R.id.mSheetLayout;
      LinearLayout mSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSheetLayout == null) {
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

      id = R.id.mTransactionDateButton;
      // Typed as a text view; if the layout uses an incompatible class for this id, the generic
      // cast throws ClassCastException.
      AppCompatTextView mTransactionDateButton = ViewBindings.findChildViewById(rootView, id);
      if (mTransactionDateButton == null) {
        break missingId;
      }

      id = R.id.mTvNote;
      AppCompatTextView mTvNote = ViewBindings.findChildViewById(rootView, id);
      if (mTvNote == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new NewTransactionDetailItemBinding((CoordinatorLayout) rootView, closeButton,
          mDateLayout, mDoneButton, mEditTextNote, mNoteLayout, mNoteTitle, mParentLayout,
          mSheetLayout, mTVStartDate, mTitle, mTransactionDateButton, mTvNote, view);
    }
    // id holds the last id attempted, which is the one that failed; getResourceName renders it as
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
