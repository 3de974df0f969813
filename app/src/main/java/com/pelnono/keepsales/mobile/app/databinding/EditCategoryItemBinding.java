/*
 * Binds the edit_category_item layout, whose root is a CoordinatorLayout, to typed fields so
 * callers can reach its buttons, name input, progress views and labels without id lookups. Both
 * inflate overloads build the view tree and then hand it to bind, which finds each required child
 * by id and passes the results to the private constructor. The instance only keeps the references
 * it was given. If any required child is absent, bind throws before an instance exists, so every
 * field of a constructed binding is non-null.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.pelnono.keepsales.mobile.app.R;

public final class EditCategoryItemBinding implements ViewBinding {
  /**
   * The same object as mParentLayout; getRoot returns it, typed as CoordinatorLayout so callers
   * need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatImageView customLoadingImageView;

  @NonNull
  public final AppCompatButton mAddButton;

  @NonNull
  public final TextInputEditText mEditTextName;

  @NonNull
  public final LinearLayout mNameLayout;

  /**
   * Not found by id: bind fills this with the root view itself, so it and getRoot refer to one
   * object.
   */
  @NonNull
  public final CoordinatorLayout mParentLayout;

  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final LinearLayout mSheetLayout;

  @NonNull
  public final AppCompatTextView mTitle;

  @NonNull
  public final AppCompatTextView mTvName;

  /**
   * Typed only as View, so anything beyond the base View API needs a cast by the caller.
   */
  @NonNull
  public final View view;

  private EditCategoryItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull AppCompatImageView customLoadingImageView,
      @NonNull AppCompatButton mAddButton, @NonNull TextInputEditText mEditTextName,
      @NonNull LinearLayout mNameLayout, @NonNull CoordinatorLayout mParentLayout,
      @NonNull ProgressBar mProgressBar, @NonNull LinearLayout mSheetLayout,
      @NonNull AppCompatTextView mTitle, @NonNull AppCompatTextView mTvName, @NonNull View view) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.customLoadingImageView = customLoadingImageView;
    this.mAddButton = mAddButton;
    this.mEditTextName = mEditTextName;
    this.mNameLayout = mNameLayout;
    this.mParentLayout = mParentLayout;
    this.mProgressBar = mProgressBar;
    this.mSheetLayout = mSheetLayout;
    this.mTitle = mTitle;
    this.mTvName = mTvName;
    this.view = view;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes have nothing to build layout params
    // from, and the tree is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent produce matching layout params,
    // and the addView below then attaches exactly once; passing true here as well would add the
    // view twice.
    View root = inflater.inflate(R.layout.edit_category_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCategoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break always carries the id that failed. The order
    // decides which view the error names: if closeButton and mTitle were both absent, the message
    // names closeButton.
    missingId: {
      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.customLoadingImageView;
      AppCompatImageView customLoadingImageView = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingImageView == null) {
        break missingId;
      }

      id = R.id.mAddButton;
      AppCompatButton mAddButton = ViewBindings.findChildViewById(rootView, id);
      if (mAddButton == null) {
        break missingId;
      }

      id = R.id.mEditTextName;
      TextInputEditText mEditTextName = ViewBindings.findChildViewById(rootView, id);
      if (mEditTextName == null) {
        break missingId;
      }

      id = R.id.mNameLayout;
      LinearLayout mNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (mNameLayout == null) {
        break missingId;
      }

      // This cast runs only after the first five lookups succeed. A layout whose root is not a
      // CoordinatorLayout therefore fails with ClassCastException here, unless one of those five
      // views is missing first.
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

      id = R.id.mTitle;
      AppCompatTextView mTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTitle == null) {
        break missingId;
      }

      id = R.id.mTvName;
      AppCompatTextView mTvName = ViewBindings.findChildViewById(rootView, id);
      if (mTvName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all ten lookups found their view; the arguments are matched by position
      // to the constructor parameters.
      return new EditCategoryItemBinding((CoordinatorLayout) rootView, closeButton,
          customLoadingImageView, mAddButton, mEditTextName, mNameLayout, mParentLayout,
          mProgressBar, mSheetLayout, mTitle, mTvName, view);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
