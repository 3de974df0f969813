/*
 * Inflates or wraps the handheld scanner sheet layout and exposes its views as typed final fields.
 * Both inflate overloads end in bind. bind looks up every required child by id and builds the
 * object through the private constructor, or throws naming the first id it could not find. The
 * root must be a CoordinatorLayout; it is kept privately for getRoot and also exposed as
 * mParentLayout, so both refer to one view. The fields never change after construction, so a
 * binding stays tied to the single view tree it was built from.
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

import com.google.android.material.textfield.TextInputEditText;
import com.pelnono.keepsales.mobile.app.R;

public final class HandheldScannerSheetDialogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final TextInputEditText editTextBatchNumber;

  /**
   * Not found by id: this is the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout mParentLayout;

  @NonNull
  public final LinearLayout mSheetLayout;

  @NonNull
  public final AppCompatTextView mTvName;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressBarLayout;

  @NonNull
  public final AppCompatTextView progressTitle;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private HandheldScannerSheetDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull TextInputEditText editTextBatchNumber,
      @NonNull CoordinatorLayout mParentLayout, @NonNull LinearLayout mSheetLayout,
      @NonNull AppCompatTextView mTvName, @NonNull LinearLayout nameLayout,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout progressBarLayout,
      @NonNull AppCompatTextView progressTitle, @NonNull AppCompatTextView title,
      @NonNull View view) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.editTextBatchNumber = editTextBatchNumber;
    this.mParentLayout = mParentLayout;
    this.mSheetLayout = mSheetLayout;
    this.mTvName = mTvName;
    this.nameLayout = nameLayout;
    this.progressBar = progressBar;
    this.progressBarLayout = progressBarLayout;
    this.progressTitle = progressTitle;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HandheldScannerSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated on its own and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HandheldScannerSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it; attaching is a
    // separate step below. If attachToParent is true and the parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.handheld_scanner_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static HandheldScannerSheetDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in a fixed order and stop at the first failure. For example, if both progressBar
    // and title are absent, the message names only progressBar.
    missingId: {
      id = R.id.closeButton;
      // findChildViewById searches the root's children and their descendants, never the root
      // itself. That is why the parent layout below is a cast and not a lookup.
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.editTextBatchNumber;
      TextInputEditText editTextBatchNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextBatchNumber == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is any other type; no id check guards it,
      // and id keeps its previous value.
      CoordinatorLayout mParentLayout = (CoordinatorLayout) rootView;

      id = R.id.mSheetLayout;
      LinearLayout mSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSheetLayout == null) {
        break missingId;
      }

      id = R.id.mTvName;
      AppCompatTextView mTvName = ViewBindings.findChildViewById(rootView, id);
      if (mTvName == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarLayout;
      LinearLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.progressTitle;
      AppCompatTextView progressTitle = ViewBindings.findChildViewById(rootView, id);
      if (progressTitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new HandheldScannerSheetDialogBinding((CoordinatorLayout) rootView, closeButton,
          editTextBatchNumber, mParentLayout, mSheetLayout, mTvName, nameLayout, progressBar,
          progressBarLayout, progressTitle, title, view);
    }
    // getResourceName turns the numeric id into a full name of the form package:id/entry, so the
    // message shows a readable identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
